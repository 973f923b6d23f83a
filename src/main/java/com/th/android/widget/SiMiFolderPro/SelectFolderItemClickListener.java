package com.th.android.widget.SiMiFolderPro;

import android.view.View;
import android.widget.AdapterView;

class SelectFolderItemClickListener implements AdapterView.OnItemClickListener {	
	final SelectFolder folderActivity;
	
	SelectFolderItemClickListener(SelectFolder folderActivity) {
		this.folderActivity = folderActivity;
	}
	
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		// Toggle the clicked folder's selection and redraw its row
		int index = folderActivity.adapter.checkedIds.indexOf(id);
		if(index != -1) {
			// index is an int, so this removes by position, not by value.
			folderActivity.adapter.checkedIds.remove(index);
		} else {
			folderActivity.adapter.checkedIds.add(id);
		}
		// Rebinds only the clicked row so its look shows the new selection.
		folderActivity.adapter.bindView(v, folderActivity, folderActivity.adapter.getCursor());
	}
}
