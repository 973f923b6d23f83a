/*
 * A dialog button handler that ignores which and calls Main.restoreIcons. Any further work happens
 * in Main.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class RestoreIconsListener implements DialogInterface.OnClickListener {
	final Main main;
	
	RestoreIconsListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// The dialog button restores icons through the main activity.
		main.restoreIcons();
	}
}
