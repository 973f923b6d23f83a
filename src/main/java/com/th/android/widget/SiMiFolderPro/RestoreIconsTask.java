/*
 * Has the same shape as ReloadCacheTask, except the sync flag is true. After the sync, Main's
 * progress dialog is closed.
 */
package com.th.android.widget.SiMiFolderPro;

import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

class RestoreIconsTask implements Runnable
{
	final Main mainActivity;

	RestoreIconsTask(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void run()
	{
		// Syncs installed apps with true, then dismisses the dialog back on the UI thread.
		ProviderHelper.syncInstalledApps(mainActivity, true);
		// runOnUiThread keeps the dismissal on the UI thread, whatever thread runs this task.
		mainActivity.runOnUiThread(new DismissRestoreIconsDialogRunnable(this));
	}
}
