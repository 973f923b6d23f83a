/*
 * A dialog button handler that ignores which. It restores the folder data through Main and then
 * rebuilds what depends on it.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

import com.th.android.widget.SiMiFolderPro.dataProvider.DataProvider;

class RestoreFoldersListener implements DialogInterface.OnClickListener {
	final Main main;
	
	RestoreFoldersListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// Order matters: folders are restored, then the database is recreated, and only then is
		// the cache reloaded so it reflects the new data.
		main.restoreFolders();
        // A fresh DataProvider is made here only to call createDatabase, with Main as the context.
        DataProvider dp = new DataProvider();
        dp.createDatabase(main);
        main.reloadCache();
	}
}
