/*
 * Saves the contact selection for a folder by comparing the checked ids against the ids the screen
 * started with. Newly checked contacts are inserted as folder items, and their contact records are
 * added if absent. Unchecked ones are deleted from the folder. A progress dialog is shown for the
 * whole save, then the screen finishes with RESULT_OK.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

class SaveContactsListener implements android.view.View.OnClickListener {
	final SelectContacts contacts;

	SaveContactsListener(SelectContacts sc) {
		this.contacts = sc;
	}

	@Override
	public void onClick(View v) {
		ContentResolver cr = contacts.getContentResolver();
		contacts.progressDialog = ProgressDialog.show(contacts, "请稍候...",
				"正在保存数据...", true);
		// insert newly checked contacts
		for (int i = 0; i < contacts.adapter.checkedIds.size(); i++) {
			// Ids that were already in the folder are skipped, so saving twice does not create
			// duplicate rows.
			if (!contacts.originalIds.contains(contacts.adapter.checkedIds.get(i))) {
				ContentValues vals = new ContentValues();
				vals.put("idParent", Long.valueOf(contacts.folderId));
				vals.put("idContact",
						(Long) contacts.adapter.checkedIds.get(i));
				// Item type 2 marks a contact entry, the same value the delete below filters on;
				// every new contact gets the same sortId.
				vals.put("itemType", Integer.valueOf(2));
				vals.put("sortId", Integer.valueOf(280772));
				cr.insert(FolderItemsContract.contentUri, vals);
				ProviderHelper.insertContactIfAbsent(contacts,
						((Long) contacts.adapter.checkedIds
								.get(i)).longValue());
			}
		}
		// delete contacts that were unchecked
		for (int i = 0; i < contacts.originalIds.size(); i++) {
			// Ids that were checked at the start but are checked no longer are deleted; ids still
			// checked are left alone.
			if (!contacts.adapter.checkedIds
					.contains(contacts.originalIds.get(i))) {
				// The folder id and contact id are put straight into the selection text, and no
				// selection arguments are passed.
				cr.delete(FolderItemsContract.contentUri,
						"idParent = "
								+ contacts.folderId
								+ " and itemType =2 and idContact = "
								+ String.valueOf(contacts.originalIds.get(i)), null);
			}
		}
		// The save runs on the click thread, so the dialog is dismissed only after every insert
		// and delete has returned.
		contacts.progressDialog.dismiss();

		Intent result = new Intent();
		contacts.setResult(Activity.RESULT_OK, result);
		contacts.finish();
	}

}
