/*
 * Saves the new item order, then returns RESULT_OK with an empty intent and closes the sort
 * screen.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveSortClickListener implements View.OnClickListener
{
	final SettingsFolderItemSort sortActivity;

	SaveSortClickListener(SettingsFolderItemSort settingsFolderItemSort)
	{
		this.sortActivity = settingsFolderItemSort;
	}

	@Override
	public void onClick(View v)
	{
		// The order is written before the result is set, so it is stored by the time the caller is
		// told.
		sortActivity.saveOrder();
		Intent intent = new Intent();
		sortActivity.setResult(Activity.RESULT_OK, intent);
		sortActivity.finish();
	}
}
