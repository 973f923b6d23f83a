/*
 * Takes a Main activity and answers dialog clicks with an empty handler, leaving any dismissal to
 * the dialog.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class MainDismissClickListener implements DialogInterface.OnClickListener {
	final Main main;
	
	MainDismissClickListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
