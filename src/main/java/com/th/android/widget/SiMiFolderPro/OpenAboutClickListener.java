/*
 * Opens the about screen from the main screen; startActivity is used, so no result comes back to
 * Main.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenAboutClickListener implements View.OnClickListener
{
	final Main mainActivity;

	OpenAboutClickListener(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(mainActivity.getBaseContext(), About.class);
		mainActivity.startActivity(intent);
	}
}
