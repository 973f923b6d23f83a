/*
 * Handles a row chosen in a folder item screen's add dialog, where the row index picks which
 * selector activity to start. Every row from 0 to 4 passes the current folder id under "folderid"
 * and asks for a result under the same refresh request code, so one result path serves every
 * picker.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.content.Intent;

class AddItemDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final SettingsFolderItem folderItem;

	AddItemDialogListener(SettingsFolderItem settingsFolderItem) {
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		// A row index outside 0 to 4 starts nothing.
		switch (which) {
		case 0:
			intent = new Intent(folderItem.getBaseContext(), SelectApp.class);
			intent.putExtra("folderid", folderItem.folderId);
			folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
			break;
		case 1:
			intent = new Intent(folderItem.getBaseContext(),
					SelectContacts.class);
			intent.putExtra("folderid", folderItem.folderId);
			folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
			break;
		case 2:
			intent = new Intent(folderItem.getBaseContext(),
					SelectBookmarks.class);
			intent.putExtra("folderid", folderItem.folderId);
			folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
			break;
		case 3:
			intent = new Intent(folderItem.getBaseContext(),
					SelectShortcuts.class);
			intent.putExtra("folderid", folderItem.folderId);
			folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
			break;
		// Row 4 opens the folder picker, which has no counterpart in the tap listener's type
		// switch.
		case 4:
			intent = new Intent(folderItem.getBaseContext(), SelectFolder.class);
			intent.putExtra("folderid", folderItem.folderId);
			folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
			break;
		}
	}
}
