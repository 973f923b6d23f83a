/*
 * Opens the color picker for a result, seeded with the stored launcher background color, under the
 * settings screen's background request code.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

class BackgroundColorPickClickListener implements View.OnClickListener {
	
	final SettingsLauncher launcher;
	BackgroundColorPickClickListener( SettingsLauncher launcher ) { 
		this.launcher = launcher; 
	}
	
	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
    	// An unset background color falls back to the same default that the save listener reports
    	// for it.
    	b.putInt("BgColor", launcher.settingsStore.getInt("launcherBackgroundColor", Color.parseColor("#c8000000")));
    	Intent intent = new Intent(launcher.getBaseContext(), ColorPicker.class);
        intent.putExtras(b);
		launcher.startActivityForResult(intent, launcher.bgColorRequest);
	}
}
