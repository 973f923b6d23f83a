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

class PackageSyncRunnable implements Runnable {

	final AppLoader owner;

	/** The owner's filter when this scan was made, so a later scanPackage call doesn't change it. */
	final String packageFilter;

	PackageSyncRunnable(AppLoader owner) {
		this.owner = owner;
		this.packageFilter = owner.packageFilter;
	}

	/**
	 * Syncs only launcher activities of packageFilter. A row matching package and class is
	 * unhidden, keeping its counts and star; otherwise a new row is inserted. Rows of removed
	 * activities are left untouched.
	 */
	public void run() {
		ContentResolver resolver = owner.context.getContentResolver();
		PackageManager packageManager = owner.context.getPackageManager();
		String packageName;
		String className;

		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> installedApps = packageManager.queryIntentActivities(main, 0);

		for (int i = 0; i < installedApps.size(); i++) {
			ResolveInfo res = installedApps.get(i);

			className = res.activityInfo.name;
			packageName = res.activityInfo.packageName;
			if (packageName.equals(packageFilter)) {
				Cursor appCursor = resolver.query(AppContract.appsUri, new String[] { BaseColumns._ID },
						"packageName =? and className =?", new String[] { packageName, className }, null);
				if (appCursor.moveToFirst()) {
					long id = appCursor.getLong(0);
					ContentValues values = new ContentValues();
					values.put("hidden", 0);
					Uri uri = AppContract.getAppUri(id);

					resolver.update(uri, values, null, null);
				} else {
					owner.insertAppRecord(res);
				}
				// Closed for every matched activity, whichever branch ran.
				appCursor.close();
			}
		}
	}
}
