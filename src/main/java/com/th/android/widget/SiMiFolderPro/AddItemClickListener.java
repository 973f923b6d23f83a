/*
 * Responds to a tap on the add control of a folder item screen by picking an action from the
 * folder's type. Types 0 to 3 start the app, contact, bookmark or shortcut picker for the current
 * folder id and ask for a result under the screen's refresh request code. Type 4 shows a dialog
 * instead.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class AddItemClickListener implements View.OnClickListener
{
	final SettingsFolderItem folderItem;

	AddItemClickListener(SettingsFolderItem settingsFolderItem)
	{
		this.folderItem = settingsFolderItem;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		
		// A folder type outside 0 to 4 matches no case, so the tap does nothing.
		switch (folderItem.folderType)
		{
			case 0:
				intent = new Intent(folderItem.getBaseContext(), SelectApp.class);
				intent.putExtra("folderid", folderItem.folderId);
				folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
				break;
				
			case 1:
				intent = new Intent(folderItem.getBaseContext(), SelectContacts.class);
				intent.putExtra("folderid", folderItem.folderId);
				folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
				break;
				
			case 2:
				intent = new Intent(folderItem.getBaseContext(), SelectBookmarks.class);
				intent.putExtra("folderid", folderItem.folderId);
				folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
				break;
				
			case 3:
				intent = new Intent(folderItem.getBaseContext(), SelectShortcuts.class);
				intent.putExtra("folderid", folderItem.folderId);
				folderItem.startActivityForResult(intent, folderItem.REQUEST_REFRESH);
				break;
				
			case 4:
				folderItem.showAddDialog();
				break;
		}
	}
}
