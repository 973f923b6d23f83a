/*
 * Handles a pick in the launcher layout dialog. It stores the chosen index and shows its name,
 * then shows either the icon-spacing control or the column-count control, depending on the layout.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.widget.LinearLayout;

class LauncherLayoutListener implements DialogInterface.OnClickListener {
	final SettingsLauncher launcher;

	LauncherLayoutListener(SettingsLauncher sh) {
		launcher = sh;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		launcher.settingsStore.putInt("launcherLayout", which);
		launcher.launcherLayoutDropDown.setBottomText(launcher.layoutNames[which]);
		// Layout 0 uses spacing and hides columns, and layout 1 does the reverse; any other index
		// leaves both controls as they were.
		if (which == 0) {
			launcher.iconColumnsDropDown.setVisibility(LinearLayout.GONE);
			launcher.iconSpacingDropDown.setVisibility(LinearLayout.VISIBLE);
		} else if (which == 1) {
			launcher.iconColumnsDropDown.setVisibility(LinearLayout.VISIBLE);
			launcher.iconSpacingDropDown.setVisibility(LinearLayout.GONE);
		}
	}
}
