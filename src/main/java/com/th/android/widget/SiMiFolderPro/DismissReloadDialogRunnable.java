/*
 * ReloadCacheTask hands this to runOnUiThread after the app sync, so the dismissal runs on the UI
 * thread.
 */
package com.th.android.widget.SiMiFolderPro;

/**
 * When run, dismisses the main activity's dialog, reached through the ReloadCacheTask.
 */
class DismissReloadDialogRunnable implements Runnable {
	final ReloadCacheTask host;

	DismissReloadDialogRunnable(ReloadCacheTask reloadCacheTask) {
		this.host = reloadCacheTask;
	}

	@Override
	public void run() {
		host.mainActivity.progressDialog.dismiss();
	}
}
