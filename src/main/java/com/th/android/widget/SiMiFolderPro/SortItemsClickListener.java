/*
 * A click handler holding SettingsFolderItem. It changes nothing itself, and the chosen sort is
 * applied by that screen's dialog.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

/**
 * Opens the dialog that picks how this folder's items are sorted.
 */
class SortItemsClickListener implements View.OnClickListener
{
	final SettingsFolderItem folderItem;

	SortItemsClickListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(View v)
	{
		folderItem.showSortDialog();
	}
}
