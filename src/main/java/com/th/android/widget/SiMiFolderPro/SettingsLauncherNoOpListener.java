/*
 * Dialog click listener for SettingsLauncher with an empty handler, so a click with any button id
 * changes nothing in the activity.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class SettingsLauncherNoOpListener implements DialogInterface.OnClickListener {	
	final SettingsLauncher settingsActivity;
	
	SettingsLauncherNoOpListener(SettingsLauncher settingsActivity) {
		this.settingsActivity = settingsActivity;
	}
	
	public void onClick(DialogInterface dialog, int id) {
	}
}
