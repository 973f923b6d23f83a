/*
 * Defines the Apps table's name, column names, MIME types and content URI, plus an identity
 * projection map and a helper that appends a row id to the apps URI. The data provider uses these
 * constants when it queries, inserts, updates and deletes app rows, and returns URIs built from
 * appsUri after inserts.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;

/**
 * Class that defines the database structure for table "Apps"
 */
public final class AppContract {
    public static final Uri appsUri = Uri.parse("content://com.th.SiMiFolderPro.provider/apps");
    /**
     * Identity map of the eight App columns; the provider passes it to
     * SQLiteQueryBuilder.setProjectionMap, so app projections are limited to these keys.
     */
    public static HashMap projectionMap;

    static {
        projectionMap = new HashMap();
        projectionMap.put(App.COLUMN_NAME_ID, App.COLUMN_NAME_ID);
        projectionMap.put(App.COLUMN_NAME_NAME, App.COLUMN_NAME_NAME);
        projectionMap.put(App.COLUMN_NAME_CLASS_NAME, App.COLUMN_NAME_CLASS_NAME);
        projectionMap.put(App.COLUMN_NAME_PACKAGE_NAME, App.COLUMN_NAME_PACKAGE_NAME);
        projectionMap.put(App.COLUMN_NAME_ICON, App.COLUMN_NAME_ICON);
        projectionMap.put(App.COLUMN_NAME_LAUNCH_COUNT, App.COLUMN_NAME_LAUNCH_COUNT);
        projectionMap.put(App.COLUMN_NAME_STARRED, App.COLUMN_NAME_STARRED);
        projectionMap.put(App.COLUMN_NAME_HIDDEN, App.COLUMN_NAME_HIDDEN);
    }

    //Cannot be instantiated
    private AppContract() {
    }

    /**
     * Appends the id as the last path segment, e.g. id 7 gives .../apps/7, which the provider
     * matches as a single-app URI.
     */
    public static Uri getAppUri(long id) {
        return ContentUris.withAppendedId(appsUri, id);
    }

    /**Represents the App table */
    public static abstract class App implements BaseColumns {
        //Selecting multiple records content type
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.simi.app";
        //Selecting one record content type
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.simi.app";

        public static final String TABLE_NAME = "Apps";

        /**
         * Same value as BaseColumns._ID.
         */
        public static final String COLUMN_NAME_ID = "_id";

        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_CLASS_NAME = "className";
        public static final String COLUMN_NAME_PACKAGE_NAME = "packageName";
        /**
         * The icon is stored in a column named Image, so queries must use this constant rather
         * than the word icon.
         */
        public static final String COLUMN_NAME_ICON = "Image";
        public static final String COLUMN_NAME_LAUNCH_COUNT = "launchCount";
        public static final String COLUMN_NAME_STARRED = "starred";
        public static final String COLUMN_NAME_HIDDEN = "hidden";
    }
}
