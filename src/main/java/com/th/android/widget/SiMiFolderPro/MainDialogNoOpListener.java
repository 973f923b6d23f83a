/*
 * Dialog click listener with an empty handler that ignores both the dialog and the button index it
 * receives.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class MainDialogNoOpListener implements DialogInterface.OnClickListener {
	final Main main;
	
	MainDialogNoOpListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {		
	}
}
