/*
 * Finishes the app selection activity on click without writing the checked ids or setting a
 * result.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseAppSelectClickListener implements View.OnClickListener {
	
	final SelectApp activity;
	CloseAppSelectClickListener( SelectApp activity ) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
