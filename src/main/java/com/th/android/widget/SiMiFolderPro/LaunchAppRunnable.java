/*
 * Launches an app from a folder's launcher popup. It first increments the app's stored launch
 * count in the apps provider, then starts the activity if it is installed or shows a toast if it
 * is not. In either case it marks the launcher as having launched an item and dismisses the popup.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;

class LaunchAppRunnable implements Runnable {
	final LaunchAppClickListener host;
	private final String packageName;
	private final String className;

	LaunchAppRunnable(LaunchAppClickListener launchAppClickListener, String packageName,
			String className) {
		this.host = launchAppClickListener;
		this.packageName = packageName;
		this.className = className;

	}

	@Override
	public void run() {
		// bump the launch counter of the app
		Cursor c = host.launcher.getContentResolver().query(
				AppContract.appsUri,
				new String[] { "_id", "launchCount" },
				"packageName =? and className =?",
				new String[] { packageName, className }, null);
		// Only the first matching row is updated; if the app has no row, nothing is counted, but
		// the launch still goes ahead.
		if (c.moveToFirst()) {
			ContentValues vals = new ContentValues();
			vals.put("launchCount", c.getInt(1) + 1);
			host.launcher.getContentResolver().update(
					AppContract.getAppUri(c.getLong(0)), vals, null, null);
		}
		// The cursor is closed before the launch so it is not left open on either path.
		c.close();
		if (TapLauncher.isActivityInstalled(host.launcher, packageName,
				className)) {
			Intent appIntent = new Intent();
			appIntent.setClassName(packageName, className);
			appIntent.setAction(Intent.ACTION_MAIN);
			// NEW_TASK is set so the target app starts in its own task, not in the launcher's.
			appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			host.launcher.startActivity(appIntent);
		} else {
			Toast missingToast = Toast.makeText(host.launcher, "未找到 <"
					+ packageName
					+ "> 应用程序！",
					Toast.LENGTH_SHORT);
			missingToast.show();
		}
		// The flag is set even when the app was missing, so the launcher treats a failed launch
		// like a completed one.
		host.launcher.itemLaunched = true;
		host.launcher.launcherLayout.dismiss();

	}

}
