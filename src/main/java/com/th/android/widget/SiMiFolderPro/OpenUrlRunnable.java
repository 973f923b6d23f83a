package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.net.Uri;

class OpenUrlRunnable implements Runnable {

	final OpenUrlClickListener host;
	private final String url;
	OpenUrlRunnable(OpenUrlClickListener host, String url) {
		this.host = host;
		this.url = url;
	}
	@Override
	public void run() {
		Intent intent=new Intent(Intent.ACTION_VIEW);//Action: android.intent.action.VIEW
		// url must be non-null, because Uri.parse throws on null.
		intent.setData(Uri.parse(url));
		host.launcher.startActivity(intent);
		// itemLaunched is set before dismiss(), so it is already true during the dismissal.
		host.launcher.itemLaunched = true;
		host.launcher.launcherLayout.dismiss();
	}
}
