/*
 * Opens a fixed URI on tap by posting a task to the launcher's handler, which runs it after a 100
 * ms delay instead of at once.
 */
package com.th.android.widget.SiMiFolderPro;

import android.net.Uri;
import android.view.View;

class UriClickListener implements View.OnClickListener
{
	final TapLauncher launcher;
	private final Uri uri;

	UriClickListener(TapLauncher tapLauncher, Uri uri)
	{
		this.launcher = tapLauncher;
		this.uri = uri;
	}

	@Override
	public void onClick(View v)
	{
		OpenUriRunnable openUriRunnable = new OpenUriRunnable(this, uri);
		launcher.handler.postDelayed(openUriRunnable, 100);
	}
}
