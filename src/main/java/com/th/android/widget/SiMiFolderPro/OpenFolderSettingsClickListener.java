/*
 * Opens the folder settings screen for the current folder id, passed under "folderid". It asks for
 * a result under the folder name request code, so the folder item screen can react when that
 * screen returns.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenFolderSettingsClickListener implements View.OnClickListener
{
	final SettingsFolderItem folderItem;

	OpenFolderSettingsClickListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(folderItem.getBaseContext(), SettingsFolder.class);
		intent.putExtra("folderid", folderItem.folderId);
		folderItem.startActivityForResult(intent, folderItem.REQUEST_FOLDER_NAME);
	}
}
