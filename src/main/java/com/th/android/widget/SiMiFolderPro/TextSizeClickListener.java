/*
 * Click handler that holds its SettingsWidget and hands the text size drop-down to
 * showTextEditDialog; the settings tests check the value it shows, such as 13 after non-digit
 * input.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class TextSizeClickListener implements View.OnClickListener
{
	final SettingsWidget widget;

	TextSizeClickListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(View v)
	{
		// Edits the text size, setting type 0.
		widget.showTextEditDialog(widget.textSizeDropDown, 0);
	}
}
