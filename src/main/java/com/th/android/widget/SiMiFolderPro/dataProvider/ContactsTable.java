package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.net.Uri;

import java.util.HashMap;

/**
 * Contract for the Contacts table: its content URI and the column names the provider may project.
 */
public final class ContactsTable {
	// Other class should not instantiate contract classes
	private ContactsTable() {
	}

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.th.SiMiFolderPro.provider/contacts");
	/**
	 * Each key maps to itself; the names match the Contacts columns created by DatabaseHelper.
	 */
	public static HashMap PROJECTION_MAP = new HashMap();

	static {
		// Projection map used to select column from the database

		PROJECTION_MAP.put("_id", "_id");
		PROJECTION_MAP.put("idContact", "idContact");
		PROJECTION_MAP.put("name", "name");
		PROJECTION_MAP.put("Image", "Image");
		PROJECTION_MAP.put("launchCount", "launchCount");
		PROJECTION_MAP.put("starred", "starred");
		PROJECTION_MAP.put("hidden", "hidden");
	}
}
