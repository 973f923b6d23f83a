/*
 * Holds the content URI for contacts linked into folders and a static projection map that maps
 * each table-qualified column of the Contacts and FolderItems tables to itself.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.net.Uri;

import java.util.HashMap;

final public class LinkedContactsContract
{

	public static final Uri contentUri = Uri.parse( "content://com.th.SiMiFolderPro.provider/linkedcontacts" );
	/**
	 * Table prefixes keep the shared names apart, such as the two _id columns and
	 * Contacts.idContact versus FolderItems.idContact; the map is public and mutable.
	 */
	public static HashMap projectionMap;

	static
	{
		projectionMap = new HashMap();
		projectionMap.put( "Contacts._id", "Contacts._id" );
		projectionMap.put( "FolderItems._id", "FolderItems._id" );
		projectionMap.put( "FolderItems.idParent", "FolderItems.idParent" );
		projectionMap.put( "FolderItems.idContact", "FolderItems.idContact" );
		projectionMap.put( "FolderItems.sortid", "FolderItems.sortid" );
		projectionMap.put( "Contacts.idContact", "Contacts.idContact" );
		projectionMap.put( "Contacts.name", "Contacts.name" );
		projectionMap.put( "Contacts.Image", "Contacts.Image" );
		projectionMap.put( "Contacts.launchCount", "Contacts.launchCount" );
		projectionMap.put( "Contacts.starred", "Contacts.starred" );
		projectionMap.put( "Contacts.hidden", "Contacts.hidden" );
	}

	/**
	 * Private constructor: only the static members are used.
	 */
	private LinkedContactsContract()
	{
		// DO NOTHING
	}

}
