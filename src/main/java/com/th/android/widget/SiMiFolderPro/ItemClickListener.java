package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
	final TapLauncher launcher;
	private final String itemId;
	private final String intentUri;

	ItemClickListener(TapLauncher tapLauncher, String itemId, String intentUri)
	{
		this.launcher = tapLauncher;
		this.itemId = itemId;
		this.intentUri = intentUri;
	}

	@Override
	public void onClick(View v)
	{
		LaunchAppRunnable launchAppRunnable = new LaunchAppRunnable(this, itemId, intentUri);
		// The launch runs 100 ms after the tap on the launcher's handler, carrying the item id and
		// intent URI.
		launcher.handler.postDelayed(launchAppRunnable, 100);
	}
}
