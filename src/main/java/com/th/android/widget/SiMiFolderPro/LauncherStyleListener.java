/*
 * Handles a pick in the launcher style dialog. It stores the chosen index and shows its name, then
 * hides the color-setting views for style 0 and shows them for any other style.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.widget.LinearLayout;

class LauncherStyleListener implements DialogInterface.OnClickListener {
	final SettingsLauncher launcher;

	LauncherStyleListener(SettingsLauncher sh) {
		launcher = sh;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		launcher.settingsStore.putInt("launcherStyle", which);
		launcher.launcherStyleDropDown.setBottomText(launcher.styleNames[which]);
		// Only style 0 hides the color options; each nonzero style shows them.
		if (which == 0) {
			launcher.setViewsVisibility(launcher.colorViews, LinearLayout.GONE);
		} else {
			launcher.setViewsVisibility(launcher.colorViews,
					LinearLayout.VISIBLE);
		}
	}
}
