/*
 * Defines the Folders and Presets tables, which share one set of column names, together with their
 * content URIs, MIME types and an identity projection map. The provider applies the same map,
 * constants and default name ordering to both tables, and getFolderUri builds single-folder URIs.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

/** Represents the contract for Folder table in the database
 * Only one content Uri is used for presets, the others apply to the Folder table only
 */
public final class FolderContract {
    public static final Uri foldersUri = Uri.parse("content://com.th.SiMiFolderPro.provider/folders");
    /**
     * The provider inserts into the Presets table through this URI and returns presets/<id> for
     * the new row.
     */
    public static final Uri presetsUri = Uri.parse("content://com.th.SiMiFolderPro.provider/presets");

    /**
     * Identity map of the eight folder columns; the provider applies it to both Folders and
     * Presets queries, so both tables must expose these names.
     */
    public static HashMap projectionMap;

    static {
        projectionMap = new HashMap();
        projectionMap.put(Folder.COLUMN_NAME_ID, Folder.COLUMN_NAME_ID);
        projectionMap.put(Folder.COLUMN_NAME_NAME, Folder.COLUMN_NAME_NAME);
        projectionMap.put(Folder.COLUMN_NAME_URI_IMAGE, Folder.COLUMN_NAME_URI_IMAGE);
        projectionMap.put(Folder.COLUMN_NAME_RES_IMAGE, Folder.COLUMN_NAME_RES_IMAGE);
        projectionMap.put(Folder.COLUMN_NAME_BLOB_IMAGE, Folder.COLUMN_NAME_BLOB_IMAGE);
        projectionMap.put(Folder.COLUMN_NAME_FOLDER_TYPE, Folder.COLUMN_NAME_FOLDER_TYPE);
        projectionMap.put(Folder.COLUMN_NAME_WIDGET_SETTINGS, Folder.COLUMN_NAME_WIDGET_SETTINGS);
        projectionMap.put(Folder.COLUMN_NAME_LAUNCHER_BG_IMAGE, Folder.COLUMN_NAME_LAUNCHER_BG_IMAGE);

    }

    //Cannot be instantiated
    private FolderContract() {
    }

    /**
     * Appends the id to the folders URI, e.g. 3 gives .../folders/3; presets have no matching
     * helper.
     */
    public static Uri getFolderUri(long id) {
        return ContentUris.withAppendedId(foldersUri, id);
    }

    /** Represents a folder table */
    public static abstract class Folder implements BaseColumns {
        //Selecting multiple records content type
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.simi.folder";
        //Selecting one record content type
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.simi.folder";

        public static final String TABLE_NAME = "Folders";

        /**
         * Presets reuse the Folder column constants and MIME types.
         */
        public static final String TABLE_NAME_PRESETS = "Presets";

        public static final String COLUMN_NAME_ID = "_id";

        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_URI_IMAGE = "uriImage";
        public static final String COLUMN_NAME_RES_IMAGE = "resImage";
        public static final String COLUMN_NAME_BLOB_IMAGE = "blobImage";
        public static final String COLUMN_NAME_FOLDER_TYPE = "folderType";
        public static final String COLUMN_NAME_WIDGET_SETTINGS = "widgetSettings";
        public static final String COLUMN_NAME_LAUNCHER_BG_IMAGE = "launcherBgImage";
    }
}
