/*
 * Routes the icon-source choice on ManageFolderItems to the matching picker activity. Each picker
 * is started for a result, so the chosen image or icon comes back through ManageFolderItems'
 * result handling under the request code named here.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.content.Intent;

import com.th.android.widget.SiMiFolderPro.iconpack.SelectDefaultAppIcon;
import com.th.android.widget.SiMiFolderPro.iconpack.SelectIconPack;

/**
 * which is the chosen list position. Each source starts its own activity with a distinct request
 * code: 20 gallery image, 25 icon pack, 35 settings icon, 40 default app icon.
 */
class ItemIconSourceDialogListener implements DialogInterface.OnClickListener {
	final ManageFolderItems items;

	ItemIconSourceDialogListener(ManageFolderItems items) {
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// One intent variable serves every case, and only the chosen branch builds and starts it.
		Intent intent;
		switch (which) {

		case 0:
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			items.startActivityForResult(intent, items.requestGallery);
			break;

		case 1:
			// The icon pack and default icon pickers live in the iconpack package, while
			// SettingsSelectIcon is in this package.
			intent = new Intent(items.getBaseContext(), SelectIconPack.class);
			items.startActivityForResult(intent, items.requestIconPack);
			break;

		case 2:
			intent = new Intent(items.getBaseContext(), SettingsSelectIcon.class);
			items.startActivityForResult(intent, items.requestBuiltinIcon);
			break;

		case 3:
			// Positions beyond 3 start nothing.
			intent = new Intent(items.getBaseContext(), SelectDefaultAppIcon.class);
			items.startActivityForResult(intent, items.requestDefaultIcon);
			break;
		}
	}
}
