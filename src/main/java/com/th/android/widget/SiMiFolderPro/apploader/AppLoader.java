package com.th.android.widget.SiMiFolderPro.apploader;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

/***
 * Helper class for loading and syncing applications in the phone into database,
 * using a separate thread
 */

public class AppLoader {

	Context context;

	public AppLoader(Context context) {
		this.context = context;
	}

	/**
	 * The package of the latest scanPackage call; each filtered scan keeps its own copy.
	 */
	String packageFilter = "";

	/**
	 * Each scan starts a new thread on one of these Runnable instances; scanPackage makes a new
	 * filtered one each time. Scans are not serialized.
	 */
	private Runnable filteredTask = new PackageSyncRunnable(this);

	private Runnable fullTask = new AppSyncRunnable(this);

	/**
	 * Inserts one launcher activity. The label falls back to the activity class name when empty.
	 * Image holds the icon, drawn into a bitmap, as PNG bytes; any failure stores null. Counts start
	 * at 0, and the row is neither starred nor hidden.
	 */
	void insertAppRecord(ResolveInfo res) {
		ContentResolver resolver = context.getContentResolver();
		PackageManager packageManager = context.getPackageManager();

		ContentValues values = new ContentValues();
		String className = res.activityInfo.name;
		String packageName = res.activityInfo.packageName;
		String appLabel = res.loadLabel(context.getPackageManager()).toString();
		if (appLabel.isEmpty())
			appLabel = res.activityInfo.name;

		Drawable appIcon = null;
		values.put("name", appLabel);
		values.put("className", className);
		values.put("packageName", packageName);

		try {
			ComponentName component = new ComponentName(res.activityInfo.packageName, res.activityInfo.name);
			appIcon = packageManager.getActivityIcon(component);
			Bitmap bitmap = ProviderHelper.toBitmap(appIcon);
			byte[] imageBytes = ProviderHelper.toPngBytes(bitmap);
			values.put("Image", imageBytes);
		} catch (Exception e) {

			values.put("Image", (byte[]) null);
		}

		values.put("launchCount", 0);
		values.put("starred", 0);
		values.put("hidden", 0);

		resolver.insert(AppContract.appsUri, values);
	}

	/**
	 * Returns immediately; the work runs on a new thread.
	 */
	public void scanAllApps() {
		Thread scanThread = new Thread(null, fullTask);
		scanThread.start();
	}

	public void scanPackage(String packageName) {
		packageFilter = packageName;
		filteredTask = new PackageSyncRunnable(this);
		Thread scanThread = new Thread(null, filteredTask);
		scanThread.start();
	}

}
