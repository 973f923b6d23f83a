/*
 * Opens the shortcuts screen from the main screen; startActivity is used, so no result comes back
 * to Main.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenShortcutsClickListener implements View.OnClickListener
{
	final Main mainActivity;

	OpenShortcutsClickListener(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(mainActivity.getBaseContext(), MainShortcuts.class);
		mainActivity.startActivity(intent);
	}
}
