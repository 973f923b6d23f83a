/*
 * Finishes the SettingsSelectIcon activity on any click of its view without calling setResult, so
 * no icon is returned here.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class SettingsSelectIconCloseListener implements View.OnClickListener {
	final SettingsSelectIcon iconActivity;
	
	SettingsSelectIconCloseListener(SettingsSelectIcon iconActivity) {
		this.iconActivity = iconActivity;
	}
	
	@Override
	public void onClick(View v) {
		iconActivity.finish();
	}
}
