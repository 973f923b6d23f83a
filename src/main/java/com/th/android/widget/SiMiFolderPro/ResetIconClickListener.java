/*
 * A click handler on ManageFolderItems. The item's icon is reset by that screen, not by this
 * class.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class ResetIconClickListener implements android.view.View.OnClickListener {
	final ManageFolderItems items;

	ResetIconClickListener(ManageFolderItems mi) {
		this.items = mi;
	}

	@Override
	public void onClick(View v) {
		// Calls resetIcon on the folder items screen when clicked.
		items.resetIcon();
	}
}
