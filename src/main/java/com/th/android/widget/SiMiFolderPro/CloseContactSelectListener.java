/*
 * Ends the SelectContacts activity passed in at construction whenever the bound view is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseContactSelectListener implements android.view.View.OnClickListener {
	final SelectContacts contacts;

	CloseContactSelectListener(SelectContacts sc) {
		this.contacts = sc;
	}

	@Override
	public void onClick(View v) {
		contacts.finish();
	}
}
