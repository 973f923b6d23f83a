package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

class FrameColorPickClickListener implements View.OnClickListener {
	
	final SettingsLauncher launcher;
	FrameColorPickClickListener( SettingsLauncher launcher ) { 
		this.launcher = launcher; 
	}
	
	@Override
	public void onClick( View v) {
		Bundle b1 = new Bundle();
    	// Every picker passes its current color under the same key, "BgColor".
    	b1.putInt("BgColor", launcher.settingsStore.getInt("launcherFrameColor", Color.parseColor("#c8000000")));
    	Intent intent = new Intent(launcher.getBaseContext(), ColorPicker.class);
        intent.putExtras(b1);
		// Request code 2 marks the frame color; background uses 1, arrow 3 and text 4.
		launcher.startActivityForResult(intent, 2);
	}
}
