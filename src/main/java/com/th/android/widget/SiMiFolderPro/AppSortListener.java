/*
 * A dialog handler for choosing how an app folder's items are ordered. Positions 0 and 1 store an
 * order string on SettingsFolderItem, persist it and reload the list. Position 2 hands the folder
 * id to the manual sort screen and waits for its result.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.content.Intent;

class AppSortListener implements DialogInterface.OnClickListener
{
	final SettingsFolderItem folderItem;

	AppSortListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// This is declared outside the switch because only the manual case needs an intent.
		Intent intent;
		
		// Any which outside 0 to 2 matches no case, so the current order stays as it is.
		switch (which)
		{
			case 0:
				// Sort values are kept in SQL ORDER BY form; each is saved first, then the list
				// reloads with it.
				folderItem.sortOrder = "Apps.name";
				folderItem.saveSortOrder(folderItem.sortOrder);
				folderItem.reloadItems();
				break;

			case 1:
				// Most launched first, ties broken by name.
				folderItem.sortOrder = "Apps.launchCount desc,Apps.name";
				folderItem.saveSortOrder(folderItem.sortOrder);
				folderItem.reloadItems();
				break;

			// Manual order is edited on a separate screen under request code 30; nothing is saved
			// here.
			case 2:
				intent = new Intent(folderItem.getBaseContext(), SettingsFolderItemSort.class);
				intent.putExtra("folderid", folderItem.folderId);
				folderItem.startActivityForResult(intent, folderItem.REQUEST_SORT);
				break;
		}
	}
}
