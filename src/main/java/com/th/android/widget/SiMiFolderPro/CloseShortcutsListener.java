/*
 * Closes the shortcuts screen whenever the view this listener is attached to is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseShortcutsListener implements android.view.View.OnClickListener {
	final MainShortcuts shortcuts;

	CloseShortcutsListener(MainShortcuts ms) {
		this.shortcuts = ms;
	}

	@Override
	public void onClick(View view) {
		shortcuts.finish();
	}
}
