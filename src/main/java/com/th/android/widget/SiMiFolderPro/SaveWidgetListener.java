/*
 * Returns the edited widget appearance to the caller and closes the widget settings screen. The
 * icon image and resource come from the screen's in-memory values, and the layout, texts, size and
 * colors come from its settings store. The extra keys match the ones the folder screen sends when
 * it opens this screen.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class SaveWidgetListener implements android.view.View.OnClickListener {
	final SettingsWidget widget;

	SaveWidgetListener(SettingsWidget sw) {
		this.widget = sw;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Each extra is taken from the screen's current state, so settings that were never set are
		// returned with their defaults.
		intent.putExtra("widgetIconByte",
				widget.widgetValues.getAsByteArray("blobImage"));
		intent.putExtra("widgetIconRes",
				widget.widgetValues.getAsInteger("resImage"));
		intent.putExtra("widgetLayout",
				widget.widgetSettings.getInt("widgetLayout", 0));
		intent.putExtra("widgetTextLine1",
				widget.widgetSettings.getString("widgetTextLine1", ""));
		intent.putExtra("widgetTextLine2",
				widget.widgetSettings.getString("widgetTextLine2", ""));
		intent.putExtra("widgetTextLine3",
				widget.widgetSettings.getString("widgetTextLine3", ""));
		intent.putExtra("widgetTextSize",
				widget.widgetSettings.getInt("widgetTextSize", 13));
		// The fallbacks are the same as on the opening side: white text, with a transparent
		// background and tints.
		intent.putExtra("widgetTextColor", widget.widgetSettings.getInt(
				"widgetTextColor", Color.parseColor("#FFFFFFFF")));
		intent.putExtra("widgetBackgroundColor", widget.widgetSettings.getInt(
				"widgetBackgroundColor", Color.parseColor("#00000000")));
		intent.putExtra("widgetIconTintColor1", widget.widgetSettings.getInt(
				"widgetIconTintColor1", Color.parseColor("#00000000")));
		intent.putExtra("widgetIconTintColor2", widget.widgetSettings.getInt(
				"widgetIconTintColor2", Color.parseColor("#00000000")));
		// The result is set before finish so the caller receives RESULT_OK together with these
		// extras.
		widget.setResult(Activity.RESULT_OK, intent);
		widget.finish();
	}
}
