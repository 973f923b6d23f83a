/*
 * Click handler for the text color row of SettingsWidget. It opens ColorPicker for a result and
 * seeds the picker with the widget's stored text color.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

class TextColorPickerListener implements View.OnClickListener
{
	final SettingsWidget widget;

	TextColorPickerListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(View v)
	{
		Bundle bundle = new Bundle();
		// Sends the current text color, white if unset, under "BgColor"; the picker starts with
		// request code 30.
		bundle.putInt("BgColor", widget.widgetSettings.getInt("widgetTextColor", Color.parseColor("#FFFFFFFF")));
		Intent intent = new Intent(widget.getBaseContext(), ColorPicker.class);
		intent.putExtras(bundle);
		// The reply comes back to SettingsWidget tagged with textColorRequest. ColorPicker returns
		// its color under the same BgColor key it reads, as pickColour in the settings tests
		// shows.
		widget.startActivityForResult(intent, widget.textColorRequest);
	}
}
