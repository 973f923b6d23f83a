/*
 * Opens the color picker for a result, seeded with the stored launcher text color, under the
 * settings screen's text request code.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

class TextColorPickClickListener implements View.OnClickListener {

	final SettingsLauncher launcher;
	TextColorPickClickListener( SettingsLauncher host ) { 
		this.launcher = host; 
	}
	@Override
	public void onClick( View v) {
		Bundle b = new Bundle();
    	// Unlike the other color pickers, the fallback here is #ffffffff, which matches the text
    	// color default used when saving.
    	b.putInt("BgColor", launcher.settingsStore.getInt("launcherTextColor", Color.parseColor("#ffffffff")));
		Intent intent = new Intent(launcher.getBaseContext(), ColorPicker.class);
        intent.putExtras(b);
		launcher.startActivityForResult(intent, launcher.textColorRequest);
	}
}
