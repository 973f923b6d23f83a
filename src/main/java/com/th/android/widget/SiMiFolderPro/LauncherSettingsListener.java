/*
 * Opens the launcher settings screen for the current folder, with each launcher setting copied
 * from the folder's stored settings into intent extras, along with the folder type. The edited
 * values come back under the folder screen's launcher request code.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class LauncherSettingsListener implements android.view.View.OnClickListener {
	final SettingsFolder folder;

	LauncherSettingsListener(SettingsFolder sf) {
		this.folder = sf;
	}

	@Override
	public void onClick(View v) {
		Intent newActivity = new Intent(folder.getBaseContext(),
				SettingsLauncher.class);
		// Defaults when unset: layout 0, header, title and animation all on (1), icon size 36,
		// spacing 50, and style 0.
		newActivity.putExtra("launcherLayout",
				folder.widgetSettings.getInt("launcherLayout", 0));
		newActivity.putExtra("launcherShowHeader",
				folder.widgetSettings.getInt("launcherShowHeader", 1));
		newActivity.putExtra("launcherShowTitle",
				folder.widgetSettings.getInt("launcherShowTitle", 1));
		newActivity.putExtra("launcherAnimate",
				folder.widgetSettings.getInt("launcherAnimate", 1));
		newActivity.putExtra("launcherIconSize",
				folder.widgetSettings.getInt("launcherIconSize", 36));
		newActivity.putExtra("launcherIconSpacing",
				folder.widgetSettings.getInt("launcherIconSpacing", 50));
		newActivity.putExtra("launcherStyle",
				folder.widgetSettings.getInt("launcherStyle", 0));
		// The background, frame and arrow colors share one translucent black default.
		newActivity.putExtra("launcherBackgroundColor",
				folder.widgetSettings.getInt("launcherBackgroundColor",
						Color.parseColor("#c8000000")));
		newActivity.putExtra("launcherFrameColor",
				folder.widgetSettings.getInt("launcherFrameColor",
						Color.parseColor("#c8000000")));
		newActivity.putExtra("launcherArrowColor",
				folder.widgetSettings.getInt("launcherArrowColor",
						Color.parseColor("#c8000000")));
		// Text color defaults to opaque white.
		newActivity.putExtra("launcherTextColor",
				folder.widgetSettings.getInt("launcherTextColor",
						Color.parseColor("#FFFFFFFF")));
		// Five columns are used when no column count is stored.
		newActivity.putExtra("launcherIconColCount",
				folder.widgetSettings.getInt("launcherIconColCount", 5));
		// The folder type comes from the folder's in-memory values, not from the settings store,
		// so the launcher screen sees the type currently selected.
		newActivity.putExtra("foldertype",
				folder.values.getAsInteger("folderType"));
		folder.startActivityForResult(newActivity, folder.launcherRequestCode);
	}

}
