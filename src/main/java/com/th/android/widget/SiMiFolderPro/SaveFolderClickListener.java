/*
 * Saves SelectFolder's nested-folder choices when the view this listener is attached to is
 * clicked. It shows an indeterminate progress dialog, runs the provider inserts and deletes within
 * the same click, and dismisses the dialog. It then returns RESULT_OK with an empty intent and
 * finishes the activity.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;

/**
 * Saves nested-folder links as a diff between checkedIds and originalIds. Newly checked ids are
 * inserted; unchecked ones already saved are deleted. Ids in both lists are left untouched.
 */
class SaveFolderClickListener implements View.OnClickListener {
	final SelectFolder folder;

	SaveFolderClickListener(SelectFolder folder) {
		this.folder = folder;
	}

	@Override
	public void onClick(View v) {
		ContentValues values;
		ContentResolver contentResolver = folder.getContentResolver();

		folder.progressDialog = ProgressDialog.show(folder, "请稍候...",
				"正在保存数据...", true);

		// Example: originalIds [3, 4] and checkedIds [4, 5] insert 5, delete 3 and keep 4.
		for (int i = 0; i < folder.adapter.checkedIds.size(); i++) {
			if (!folder.originalIds.contains(folder.adapter.checkedIds.get(i))) {
				values = new ContentValues();
				values.put("idParent", folder.folderId);
				values.put("idFolder", (Long) folder.adapter.checkedIds.get(i));
				// Item type 6 marks a nested-folder link; TapLauncher's mixed loader builds folder
				// items from type 6 rows.
				values.put("itemType", 6);
				values.put("sortId", 280772);

				contentResolver.insert(FolderItemsContract.contentUri, values);
			}
		}

		for (int i = 0; i < folder.originalIds.size(); i++) {
			if (!folder.adapter.checkedIds.contains(folder.originalIds.get(i))) {
				// The selection matches this parent, type 6 and the id, e.g. "idParent = 7 and
				// itemType =6 and idFolder = 3".
				contentResolver
						.delete(FolderItemsContract.contentUri,
								"idParent"
										+ " = "
										+ folder.folderId
										+ " and "
										+ "itemType"
										+ " ="
										+ String.valueOf(6)
										+ " and " + "idFolder"
										+ " = "
										+ String.valueOf(folder.originalIds
												.get(i)), null);
			}
		}

		folder.progressDialog.dismiss();

		final Intent intent = new Intent();

		folder.setResult(Activity.RESULT_OK, intent);
		folder.finish();
	}
}
