/*
 * Finishes the shortcut selection activity on click without saving the checked ids or setting a
 * result.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseShortcutSelectClickListener  implements View.OnClickListener {
	
	final SelectShortcuts activity;
	CloseShortcutSelectClickListener( SelectShortcuts activity ) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
