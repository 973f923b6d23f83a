/*
 * A click handler holding the Main activity. The tools dialog it opens is built and handled there.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class ShowToolsClickListener implements View.OnClickListener
{
	final Main mainActivity;

	ShowToolsClickListener(Main main)
	{
		this.mainActivity = main;
	}

	@Override
	public void onClick(View v)
	{
		// Shows the tools dialog of the main screen.
		mainActivity.showToolsDialog();
	}
}
