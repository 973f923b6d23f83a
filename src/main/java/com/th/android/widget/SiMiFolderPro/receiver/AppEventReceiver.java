/*
 * Keeps the stored app table in step with package installs and removals. An added package is
 * passed to AppLoader.scanPackage. A removed package is not deleted: its rows at
 * AppContract.appsUri get hidden set to 1.
 */
package com.th.android.widget.SiMiFolderPro.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.apploader.AppLoader;

public class AppEventReceiver extends BroadcastReceiver
{
	
	
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()))
		{
		
			// strip the "package:" prefix
			String packageName=intent.getDataString().substring(8);
			AppLoader loader=new AppLoader(context);
			loader.scanPackage(packageName);
			
		}else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()))
		{
			// Same 8-character prefix strip as above: data "package:com.example.app" becomes
			// "com.example.app".
			String packageName=intent.getDataString().substring(8);
			
			ContentValues values=new ContentValues();
			values.put("hidden",1);
			
			// Only rows whose packageName equals the removed name are updated, and they stay in
			// the table with their other columns unchanged.
			context.getContentResolver().update(AppContract.appsUri, values, "packageName =? ", new String[]{packageName});
		}
	}

}
