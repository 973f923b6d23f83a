package com.th.android.widget.SiMiFolderPro;

import android.view.View;

/**
 * The click handler has an empty body, so clicks on its view have no effect.
 */
class NoOpAppsClickListener implements android.view.View.OnClickListener {
	final MainApps apps;

	NoOpAppsClickListener(MainApps ma) {
		this.apps = ma;
	}

	@Override
	public void onClick(View dialog) {
	}
}
