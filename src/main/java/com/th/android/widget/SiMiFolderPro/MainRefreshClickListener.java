package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class MainRefreshClickListener implements DialogInterface.OnClickListener {
	final Main main;
	
	MainRefreshClickListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// The dialog button restores icons through the main activity.
		main.restoreIcons();
	}
}
