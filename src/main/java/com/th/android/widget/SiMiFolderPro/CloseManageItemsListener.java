/*
 * Closes the folder-item management screen whenever the view this listener is attached to is
 * clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseManageItemsListener implements android.view.View.OnClickListener {
	final ManageFolderItems items;

	CloseManageItemsListener(ManageFolderItems mi) {
		this.items = mi;
	}

	@Override
	public void onClick(View v) {
		items.finish();
	}
}
