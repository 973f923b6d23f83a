/*
 * A confirm handler for removing one shortcut, identified by itemId on ManageFolderItems.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

/**
 * Removes every folder link to the shortcut first, then the shortcut row itself, and closes the
 * screen.
 */
class DeleteShortcutListener implements DialogInterface.OnClickListener {
	final ManageFolderItems items;

	DeleteShortcutListener(ManageFolderItems items) {
		this.items = items;
	}

	/**
	 * The which argument is ignored, so any dialog button given this listener performs the delete.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Rows in the folder-items table that point at this shortcut go first. That way no folder
		// is left linking to a shortcut row that no longer exists.
		items.getContentResolver().delete(FolderItemsContract.contentUri,
				"idShortcut = " + items.itemId, null);
		items.getContentResolver().delete(
				ShortcutsTable.buildItemUri(items.itemId), null, null);
		items.finish();
	}
}
