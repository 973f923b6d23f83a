/*
 * Opens the widget settings screen for the current folder. Every widget appearance setting is
 * copied from the folder's stored settings into intent extras, and the folder's icon image and
 * icon resource are added. The edited values come back under the folder screen's widget request
 * code, using the same extra keys that the widget screen's save action returns.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class EditWidgetListener implements android.view.View.OnClickListener {
	final SettingsFolder folder;

	EditWidgetListener(SettingsFolder sf) {
		this.folder = sf;
	}

	@Override
	public void onClick(View v) {
		Intent widgetIntent = new Intent(folder.getBaseContext(),
				SettingsWidget.class);
		// When nothing is stored yet, the defaults are: layout 0, empty text lines, text size 13,
		// and white text.
		widgetIntent.putExtra("widgetLayout",
				folder.widgetSettings.getInt("widgetLayout", 0));
		widgetIntent.putExtra("widgetTextLine1",
				folder.widgetSettings.getString("widgetTextLine1", ""));
		widgetIntent.putExtra("widgetTextLine2",
				folder.widgetSettings.getString("widgetTextLine2", ""));
		widgetIntent.putExtra("widgetTextLine3",
				folder.widgetSettings.getString("widgetTextLine3", ""));
		widgetIntent.putExtra("widgetTextSize",
				folder.widgetSettings.getInt("widgetTextSize", 13));
		widgetIntent.putExtra(
				"widgetTextColor",
				folder.widgetSettings.getInt("widgetTextColor",
						Color.parseColor("#FFFFFFFF")));
		// The background and both icon tint colors default to fully transparent when unset.
		widgetIntent.putExtra(
				"widgetBackgroundColor",
				folder.widgetSettings.getInt("widgetBackgroundColor",
						Color.parseColor("#00000000")));
		widgetIntent.putExtra(
				"widgetIconTintColor1",
				folder.widgetSettings.getInt("widgetIconTintColor1",
						Color.parseColor("#00000000")));
		widgetIntent.putExtra(
				"widgetIconTintColor2",
				folder.widgetSettings.getInt("widgetIconTintColor2",
						Color.parseColor("#00000000")));
		// Both the image bytes and the resource id come from the folder's in-memory values, not
		// from the widget settings store, so they can be null for a folder with no icon set.
		widgetIntent.putExtra("widgetIconByte",
				folder.values.getAsByteArray("blobImage"));
		widgetIntent.putExtra("widgetIconRes",
				folder.values.getAsInteger("resImage"));
		folder.startActivityForResult(widgetIntent, folder.widgetRequestCode);
	}

}
