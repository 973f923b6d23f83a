/*
 * Holds the SettingsFolderItem screen and delegates to it on any click. No data changes in this
 * class.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

/**
 * The button wired to this listener opens the delete confirmation dialog.
 */
class DeleteFolderClickListener implements View.OnClickListener
{
	final SettingsFolderItem folderItem;

	DeleteFolderClickListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(View v)
	{
		folderItem.showDeleteDialog();
	}
}
