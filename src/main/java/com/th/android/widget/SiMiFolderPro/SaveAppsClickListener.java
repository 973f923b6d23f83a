/*
 * Saves a folder's app selection by comparing the adapter's checked ids with originalIds. Each
 * newly checked id is inserted as a folder item of type 1, and each original id that is no longer
 * checked has its row deleted. Both passes run on the click thread, and then the activity returns
 * RESULT_OK and finishes.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;

class SaveAppsClickListener implements View.OnClickListener {
	
	final SelectApp activity;
	SaveAppsClickListener( SelectApp activity ) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		ContentResolver dataResolver = activity.getContentResolver();
		activity.progressDialog = ProgressDialog.show(activity, "请稍候...", "正在保存数据...", true);
		// add newly checked apps
		for ( int i = 0; i < activity.adapter.checkedIds.size(); i++ ) {
			// For example, original [5, 7] and checked [7, 9] insert only 9 here and delete only 5
			// below.
			if ( !activity.originalIds.contains( activity.adapter.checkedIds.get(i) ) ) {
				ContentValues values = new ContentValues();
				values.put("idParent", activity.folderId );
				values.put("idApp", (Long) activity.adapter.checkedIds.get(i) );
				values.put("itemType", 1 );
				values.put("sortId", 280772 );
				dataResolver.insert(FolderItemsContract.contentUri, values);
			}
		}	
		// remove apps that were unchecked
		for ( int i = 0; i < activity.originalIds.size(); i++ ) {
			// The delete matches folder, item type and app id, so rows of other types that share
			// that id are kept.
			if ( !activity.adapter.checkedIds.contains( activity.originalIds.get(i) ))
				dataResolver.delete( FolderItemsContract.contentUri, "idParent = "+ activity.folderId
					+" and itemType =1 and idApp = "+activity.originalIds.get(i), null);		
		}
		activity.progressDialog.dismiss();
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
