/*
 * Toggles a contact's checked state in the contact selection list by adding or removing its row id
 * in the adapter's checked-id list. It then rebinds the clicked row so its display matches the new
 * state.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;
import android.widget.AdapterView;

class ContactToggleListener implements android.widget.AdapterView.OnItemClickListener {
	final SelectContacts contacts;

	ContactToggleListener(SelectContacts sc) {
		this.contacts = sc;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int pos, long id) {
		// The long id is boxed to a Long for the lookup, and -1 means the contact is not checked
		// yet.
		int existIndex = contacts.adapter.checkedIds.indexOf(id);
		if (existIndex != -1) {
			// existIndex is an int, so this removes by position rather than by value.
			contacts.adapter.checkedIds.remove(existIndex);
		} else {
			contacts.adapter.checkedIds.add(Long.valueOf(id));
		}
		contacts.adapter.bindView(view, contacts, contacts.adapter.getCursor());

	}
}
