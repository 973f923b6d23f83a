/*
 * RestoreIconsTask passes this to runOnUiThread once the icon sync returns, so the progress dialog
 * closes on the UI thread.
 */
package com.th.android.widget.SiMiFolderPro;

/**
 * Wraps the dismissal of host.mainActivity.progressDialog as a Runnable that can be posted.
 */
class DismissRestoreIconsDialogRunnable implements Runnable {
	
	final RestoreIconsTask host;
	DismissRestoreIconsDialogRunnable( RestoreIconsTask host ){
		this.host = host;
	}
    @Override
    public void run () {
    	host.mainActivity.progressDialog.dismiss();
    }
}
