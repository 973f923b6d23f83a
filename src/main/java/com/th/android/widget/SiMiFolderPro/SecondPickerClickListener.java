package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class SecondPickerClickListener implements View.OnClickListener
{
	final SettingsWidget widget;

	SecondPickerClickListener(SettingsWidget settingsWidget)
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
