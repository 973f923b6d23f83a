/*
 * Closes the folder-copy settings screen whenever the view this listener is attached to is
 * clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseFolderCopyListener implements android.view.View.OnClickListener {
	final SettingsFolderCopy copy;

	CloseFolderCopyListener(SettingsFolderCopy sfc) {
		this.copy = sfc;
	}

	@Override
	public void onClick(View view) {
		copy.finish();
	}
}
