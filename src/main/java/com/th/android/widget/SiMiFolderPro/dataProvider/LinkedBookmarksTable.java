/*
 * Declares the content URI and column map for result rows that pair a FolderItems row with the
 * Bookmarks row it references through idBookmark.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.net.Uri;

import java.util.HashMap;

public final class LinkedBookmarksTable {

    // Other class should not instantiate contract classes
    private LinkedBookmarksTable() {}

    /**
     * Content Uri path to link bookmarks to folders
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.th.SiMiFolderPro.provider/linkedbookmarks");

    /**
     * A map for columns from the table.
     */
    public static HashMap PROJECTION_MAP = new HashMap();

    static {
        // Keys carry table prefixes because Bookmarks and FolderItems both have _id and idBookmark
        // columns. Without the prefix the names would be ambiguous in a result drawn from both
        // tables.
        PROJECTION_MAP.put("Bookmarks._id", "Bookmarks._id");
        PROJECTION_MAP.put("FolderItems._id", "FolderItems._id");
        PROJECTION_MAP.put("FolderItems.idParent", "FolderItems.idParent");
        PROJECTION_MAP.put("FolderItems.idBookmark", "FolderItems.idBookmark");
        PROJECTION_MAP.put("FolderItems.sortid", "FolderItems.sortid");
        PROJECTION_MAP.put("Bookmarks.idBookmark", "Bookmarks.idBookmark");
        PROJECTION_MAP.put("Bookmarks.name", "Bookmarks.name");
        PROJECTION_MAP.put("Bookmarks.url", "Bookmarks.url");
        PROJECTION_MAP.put("Bookmarks.Image", "Bookmarks.Image");
        PROJECTION_MAP.put("Bookmarks.launchCount", "Bookmarks.launchCount");
        PROJECTION_MAP.put("Bookmarks.starred", "Bookmarks.starred");
        PROJECTION_MAP.put("Bookmarks.hidden", "Bookmarks.hidden");
    }
}
