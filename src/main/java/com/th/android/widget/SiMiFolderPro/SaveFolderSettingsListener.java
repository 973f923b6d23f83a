/*
 * The save button handler for SettingsFolder. It stores the folder, returns its name to the caller
 * and asks every placed folder widget to redraw.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SaveFolderSettingsListener implements
		android.view.View.OnClickListener {
	final SettingsFolder folder;

	SaveFolderSettingsListener(SettingsFolder sf) {
		this.folder = sf;

	}

	@Override
	public void onClick(View v) {
		// An empty name does nothing: no save, no result and no broadcast.
		if (folder.nameEdit.getText().toString().length() != 0) {
			folder.saveFolder();
			Bundle folderName = new Bundle();
			// The name is read from the field again after saveFolder and sent back under the
			// foldername extra with RESULT_OK.
			folderName.putString("foldername", folder.nameEdit.getText().toString());
			Intent result = new Intent();
			result.putExtras(folderName);
			folder.setResult(Activity.RESULT_OK, result);
			folder.finish();
			// The UPDATE broadcast is sent after the result is set and finish is called.
			Intent data = new Intent(FolderWidgetProvider.ACTION_UPDATE);
			// finish only schedules the activity's end, so the activity can still send this
			// broadcast afterwards.
			folder.sendBroadcast(data);
		}
	}

}
