/*
 * Starts the folder settings screen for a new folder by setting the application's current folder
 * id to -1 and passing -1 as the folder id.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class NewFolderClickListener implements android.view.View.OnClickListener {
	final MainFolders folders;

	NewFolderClickListener(MainFolders mf) {
		this.folders = mf;
	}

	@Override
	public void onClick(View v) {
		_Application app = (_Application) folders.getApplicationContext();
		// -1 is used as the marker for a folder that has no saved id yet, both app-wide and in the
		// intent.
		app.currentFolderId = -1L;
		Intent startSettings = new Intent(folders.getBaseContext(),
				SettingsFolder.class);
		startSettings.putExtra("folderid", (long) -1);
		// The result comes back under the fixed request code 10.
		folders.startActivityForResult(startSettings, 10);
	}

}
