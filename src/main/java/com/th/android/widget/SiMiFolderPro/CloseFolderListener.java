/*
 * Closes the folder settings screen whenever the view this listener is attached to is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseFolderListener implements android.view.View.OnClickListener {
	final SettingsFolder folder;

	CloseFolderListener(SettingsFolder sf) {
		this.folder = sf;
	}
	@Override
	public void onClick(View v) {
		folder.finish();
	}
}
