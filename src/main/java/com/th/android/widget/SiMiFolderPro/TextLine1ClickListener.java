/*
 * Click handler that holds its SettingsWidget and hands the first text line drop-down to
 * showTextEditDialog, whose typed value then shows as that row's bottom text.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class TextLine1ClickListener implements View.OnClickListener
{
	final SettingsWidget widget;

	TextLine1ClickListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(View v)
	{	
		// Edits text line one, setting type 1.
		widget.showTextEditDialog(widget.textLine1DropDown, 1);
	}
}
