/*
 * Saves a folder's bookmark selection by comparing the adapter's checked ids with originalIds.
 * Newly checked ids become folder item rows of type 3 and are also passed to the provider helper,
 * while original ids that are no longer checked have their folder item rows deleted. Everything
 * runs within the click, and then the activity returns RESULT_OK and finishes.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

class SaveBookmarksClickListener implements View.OnClickListener {
	
	final SelectBookmarks activity;
	SaveBookmarksClickListener( SelectBookmarks activity ) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
		ContentResolver dataResolver = activity.getContentResolver();
		activity.progressDialog = ProgressDialog.show(activity, "请稍候...", "正在保存数据...", true);
		// add newly checked bookmarks
		for ( int i = 0; i < activity.adapter.checkedIds.size(); i++ ) {
			if ( !activity.originalIds.contains( activity.adapter.checkedIds.get(i) ) ) {
				ContentValues values = new ContentValues();
				values.put("idParent", activity.folderId );
				values.put("idBookmark", (Long) activity.adapter.checkedIds.get(i) );
				values.put("itemType", 3 );
				// Every inserted row gets the same fixed sortId, so new bookmarks share one sort
				// key.
				values.put("sortId", 280772 );

				dataResolver.insert(FolderItemsContract.contentUri, values);
				// Called once per newly added id, after its row is inserted, and the delete pass
				// below has no matching helper call.
				ProviderHelper.insertBookmarkIfAbsent(activity, ((Long) activity.adapter.checkedIds.get(i)).longValue());
			}
		}	
		// remove bookmarks that were unchecked
		for ( int i = 0; i < activity.originalIds.size(); i++ ) {
			if ( !activity.adapter.checkedIds.contains( activity.originalIds.get(i) ))
				dataResolver.delete( FolderItemsContract.contentUri, "idParent = "+ activity.folderId
					+" and itemType =3 and idBookmark = "+activity.originalIds.get(i), null);		
		}
		activity.progressDialog.dismiss();
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
