/*
 * Opens the folders screen from the main screen; startActivity is used, so no result comes back to
 * Main.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenFoldersClickListener implements View.OnClickListener
{
	final Main mainActivity;

	OpenFoldersClickListener(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(mainActivity.getBaseContext(), MainFolders.class);
		mainActivity.startActivity(intent);
	}
}
