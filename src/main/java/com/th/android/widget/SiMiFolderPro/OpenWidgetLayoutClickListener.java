/*
 * Opens the layout picker with the widget's stored layout id, or 0 when none is saved, and waits
 * for the chosen layout under the layout request code.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenWidgetLayoutClickListener implements View.OnClickListener
{
	final SettingsWidget widget;

	OpenWidgetLayoutClickListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(widget.getBaseContext(), SettingsWidgetLayout.class);
		intent.putExtra("layoutid", widget.widgetSettings.getInt("widgetLayout",0));
		widget.startActivityForResult(intent, widget.layoutRequest);
	}
}
