/*
 * Declares the content URI and column map for result rows that pair a FolderItems row with the
 * Shortcuts row it references through idShortcut.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.net.Uri;

import java.util.HashMap;

public final class LinkedShortcutsTable {

    // Other class should not instantiate contract classes
    private LinkedShortcutsTable() {}

    /**
     * Content Uri path to link shortcuts to folders
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.th.SiMiFolderPro.provider/linkedshortcuts");

    /**
     * A map for columns from the table.
     */
    public static HashMap PROJECTION_MAP = new HashMap();

    static {
        // The prefixes keep Shortcuts._id and FolderItems._id apart. Unlike Bookmarks, Shortcuts
        // has no external id column, so only the FolderItems side carries idShortcut.
        PROJECTION_MAP.put("Shortcuts._id", "Shortcuts._id");
        PROJECTION_MAP.put("FolderItems._id", "FolderItems._id");
        PROJECTION_MAP.put("FolderItems.idParent", "FolderItems.idParent");
        PROJECTION_MAP.put("FolderItems.idShortcut", "FolderItems.idShortcut");
        PROJECTION_MAP.put("FolderItems.sortid", "FolderItems.sortid");
        PROJECTION_MAP.put("Shortcuts.name", "Shortcuts.name");
        PROJECTION_MAP.put("Shortcuts.intent", "Shortcuts.intent");
        PROJECTION_MAP.put("Shortcuts.Image", "Shortcuts.Image");
        PROJECTION_MAP.put("Shortcuts.launchCount", "Shortcuts.launchCount");
        PROJECTION_MAP.put("Shortcuts.starred", "Shortcuts.starred");
        PROJECTION_MAP.put("Shortcuts.hidden", "Shortcuts.hidden");
    }
}
