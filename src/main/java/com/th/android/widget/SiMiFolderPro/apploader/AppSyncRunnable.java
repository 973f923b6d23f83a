/*
 * Runs on a background thread and brings the apps table in line with the launcher activities the
 * package manager reports. Each activity is looked up by package and class name. A matching row is
 * unhidden, and a missing one is inserted through the owner's insertAppRecord.
 */
package com.th.android.widget.SiMiFolderPro.apploader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;

import java.util.List;

class AppSyncRunnable implements Runnable {

	final AppLoader owner;

	AppSyncRunnable(AppLoader owner) {
		this.owner = owner;
	}

	public void run() {
		ContentResolver resolver = owner.context.getContentResolver();

		PackageManager packageManager = owner.context.getPackageManager();
		String packageName;
		String className;

		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// Only activities that answer a MAIN intent in the LAUNCHER category are returned. Rows
		// for other components are never visited, so they keep their current values.
		List<ResolveInfo> installedApps = packageManager.queryIntentActivities(main, 0);

		for (int i = 0; i < installedApps.size(); i++) {
			ResolveInfo res = installedApps.get(i);

			className = res.activityInfo.name;
			packageName = res.activityInfo.packageName;

			Cursor appCursor = resolver.query(AppContract.appsUri, new String[] { BaseColumns._ID },
					"packageName =? and className =?",
					new String[] { packageName, className }, null);
			if (appCursor.moveToFirst()) {
				long id = appCursor.getLong(0);
				ContentValues values = new ContentValues();
				// Only hidden changes, so launch count and star on an existing row survive the
				// sync.
				values.put("hidden", 0);
				Uri uri = AppContract.getAppUri(id);

				resolver.update(uri, values, null, null);
			} else {
				owner.insertAppRecord(res);
			}
			// The cursor is closed on both branches, before the next activity is looked up.
			appCursor.close();
		}
	}
}
