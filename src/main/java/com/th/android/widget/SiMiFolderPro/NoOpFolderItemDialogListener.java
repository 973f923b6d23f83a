/*
 * Dialog click listener tied to a folder item screen that takes no action for any button or row it
 * receives.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class NoOpFolderItemDialogListener implements DialogInterface.OnClickListener
{
	final SettingsFolderItem folderItem;

	NoOpFolderItemDialogListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
