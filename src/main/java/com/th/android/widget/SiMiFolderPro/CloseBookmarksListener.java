/*
 * A click handler that ends the MainBookmarks screen it was built with, whichever view raised the
 * click.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseBookmarksListener implements View.OnClickListener {
	
	final MainBookmarks activity;
	CloseBookmarksListener( MainBookmarks activity ) { 
		this.activity = activity; 
	}
	
	@Override
	public void onClick(View v) {			
		// Finishing without setResult reports RESULT_CANCELED to the caller.
		activity.finish();	
	}
}
