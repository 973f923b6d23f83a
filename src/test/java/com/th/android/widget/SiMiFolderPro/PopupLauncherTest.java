/*
 * Drives TapLauncher, the activity that shows a folder's items, or one contact's numbers and
 * e-mails, in a popup window. Tests insert apps, contacts, bookmarks, shortcuts and nested folders
 * through the content resolver, link them to a folder through FolderItems, open TapLauncher with
 * an IDFOLDER or IDCONTACT extra, then gather the popup's TextViews under R.id.tracks and click
 * them. Each tap is judged by the intent TapLauncher starts, the launchCount it writes back, and
 * whether the activity finishes and with which result. Folder settings such as layout, columns,
 * header, titles and colours are stored as folder columns and shape the popup that opens.
 */
package com.th.android.widget.SiMiFolderPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.BookmarksTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.ContactsTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The popup launcher (TapLauncher) for folders and for one contact. */
@RunWith(RobolectricTestRunner.class)
public class PopupLauncherTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Integer and Long values are put as numbers; anything else is cast to String, so another type
	 * throws ClassCastException while null passes as a null String. Returns the inserted row's
	 * Uri.
	 */
	Uri insert(Uri uri, Object... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			Object v = pairs[i + 1];
			if (v instanceof Integer) values.put((String) pairs[i], (Integer) v);
			else if (v instanceof Long) values.put((String) pairs[i], (Long) v);
			else values.put((String) pairs[i], (String) v);
		}
		return app.getContentResolver().insert(uri, values);
	}

	/**
	 * The app starts with launchCount 0 and hidden 0 and is linked to the folder with itemType 1.
	 */
	long addApp(long folder, String name, String pkg, String cls) {
		long id = Long.parseLong(insert(AppContract.appsUri, "name", name, "packageName", pkg, "className", cls,
				"launchCount", 0, "hidden", 0).getLastPathSegment());
		insert(FolderItemsContract.contentUri, "idParent", folder, "idApp", id, "itemType", 1);
		return id;
	}

	/** Links a new row of table to folder: by the row's own idContact / idBookmark when it starts with it, else by _id. */
	long addItem(long folder, int itemType, String idColumn, Uri table, Object... row) {
		long id = Long.parseLong(insert(table, row).getLastPathSegment());
		// When the row begins with idColumn, the link stores that given id, e.g. idContact 41,
		// instead of the row's generated _id; shortcut rows begin with "name", so they are linked
		// by _id.
		insert(FolderItemsContract.contentUri, "idParent", folder, idColumn, row[0].equals(idColumn) ? row[1] : id, "itemType", itemType);
		return id;
	}

	int launchCount(Uri uri) {
		// Reads launchCount of the first row; callers pass a single-item Uri, and an empty cursor
		// would throw.
		Cursor c = app.getContentResolver().query(uri, new String[] { "launchCount" }, null, null, null);
		c.moveToFirst();
		int count = c.getInt(0);
		c.close();
		return count;
	}

	TapLauncher open(Intent intent) {
		// Focus is granted after setup and the looper idled before any popup lookup; the popup
		// checks below run only after both.
		TapLauncher launcher = Robolectric.buildActivity(TapLauncher.class, intent).setup().windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idle();
		return launcher;
	}

	TapLauncher openFolder(long folder) {
		return open(new Intent().putExtra("appWidgetId", 7).putExtra("IDFOLDER", folder));
	}

	List<TextView> shownItems() {
		// The most recent popup window shown in the application, which is the one this launcher
		// opened.
		return items(shadowOf(app).getLatestPopupWindow());
	}

	static List<TextView> items(PopupWindow popup) {
		List<TextView> items = new ArrayList<>();
		collect(popup.getContentView().findViewById(R.id.tracks), items);
		return items;
	}

	/**
	 * Depth-first, so items come row by row and left to right; blank grid cells are TextViews too
	 * and are counted.
	 */
	static void collect(View v, List<TextView> items) {
		if (v instanceof TextView) items.add((TextView) v);
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), items);
	}

	void tap(TextView item) {
		item.performClick();
		// Advancing the clock 100 ms runs work the click posts with a delay up to that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	Intent lastStarted;

	void tap(TapLauncher launcher, String title) {
		// Clicks every item whose text equals the title; if none matches, nothing is clicked and
		// lastStarted is whatever was started next, possibly null.
		for (TextView item : shownItems())
			if (title.equals(item.getText().toString())) tap(item);
		lastStarted = shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void appFolderLaunchesTappedApp() {
		long folder = WidgetTest.addFolder("常用", 0, null, -1);
		long mail = addApp(folder, "邮件", "com.example.mail", "com.example.mail.Inbox");
		// Registering the component lets the launch resolve; when it is absent the launcher shows
		// a toast instead, as a later test checks.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.example.mail", "com.example.mail.Inbox"));
		TapLauncher launcher = openFolder(folder);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		List<TextView> items = items(popup);
		assertEquals(1, items.size());
		assertEquals("邮件", items.get(0).getText().toString());
		tap(items.get(0));
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals("com.example.mail.Inbox", started.getComponent().getClassName());
		// The tap raised the app's launchCount from 0 to 1.
		assertEquals(1, launchCount(AppContract.getAppUri(mail)));
		assertTrue(launcher.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());

		// A widget whose folder was deleted shows no popup and leaves nothing open.
		app.getContentResolver().delete(FolderContract.getFolderUri(folder), null, null);
		// A folder id with no row makes TapLauncher finish at once without a popup.
		assertTrue(openFolder(folder).isFinishing());
	}

	@Test
	public void eachFolderTypeOpensItsItems() {
		// Contacts and bookmarks: a bare "name" sort falls back to the table's name column.
		long contacts = WidgetTest.addFolder("联系人", 1, null, -1, "folderSorting", "name");
		addItem(contacts, 2, "idContact", ContactsTable.CONTENT_URI, "idContact", 41, "name", "张三", "hidden", 0);
		// A contact opens its own popup, located like a nested folder's.
		tap(openFolder(contacts), "张三");
		// A contact item starts another TapLauncher carrying the contact's id and name.
		assertEquals(TapLauncher.class.getName(), lastStarted.getComponent().getClassName());
		assertEquals(41, lastStarted.getLongExtra("IDCONTACT", -1));
		assertEquals("张三", lastStarted.getStringExtra("CONTACTNAME"));

		long bookmarks = WidgetTest.addFolder("书签", 2, null, -1, "folderSorting", "name");
		addItem(bookmarks, 3, "idBookmark", BookmarksTable.CONTENT_URI, "idBookmark", 9, "name", "新闻", "url", "http://news.example.com", "hidden", 0);
		tap(openFolder(bookmarks), "新闻");
		// A bookmark launches with its url as the intent data.
		assertEquals("http://news.example.com", lastStarted.getDataString());

		long shortcuts = WidgetTest.addFolder("快捷方式", 3, null, -1);
		// The shortcut's intent is stored as its toUri(0) string and its launchCount starts at 2.
		long call = addItem(shortcuts, 4, "idShortcut", ShortcutsTable.CONTENT_URI, "name", "打电话回家",
				"intent", new Intent("com.example.CALL_HOME").toUri(0), "launchCount", 2, "hidden", 0);
		TapLauncher launcher = openFolder(shortcuts);
		tap(launcher, "打电话回家");
		assertEquals("com.example.CALL_HOME", lastStarted.getAction());
		// The tap raised launchCount from 2 to 3.
		assertEquals(3, launchCount(ShortcutsTable.buildItemUri(call)));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void mixedFolderOpensNestedFolderAndEachKind() {
		long inner = WidgetTest.addFolder("E文件夹", 0, null, -1);
		long mixed = WidgetTest.addFolder("组合", 4, null, -1);
		long mail = addApp(mixed, "A应用", "com.example.mail", "com.example.mail.Inbox");
		addItem(mixed, 3, "idBookmark", BookmarksTable.CONTENT_URI, "idBookmark", 9, "name", "B书签", "url", "http://b.example.com", "hidden", 0);
		addItem(mixed, 2, "idContact", ContactsTable.CONTENT_URI, "idContact", 41, "name", "C联系人", "hidden", 0);
		long call = addItem(mixed, 4, "idShortcut", ShortcutsTable.CONTENT_URI, "name", "D快捷方式",
				"intent", new Intent("com.example.CALL_HOME").toUri(0), "launchCount", 0, "hidden", 0);
		// A nested folder is linked by idFolder with itemType 6.
		insert(FolderItemsContract.contentUri, "idParent", mixed, "idFolder", inner, "itemType", 6);

		TapLauncher launcher = openFolder(mixed);
		List<TextView> items = shownItems();
		assertEquals(5, items.size());
		String[] titles = { "A应用", "B书签", "C联系人", "D快捷方式", "E文件夹" };
		// One item of each kind, shown in the order A to E.
		for (int i = 0; i < titles.length; i++) assertEquals(titles[i], items.get(i).getText().toString());
		// A nested folder opens TapLauncher for that folder; its launch (OK) closes this one too.
		tap(items.get(4));
		// Unlike the other kinds, a nested folder is started for a result.
		Intent nested = shadowOf(launcher).getNextStartedActivityForResult().intent;
		assertEquals(TapLauncher.class.getName(), nested.getComponent().getClassName());
		assertEquals(inner, nested.getLongExtra("IDFOLDER", -1));
		// Feeding RESULT_OK back to the outer launcher makes it finish as well.
		shadowOf(launcher).receiveResult(nested, Activity.RESULT_OK, new Intent());
		assertTrue(launcher.isFinishing());

		// An app that is not installed gives the toast (its launch still counts).
		tap(openFolder(mixed), "A应用");
		assertEquals("未找到 <com.example.mail> 应用程序！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, launchCount(AppContract.getAppUri(mail)));
		tap(openFolder(mixed), "B书签");
		assertEquals("http://b.example.com", lastStarted.getDataString());
		tap(openFolder(mixed), "C联系人");
		assertEquals(41, lastStarted.getLongExtra("IDCONTACT", -1));
		tap(openFolder(mixed), "D快捷方式");
		assertEquals("com.example.CALL_HOME", lastStarted.getAction());
		// The shortcut's launchCount went from 0 to 1.
		assertEquals(1, launchCount(ShortcutsTable.buildItemUri(call)));

		// Closing the popup without a launch finishes the activity, cancelled.
		launcher = openFolder(mixed);
		// Dismissing the popup with no launch finishes TapLauncher with RESULT_CANCELED.
		shadowOf(app).getLatestPopupWindow().dismiss();
		assertTrue(launcher.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(launcher).getResultCode());
	}

	@Test
	public void launcherSettingsShapeThePopup() {
		// Grid layout with 3 columns, no header, no titles, custom colours.
		long folder = WidgetTest.addFolder("网格", 0, null, -1, "launcherLayout", "1", "launcherIconColCount", "3",
				"launcherShowHeader", "0", "launcherShowTitle", "0", "launcherStyle", "1",
				"launcherBackgroundColor", String.valueOf(Color.BLUE), "launcherFrameColor", String.valueOf(Color.GREEN),
				"launcherTextColor", String.valueOf(Color.RED));
		for (int i = 0; i < 4; i++) addApp(folder, "应用" + i, "com.example.app" + i, "com.example.app" + i + ".Main");
		// An app item with an empty package is left out.
		addApp(folder, "无包", "", "com.example.NoPackage");
		openFolder(folder);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		ViewGroup tracks = (ViewGroup) popup.findViewById(R.id.tracks);
		// 4 items in rows of 3: the last row is filled up to the column count with blanks.
		assertEquals(2, tracks.getChildCount());
		assertEquals(3, ((ViewGroup) tracks.getChildAt(1)).getChildCount());
		List<TextView> items = shownItems();
		// Six TextViews: three apps in the first row, one app and two blanks in the second.
		assertEquals(6, items.size());
		// Titles are turned off, so even an app's item has empty text, in the text colour from
		// launcherTextColor.
		assertEquals("", items.get(0).getText().toString());
		assertEquals(Color.RED, items.get(0).getCurrentTextColor());
		assertEquals(View.GONE, popup.findViewById(R.id.header).getVisibility());
		// launcherBackgroundColor colours the scroll container and launcherFrameColor the header
		// frame, each stored as the int's decimal string.
		assertEquals(Color.BLUE, ((ColorDrawable) popup.findViewById(R.id.scrollContainer).getBackground()).getColor());
		assertEquals(Color.GREEN, ((ColorDrawable) popup.findViewById(R.id.headerFrame).getBackground()).getColor());

		// Defaults: one horizontal track with titles, under a header with the folder's name.
		folder = WidgetTest.addFolder("列表", 0, null, -1);
		for (int i = 0; i < 4; i++) addApp(folder, "应用" + i, "com.example.app" + i, "com.example.app" + i + ".Main");
		openFolder(folder);
		popup = shadowOf(app).getLatestPopupWindow().getContentView();
		// By default tracks holds one child per item, four here, and the header shows the folder's
		// name.
		assertEquals(4, ((ViewGroup) popup.findViewById(R.id.tracks)).getChildCount());
		assertEquals("列表", ((TextView) popup.findViewById(R.id.header)).getText().toString());
		assertEquals("应用3", shownItems().get(3).getText().toString());
	}

	@Test
	public void contactPopupShowsNumbersAndMails() {
		// Registers a provider under the contacts authority, so TapLauncher's queries of
		// ContactsContract URIs read the rows inserted here.
		Robolectric.setupContentProvider(standins.ContactsProvider.class, "com.android.contacts");
		long other = Long.parseLong(insert(Contacts.CONTENT_URI, "display_name", "李四").getLastPathSegment());
		// Another contact's number must not appear in this contact's popup.
		insert(Phone.CONTENT_URI, "contact_id", other, "data1", "999", "data2", Phone.TYPE_HOME);
		long id = Long.parseLong(insert(Contacts.CONTENT_URI, "display_name", "张三").getLastPathSegment());
		insert(Phone.CONTENT_URI, "contact_id", id, "data1", "111", "data2", Phone.TYPE_HOME);
		insert(Phone.CONTENT_URI, "contact_id", id, "data1", "222", "data2", Phone.TYPE_MOBILE);
		insert(Phone.CONTENT_URI, "contact_id", id, "data1", "333", "data2", Phone.TYPE_WORK);
		// A work fax number is left out, as is the e-mail of type other below.
		insert(Phone.CONTENT_URI, "contact_id", id, "data1", "444", "data2", Phone.TYPE_FAX_WORK);
		insert(Email.CONTENT_URI, "contact_id", id, "data1", "zs@home.example", "data2", Email.TYPE_HOME);
		insert(Email.CONTENT_URI, "contact_id", id, "data1", "zs@work.example", "data2", Email.TYPE_WORK);
		insert(Email.CONTENT_URI, "contact_id", id, "data1", "zs@other.example", "data2", Email.TYPE_OTHER);
		Intent contact = new Intent().putExtra("IDCONTACT", id).putExtra("CONTACTNAME", "张三");
		open(contact);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		assertEquals("张三", ((TextView) popup.findViewById(R.id.header)).getText().toString());
		StringBuilder shown = new StringBuilder();
		for (TextView item : shownItems()) shown.append(item.getText()).append('|');
		// Home, mobile and work numbers and home and work e-mails; other types are left out.
		assertEquals("Home\n111|Mobile\n222|Work\n333|住宅电子邮件|单位电子邮件|信息|", shown.toString());

		// A number calls, an e-mail writes, 信息 opens the contact's card; each closes the popup.
		String[][] taps = { { "Work\n333", "tel:333" }, { "单位电子邮件", "mailto:zs@work.example" }, { "信息", Contacts.CONTENT_URI + "/" + id } };
		for (String[] entry : taps) {
			// A fresh launcher is opened for each tap, because every tap finishes the one it was
			// made in.
			TapLauncher launcher = open(contact);
			tap(launcher, entry[0]);
			assertEquals(Intent.ACTION_VIEW, lastStarted.getAction());
			assertEquals(entry[1], lastStarted.getDataString());
			assertTrue(launcher.isFinishing());
		}
	}
}
