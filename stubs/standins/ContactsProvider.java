// Stand-in for the system contacts provider (authority com.android.contacts), which this host lacks.
// A small SQLite-backed ContentProvider holding what a device's contacts app would: contacts with a
// display name and photo, and phone and e-mail data rows. It serves Contacts.CONTENT_URI[/id[/photo]],
// Phone.CONTENT_URI and Email.CONTENT_URI, and really applies projection, selection and sort order.
// Tests register it with Robolectric.setupContentProvider and fill it through insert.
package standins;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static final String[] TABLES = { "contacts", "contacts", "contacts", "phones", "emails" };

	static {
		matcher.addURI("com.android.contacts", "contacts", 0);
		matcher.addURI("com.android.contacts", "contacts/#", 1);
		matcher.addURI("com.android.contacts", "contacts/#/photo", 2);
		matcher.addURI("com.android.contacts", "data/phones", 3);
		matcher.addURI("com.android.contacts", "data/emails", 4);
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		// Empty for each new provider instance, since the database lives in memory.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE rawcontacts (_id INTEGER PRIMARY KEY, display_name TEXT, photo BLOB)");
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT, data2 INTEGER, data3 TEXT)");
		db.execSQL("CREATE TABLE emails (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT, data2 INTEGER, data3 TEXT)");
		// has_phone_number follows the phone rows, as on a device; data15 is the photo column.
		db.execSQL("CREATE VIEW contacts AS SELECT _id, display_name, photo AS data15,"
				+ " (SELECT COUNT(*) > 0 FROM phones WHERE contact_id = rawcontacts._id) AS has_phone_number FROM rawcontacts");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int match = matcher.match(uri);
		// An unmatched URI gives null here, whereas the system contacts provider throws instead.
		if (match < 0) return null;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(TABLES[match]);
		if (match == 1 || match == 2) {
			qb.appendWhere("_id = " + Long.parseLong(uri.getPathSegments().get(1)));
		}
		return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int match = matcher.match(uri);
		// Inserting at contacts adds a contact here; the system provider refuses that and makes
		// contacts from raw contacts.
		String table = match == 0 ? "rawcontacts" : match >= 3 ? TABLES[match] : null;
		if (table == null) throw new IllegalArgumentException("Unknown URI " + uri);
		return ContentUris.withAppendedId(uri, db.insert(table, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The system provider supports update and delete; this one throws for both.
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
