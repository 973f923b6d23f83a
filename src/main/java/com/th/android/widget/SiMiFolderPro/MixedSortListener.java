/*
 * A sort dialog handler for a folder that mixes item kinds. It orders by the itemname column
 * rather than a column qualified by table name.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.content.Intent;

class MixedSortListener implements android.content.DialogInterface.OnClickListener {
	final SettingsFolderItem item;

	MixedSortListener(SettingsFolderItem si) {
		this.item = si;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The 'which' argument contains the index position
		// of the selected item
		switch (which) {
		// 0 sorts by item name, saving the order before reloading. 1 opens manual sorting, whose
		// result arrives under code 30.
		case 0:
			item.sortOrder = "itemname";
			item.saveSortOrder(item.sortOrder);
			item.reloadItems();
			break;
		case 1:
			Intent startSort = new Intent(item.getBaseContext(),
					SettingsFolderItemSort.class);
			// The folderid extra names the folder to reorder, and the reply comes back to
			// SettingsFolderItem under REQUEST_SORT.
			startSort.putExtra("folderid", item.folderId);
			item.startActivityForResult(startSort, item.REQUEST_SORT);
			break;
		}
	}
}
