package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class OpenFoldersClickListener2 implements View.OnClickListener {
	
	final ConfigWidget widget;
	OpenFoldersClickListener2( ConfigWidget widget ) { 
		this.widget = widget; 
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(widget.getBaseContext(), MainFolders.class);
	 	// Request code 10 identifies the MainFolders result when it returns to ConfigWidget.
	 	widget.startActivityForResult(intent, 10);
	}
}
