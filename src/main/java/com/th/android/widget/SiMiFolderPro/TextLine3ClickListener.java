/*
 * Click handler that holds its SettingsWidget and passes the third text line drop-down, with
 * setting type 3, to showTextEditDialog, which shows the typed value on that row.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class TextLine3ClickListener implements android.view.View.OnClickListener {
	final SettingsWidget widget;

	TextLine3ClickListener(SettingsWidget sw) {
		this.widget = sw;
	}

	@Override
	public void onClick(View v) {
		// Opens the text edit dialog for the third text line.
		widget.showTextEditDialog(widget.textLine3DropDown, 3);
	}

}
