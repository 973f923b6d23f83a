/*
 * A sort dialog handler for a shortcut folder with three choices: by name, by launch count, or
 * manual ordering. A which outside 0 to 2 changes nothing.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.content.Intent;

class ShortcutSortListener implements android.content.DialogInterface.OnClickListener {
	final SettingsFolderItem item;

	ShortcutSortListener(SettingsFolderItem si) {
				this.item = si;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The 'which' argument contains the index position
		// of the selected item
		switch (which) {
		case 0:
			item.sortOrder = "Shortcuts.name";
			item.saveSortOrder(item.sortOrder);
			item.reloadItems();
			break;
		case 1:
			// Puts the highest launchCount first; LaunchShortcutTask raises that count on each
			// launch. Equal counts fall back to name order.
			item.sortOrder = "Shortcuts.launchCount desc,Shortcuts.name";
			item.saveSortOrder(item.sortOrder);
			item.reloadItems();
			break;
		case 2:
			Intent startSort = new Intent(item.getBaseContext(),
					SettingsFolderItemSort.class);
			// The manual screen gets the folder id as folderid and replies under REQUEST_SORT.
			startSort.putExtra("folderid", item.folderId);
			item.startActivityForResult(startSort, item.REQUEST_SORT);
			break;
		}
	}
}
