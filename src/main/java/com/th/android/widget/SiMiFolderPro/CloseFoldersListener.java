/*
 * Closes the folders screen whenever the view this listener is attached to is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseFoldersListener implements android.view.View.OnClickListener {
	final MainFolders folders;

	CloseFoldersListener(MainFolders mf) {
		this.folders = mf;
	}

	@Override
	public void onClick(View v) {
		folders.finish();
	}
}
