/*
 * A dialog button listener that does nothing when clicked, for a button that only needs to close
 * the dialog.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ManageFolderItems items;

	NoOpDialogListener(ManageFolderItems mi) {
		this.items = mi;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
