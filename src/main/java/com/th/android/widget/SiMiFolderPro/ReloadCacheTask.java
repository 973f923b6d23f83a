/*
 * A Runnable built with Main that refreshes the installed-app data and then closes Main's progress
 * dialog.
 */
package com.th.android.widget.SiMiFolderPro;

import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

class ReloadCacheTask implements Runnable
{
	final Main mainActivity;

	ReloadCacheTask(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void run()
	{
		// Syncs installed apps with false, then dismisses the dialog back on the UI thread.
		ProviderHelper.syncInstalledApps(mainActivity, false);
		// runOnUiThread makes the dismissal run on the UI thread, whichever thread calls run.
		mainActivity.runOnUiThread(new DismissReloadDialogRunnable(this));
	}
}
