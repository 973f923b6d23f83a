package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class TapLauncherDelayedClickListener implements View.OnClickListener {
	final TapLauncher launcher;
	private final String tag;
	
	TapLauncherDelayedClickListener(TapLauncher launcher, String tag) {
		this.launcher = launcher;
		this.tag = tag;
	}
	
	public void onClick(View v) {
		OpenUrlRunnable delayedAction = new OpenUrlRunnable(this, tag);
		
		// The tag action runs 100 ms later on the launcher's handler, not inside the click.
		launcher.handler.postDelayed(delayedAction, 100L);
	}
}
