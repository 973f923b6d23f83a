/*
 * Ignores which, so every button that shares this listener triggers Main.backupFolders, with no
 * check of its own first.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class BackupFoldersListener implements DialogInterface.OnClickListener {
	final Main main;
	
	BackupFoldersListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// The dialog button starts the folder backup on the main activity.
		main.backupFolders();
	}
}
