/*
 * A click handler on SettingsFolder that offers the folder type dialog. For a folder that has
 * already been saved, the click is silently ignored.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class FolderTypeClickListener implements
		android.view.View.OnClickListener {
	final SettingsFolder folder;

	FolderTypeClickListener(SettingsFolder sf) {
		this.folder = sf;
	}

	@Override
	public void onClick(View v) {
		// Only an unsaved folder, with id -1, can choose its type.
		if (folder.folderId == -1L) {
			folder.showFolderTypeDialog();
		}
	}
}
