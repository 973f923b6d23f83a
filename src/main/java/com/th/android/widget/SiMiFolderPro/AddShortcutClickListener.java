/*
 * Routes a button click to MainShortcuts, which owns the pick flow. This class holds only the
 * reference passed to its constructor and passes along that screen's own pick request code.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

/**
 * Opens the pick activity with request code 100 and the app-name title.
 */
class AddShortcutClickListener implements View.OnClickListener {
	final MainShortcuts shortcuts;

	AddShortcutClickListener(MainShortcuts shortcuts) {
		this.shortcuts = shortcuts;
	}

	@Override
	public void onClick(View v) {
		shortcuts.startPickActivity(shortcuts.requestPick, R.string.app_name);
	}
}
