/*
 * Handles a dialog click by doing nothing; any closing is left to the dialog itself.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {
	final Main main;
	
	MainCancelListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
