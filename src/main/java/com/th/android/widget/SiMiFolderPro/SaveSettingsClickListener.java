/*
 * Copies the launcher settings from the settings store into result extras and finishes with
 * RESULT_OK, writing nothing to the store itself. A key that is missing from the store is reported
 * with the default given here.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class SaveSettingsClickListener implements View.OnClickListener {

	final SettingsLauncher launcher;
	SaveSettingsClickListener( SettingsLauncher host ) { 
		this.launcher = host; 
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.putExtra("launcherLayout", launcher.settingsStore.getInt("launcherLayout", 0 ) );
		intent.putExtra("launcherShowHeader", launcher.settingsStore.getInt("launcherShowHeader", 1 ) );
		intent.putExtra("launcherShowTitle", launcher.settingsStore.getInt("launcherShowTitle", 1 ) );
		intent.putExtra("launcherAnimate", launcher.settingsStore.getInt("launcherAnimate", 1 ) );
		// For example, with nothing stored the caller receives icon size 36, spacing 50 and 5 icon
		// columns.
		intent.putExtra("launcherIconSize", launcher.settingsStore.getInt("launcherIconSize", 36 ) );
		intent.putExtra("launcherIconSpacing", launcher.settingsStore.getInt("launcherIconSpacing", 50 ) );
		intent.putExtra("launcherStyle", launcher.settingsStore.getInt("launcherStyle", 0) );
		// These color defaults match the ones the color pick listeners seed the picker with, so an
		// untouched color is reported as the picker would show it.
		intent.putExtra("launcherBackgroundColor", launcher.settingsStore.getInt("launcherBackgroundColor", Color.parseColor("#c8000000")) );
		intent.putExtra("launcherFrameColor", launcher.settingsStore.getInt("launcherFrameColor", Color.parseColor("#c8000000")) );
		intent.putExtra("launcherArrowColor", launcher.settingsStore.getInt("launcherArrowColor", Color.parseColor("#c8000000")) );
		intent.putExtra("launcherTextColor", launcher.settingsStore.getInt("launcherTextColor", Color.parseColor("#FFFFFFFF")) );
		intent.putExtra("launcherIconColCount", launcher.settingsStore.getInt("launcherIconColCount", 5) );
		
		launcher.setResult(Activity.RESULT_OK, intent);
		launcher.finish();
	}
}
