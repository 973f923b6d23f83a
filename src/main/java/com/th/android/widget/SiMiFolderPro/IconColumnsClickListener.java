/*
 * A click handler for the icon columns setting on the launcher settings screen. SettingsLauncher
 * builds and handles the dialog it opens.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class IconColumnsClickListener implements View.OnClickListener {

	final SettingsLauncher launcher;
	IconColumnsClickListener( SettingsLauncher launcher ) { 
		this.launcher = launcher; 
	}

	@Override
	public void onClick(View v) {
		// Delegates to SettingsLauncher, and this listener keeps no state of its own.
		launcher.showIconColumnsDialog();
	}
}
