/*
 * Closes the widget settings screen whenever the view this listener is attached to is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseWidgetListener implements android.view.View.OnClickListener {
	final SettingsWidget widget;

	CloseWidgetListener(SettingsWidget sw) {
		this.widget = sw;
	}

	@Override
	public void onClick(View v) {
		widget.finish();
	}
}
