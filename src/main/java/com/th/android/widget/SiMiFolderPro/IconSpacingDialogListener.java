/*
 * Stores the icon spacing typed into a dialog's text field under launcherIconSpacing when a dialog
 * button is pressed, then shows the stored value as the bottom text of the launcher's spacing
 * drop-down.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.widget.EditText;

class IconSpacingDialogListener implements DialogInterface.OnClickListener {
	final SettingsLauncher launcher;
	private final EditText spacingInput;

	IconSpacingDialogListener(SettingsLauncher launcher, EditText spacingInput) {
		this.launcher = launcher;
		this.spacingInput = spacingInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// Empty, non-numeric or out-of-int-range text throws NumberFormatException and stores
			// 50 instead; e.g. "62" stores 62 while "abc" stores 50.
			launcher.settingsStore.putInt("launcherIconSpacing", Integer.valueOf(spacingInput.getText().toString()));
		} catch (NumberFormatException e) {
			launcher.settingsStore.putInt("launcherIconSpacing", 50);
		}
		launcher.iconSpacingDropDown.setBottomText(launcher.settingsStore.getString("launcherIconSpacing", "50"));
	}
}
