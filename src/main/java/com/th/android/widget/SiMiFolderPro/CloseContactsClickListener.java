/*
 * Closes the contacts screen whenever the view this listener is attached to is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseContactsClickListener implements android.view.View.OnClickListener {
	final MainContacts contacts;

	CloseContactsClickListener(MainContacts mc) {
		this.contacts = mc;
	}

	@Override
	public void onClick(View v) {
		contacts.finish();
	}
}
