/*
 * Immutable result of ContactLookup. The id and name are copied from the contacts row, and photo
 * is null unless a photo was asked for and found. Only classes in this package can build one.
 */
package com.th.android.widget.SiMiFolderPro.contacts;

import android.graphics.drawable.Drawable;

/**
 * A contact as ContactLookup found it. The id is "" when no contact was found.
 */
public class ContactInfo {
	private final String id;
	private final String displayName;
	private final Drawable photo;

	ContactInfo(String id, String displayName, Drawable photo) {
		this.id = id;
		this.displayName = displayName;
		this.photo = photo;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Drawable getPhoto() {
		return photo;
	}
}
