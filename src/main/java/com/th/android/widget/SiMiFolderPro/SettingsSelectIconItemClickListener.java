/*
 * Returns the tapped adapter item's id to the caller as the selectedIcon extra with RESULT_OK,
 * then closes the icon chooser.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SettingsSelectIconItemClickListener implements AdapterView.OnItemClickListener {
	final SettingsSelectIcon iconActivity;
	
	SettingsSelectIconItemClickListener(SettingsSelectIcon iconActivity) {
		this.iconActivity = iconActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		Intent mIntent = new Intent();
		// The long row id is cast to int, so an id beyond the int range would wrap; the adapter's
		// ids must fit in an int.
		mIntent.putExtra("selectedIcon", (int)id);
		iconActivity.setResult(Activity.RESULT_OK, mIntent);
        iconActivity.finish();
	}
}
