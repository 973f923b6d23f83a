/*
 * A click handler for the launcher style setting. SettingsLauncher builds the style dialog and
 * handles the choice.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class LauncherStyleClickListener implements View.OnClickListener {
	
	final SettingsLauncher launcher;
	LauncherStyleClickListener( SettingsLauncher launcher ) { 
		this.launcher = launcher; 
	}

	@Override
	public void onClick(View v) {
		// Delegates to SettingsLauncher, and this listener keeps no state of its own.
		launcher.showStyleDialog();
	}
}
