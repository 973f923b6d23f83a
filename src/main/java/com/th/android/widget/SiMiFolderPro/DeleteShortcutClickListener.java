/*
 * A button handler holding ManageFolderItems. It changes no data itself and leaves any removal to
 * whatever the opened dialog does.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class DeleteShortcutClickListener implements android.view.View.OnClickListener {
	final ManageFolderItems items;

	DeleteShortcutClickListener(ManageFolderItems mi) {
		this.items = mi;
	}

	@Override
	public void onClick(View v) {
		// The click only opens the delete dialog via showDeleteDialog.
		items.showDeleteDialog();
	}
}
