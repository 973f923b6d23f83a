/*
 * Closes the folder item screen when its close control is tapped; nothing is saved and no result
 * is set.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseFolderItemClickListener implements View.OnClickListener
{
	final SettingsFolderItem folderItem;

	CloseFolderItemClickListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(View v)
	{
		folderItem.finish();
	}
}
