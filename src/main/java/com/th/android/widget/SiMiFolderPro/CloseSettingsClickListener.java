/*
 * Finishes the settings activity on click without setting a result, so none of the settings extras
 * are returned.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseSettingsClickListener implements View.OnClickListener {
	
	final SettingsLauncher launcher;
	CloseSettingsClickListener( SettingsLauncher host ) { 
		this.launcher = host; 
	}

	@Override
	public void onClick(View v) {
		launcher.finish();
	}
}
