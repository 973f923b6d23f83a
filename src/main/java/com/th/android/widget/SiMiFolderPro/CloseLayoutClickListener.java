/*
 * Closes the widget layout screen without returning a layout id, so no chosen layout reaches the
 * caller.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseLayoutClickListener implements View.OnClickListener
{
	final SettingsWidgetLayout layout;

	CloseLayoutClickListener(SettingsWidgetLayout settingsWidgetLayout)
	{
		this.layout = settingsWidgetLayout;
	}

	@Override
	public void onClick(View v)
	{
		layout.finish();
	}
}
