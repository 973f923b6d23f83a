/*
 * Starts a view intent for the uri in a new task, then marks the launcher's item as launched and
 * dismisses its layout.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.net.Uri;

class OpenUriRunnable implements Runnable {
	
	final UriClickListener host;
	private final Uri uri;
	OpenUriRunnable( UriClickListener host, Uri uri ) {
		this.host = host;
		this.uri = uri;
	}
	@Override
	public void run() {
    	// A null uri skips only the launch, and the flag and dismissal still happen.
    	if ( uri != null ) {
			Intent intent=new Intent(Intent.ACTION_VIEW);//Action: android.intent.action.VIEW
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(uri);
			host.launcher.startActivity(intent);
    	}
    	host.launcher.itemLaunched = true;
		host.launcher.launcherLayout.dismiss();	
	}

}
