/*
 * A click handler on SettingsWidget for the icon source setting. The choices and their effect live
 * in SettingsWidget's dialog, not here.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class IconSourceClickListener implements View.OnClickListener
{
	final SettingsWidget widget;

	IconSourceClickListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(View v)
	{
		// Opens the dialog for choosing where the widget icon comes from.
		widget.showIconSourceDialog();
	}
}
