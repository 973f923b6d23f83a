/*
 * Stores the column count typed into a dialog's text field under launcherIconColCount when a
 * dialog button is pressed, then shows the stored value as the bottom text of the launcher's
 * column drop-down.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.widget.EditText;

class IconColCountDialogListener implements DialogInterface.OnClickListener {
	final SettingsLauncher launcher;
	private final EditText columnsInput;

	IconColCountDialogListener(SettingsLauncher launcher, EditText columnsInput) {
		this.launcher = launcher;
		this.columnsInput = columnsInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Empty, non-numeric or out-of-int-range text throws NumberFormatException and stores
			// 5 instead; e.g. "7" stores 7 while "abc" stores 5.
			launcher.settingsStore.putInt("launcherIconColCount", Integer.valueOf(columnsInput.getText().toString()));
		} catch (NumberFormatException e) {
			launcher.settingsStore.putInt("launcherIconColCount", 5);
		}
		launcher.iconColumnsDropDown.setBottomText(launcher.settingsStore.getString("launcherIconColCount", "5"));
	}
}
