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
		int asd = folderActivity.adapter.checkedIds.indexOf(id);
		if(asd != -1) {
			// asd is an int, so this removes by position, not by value.
			folderActivity.adapter.checkedIds.remove(asd);
		} else {
			folderActivity.adapter.checkedIds.add(id);
		}
		// Rebinds only the clicked row so its look shows the new selection.
		folderActivity.adapter.bindView(v, folderActivity, folderActivity.adapter.getCursor());
	}
}
