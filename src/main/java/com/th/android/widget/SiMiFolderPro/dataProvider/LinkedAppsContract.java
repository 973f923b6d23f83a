/*
 * Holds the content URI for apps linked into folders and a static projection map that maps each
 * table-qualified column of the Apps and FolderItems tables to itself.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.net.Uri;

import java.util.HashMap;

final public class LinkedAppsContract
{

	public static final Uri contentUri = Uri.parse( "content://com.th.SiMiFolderPro.provider/linkedapps" );
	/**
	 * Keys keep their table prefix because both tables have an _id column, so each name stays
	 * unambiguous; the map is public, static and mutable.
	 */
	public static HashMap projectionMap;
	
	static
	{
		projectionMap = new HashMap();
		projectionMap.put( "Apps._id", "Apps._id" );
		projectionMap.put( "FolderItems._id", "FolderItems._id" );
		projectionMap.put( "FolderItems.idParent", "FolderItems.idParent" );
		projectionMap.put( "FolderItems.idApp", "FolderItems.idApp" );
		projectionMap.put( "FolderItems.sortid", "FolderItems.sortid" );
		projectionMap.put( "Apps.name", "Apps.name" );
		projectionMap.put( "Apps.className", "Apps.className" );
		projectionMap.put( "Apps.packageName", "Apps.packageName" );
		projectionMap.put( "Apps.Image", "Apps.Image" );
		projectionMap.put( "Apps.launchCount", "Apps.launchCount" );
		projectionMap.put( "Apps.starred", "Apps.starred" );
		projectionMap.put( "Apps.hidden", "Apps.hidden" );
	}

	/**
	 * Private constructor: only the static members are used.
	 */
	private LinkedAppsContract()
	{
		// DO NOTHING
	}

}
