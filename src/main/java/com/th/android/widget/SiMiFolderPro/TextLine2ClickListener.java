/*
 * Click handler that holds its SettingsWidget and hands the second text line drop-down to
 * showTextEditDialog, whose typed value then shows as that row's bottom text.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class TextLine2ClickListener implements View.OnClickListener
{
	final SettingsWidget widget;

	TextLine2ClickListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(View v)
	{
		// Edits text line two, setting type 2.
		widget.showTextEditDialog(widget.textLine2DropDown, 2);
	}
}
