/*
 * Queries the contact's own URI for its id and display name, and only when withPhoto is set opens
 * the photo stream and builds a Drawable from it. A null cursor or an empty result gives empty
 * strings and no photo rather than null, so callers always receive a ContactInfo.
 */
package com.th.android.widget.SiMiFolderPro.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;

/**
 * Reads one contact's name, and on request its photo, from the system contacts.
 */
public class ContactLookup {
	private final ContentResolver resolver;

	public ContactLookup(Context context) {
		resolver = context.getContentResolver();
	}

	public ContactInfo getContact(long id, boolean withPhoto) {
		Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
		Cursor cursor = resolver.query(uri, new String[] { ContactsContract.Contacts._ID,
				ContactsContract.Contacts.DISPLAY_NAME }, null, null, null);
		if (cursor == null) return new ContactInfo("", "", null);
		try {
			// No row means no contact has this id.
			if (!cursor.moveToFirst()) return new ContactInfo("", "", null);
			Drawable photo = null;
			if (withPhoto) {
				InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
				// A null stream means the contact has no photo, and photo then stays null.
				if (stream != null) photo = Drawable.createFromStream(stream, "photo");
			}
			return new ContactInfo(cursor.getString(0), cursor.getString(1), photo);
		} finally {
			// Runs on every path, including the early not-found return, so the cursor is always
			// closed.
			cursor.close();
		}
	}
}
