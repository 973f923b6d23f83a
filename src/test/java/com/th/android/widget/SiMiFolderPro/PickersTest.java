/*
 * Exercises the folder pickers: each opens on one folder id, marks the items already linked to it
 * with a checked badge, flips badges on taps and on save writes only the changed FolderItems
 * links. Helpers insert rows through the app's content resolver from alternating column/value
 * arguments, open a picker, read each row's badge as x or -, tap rows, press save, and read links
 * back as comma-joined ids ordered by _id. Providers for the contacts and browser authorities are
 * registered before each test so the pickers' system queries find the rows a test inserts. Rows
 * must exist before a picker is built, since pick asserts the badges right after setup.
 */
package com.th.android.widget.SiMiFolderPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Browser;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ContactsTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedBookmarksTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pickers check and uncheck links of one folder and save the difference. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/**
	 * Pairs alternate column and value; a byte[] is stored as a blob and every other value as its
	 * toString, so the int 0 is sent as "0" and null stays null. An odd count of pairs throws
	 * ArrayIndexOutOfBoundsException. The new id is parsed from the last path segment of the
	 * returned Uri.
	 */
	static long insert(Uri uri, Object... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			if (v instanceof byte[]) values.put((String) pairs[i], (byte[]) v);
			else values.put((String) pairs[i], v == null ? null : v.toString());
		}
		return Long.parseLong(resolver().insert(uri, values).getLastPathSegment());
	}

	static long folder(String name, int type) {
		return insert(FolderContract.foldersUri, "name", name, "folderType", type);
	}

	static long app(String name) {
		// Every app gets package "x" and class "x." plus its name, and hidden 0 so it is listed.
		return insert(AppContract.appsUri, "name", name, "className", "x." + name, "packageName", "x", "hidden", 0);
	}

	/** A system contact as the contacts app would hold it, with optional phone number. */
	static long contact(String name, String phone) {
		// The phone row is joined to the contact by contact_id; data2 2 is Phone.TYPE_MOBILE.
		long id = insert(ContactsContract.Contacts.CONTENT_URI, "display_name", name);
		if (phone != null)
			insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", id, "data1", phone, "data2", 2);
		return id;
	}

	static long bookmark(String title, String url, int isBookmark) {
		// isBookmark 0 makes a history entry, which the bookmark picker leaves out, as the test
		// below shows with one listed row.
		return insert(Browser.BOOKMARKS_URI, "title", title, "url", url, "bookmark", isBookmark);
	}

	/** Rows of one column from the app's provider, as a string "a,b,c". */
	static String column(Uri uri, String column, String where) {
		return column(uri, column, where, null);
	}

	/**
	 * Joins the single column of every row with commas; no rows give the empty string, and a null
	 * order leaves the provider's default.
	 */
	static String column(Uri uri, String column, String where, String order) {
		Cursor c = resolver().query(uri, new String[] { column }, where, null, order);
		StringBuilder s = new StringBuilder();
		while (c.moveToNext()) s.append(s.length() > 0 ? "," : "").append(c.getString(0));
		c.close();
		return s.toString();
	}

	static String links(long folderId, int type, String idColumn) {
		// Ordered by _id, so ids come in the order the links were inserted.
		return column(FolderItemsContract.contentUri, idColumn, "idParent=" + folderId + " and itemType=" + type, "_id");
	}

	static View row(ListView list, int position) {
		// Idling first lets the list lay out its rows; getChildAt counts visible children only,
		// hence the offset by the first visible position, and a row off screen gives null.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void tap(ListView list, int position) {
		// performItemClick calls the list's item-click listener as a real tap would, with the
		// row's view, position and id.
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
	}

	static boolean checked(ListView list, int position) {
		ImageView badge = (ImageView) row(list, position).findViewById(R.id.iconState);
		// Only a drawable created from R.drawable.checked counts as checked; any other drawable
		// reads as unchecked.
		return shadowOf(badge.getDrawable()).getCreatedFromResId() == R.drawable.checked;
	}

	/** The badges of the rows: x checked, - unchecked. */
	static String badges(ListView list) {
		StringBuilder states = new StringBuilder();
		// E.g. two rows, the first unchecked and the second checked, give "-x".
		for (int i = 0; i < list.getCount(); i++) states.append(checked(list, i) ? 'x' : '-');
		return states.toString();
	}

	/** Opens a picker on the folder, taps the given rows (each flips its badge) and saves. */
	static void pick(Class<? extends Activity> picker, long folderId, String before, int... taps) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), picker).putExtra("folderid", folderId);
		Activity activity = Robolectric.buildActivity(picker, intent).setup().get();
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// The picker's simple name is the assertion message, so a failure says which picker showed
		// the wrong starting badges.
		assertEquals(picker.getSimpleName(), before, badges(list));
		char[] after = before.toCharArray();
		for (int position : taps) {
			tap(list, position);
			// Mirrors each flip, so tapping the same row twice restores its badge.
			after[position] = after[position] == 'x' ? '-' : 'x';
		}
		assertEquals(new String(after), badges(list));
		activity.findViewById(R.id.btnSave).performClick();
		assertTrue(activity.isFinishing());
		// Save finishes the picker with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Before
	public void standIns() {
		// Registers providers under the authorities ContactsContract and Browser URIs resolve to,
		// so the pickers' queries reach rows inserted here.
		Robolectric.setupContentProvider(standins.ContactsProvider.class, "com.android.contacts");
		Robolectric.setupContentProvider(standins.BrowserBookmarksProvider.class, "browser");
	}

	@Test
	public void pickersSaveCheckedLinksOfEachKind() {
		long mixed = folder("混合", 4);
		long child = folder("子文件夹", 0);
		long other = folder("其他", 1);
		long mail = app("邮件"), clock = app("时钟");
		insert(FolderItemsContract.contentUri, "idParent", mixed, "itemType", 1, "idApp", mail, "sortId", 0);
		// Apps are listed by name, clock first, and mail is already linked, hence "-x"; tapping
		// both checks clock and unchecks mail, leaving only clock linked.
		pick(SelectApp.class, mixed, "-x", 0, 1);
		assertEquals(String.valueOf(clock), links(mixed, 1, "idApp"));

		// The contact with no number is not listed, so the picker shows one row for the contact
		// with a phone.
		contact("无号码", null);
		long anna = contact("安娜", "123");
		pick(SelectContacts.class, mixed, "-", 0);
		assertEquals(String.valueOf(anna), links(mixed, 2, "idContact"));
		// Saving a contact link also copies the contact's name into the app's Contacts table under
		// its system id.
		assertEquals("安娜", column(ContactsTable.CONTENT_URI, "name", "idContact=" + anna));

		bookmark("历史", "http://h.example", 0);
		long news = bookmark("新闻", "http://news.example", 1);
		pick(SelectBookmarks.class, mixed, "-", 0);
		assertEquals(String.valueOf(news), links(mixed, 3, "idBookmark"));
		// The saved bookmark link is joined to the bookmark row, so its url is read through
		// LinkedBookmarksTable.
		assertEquals("http://news.example", column(LinkedBookmarksTable.CONTENT_URI, "Bookmarks.url", "FolderItems.idParent=" + mixed));

		// Shortcuts are read from the app's own Shortcuts table rather than a system provider.
		long wifi = insert(ShortcutsTable.CONTENT_URI, "name", "无线", "intent", "#Intent;end", "hidden", 0);
		pick(SelectShortcuts.class, mixed, "-", 0);
		assertEquals(String.valueOf(wifi), links(mixed, 4, "idShortcut"));

		// Folders are listed by name without the folder itself
		pick(SelectFolder.class, mixed, "--", 0, 1);
		// Listed by name, other comes before child; tapping 0 then 1 inserts their links in that
		// order.
		assertEquals(other + "," + child, links(mixed, 6, "idFolder"));
		// Both are now linked, hence "xx"; tapping row 1 unlinks child and leaves other.
		pick(SelectFolder.class, mixed, "xx", 1);
		assertEquals(String.valueOf(other), links(mixed, 6, "idFolder"));
	}

	@Test
	public void saveTouchesOnlyChangedLinksOfThisFolderAndCancelSavesNothing() {
		long a = folder("甲", 0), b = folder("乙", 0);
		long clock = app("时钟"), mail = app("邮件"), music = app("音乐");
		long kept = insert(FolderItemsContract.contentUri, "idParent", a, "itemType", 1, "idApp", clock, "sortId", 5);
		insert(FolderItemsContract.contentUri, "idParent", a, "itemType", 1, "idApp", mail, "sortId", 6);
		insert(FolderItemsContract.contentUri, "idParent", b, "itemType", 1, "idApp", mail, "sortId", 0);
		// Folder a links clock and mail; by name the rows are clock, mail, music, hence "xx-".
		// Tapping 1 and 2 unlinks mail and links music.
		pick(SelectApp.class, a, "xx-", 1, 2);
		String keptLink = "idParent=" + a + " and idApp=" + clock;
		// The unchanged link keeps both its _id and its sortId 5, so save left that row alone
		// instead of rewriting it.
		assertEquals(kept + "/5", column(FolderItemsContract.contentUri, "_id", keptLink) + "/" + column(FolderItemsContract.contentUri, "sortId", keptLink));
		assertEquals(clock + "," + music, links(a, 1, "idApp"));
		// The same app linked to another folder is untouched by saving folder a.
		assertEquals(String.valueOf(mail), links(b, 1, "idApp"));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectApp.class).putExtra("folderid", a);
		SelectApp cancelled = Robolectric.buildActivity(SelectApp.class, intent).setup().get();
		// The tap flips clock's badge, but cancel finishes with RESULT_CANCELED and writes
		// nothing, so the links stay as before.
		tap((ListView) cancelled.findViewById(android.R.id.list), 0);
		cancelled.findViewById(R.id.btnCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertEquals(clock + "," + music, links(a, 1, "idApp"));
	}

	@Test
	public void contactIsCopiedOnceWithItsPhoto() {
		// A blank 16x16 bitmap as PNG bytes, stored as the system contact's photo.
		byte[] photo = ProviderHelper.toPngBytes(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
		long anna = insert(ContactsContract.Contacts.CONTENT_URI, "display_name", "安娜", "photo", photo);
		insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "contact_id", anna, "data1", "123", "data2", 2);
		long a = folder("甲", 1), b = folder("乙", 1);
		pick(SelectContacts.class, a, "-", 0);
		// Picking the same contact in a second folder must reuse the copied row, not add another.
		pick(SelectContacts.class, b, "-", 0);
		Cursor c = resolver().query(ContactsTable.CONTENT_URI, new String[] { "idContact", "Image" }, null, null, null);
		// One row proves the contact was copied once across both folders.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(anna, c.getLong(0));
		// Decoding the stored image back to width 16 shows the photo was copied with the contact.
		assertEquals(16, ProviderHelper.decodeBitmap(c.getBlob(1)).getWidth());
		c.close();
		assertEquals(String.valueOf(anna), links(b, 2, "idContact"));
	}
}
