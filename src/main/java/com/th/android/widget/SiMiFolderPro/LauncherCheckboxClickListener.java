/*
 * A shared click handler for the three launcher checkboxes on SettingsLauncher. It saves their
 * states as integer flags in settingsStore.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

import com.th.android.widget.SiMiFolderPro.settingclasses.LayoutSettingsCheckbox;

/**
 * Flips the clicked checkbox, then rewrites all three flags from the current checkbox states. 1
 * means on and 0 off, matching how TapLauncher reads them.
 */
class LauncherCheckboxClickListener implements View.OnClickListener {
	final SettingsLauncher launcher;

	LauncherCheckboxClickListener(SettingsLauncher launcher) {
		this.launcher = launcher;
	}

	/**
	 * The clicked view must be a LayoutSettingsCheckbox. The cast throws ClassCastException for
	 * any other view given this listener.
	 */
	@Override
	public void onClick(View v) {
		((LayoutSettingsCheckbox) v).setChecked(!((LayoutSettingsCheckbox) v)
				.isChecked());

		// All three flags are written on every click, not just the one tapped. After any click,
		// the store always matches what the screen shows.
		if (launcher.launcherHeaderCheckbox.isChecked()) {
			launcher.settingsStore.putInt("launcherShowHeader", 1);
		} else {
			launcher.settingsStore.putInt("launcherShowHeader", 0);
		}

		if (launcher.launcherTitleCheckbox.isChecked()) {
			launcher.settingsStore.putInt("launcherShowTitle", 1);
		} else {
			launcher.settingsStore.putInt("launcherShowTitle", 0);
		}

		if (launcher.animateCheckbox.isChecked()) {
			launcher.settingsStore.putInt("launcherAnimate", 1);
		} else {
			launcher.settingsStore.putInt("launcherAnimate", 0);
		}
	}
}
