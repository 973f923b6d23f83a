/*
 * Deletes the current folder when its dialog button is pressed, then closes the folder item
 * screen; which button was pressed is not checked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;

class DeleteFolderDialogListener implements DialogInterface.OnClickListener
{
	final SettingsFolderItem folderItem;

	DeleteFolderDialogListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The folder's items (rows whose idParent is this folder) go first, so none are left
		// pointing at a removed folder.
		folderItem.getContentResolver().delete(FolderItemsContract.contentUri, "idParent = " + folderItem.folderId, null);
		folderItem.getContentResolver().delete(FolderContract.getFolderUri(folderItem.folderId), null, null);
		folderItem.finish();
	}
}
