package com.th.android.widget.SiMiFolderPro;

/**
 * When run, dismisses the main activity's dialog, reached through the MainStopTask.
 */
class DismissDialogRunnable implements Runnable {
	final MainStopTask host;

	DismissDialogRunnable(MainStopTask mainStopTask) {
		this.host = mainStopTask;
	}

	@Override
	public void run() {
		host.mainActivity.progressDialog.dismiss();
	}
}
