/*
 * Static helpers for the app's content URIs: decoding and encoding icon bitmaps, listing ids that
 * match a filter, serializing a SerializableMap, and filling the local Apps, Contacts and
 * Bookmarks tables. syncInstalledApps drives the table work. It hides every app row, then unhides
 * or inserts one row per launcher activity. It then empties Contacts and Bookmarks and refills
 * them through insertContactIfAbsent and insertBookmarkIfAbsent, once for each folder item of type
 * 2 or 3. Icons are stored as PNG bytes from toPngBytes and read back with decodeBitmap.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Browser;

import com.th.android.widget.SiMiFolderPro.contacts.ContactInfo;
import com.th.android.widget.SiMiFolderPro.contacts.ContactLookup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

//////////////////////////////////////////////////////////////////////////////
////Helper methods used with the database provider
//////////////////////////////////////////////////////////////////////////////
public final class ProviderHelper {
    ////////////////////////////////////////////////////////////////////
    ////Get BLOB data and convert it to bitmap
    ////////////////////////////////////////////////////////////////////
    public static Bitmap decodeBitmap(byte[] data) {
        // Null data throws through data.length, and bytes that are not a decodable image give
        // null. The adapters in this package wrap the call in try.
        return BitmapFactory.decodeByteArray(data, 0 , data.length);
    }

    ////////////////////////////////////////////////////////////////////
    ////Returns the Arraylist of ids that match the WHERE statement
    ////////////////////////////////////////////////////////////////////
    public static ArrayList queryIds(Context context, Uri uri, String idColumn, String selection) {
        // Only the given id column is projected, so the cursor has one column and getLong(0) below
        // reads it.
        ContentResolver resolver = context.getContentResolver();
        ArrayList ids = new ArrayList();
        // selection is raw SQL with no selection arguments, so callers must build it fully.
        Cursor cursor = resolver.query(
                uri,
                new String[]{idColumn},
                selection,
                null,
                null
        );
        if (cursor.getCount() > 0) {
            // moveToNext starts before the first row and so visits each row once; with no matches
            // the list comes back empty.
            while (cursor.moveToNext()) {
                // Column 0 is read as a long, so idColumn must be an integer column. No match gives
                // an empty list.
                ids.add(cursor.getLong(0));
            }
        }
        cursor.close();
        return ids;
    }

    ////////////////////////////////////////////////////////////////////
    ////Create a contact using the contact id
    ////////////////////////////////////////////////////////////////////
    public static void insertContactIfAbsent(Context context, long contactId) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues cvalues = new ContentValues();
        // The long id is written straight into the selection, so no argument array is needed.
        Cursor cursor = resolver.query(
                ContactsTable.CONTENT_URI,
                new String[]{"_id"},
                "idContact = " + String.valueOf(contactId),
                null,
                null
        );
        // Cursor exist?
        if(!cursor.moveToFirst()) {
            // Get the contact details and create record in database
            ContactLookup lookup = new ContactLookup(context);
            // A row is inserted only when getId is not the empty string. When nothing is inserted,
            // a later call repeats the lookup.
            ContactInfo contact = lookup.getContact(contactId, true);
            if (!contact.getId().equals("")) {
                cvalues.clear();
                cvalues.put("idContact", contactId);
                cvalues.put("name", contact.getDisplayName());
                // New rows start with zero launches, not starred and not hidden.
                cvalues.put("launchCount", 0);
                cvalues.put("starred", 0);
                cvalues.put("hidden", 0);
                if (contact.getPhoto() != null) {
                    try {
                        // The photo is cast to BitmapDrawable. Any other drawable type, or a PNG
                        // encoding failure, throws, and the row is then stored with a null Image
                        // instead of being skipped.
                        cvalues.put("Image", toPngBytes(((BitmapDrawable)contact.getPhoto()).getBitmap()));
                    } catch (Exception ex) {
                        cvalues.put("Image",(byte[])null);
                    }
                } else {
                    cvalues.put("Image",(byte[])null);
                }
                // Push information to database
                resolver.insert(ContactsTable.CONTENT_URI, cvalues);
            }
        }

        cursor.close();
    }

    //////////////////////////////////////////////////////////////////////////
    ////Sync the installed apps with the database
    //////////////////////////////////////////////////////////////////////////
    public static void syncInstalledApps(Context context, boolean refresh) {
        PackageManager manager = context.getPackageManager();
        ContentResolver resolver = context.getContentResolver();
        ContentValues cvalues = new ContentValues();
        //Get installed packages
        cvalues.put("hidden", 1);
        // Every app row is hidden first, and the loop below unhides each one still found as a
        // launcher activity. Rows of apps that are gone therefore stay hidden rather than being
        // deleted, and they keep their launchCount and starred values.
        resolver.update(AppContract.appsUri, cvalues, null, null);
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // One entry is returned per launcher activity, so a package with two such activities gives
        // two rows, matched by packageName and className together.
        List launcherActivities = manager.queryIntentActivities(intent, 0);
        //Loop through the packages
        for(int i = 0; i < launcherActivities.size(); i++) {
            ResolveInfo info = (ResolveInfo) launcherActivities.get(i);
            String className = info.activityInfo.name;
            String packageName = info.activityInfo.packageName;
            String label = info.loadLabel(manager).toString();
            // An empty label falls back to the activity class name, so name is never empty.
            if (label.equals("")) label = info.activityInfo.name;
            //Look for existing package in the database
            Cursor cursor = resolver.query(
                    AppContract.appsUri,
                    new String[]{"_id"},
                    "packageName =? and className =?",
                    new String[]{packageName, className},
                    null
            );
            //Record already exist?
            if (cursor.moveToFirst()) {
                //Update record
                cvalues.clear();
                cvalues.put("name", label);
                cvalues.put("className", className);
                cvalues.put("packageName", packageName);
                // launchCount and starred are not put into cvalues, so an existing row keeps them.
                cvalues.put("hidden", 0);
                // Existing rows fetch their icon again only when refresh is true; without it the
                // stored Image is kept. New rows below always fetch one.
                if (refresh) {
                    try {
                        // A failure anywhere in loading, drawing or encoding the icon stores a
                        // null Image and lets the sync go on.
                        cvalues.put("Image", toPngBytes(toBitmap(manager.getActivityIcon(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)))));
                    }
                    catch (Exception ex){
                        cvalues.put("Image",(byte[])null);
                    }
                }
                // getLong(0) is the _id of the first matching row; if several rows match, only
                // that one is updated.
                resolver.update(AppContract.getAppUri(cursor.getLong(0)), cvalues, null, null);
            } else {
                //Insert new record
                cvalues.clear();
                cvalues.put("name", label);
                cvalues.put("className", className);
                cvalues.put("packageName", packageName);
                try {
                    cvalues.put("Image", toPngBytes(toBitmap(manager.getActivityIcon(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)))));
                }
                catch (Exception ex){
                    cvalues.put("Image",(byte[])null);
                }
                cvalues.put("launchCount", 0);
                cvalues.put("starred", 0);
                cvalues.put("hidden", 0);
                resolver.insert(AppContract.appsUri, cvalues);
            }
            cursor.close();
        }
        //Rebuild the contacts and bookmarks tables from the folder items
        resolver.delete(ContactsTable.CONTENT_URI,null,null);
        // Contacts and Bookmarks are emptied before the rebuild, so the insert-if-absent calls
        // below read fresh details, and rows no longer referenced by any folder item disappear.
        // Several folder items pointing at the same id still produce one row, because the second
        // call finds the row already there.
        resolver.delete(BookmarksTable.CONTENT_URI,null,null);
        Cursor cursor = resolver.query(
                FolderItemsContract.contentUri,
                new String[]{"_id",
                        "itemType",
                        "idContact",
                        "idBookmark"},
                "itemType = " + String.valueOf(2) + " or " +
                        "itemType = " + String.valueOf(3),
                null,
                null
        );
        while (cursor.moveToNext()) {
            // Column 1 is itemType, matching the projection order. Type 2 takes the contact id
            // from column 2 and type 3 takes the bookmark id from column 3.
            switch (cursor.getInt(1)) {
            case 2:
                insertContactIfAbsent(context, cursor.getLong(2));
                break;
            case 3:
                insertBookmarkIfAbsent(context, cursor.getLong(3));
                break;
            }
        }
        cursor.close();
    }

    ////////////////////////////////////////////////////////////////////
    ////Convert bitmap into PNG byte array
    ////////////////////////////////////////////////////////////////////
    public static byte[] toPngBytes(Bitmap image) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        image.compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }

    ////////////////////////////////////////////////////////////////////
    ////Draw a drawable of any kind (an adaptive icon too) into a bitmap
    ////////////////////////////////////////////////////////////////////
    public static Bitmap toBitmap(Drawable drawable) {
        // A drawable with no intrinsic size reports a width or height below 1, which makes
        // createBitmap throw; the callers in syncInstalledApps catch that and store a null Image.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // A drawable paints only inside its bounds, so the bounds are set to the whole bitmap
        // before draw.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    ////////////////////////////////////////////////////////////////////
    ////Serialize a map into byte array
    ////////////////////////////////////////////////////////////////////
    public static byte[] serializeMap(SerializableMap map) {
        byte[] bytes = null;
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOS = new ObjectOutputStream(byteArrayOS);
            // Uses Java serialization, so every key and value must be Serializable; putInt stores
            // ints as Strings, which meets this.
            objectOS.writeObject(map);
            bytes = byteArrayOS.toByteArray();

            byteArrayOS.close();
            objectOS.close();
        }catch(Exception ex){}

        // The result is null when any step throws, because the catch leaves bytes unset.
        return bytes;
    }

    ////////////////////////////////////////////////////////////////////
    ////Deserialized a map from byte array
    ////////////////////////////////////////////////////////////////////
    public static SerializableMap deserializeMap(byte[] bytes) {
        SerializableMap map = null;
        try {
            ObjectInputStream inStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // Null input, corrupt bytes or an object of another class all throw; the stack trace
            // is printed and null is returned.
            map = (SerializableMap)inStream.readObject();
            inStream.close();
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        return map;
    }

    ////////////////////////////////////////////////////////////////////
    ////Create a bookmark using the bookmark id
    ////////////////////////////////////////////////////////////////////
    public static void insertBookmarkIfAbsent(Context context, long bookmarkId) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues cvalues = new ContentValues();
        Cursor cursor = resolver.query(
                BookmarksTable.CONTENT_URI,
                new String[]{"_id"},
                "idBookmark = " + String.valueOf(bookmarkId),
                null,
                null
        );
        // Bookmark exist?
        if(!cursor.moveToFirst()) {
            // Looks the id up among the platform browser bookmarks by _ID. If it is not found,
            // nothing is inserted and the next call tries again.
            Cursor browserCursor = resolver.query(
                    Browser.BOOKMARKS_URI,
                    new String[]{
                            Browser.BookmarkColumns._ID,
                            Browser.BookmarkColumns.TITLE,
                            Browser.BookmarkColumns.URL},
                    Browser.BookmarkColumns._ID + " =" + String.valueOf(bookmarkId),
                    null,
                    null);
            // Get the bookmark details and create record in database
            if (browserCursor.moveToFirst()) {
                cvalues.clear();
                cvalues.put("idBookmark", bookmarkId);
                cvalues.put("name", browserCursor.getString(1));
                cvalues.put("url", browserCursor.getString(2));
                cvalues.put("launchCount", 0);
                cvalues.put("starred", 0);
                cvalues.put("hidden", 0);
                // Bookmark rows always start with a null Image; only the title and URL are copied
                // from the browser.
                cvalues.put("Image", (byte[])null);

                // Push information to database
                resolver.insert(BookmarksTable.CONTENT_URI, cvalues);
            }
            browserCursor.close();
        }

        cursor.close();
    }
}
