// Stand-in for the browser's bookmarks provider (content://browser/bookmarks[/id]), which this host
// lacks. A small SQLite-backed ContentProvider with the columns the app reads: _id, title, url and
// bookmark (1 for a bookmark, 0 for a history entry). It really applies projection, selection and
// sort order. Tests register it with Robolectric.setupContentProvider and fill it through insert.
package standins;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class BrowserBookmarksProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// The database lives in memory, so each provider instance starts with no bookmarks, unlike
		// the browser's stored ones.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE bookmarks (_id INTEGER PRIMARY KEY, title TEXT, url TEXT, bookmark INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("bookmarks");
		if (uri.getPathSegments().size() > 1) {
			qb.appendWhere("_id = " + ContentUris.parseId(uri));
		}
		return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("bookmarks", null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The browser's provider can update and delete bookmarks; this one throws for both.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
