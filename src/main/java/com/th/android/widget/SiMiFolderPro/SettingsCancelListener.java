/*
 * Dialog button listener whose click does nothing beyond the dialog's own handling; onClick never
 * reads the held launcher.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class SettingsCancelListener implements DialogInterface.OnClickListener {
	final SettingsLauncher launcher;

	SettingsCancelListener(SettingsLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
