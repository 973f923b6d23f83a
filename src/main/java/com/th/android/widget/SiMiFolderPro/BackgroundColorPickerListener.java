/*
 * Opens the color picker from the widget settings screen, seeded with the stored widget background
 * color, and expects the chosen color back under the screen's background-color request code.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

class BackgroundColorPickerListener implements android.view.View.OnClickListener {
	final SettingsWidget widget;

	BackgroundColorPickerListener(SettingsWidget sw) {
		this.widget = sw;
	}

	@Override
	public void onClick(View v) {
		Bundle extras = new Bundle();
		// When no background color is stored yet, fully transparent is passed as the starting
		// color.
		extras.putInt("BgColor",
				widget.widgetSettings.getInt("widgetBackgroundColor",
						Color.parseColor("#00000000")));
		Intent newActivity = new Intent(widget.getBaseContext(),
				ColorPicker.class);
		newActivity.putExtras(extras);
		widget.startActivityForResult(newActivity, widget.bgColorRequest);
	}
}
