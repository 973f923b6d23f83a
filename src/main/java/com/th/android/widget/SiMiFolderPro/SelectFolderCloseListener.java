/*
 * Closes the SelectFolder activity it was built with on any click of its view, and sets no result
 * itself.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class SelectFolderCloseListener implements View.OnClickListener {
	final SelectFolder folderActivity;
	
	SelectFolderCloseListener(SelectFolder folderActivity) {
		this.folderActivity = folderActivity;
	}
	
	@Override
	public void onClick(View v) {
		folderActivity.finish();
	}
}
