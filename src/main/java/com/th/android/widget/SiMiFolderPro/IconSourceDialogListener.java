/*
 * Starts the icon source chosen in the widget settings dialog, each under its own request code so
 * the result handler can tell them apart. Row 0 asks any app for an image through a get-content
 * intent, row 1 opens the icon pack picker, and row 2 opens the icon selection screen.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.content.Intent;

import com.th.android.widget.SiMiFolderPro.iconpack.SelectIconPack;

class IconSourceDialogListener implements DialogInterface.OnClickListener
{
	final SettingsWidget widget;

	IconSourceDialogListener(SettingsWidget settingsWidget)
	{
		this.widget = settingsWidget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent;
		switch (which)
		{
			case 0:
				intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				widget.startActivityForResult(intent, widget.uriImageRequest);
				break;

			case 1:
				intent = new Intent(widget.getBaseContext(), SelectIconPack.class);
				widget.startActivityForResult(intent, widget.bytesImageRequest);
				break;

			case 2:
				intent = new Intent(widget.getBaseContext(), SettingsSelectIcon.class);
				widget.startActivityForResult(intent, widget.resIconRequest);
				break;
		}
	}
}
