/*
 * Opens the bookmarks screen from the main screen; startActivity is used, so no result comes back
 * to Main.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenBookmarksClickListener implements View.OnClickListener
{
	final Main mainActivity;

	OpenBookmarksClickListener(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(mainActivity.getBaseContext(), MainBookmarks.class);
		mainActivity.startActivity(intent);
	}
}
