/*
 * On a mount broadcast, waits about one second and then has AppLoader rescan all apps. The wait
 * blocks onReceive, and an interrupt only cuts it short; the scan still runs.
 */
package com.th.android.widget.SiMiFolderPro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.th.android.widget.SiMiFolderPro.apploader.AppLoader;

public class MountEventReceiver extends BroadcastReceiver
{
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			Thread.sleep(1000);
		} catch (InterruptedException e)
		{
			
		}
		AppLoader loader=new AppLoader(context);
		loader.scanAllApps();
		
	}

}
