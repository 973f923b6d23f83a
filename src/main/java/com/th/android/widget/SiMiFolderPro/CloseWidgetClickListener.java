/*
 * Finishes the widget configuration activity on click and sets no result first.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseWidgetClickListener implements View.OnClickListener {
	
	final ConfigWidget widget;
	CloseWidgetClickListener( ConfigWidget widget ) { 
		this.widget = widget; 
	}
	
	@Override
	public void onClick(View v) {
		widget.finish();
	}
}
