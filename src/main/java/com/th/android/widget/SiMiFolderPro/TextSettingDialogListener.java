/*
 * Applies the text typed in a widget settings dialog. The text is shown under the drop-down and
 * stored under a key chosen by settingType.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.widget.EditText;

import com.th.android.widget.SiMiFolderPro.settingclasses.LayoutSettingsDropDown;

class TextSettingDialogListener implements DialogInterface.OnClickListener
{
	final SettingsWidget widget;
	private final LayoutSettingsDropDown dropDown;
	private final EditText editText;
	private final int settingType;

	TextSettingDialogListener(SettingsWidget settingsWidget, LayoutSettingsDropDown layoutSettingsDropDown, EditText editText, int settingType)
	{
		this.widget = settingsWidget;
		this.dropDown = layoutSettingsDropDown;
		this.editText = editText;
		this.settingType = settingType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dropDown.setBottomText(editText.getText().toString());
		switch (settingType)
		{
			// Type 0 is the text size; input that does not parse as an integer, such as "12pt" or
			// an empty field, is stored as 13.
			case 0:
				try {
					widget.widgetSettings.putInt("widgetTextSize", Integer.valueOf(editText.getText().toString()).intValue());
				} 
				catch (NumberFormatException e) {
					widget.widgetSettings.putInt("widgetTextSize", 13);
				}
				// The label is then reset from the stored setting, read back with "13" as its
				// default.
				dropDown.setBottomText(widget.widgetSettings.getString("widgetTextSize","13"));				
				break;

			// Types 1 to 3 store the raw text as one of the three text lines; any other type only
			// updates the label.
			case 1:
				widget.widgetSettings.putString("widgetTextLine1", editText.getText().toString());
				break;

			case 2:
				widget.widgetSettings.putString("widgetTextLine2", editText.getText().toString());
				break;

			case 3:
				widget.widgetSettings.putString("widgetTextLine3", editText.getText().toString());
				break;				
		}
	}
}
