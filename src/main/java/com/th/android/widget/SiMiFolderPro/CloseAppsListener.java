/*
 * Closes the apps screen whenever the view this listener is attached to is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseAppsListener implements android.view.View.OnClickListener {
	final MainApps apps;

	CloseAppsListener(MainApps ma) {
		this.apps = ma;
	}

	@Override
	public void onClick(View v) {
		apps.finish();
	}
}
