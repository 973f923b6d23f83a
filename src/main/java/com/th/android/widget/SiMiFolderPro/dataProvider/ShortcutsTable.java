/*
 * Content URI and column map for the Shortcuts table, plus a builder for the URI of one shortcut.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.ContentUris;
import android.net.Uri;

import java.util.HashMap;

public final class ShortcutsTable {
    // Other class should not instantiate contract classes
    private ShortcutsTable() {
    }

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.th.SiMiFolderPro.provider/shortcuts");
    /**
     * Maps the seven Shortcuts columns to their own names; url-style or joined columns are not
     * listed here.
     */
    public static HashMap PROJECTION_MAP = new HashMap();

    static {
        // Projection map used to select column from the database

        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("name", "name");
        PROJECTION_MAP.put("intent", "intent");
        PROJECTION_MAP.put("Image", "Image");
        PROJECTION_MAP.put("launchCount", "launchCount");
        PROJECTION_MAP.put("starred", "starred");
        PROJECTION_MAP.put("hidden", "hidden");
    }

    /**
     * Appends the id as the last path segment; for example, id 7 gives CONTENT_URI followed by /7.
     */
    public static Uri buildItemUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

}
