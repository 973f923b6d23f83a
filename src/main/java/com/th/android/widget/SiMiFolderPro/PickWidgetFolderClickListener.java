/*
 * A click handler on ConfigWidget that starts MainFolders for a result. The listener itself reads
 * nothing back and keeps only the ConfigWidget reference.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;
import android.view.View;

class PickWidgetFolderClickListener implements View.OnClickListener {
	
	final ConfigWidget widget;
	PickWidgetFolderClickListener( ConfigWidget widget ) { 
		this.widget = widget; 
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(widget.getBaseContext(), MainFolders.class);
	 	// Request code 10 identifies the MainFolders result when it returns to ConfigWidget.
	 	widget.startActivityForResult(intent, 10);
	}
}
