/*
 * A tap handler for a shortcut icon in TapLauncher. It records which shortcut row and which intent
 * URI the icon stands for, then defers the launch.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class LaunchShortcutClickListener implements View.OnClickListener {

	final TapLauncher launcher;
	/**
	 * The id is kept as a string, and LaunchShortcutTask parses it with Long.valueOf.
	 */
	private final String shortcutId;
	private final String intentUri;
	
	LaunchShortcutClickListener( TapLauncher host, String shortcutId, String intentUri ) { 
		this.launcher = host; 
		this.shortcutId = shortcutId;
		this.intentUri = intentUri;
	}
	@Override
	public void onClick(View v) {
		LaunchShortcutTask task = new LaunchShortcutTask( this, shortcutId, intentUri );
		// Each click posts a new LaunchShortcutTask that runs on launcher.handler 100 ms later.
		launcher.handler.postDelayed( task, 100 );
   	}
}
