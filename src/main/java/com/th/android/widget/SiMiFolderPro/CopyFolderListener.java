/*
 * Starts the folder-copy screen for the current folder and passes along its folder type and id.
 * The result comes back under the folder screen's copy request code.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class CopyFolderListener implements
		android.view.View.OnClickListener {

	final SettingsFolder folder;

	CopyFolderListener(SettingsFolder sf) {
		this.folder = sf;
	}

	@Override
	public void onClick(View v) {
		Intent newActivity = new Intent(folder.getBaseContext(), SettingsFolderCopy.class);
		// The type is read from the folder's in-memory values, so any unsaved change of folder
		// type is included.
		newActivity.putExtra("foldertype", folder.values.getAsInteger("folderType"));
		newActivity.putExtra("folderid", folder.folderId);
		folder.startActivityForResult(newActivity, folder.copyRequestCode);
	}
}
