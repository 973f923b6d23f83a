package com.th.android.widget.SiMiFolderPro;

import android.view.View;

/**
 * Opens the pick activity with request code 100 and the app-name title.
 */
class ShortcutClickListener implements View.OnClickListener {
	final MainShortcuts shortcuts;

	ShortcutClickListener(MainShortcuts shortcuts) {
		this.shortcuts = shortcuts;
	}

	@Override
	public void onClick(View v) {
		shortcuts.startPickActivity(100, R.string.app_name);
	}
}
