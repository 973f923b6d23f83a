/*
 * Forwards clicks to ManageFolderItems so its icon chooser opens. The listener holds no state
 * beyond that screen reference.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class ChangeIconClickListener implements android.view.View.OnClickListener {
	final ManageFolderItems items;

	ChangeIconClickListener(ManageFolderItems mi) {
		this.items = mi;

	}

	@Override
	public void onClick(View v) {
		// Opens the icon chooser on the folder items screen.
		items.showIconChooser();
	}
}
