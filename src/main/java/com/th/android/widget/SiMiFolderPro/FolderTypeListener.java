/*
 * Handles a pick in the folder-type dialog by recording the chosen index as the folder type and
 * showing its name under the drop-down.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;

class FolderTypeListener implements DialogInterface.OnClickListener {
	final SettingsFolder folder;

	FolderTypeListener(SettingsFolder fd) {
		folder = fd;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog position is stored directly as the type value, so it must stay in step with
		// the order of folderTypeNames.
		folder.values.put("folderType", which);
		folder.folderTypeDropDown.setBottomText(folder.folderTypeNames[which]);
	}
}
