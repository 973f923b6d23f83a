/*
 * Stores the shortcut selection for a folder through the content resolver. It inserts folder item
 * rows of type 4 for new ids and deletes rows for removed ones, then returns RESULT_OK and
 * finishes.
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
 * Saves the shortcut selection by diffing the checked ids against the baseline in originalIds.
 */
class SaveShortcutsClickListener implements View.OnClickListener {
	
	final SelectShortcuts activity;
	SaveShortcutsClickListener( SelectShortcuts activity ) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		ContentResolver dataResolver = activity.getContentResolver();
		activity.progressDialog = ProgressDialog.show(activity, "请稍候...", "正在保存数据...", true);
		// add newly checked shortcuts
		for ( int i = 0; i < activity.adapter.checkedIds.size(); i++ ) {
			// An id already in originalIds is skipped, so saving an unchanged selection inserts
			// nothing and deletes nothing.
			if ( !activity.originalIds.contains( activity.adapter.checkedIds.get(i) ) ) {
				ContentValues values = new ContentValues();
				values.put("idParent", activity.folderId );
				values.put("idShortcut", (Long) activity.adapter.checkedIds.get(i) );
				values.put("itemType", 4 );
				// All new rows share this fixed sortId.
				values.put("sortId", 280772 );
				dataResolver.insert(FolderItemsContract.contentUri, values);
			}
		}	
		// remove shortcuts that were unchecked
		for ( int i = 0; i < activity.originalIds.size(); i++ ) {
			// The where clause matches folder, type 4 and shortcut id, so app or bookmark rows
			// with the same id in that folder stay.
			if ( !activity.adapter.checkedIds.contains( activity.originalIds.get(i) ))
				dataResolver.delete( FolderItemsContract.contentUri, 
						"idParent = "+ activity.folderId+" and "
						+"itemType ="+ String.valueOf(4)+" and "
						+"idShortcut = "+activity.originalIds.get(i), null);	
		}
		activity.progressDialog.dismiss();
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
