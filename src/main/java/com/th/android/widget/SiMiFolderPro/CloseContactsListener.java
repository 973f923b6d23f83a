package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseContactsListener implements android.view.View.OnClickListener {
	final SelectContacts contacts;

	CloseContactsListener(SelectContacts sc) {
		this.contacts = sc;
	}

	@Override
	public void onClick(View v) {
		contacts.finish();
	}
}
