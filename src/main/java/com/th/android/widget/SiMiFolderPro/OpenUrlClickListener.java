/*
 * A tap handler for a URL item in TapLauncher. It keeps the url given at construction and passes
 * it to a new OpenUrlRunnable on every tap.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
	final TapLauncher launcher;
	private final String url;
	
	OpenUrlClickListener(TapLauncher launcher, String url) {
		this.launcher = launcher;
		this.url = url;
	}
	
	public void onClick(View v) {
		OpenUrlRunnable delayedAction = new OpenUrlRunnable(this, url);
		
		// The URL opens 100 ms later on the launcher's handler, not inside the click.
		launcher.handler.postDelayed(delayedAction, 100L);
	}
}
