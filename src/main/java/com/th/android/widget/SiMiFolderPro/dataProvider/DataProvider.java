package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract.App;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract.Folder;

/** Content provider for folders, folder items, apps, presets, shortcuts, contacts and bookmarks.
 */
public class DataProvider extends ContentProvider {

    //region Static data
    // A UriMatcher instance
    private static final UriMatcher uriMatcher;

    // Create and initialize a UriMatcher with the URIs the content provider handles.
    static {
        // These codes are the only values the switches in this provider handle. Any other URI
        // matches NO_MATCH and falls to each switch's default, which throws. A new pattern
        // therefore needs a matching case in getType, and in every operation that should accept
        // it.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "folders", 1);
        // A "#" segment matches only digits, so for the id codes (2, 4, 6, 9, 11, 14, 17) path
        // segment 1 is always numeric; for example "folders/42" gives segment 1 "42".
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "folders/#", 2);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "folderitems", 3);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "folderitems/#", 4);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "apps", 5);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "apps/#", 6);
        // The linked codes (7, 12, 15, 18) and code 19 have no id form and are served only by
        // query and getType; insert, update and delete throw for them.
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "linkedapps", 7);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "presets", 8);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "presets/#", 9);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "shortcuts", 10);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "shortcuts/#", 11);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "linkedshortcuts", 12);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "contacts", 13);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "contacts/#", 14);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "linkedcontacts", 15);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "bookmarks", 16);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "bookmarks/#", 17);
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "linkedbookmarks", 18);
        // Code 19 is answered by a raw query built in CombinedFolderDataContract, not by the query
        // builder.
        uriMatcher.addURI("com.th.SiMiFolderPro.provider", "combinedfolderdata", 19);

    }
    //endregion

    //region Properties
    // Database helper
    private DatabaseHelper dbHelper;

    //endregion

    //region Content Provider methods
    /**
     * Initializes the content provider when it is created
     *
     * @return boolean
     */
    @Override
    public boolean onCreate() {
        // Creates the database helper
        this.dbHelper = new DatabaseHelper(getContext());

        // No database is opened here; each operation asks dbHelper for one when it runs.
        return true;
    }


    /**
     * Presets share the folder MIME types, and shortcuts, contacts, bookmarks, the linked joins
     * and the combined data all report the app types, so these cannot be told apart by type alone.
     */
    @Override
    public String getType(Uri uri) {
        // Chooses the MIME type based on the incoming URI pattern
        switch (uriMatcher.match(uri)) {
            case 1:
                // If the pattern is for folders
                return FolderContract.Folder.CONTENT_TYPE;
            case 2:
                // If the pattern is for a folder with ID
                return FolderContract.Folder.CONTENT_ITEM_TYPE;
            case 3:
                // If the pattern is for folder items
                return "vnd.android.cursor.dir/vnd.simi.folderitem";
            case 4:
                // If the pattern is for a folder item with ID
                return "vnd.android.cursor.item/vnd.simi.folderitem";
            case 5:
                // If the pattern is for apps
                return AppContract.App.CONTENT_TYPE;
            case 6:
                // If the pattern is for an app with ID
                return AppContract.App.CONTENT_ITEM_TYPE;
            case 7:
                // If the pattern is for linked apps
                return AppContract.App.CONTENT_TYPE;
            case 8:
                // If the pattern is for presets
                return FolderContract.Folder.CONTENT_TYPE;
            case 9:
                // If the pattern is for a preset with ID
                return FolderContract.Folder.CONTENT_ITEM_TYPE;
            case 10:
                // If the pattern is for shortcuts
                return AppContract.App.CONTENT_TYPE;
            case 11:
                // If the pattern is for a shortcut with ID
                return AppContract.App.CONTENT_ITEM_TYPE;
            case 12:
                // If the pattern is for linked shortcuts
                return AppContract.App.CONTENT_TYPE;
            case 13:
                // If the pattern is for contacts
                return AppContract.App.CONTENT_TYPE;
            case 14:
                // If the pattern is for a contact with ID
                return AppContract.App.CONTENT_ITEM_TYPE;
            case 15:
                // If the pattern is for linked contacts
                return AppContract.App.CONTENT_TYPE;
            case 16:
                // If the pattern is for bookmarks
                return AppContract.App.CONTENT_TYPE;
            case 17:
                // If the pattern is for a bookmark with ID
                return AppContract.App.CONTENT_ITEM_TYPE;
            case 18:
                // If the pattern is for linked bookmarks
                return AppContract.App.CONTENT_TYPE;
            case 19:
                // If the pattern is for combined folder data
                return AppContract.App.CONTENT_TYPE;

            // Unknown URIs throw rather than returning null.
            default:
                // If the URI pattern doesn't match any permitted patterns, throws an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Inserts a new row into the database
     * Inserts a new row into the table matching the URI using the values in the incoming ContentValues
     * argument, and returns the URI of the created row.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // Assigns values to a local variable.
        ContentValues initialValues = (values != null) ?
                new ContentValues(values) :
                new ContentValues();

        // returnUri stays null unless a row is created, and every successful case returns from
        // inside the switch.
        Uri returnUri = null;
        long rowID;


        // Only collection URIs accept inserts; an id URI such as "folders/3", or any linked or
        // combined URI, falls to default and throws.
        switch (uriMatcher.match(uri)) {
            case 1:
                // The second argument is the null-column hack: with empty values SQLite cannot
                // insert an empty column list, so this column is inserted as NULL instead.
                rowID = dbHelper.getWritableDatabase().insert(
                        FolderContract.Folder.TABLE_NAME,         // The table to insert to.
                        Folder.COLUMN_NAME_NAME,    // Column set to null if the values are empty
                        initialValues);                 // A map of column names, and the values to insert

                // SQLiteDatabase.insert returns -1 on error; that result, like any id not above 0,
                // leaves the switch and reaches the SQLException after it.
                if (rowID > 0) {
                    // Creates a URI with the appended row id
                    returnUri = ContentUris.withAppendedId(FolderContract.foldersUri, rowID);
                    // Cursors from query watch their URI with descendants included, so a cursor on
                    // the collection URI also sees this new row's URI.
                    getContext().getContentResolver().notifyChange(returnUri, null);
                    return returnUri;
                }
                break;

            case 3:
                // Folder.COLUMN_NAME_NAME is "name", so an insert with empty values here relies on
                // FolderItems having a name column.
                rowID = dbHelper.getWritableDatabase().insert(
                        "FolderItems",         // The table to insert to.
                        Folder.COLUMN_NAME_NAME,    // Column set to null if the values are empty
                        initialValues);                 // A map of column names, and the values to insert

                if (rowID > 0) {
                    // Creates a URI with the appended row id
                    returnUri = ContentUris.withAppendedId(FolderItemsContract.contentUri, rowID);
                    getContext().getContentResolver().notifyChange(returnUri, null);
                    return returnUri;
                }
                break;

            case 5:
                rowID = dbHelper.getWritableDatabase().insert(
                        App.TABLE_NAME,         // The table to insert to.
                        Folder.COLUMN_NAME_NAME,    // Column set to null if the values are empty
                        initialValues);                 // A map of column names, and the values to insert

                if (rowID > 0) {
                    // Creates a URI with the appended row id
                    returnUri = ContentUris.withAppendedId(AppContract.appsUri, rowID);
                    getContext().getContentResolver().notifyChange(returnUri, null);
                    return returnUri;
                }
                break;

            // Presets go to their own table but take folder columns, and the new id is appended to
            // the presets URI.
            case 8:
                rowID = dbHelper.getWritableDatabase().insert(
                        FolderContract.Folder.TABLE_NAME_PRESETS,         // The table to insert to.
                        Folder.COLUMN_NAME_NAME,    // Column set to null if the values are empty
                        initialValues);                 // A map of column names, and the values to insert

                if (rowID > 0) {
                    // Creates a URI with the appended row id
                    returnUri = ContentUris.withAppendedId(FolderContract.presetsUri, rowID);
                    getContext().getContentResolver().notifyChange(returnUri, null);
                    return returnUri;
                }
                break;

            // The shortcut, contact and bookmark tables and their "name" column are given as
            // string literals, so renaming a table means changing these strings in every method.
            case 10:
                rowID = dbHelper.getWritableDatabase().insert(
                        "Shortcuts",         // The table to insert to.
                        "name",    // Column set to null if the values are empty
                        initialValues);                 // A map of column names, and the values to insert

                if (rowID > 0) {
                    // Creates a URI with the appended row id
                    returnUri = ContentUris.withAppendedId(ShortcutsTable.CONTENT_URI, rowID);
                    getContext().getContentResolver().notifyChange(returnUri, null);
                    return returnUri;
                }
                break;

            case 13:
                rowID = dbHelper.getWritableDatabase().insert(
                        "Contacts",         // The table to insert to.
                        "name",    // Column set to null if the values are empty
                        initialValues);                 // A map of column names, and the values to insert

                if (rowID > 0) {
                    // Creates a URI with the appended row id
                    returnUri = ContentUris.withAppendedId(ContactsTable.CONTENT_URI, rowID);
                    getContext().getContentResolver().notifyChange(returnUri, null);
                    return returnUri;
                }
                break;

            case 16:
                rowID = dbHelper.getWritableDatabase().insert(
                        "Bookmarks",         // The table to insert to.
                        "name",    // Column set to null if the values are empty
                        initialValues);                 // A map of column names, and the values to insert

                if (rowID > 0) {
                    // Creates a URI with the appended row id
                    returnUri = ContentUris.withAppendedId(BookmarksTable.CONTENT_URI, rowID);
                    getContext().getContentResolver().notifyChange(returnUri, null);
                    return returnUri;
                }
                break;
            default:
                // If the URI doesn't match any of the known patterns, throw an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

        // Reached only when a matched insert produced no row id above 0.
        throw new SQLException("Failed to insert row into " + uri);
    }

    /**
     * Performs the query
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The builder collects the table, projection map and id filter for every case except 19,
        // which returns early.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // Id lookups and linked joins keep the caller's sortOrder as given, which may be null;
        // only the plain collections fall back to ordering by name.
        String orderBy=sortOrder;

        switch (uriMatcher.match(uri)) {
            case 1:
                qb.setTables(FolderContract.Folder.TABLE_NAME);
                // With a projection map set, a caller may request only the columns listed in it;
                // keys and values are equal, so names pass through unchanged.
                qb.setProjectionMap(FolderContract.projectionMap);
                // For example, a null or "" sortOrder lists folders by name.
                orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : Folder.COLUMN_NAME_NAME;
                break;
            //Select the row with the id provided
            case 2:
                qb.setTables(FolderContract.Folder.TABLE_NAME);
                qb.setProjectionMap(FolderContract.projectionMap);
                // Segment 0 is the collection name and segment 1 the numeric id. appendWhere is
                // ANDed with any caller selection.
                qb.appendWhere(FolderContract.Folder._ID + "=" + uri.getPathSegments().get(1));
                break;

            case 3:
                qb.setTables("FolderItems");
                // Folder items use FolderItemsContract's map, not FolderContract's.
                qb.setProjectionMap(FolderItemsContract.projectionMap);
                orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : "name";
                break;

            //Select the row with the id provided
            case 4:
                qb.setTables("FolderItems");
                qb.setProjectionMap(FolderItemsContract.projectionMap);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            case 5:
                qb.setTables(App.TABLE_NAME);
                qb.setProjectionMap(AppContract.projectionMap);
                orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : App.COLUMN_NAME_NAME;
                break;
            //Select the row with the id provided
            case 6:
                qb.setTables(App.TABLE_NAME);
                qb.setProjectionMap(AppContract.projectionMap);
                qb.appendWhere(App._ID + "=" + uri.getPathSegments().get(1));
                break;

            case 7:
                // Comma-joined tables form an inner join with the appended condition, so folder
                // items whose app is missing or has hidden other than 0 are left out.
                qb.setTables("FolderItems,Apps");
                qb.setProjectionMap(LinkedAppsContract.projectionMap);
                qb.appendWhere("FolderItems.idApp = Apps._id and Apps.hidden=0");
                break;

            case 8:
                qb.setTables(FolderContract.Folder.TABLE_NAME_PRESETS);
                qb.setProjectionMap(FolderContract.projectionMap);
                orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : Folder.COLUMN_NAME_NAME;
                break;

            case 9:
                qb.setTables(FolderContract.Folder.TABLE_NAME_PRESETS);
                qb.setProjectionMap(FolderContract.projectionMap);
                qb.appendWhere(FolderContract.Folder._ID + "=" + uri.getPathSegments().get(1));
                break;

            case 10:
                qb.setTables("Shortcuts");
                qb.setProjectionMap(ShortcutsTable.PROJECTION_MAP);
                // Shortcuts, contacts and bookmarks default to Folder.COLUMN_NAME_NAME, which is
                // the same "name" string used as their column.
                orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : Folder.COLUMN_NAME_NAME;
                break;

            case 11:
                qb.setTables("Shortcuts");
                qb.setProjectionMap(ShortcutsTable.PROJECTION_MAP);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            case 12:
                qb.setTables("FolderItems,Shortcuts");
                qb.setProjectionMap(LinkedShortcutsTable.PROJECTION_MAP);
                qb.appendWhere("FolderItems.idShortcut = Shortcuts._id and Shortcuts.hidden=0");
                break;

            case 13:
                qb.setTables("Contacts");
                qb.setProjectionMap(ContactsTable.PROJECTION_MAP);
                orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : Folder.COLUMN_NAME_NAME;
                break;

            case 14:
                qb.setTables("Contacts");
                qb.setProjectionMap(ContactsTable.PROJECTION_MAP);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            case 15:
                qb.setTables("FolderItems,Contacts");
                qb.setProjectionMap(LinkedContactsContract.projectionMap);
                // Contacts and bookmarks join on their own idContact and idBookmark columns, not
                // on _id as apps and shortcuts do.
                qb.appendWhere("FolderItems.idContact = Contacts.idContact and Contacts.hidden=0");
                break;

            case 16:
                qb.setTables("Bookmarks");
                qb.setProjectionMap(BookmarksTable.PROJECTION_MAP);
                orderBy = !TextUtils.isEmpty(sortOrder) ? sortOrder : Folder.COLUMN_NAME_NAME;
                break;

            case 17:
                qb.setTables("Bookmarks");
                qb.setProjectionMap(BookmarksTable.PROJECTION_MAP);
                qb.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            case 18:
                qb.setTables("FolderItems,Bookmarks");
                qb.setProjectionMap(LinkedBookmarksTable.PROJECTION_MAP);
                qb.appendWhere("FolderItems.idBookmark = Bookmarks.idBookmark and Bookmarks.hidden=0");
                break;

            case 19:
                // Combined items of one folder; the selection holds the parent folder id
                // Here the selection is not a WHERE clause but the parent folder id; projection
                // and selectionArgs are ignored for this URI.
                String query = CombinedFolderDataContract.buildCombinedQuery(selection, sortOrder);

                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // No arguments are bound, because the parent id is already quoted inside the query
                // text.
                Cursor c = db.rawQuery(query,null);
                c.setNotificationUri(getContext().getContentResolver(), uri);

                return c;

            default:
                // If the URI doesn't match any of the known patterns, throw an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Get the database and run the query
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The two nulls are groupBy and having. orderBy is null for id and linked URIs unless the
        // caller gave one.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
        // Tells the Cursor what URI to watch, so it knows when its source data changes
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * Performs the update
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Update accepts only collection and id URIs; linked and combined URIs throw.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;

        switch (uriMatcher.match(uri)) {
            // A null or empty selection on a collection URI updates every row of the table.
            case 1:
                count = db.update(
                        FolderContract.Folder.TABLE_NAME,
                        values,
                        selection,
                        selectionArgs);
                break;
            //Update the row with the id provided
            case 2:
                String folderId = uri.getPathSegments().get(1);
                // The id is ANDed with any caller selection; for example "folders/7" with "name=?"
                // becomes "_id=7 AND (name=?)". The parentheses keep an OR in the selection from
                // widening past the id.
                count = db.update(
                        FolderContract.Folder.TABLE_NAME,
                        values,
                        FolderContract.Folder._ID + "=" + folderId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 3:
                count = db.update(
                        "FolderItems",
                        values,
                        selection,
                        selectionArgs);
                break;
            //Update the row with the id provided
            case 4:
                String folderItemId = uri.getPathSegments().get(1);
                count = db.update(
                        "FolderItems",
                        values,
                        "_id=" + folderItemId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 5:
                count = db.update(
                        App.TABLE_NAME,
                        values,
                        selection,
                        selectionArgs);
                break;
            //Update the row with the id provided
            case 6:
                String appId = uri.getPathSegments().get(1);
                count = db.update(
                        App.TABLE_NAME,
                        values,
                        App._ID + "=" + appId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 8:
                count = db.update(
                        FolderContract.Folder.TABLE_NAME_PRESETS,
                        values,
                        selection,
                        selectionArgs);
                break;
            //Update the row with the id provided
            case 9:
                String presetId = uri.getPathSegments().get(1);
                count = db.update(
                        FolderContract.Folder.TABLE_NAME_PRESETS,
                        values,
                        FolderContract.Folder._ID + "=" + presetId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 10:
                count = db.update(
                        "Shortcuts",
                        values,
                        selection,
                        selectionArgs);
                break;
            //Update the row with the id provided
            case 11:
                String shortcutId = uri.getPathSegments().get(1);
                count = db.update(
                        "Shortcuts",
                        values,
                        "_id=" + shortcutId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 13:
                count = db.update(
                        "Contacts",
                        values,
                        selection,
                        selectionArgs);
                break;
            //Update the row with the id provided
            case 14:
                String contactId = uri.getPathSegments().get(1);
                count = db.update(
                        "Contacts",
                        values,
                        "_id=" + contactId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 16:
                count = db.update(
                        "Bookmarks",
                        values,
                        selection,
                        selectionArgs);
                break;
            //Update the row with the id provided
            case 17:
                String bookmarkId = uri.getPathSegments().get(1);
                count = db.update(
                        "Bookmarks",
                        values,
                        "_id=" + bookmarkId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;
            default:
                // If the URI doesn't match any of the known patterns, throw an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified on the URI as called, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Deletes record(s). It can delete all records of a table or, optionally, only those which match the specified selection criteria
     * @return Number of deleted records
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete accepts the same URIs as update.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;

        switch (uriMatcher.match(uri)) {
            case 1:
                // A null selection removes every row. SQLiteDatabase.delete may then return 0
                // instead of the number of rows removed.
                count = db.delete(
                        FolderContract.Folder.TABLE_NAME,
                        selection,
                        selectionArgs);
                break;
            //Delete the row with the id provided
            case 2:
                String folderId = uri.getPathSegments().get(1);
                // The id is ANDed with the caller selection in parentheses, as in update.
                count = db.delete(
                        FolderContract.Folder.TABLE_NAME,
                        FolderContract.Folder._ID + "=" + folderId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 3:
                count = db.delete(
                        "FolderItems",
                        selection,
                        selectionArgs);
                break;
            //Delete the row with the id provided
            case 4:
                String folderItemId = uri.getPathSegments().get(1);
                count = db.delete(
                        "FolderItems",
                        "_id=" + folderItemId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 5:
                count = db.delete(
                        App.TABLE_NAME,
                        selection,
                        selectionArgs);
                break;
            //Delete the row with the id provided
            case 6:
                String appId = uri.getPathSegments().get(1);
                count = db.delete(
                        App.TABLE_NAME,
                        App._ID + "=" + appId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 8:
                count = db.delete(
                        FolderContract.Folder.TABLE_NAME_PRESETS,
                        selection,
                        selectionArgs);
                break;
            //Delete the row with the id provided
            case 9:
                String presetId = uri.getPathSegments().get(1);
                count = db.delete(
                        FolderContract.Folder.TABLE_NAME_PRESETS,
                        FolderContract.Folder._ID + "=" + presetId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 10:
                count = db.delete(
                        "Shortcuts",
                        selection,
                        selectionArgs);
                break;
            //Delete the row with the id provided
            case 11:
                String shortcutId = uri.getPathSegments().get(1);
                count = db.delete(
                        "Shortcuts",
                        "_id=" + shortcutId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 13:
                count = db.delete(
                        "Contacts",
                        selection,
                        selectionArgs);
                break;
            //Delete the row with the id provided
            case 14:
                String contactId = uri.getPathSegments().get(1);
                count = db.delete(
                        "Contacts",
                        "_id=" + contactId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            case 16:
                count = db.delete(
                        "Bookmarks",
                        selection,
                        selectionArgs);
                break;
            //Delete the row with the id provided
            case 17:
                String bookmarkId = uri.getPathSegments().get(1);
                count = db.delete(
                        "Bookmarks",
                        "_id=" + bookmarkId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
                        selectionArgs);
                break;

            default:
                // If the URI doesn't match any of the known patterns, throw an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers are notified even when nothing was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }
    //endregion

    public void createDatabase(Context context){
        // Uses its own helper instance, not this provider's dbHelper, and closes both the database
        // and that helper before returning, so nothing stays open.
        DatabaseHelper helper = new DatabaseHelper(context);

        SQLiteDatabase db = helper.getWritableDatabase();
        db.close();
        helper.close();
    }

}
