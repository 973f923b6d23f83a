/*
 * Creates and migrates the SQLite schema: Folders, Presets, FolderItems with id columns pointing
 * into the other tables, and separate Apps, Shortcuts, Contacts and Bookmarks tables, each with a
 * launch count and starred and hidden flags. SQLiteOpenHelper calls onCreate for a new file and
 * onUpgrade when the stored version is below the one passed to the constructor. onUpgrade runs its
 * steps in rising version order, so an old file gains each later table and column in turn.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Database schema
class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * 7 is the schema version. Raising it makes SQLiteOpenHelper call onUpgrade on existing files,
     * and that needs a new step there as well as the same change in onCreate, so that new and
     * upgraded files end up with the same columns.
     */
    DatabaseHelper(Context context) {
        // calls the super constructor, requesting the default cursor factory.
        super(context, "SiMiFolder.db", null, 7);
    }


    ///////////////////////////////////////////////////////////
    ////Create the database table
    ///////////////////////////////////////////////////////////
    @Override
    public void onCreate(SQLiteDatabase db) {
        //TABLE_FOLDERS
        db.execSQL("CREATE TABLE Folders (_id INTEGER PRIMARY KEY,name TEXT,uriImage TEXT,resImage INTEGER,blobImage BLOB,folderType INTEGER,widgetSettings BLOB,launcherBgImage BLOB);");
        // Every table except FolderItems gets an index on name. FolderItems gets indexes on its
        // parent and linked-id columns, which is what the lookups elsewhere filter on.
        db.execSQL("create index idx_fname on Folders (name)");
        //TABLE_PRESETS
        db.execSQL("CREATE TABLE Presets (_id INTEGER PRIMARY KEY,name TEXT,uriImage TEXT,resImage INTEGER,blobImage BLOB,folderType INTEGER,widgetSettings BLOB,launcherBgImage BLOB);");
        db.execSQL("create index idx_fpname on Presets (name)");
        //TABLE_ITEMS
        db.execSQL("CREATE TABLE FolderItems (_id INTEGER PRIMARY KEY,idParent INTEGER,itemType INTEGER,name TEXT,idApp INTEGER,className TEXT,packageName TEXT,idContact INTEGER,idContactCall INTEGER,idContactSMS INTEGER,idContactEMAIL INTEGER,idBookmark INTEGER,idShortcut INTEGER,idFolder INTEGER,Image BLOB,sortId INTEGER);");
        // FolderItems is created here with idShortcut and idFolder already in place; these are the
        // columns that onUpgrade adds to older files with ALTER TABLE.
        db.execSQL("create index idx_fiidparent on FolderItems (idParent)");
        db.execSQL("create index idx_finame on FolderItems (name)");
        db.execSQL("create index idx_fidapp on FolderItems (idApp)");
        db.execSQL("create index idx_fidcontact on FolderItems (idContact)");
        db.execSQL("create index idx_fidbookmark on FolderItems (idBookmark)");
        db.execSQL("create index idx_fidshortcut on FolderItems (idShortcut)");
        //TABLE_APPS
        db.execSQL("CREATE TABLE Apps (_id INTEGER PRIMARY KEY,name TEXT,className TEXT,packageName TEXT,Image BLOB,launchCount INTEGER,starred INTEGER,hidden INTEGER);");
        db.execSQL("create index idx_appname on Apps (name)");
        //TABLE_SHORTCUTS
        db.execSQL("CREATE TABLE Shortcuts (_id INTEGER PRIMARY KEY,name TEXT,intent TEXT,Image BLOB,launchCount INTEGER,starred INTEGER,hidden INTEGER);");
        db.execSQL("create index idx_shortcutname on Shortcuts (name)");
        //TABLE_CONTACTS
        db.execSQL("CREATE TABLE Contacts (_id INTEGER PRIMARY KEY,idContact INTEGER,name TEXT,Image BLOB,launchCount INTEGER,starred INTEGER,hidden INTEGER);");
        db.execSQL("create index idx_contactname on Contacts (name)");
        // Contacts is queried by idContact to test whether a contact row already exists, and this
        // index serves that lookup; Bookmarks gets the same for idBookmark.
        db.execSQL("create index idx_contactidcontact on Contacts (idContact)");
        //TABLE_BOOKMARKS
        db.execSQL("CREATE TABLE Bookmarks (_id INTEGER PRIMARY KEY,idBookmark INTEGER,name TEXT,url TEXT,Image BLOB,launchCount INTEGER,starred INTEGER,hidden INTEGER);");
        db.execSQL("create index idx_bookmarkname on Bookmarks (name)");
        db.execSQL("create index idx_bookmarkidbookmarkt on Bookmarks (idBookmark)");
    }

    ///////////////////////////////////////////////////////////////////////
    ////Change database schema or upgrade database
    ///////////////////////////////////////////////////////////////////////
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are not else-if, so each one runs when the old version is older than its
        // threshold. Example: oldVersion 4 skips the first two blocks and runs the <5 and <7
        // blocks; oldVersion 2 runs all four. Their order matters, because later blocks assume the
        // tables made by earlier ones exist.
        if (oldVersion < 3) {
            //TABLE_PRESETS
            db.execSQL("CREATE TABLE Presets (_id INTEGER PRIMARY KEY,name TEXT,uriImage TEXT,resImage INTEGER,blobImage BLOB,folderType INTEGER,widgetSettings BLOB,launcherBgImage BLOB);");
            db.execSQL("create index idx_fpname on Presets (name)");
        }
        if (oldVersion < 4) {
            //TABLE_SHORTCUTS
            db.execSQL("CREATE TABLE Shortcuts (_id INTEGER PRIMARY KEY,name TEXT,intent TEXT,Image BLOB,launchCount INTEGER,starred INTEGER,hidden INTEGER);");
            db.execSQL("create index idx_shortcutname on Shortcuts (name)");
            // ALTER TABLE ADD leaves existing FolderItems rows with NULL in the new column; code
            // reading it must accept NULL for items created before the upgrade.
            db.execSQL("alter table FolderItems add idShortcut INTEGER");
            db.execSQL("create index idx_fidshortcut on FolderItems (idShortcut)");
        }
        if (oldVersion < 5) {
            //TABLE_CONTACTS
            db.execSQL("CREATE TABLE Contacts (_id INTEGER PRIMARY KEY,idContact INTEGER,name TEXT,Image BLOB,launchCount INTEGER,starred INTEGER,hidden INTEGER);");
            db.execSQL("create index idx_contactname on Contacts (name)");
            db.execSQL("create index idx_contactidcontact on Contacts (idContact)");
            //TABLE_BOOKMARKS
            db.execSQL("CREATE TABLE Bookmarks (_id INTEGER PRIMARY KEY,idBookmark INTEGER,name TEXT,url TEXT,Image BLOB,launchCount INTEGER,starred INTEGER,hidden INTEGER);");
            db.execSQL("create index idx_bookmarkname on Bookmarks (name)");
            db.execSQL("create index idx_bookmarkidbookmarkt on Bookmarks (idBookmark)");
        }
        // This block covers files at version 5 and 6, which get idFolder and its index added.
        if (oldVersion < 7) {
            db.execSQL("alter table FolderItems add idFolder INTEGER");
            db.execSQL("create index idx_fidfolder on FolderItems (idFolder)");
        }
    }
}
