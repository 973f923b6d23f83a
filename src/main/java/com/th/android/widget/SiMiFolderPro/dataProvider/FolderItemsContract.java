/*
 * Holds the folder items content URI, a projection map that lists all sixteen FolderItems columns
 * under their own names, and a builder for the URI of a single row.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.ContentUris;
import android.net.Uri;

import java.util.HashMap;

final public class FolderItemsContract
{

	public static final Uri contentUri = Uri.parse( "content://com.th.SiMiFolderPro.provider/folderitems" );
	/**
	 * Each key maps to an identical value, so every listed column passes through unrenamed; a
	 * column missing from the map cannot be selected through it.
	 */
	public static HashMap projectionMap;
	
	static
	{
		projectionMap = new HashMap();
		projectionMap.put( "_id", "_id" );
		projectionMap.put( "idParent", "idParent" );
		projectionMap.put( "itemType", "itemType" );
		projectionMap.put( "idApp", "idApp" );
		projectionMap.put( "name", "name" );
		projectionMap.put( "className", "className" );
		projectionMap.put( "packageName", "packageName" );
		projectionMap.put( "idContact", "idContact" );
		projectionMap.put( "idContactCall", "idContactCall" );
		projectionMap.put( "idContactSMS", "idContactSMS" );
		projectionMap.put( "idContactEMAIL", "idContactEMAIL" );
		projectionMap.put( "idBookmark", "idBookmark" );
		projectionMap.put( "idShortcut", "idShortcut" );
		projectionMap.put( "idFolder", "idFolder" );
		projectionMap.put( "Image", "Image" );
		projectionMap.put( "sortId", "sortId" );
	}

	// Other class should not instantiate contract classes
	private FolderItemsContract() {}

	/**
	 * Appends the id as the last path segment; for example, id 42 gives contentUri followed by
	 * /42.
	 */
	public static Uri buildItemUri( long id )
	{
		return ContentUris.withAppendedId( contentUri, id );
	}

}
