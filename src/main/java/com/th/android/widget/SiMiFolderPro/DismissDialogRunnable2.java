package com.th.android.widget.SiMiFolderPro;

/**
 * Wraps the dismissal of host.mainActivity.progressDialog as a Runnable that can be posted.
 */
class DismissDialogRunnable2 implements Runnable {
	
	final MainStartTask host;
	DismissDialogRunnable2( MainStartTask host ){
		this.host = host;
	}
    @Override
    public void run () {
    	host.mainActivity.progressDialog.dismiss();
    }
}
