/*
 * Dialog click listener tied to the widget settings screen that takes no action, whichever button
 * is pressed.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class NoOpWidgetDialogListener implements DialogInterface.OnClickListener
{
	final SettingsWidget widget;

	NoOpWidgetDialogListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
