/*
 * Opens the apps screen from the main screen; startActivity is used, so no result comes back to
 * Main.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenAppsClickListener implements View.OnClickListener
{
	final Main mainActivity;

	OpenAppsClickListener(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(mainActivity.getBaseContext(), MainApps.class);
		mainActivity.startActivity(intent);
	}
}
