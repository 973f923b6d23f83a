/*
 * Applies the icon size typed into a dialog's text field to the launcher settings. The icon
 * spacing is derived from that size in the same step, and the results are shown on the size and
 * spacing drop-downs.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.widget.EditText;

class IconSizeInputListener implements DialogInterface.OnClickListener {
	private final EditText sizeText;
	final SettingsLauncher launcher;

	IconSizeInputListener(SettingsLauncher sh, EditText val) {
		this.launcher = sh;
		this.sizeText = val;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// The text is parsed twice, once for the size and once for the spacing.
			launcher.settingsStore.putInt("launcherIconSize",
					Integer.valueOf(sizeText.getText().toString()));
			// Spacing is always the size plus 14; for example, an input of 48 gives a spacing of
			// 62.
			launcher.settingsStore.putInt("launcherIconSpacing",
					Integer.valueOf(sizeText.getText().toString()) + 14);
		} catch (NumberFormatException e) {
			// Empty or non-numeric input resets the size to 36 and the spacing to 50, the same
			// pair that a size of 36 would produce.
			launcher.settingsStore.putInt("launcherIconSize", 36);
			launcher.settingsStore.putInt("launcherIconSpacing", 50);
		}
		// The values just written are read back for display, with the same fallbacks as
		// placeholders.
		launcher.iconSizeDropDown.setBottomText(launcher.settingsStore.getString(
				"launcherIconSize", "36"));
		launcher.iconSpacingDropDown.setBottomText(launcher.settingsStore.getString(
				"launcherIconSpacing", "50"));
	}

}
