/*
 * Closes the item sort screen without saving the order or setting a result, unlike the save
 * listener.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CancelSortClickListener implements View.OnClickListener
{
	final SettingsFolderItemSort sortActivity;

	CancelSortClickListener(SettingsFolderItemSort settingsFolderItemSort)
	{
		this.sortActivity = settingsFolderItemSort;
	}

	@Override
	public void onClick(View v)
	{
		sortActivity.finish();
	}
}
