/*
 * Drives Main and About under Robolectric and checks what their actions leave behind: provider
 * rows, the backup file on external storage, toasts, started intents and finishing state. Main's
 * tools run through runTool, which opens the tools list and, for items above 0, also confirms. A
 * tool that starts background work replaces main.progressDialog, and awaitProgress idles the main
 * looper until that dialog is dismissed, so every check after such a tool must come after the
 * wait. App rows are read and changed by className through app and setApp, and folders by name
 * through addFolder and countFolders. The last two tests need no activity and call SerializableMap
 * and the content provider directly.
 */
package com.th.android.widget.SiMiFolderPro;

import static com.th.android.widget.SiMiFolderPro.MainMenuTest.addLauncherActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.BookmarksTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.ContactsTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The licence refusal, Main's four tools and About; then the provider and settings-map rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	/**
	 * Base of the provider's content URIs; tests append paths that the contracts don't offer, such
	 * as linkedapps or folderitems.
	 */
	static final String AUTH = "content://com.th.SiMiFolderPro.provider/";
	final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/** Runs posted UI work until Main's current progress dialog is gone (its task thread ends by dismissing it). */
	static void awaitProgress(Main main) throws InterruptedException {
		// Posted runnables run only when the main looper is idled, so each pass lets the task
		// thread's posted updates, including the dismissal, take effect.
		shadowOf(Looper.getMainLooper()).idle();
		// At most 200 passes of 25 ms each, about five seconds, before the final assertion fails
		// the test.
		for (int i = 0; i < 200 && main.progressDialog.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(main.progressDialog.isShowing());
	}

	/** Starts Main and lets its first-start cache reload finish. */
	static Main startMain() throws InterruptedException {
		// setup() takes Main through create, start, resume and visible, which starts the first
		// cache reload and its progress dialog.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		awaitProgress(main);
		return main;
	}

	/** Taps tools item `item`; for the confirm dialogs (items 1-3) also taps 是. */
	static void runTool(Main main, int item) {
		// clickOnItem picks an entry by its position in the tools list, so items 0 to 3 follow the
		// menu's order.
		main.findViewById(R.id.btnTools).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		if (item > 0) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs what the click posted, such as a toast; work on a task thread still needs
			// awaitProgress.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	Cursor app(String className) {
		// The columns come back at fixed indexes (0 hidden, 1 launchCount, 2 Image), and the tests
		// read them by number.
		Cursor c = resolver.query(AppContract.appsUri, new String[] { "hidden", "launchCount", "Image" },
				"className=?", new String[] { className }, null);
		// A missing app row fails here instead of throwing later on a read.
		assertTrue(c.moveToFirst());
		return c;
	}

	static int defaultIconWidth() {
		// Tests compare a stored Image's decoded width with this to tell the host's default icon
		// apart from any other.
		return RuntimeEnvironment.getApplication().getPackageManager().getDefaultActivityIcon().getIntrinsicWidth();
	}

	void setApp(String className, String column, Object value) {
		ContentValues cv = new ContentValues();
		// Only byte[] and Integer values are handled; anything else fails the Integer cast with
		// ClassCastException.
		if (value instanceof byte[]) cv.put(column, (byte[]) value); else cv.put(column, (Integer) value);
		// Exactly one row must change, so className has to name an existing, unique app.
		assertEquals(1, resolver.update(AppContract.appsUri, cv, "className=?", new String[] { className }));
	}

	Uri addFolder(String name) {
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		// Every folder these tests add has this type; the returned Uri points at the new row and
		// can be passed to delete.
		cv.put("folderType", 1);
		return resolver.insert(FolderContract.foldersUri, cv);
	}

	static File backupFile() {
		// The backup tool writes its copy of the database here, and restore reads it back from the
		// same place.
		return new File(Environment.getExternalStorageDirectory(), "SiMiFolder/SiMiFolder.db");
	}

	static void assertRefused(Runnable op) {
		try {
			// Passes only when op throws IllegalArgumentException: returning normally reaches
			// fail(), and any other exception, or the AssertionError from fail(), propagates.
			op.run();
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	int countFolders(String name) {
		// Counts by exact name, so a restored folder shows as 1 and a deleted one as 0.
		Cursor c = resolver.query(FolderContract.foldersUri, new String[] { "_id" }, "name=?", new String[] { name }, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Each new Main repeats the licence check, so one test covers all three answers to the refusal
	 * dialog: buy, exit and back.
	 */
	@Test
	public void licenceRefusedShowsDialogWhoseButtonsBuyOrFinish() throws InterruptedException {
		Main main = startMain();
		AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(licence.isShowing());
		licence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Buying opens the store listing for this package and leaves Main running.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
		assertFalse(main.isFinishing());

		// A second Main; the latest dialog is now its own licence dialog, not the first one's.
		Main exit = Robolectric.buildActivity(Main.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exit.isFinishing());

		Main back = Robolectric.buildActivity(Main.class).setup().get();
		// No idle follows, so the back key must finish Main directly rather than through posted
		// work.
		ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
	}

	/**
	 * Item 0 reloads the app cache from the launcher activities that the package manager reports
	 * now.
	 */
	@Test
	public void reloadCacheHidesGoneAppsKeepingCountsAndAddsNewOnes() throws InterruptedException {
		addLauncherActivity("com.example.mail", "com.example.mail.Inbox", "邮件");
		addLauncherActivity("com.example.clock", "com.example.clock.Alarm", "时钟");
		Main main = startMain();
		setApp("com.example.mail.Inbox", "launchCount", 5);
		setApp("com.example.clock.Alarm", "Image", new byte[] { 1, 2, 3 });
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// mail stops being a launcher activity after Main has cached it, and notes appears, so the
		// reload sees one app gone, one kept and one new.
		shadowOf(main.getPackageManager()).removeResolveInfosForIntent(launcher, "com.example.mail");
		addLauncherActivity("com.example.notes", "com.example.notes.Edit", "便签");

		ProgressDialog first = main.progressDialog;
		runTool(main, 0);
		// The tool creates a new progress dialog; without it awaitProgress would check the first,
		// already dismissed dialog and return too early.
		assertNotSame(first, main.progressDialog);
		awaitProgress(main);
		Cursor mail = app("com.example.mail.Inbox");
		// mail is hidden (1) instead of deleted, and keeps its launchCount of 5.
		assertEquals(1, mail.getInt(0));
		assertEquals(5, mail.getInt(1));
		Cursor clock = app("com.example.clock.Alarm");
		assertEquals(0, clock.getInt(0));
		// clock's stored Image {1,2,3} survives the reload, so rows that already exist keep their
		// icon blobs.
		assertArrayEquals(new byte[] { 1, 2, 3 }, clock.getBlob(2));
		// notes is new, so its row is added visible, with the icon that the package manager gives
		// it.
		assertEquals(0, app("com.example.notes.Edit").getInt(0));
		assertEquals(defaultIconWidth(), ProviderHelper.decodeBitmap(app("com.example.notes.Edit").getBlob(2)).getWidth());
	}

	/**
	 * The reload also rebuilds ContactsTable and BookmarksTable from what the folder items point
	 * at.
	 */
	@Test
	public void reloadCacheRebuildsContactsAndBookmarksFromFolderItems() throws InterruptedException {
		// Registers the standins providers under the contacts and browser authorities so the
		// reload's queries reach them.
		Robolectric.setupContentProvider(standins.ContactsProvider.class, "com.android.contacts");
		Robolectric.setupContentProvider(standins.BrowserBookmarksProvider.class, "browser");
		long folder = PickersTest.folder("混合", 4);
		long anna = PickersTest.contact("安娜", "123"), news = PickersTest.bookmark("新闻", "http://news.example", 1);
		PickersTest.insert(FolderItemsContract.contentUri, "idParent", folder, "itemType", 2, "idContact", anna);
		PickersTest.insert(FolderItemsContract.contentUri, "idParent", folder, "itemType", 3, "idBookmark", news);
		// A cached contact, idContact 99, that no folder item refers to; the check below expects
		// 安娜 back from the table, so this stale row must not be what is read.
		PickersTest.insert(ContactsTable.CONTENT_URI, "idContact", 99, "name", "旧联系人");
		Main main = startMain();
		runTool(main, 0);
		awaitProgress(main);
		assertEquals("安娜", PickersTest.column(ContactsTable.CONTENT_URI, "name", null));
		assertEquals("新闻", PickersTest.column(BookmarksTable.CONTENT_URI, "name", null));
	}

	/**
	 * Item 1 replaces every stored Image with the icon that the package manager gives now.
	 */
	@Test
	public void restoreIconsStoresTheAppIconsAgain() throws InterruptedException {
		// This app's own launcher activity (Splash) has a bitmap icon, 时钟 the host's default icon
		addLauncherActivity("com.example.clock", "com.example.clock.Alarm", "时钟");
		Main main = startMain();
		ProgressDialog first = main.progressDialog;
		// Both blobs are overwritten first, so any decoded width afterwards must come from the
		// tool.
		setApp(Splash.class.getName(), "Image", new byte[] { 1, 2, 3 });
		setApp("com.example.clock.Alarm", "Image", new byte[] { 1, 2, 3 });
		runTool(main, 1);
		assertNotSame(first, main.progressDialog);
		awaitProgress(main);
		// 48 is the width of this app's own icon, while clock gets the default icon's width.
		assertEquals(48, ProviderHelper.decodeBitmap(app(Splash.class.getName()).getBlob(2)).getWidth());
		assertEquals(defaultIconWidth(), ProviderHelper.decodeBitmap(app("com.example.clock.Alarm").getBlob(2)).getWidth());
	}

	/**
	 * External storage is not mounted at the start here, so the first backup must fail before the
	 * mounted case is tried.
	 */
	@Test
	public void backupCopiesTheDatabaseOrSaysItFailed() throws InterruptedException {
		Main main = startMain();
		addFolder("工作");
		runTool(main, 2);
		assertEquals("文件夹备份失败！", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		runTool(main, 2);
		assertEquals("文件夹备份成功！", ShadowToast.getTextOfLatestToast());
		// Opens the copy read-write (flags 0) and reads the Folders table directly, which proves
		// the file is the database with 工作 in it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(backupFile().getPath(), null, 0);
		Cursor c = db.rawQuery("select name from Folders", null);
		assertTrue(c.moveToFirst());
		assertEquals("工作", c.getString(0));
		db.close();
	}

	/**
	 * Storage is mounted before Main starts; the backup is taken while 工作 exists, then the row is
	 * deleted so that only the restore can bring it back.
	 */
	@Test
	public void restoreBringsBackADeletedFolder() throws InterruptedException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = startMain();
		Uri folder = addFolder("工作");
		runTool(main, 2);
		resolver.delete(folder, null, null);
		assertEquals(0, countFolders("工作"));
		// notes is added after the backup, so it cannot come from the restored file; its visible
		// row shows the cache was reloaded after restoring.
		addLauncherActivity("com.example.notes", "com.example.notes.Edit", "便签");

		runTool(main, 3);
		// The success toast is already shown before the reload's progress dialog ends.
		assertEquals("文件夹恢复成功！", ShadowToast.getTextOfLatestToast());
		awaitProgress(main);
		assertEquals(1, countFolders("工作"));
		// The cache is reloaded over the restored tables
		assertEquals(0, app("com.example.notes.Edit").getInt(0));
	}

	/**
	 * A failed restore must still leave no progress dialog showing, and must not touch the current
	 * folders.
	 */
	@Test
	public void restoreWithoutABackupFailsAndKeepsTheFolders() throws InterruptedException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = startMain();
		addFolder("工作");
		// Makes sure no earlier backup file is visible, since the test depends on there being
		// none.
		assertFalse(backupFile().exists());
		runTool(main, 3);
		assertEquals("文件夹恢复失败！", ShadowToast.getTextOfLatestToast());
		awaitProgress(main);
		assertEquals(1, countFolders("工作"));
	}

	/**
	 * About hosts its WebView inside webContainer and loads the bundled asset page.
	 */
	@Test
	public void aboutShowsItsPageAndBackCloses() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		WebView web = (WebView) ((ViewGroup) about.findViewById(R.id.webContainer)).getChildAt(0);
		assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
		about.findViewById(R.id.btnBack).performClick();
		assertTrue(about.isFinishing());
	}

	/**
	 * Round trip through serializeMap and deserializeMap: the typed getters return the stored
	 * values, and fall back to the default for a missing key or a null value.
	 */
	@Test
	public void settingsMapReadsTypedValuesBackFromItsBlob() {
		SerializableMap map = new SerializableMap();
		map.putInt("textSize", 42);
		map.putString("name", "工作");
		map.put("unset", null);
		SerializableMap read = ProviderHelper.deserializeMap(ProviderHelper.serializeMap(map));
		assertEquals(42, read.getInt("textSize", 0));
		assertEquals("工作", read.getString("name", ""));
		assertEquals(7, read.getInt("missing", 7));
		assertEquals(7, read.getInt("unset", 7));
		assertEquals("-", read.getString("unset", "-"));
		try {
			// A stored string that is not a number makes getInt throw NumberFormatException
			// instead of returning the default.
			read.getInt("name", 0);
			fail();
		} catch (NumberFormatException expected) {
		}
		// Bytes that are not a serialized map give null, not an exception.
		assertNull(ProviderHelper.deserializeMap(new byte[] { 1, 2, 3 }));
	}

	/**
	 * Unknown paths and the read-only join paths are refused with IllegalArgumentException, and
	 * the linkedapps join lists only apps whose hidden flag is 0.
	 */
	@Test
	public void providerRefusesUnknownUrisAndWritesToJoinsWhichLeaveHiddenAppsOut() {
		ContentValues cv = new ContentValues();
		cv.put("name", "x");
		Uri unknown = Uri.parse(AUTH + "widgets");
		assertRefused(() -> resolver.query(unknown, null, null, null, null));
		// ContentResolver.getType logs and returns null when the provider throws, so the local
		// provider is called directly to see the exception.
		assertRefused(() -> resolver.acquireContentProviderClient(unknown).getLocalContentProvider().getType(unknown));
		for (String path : new String[] { "widgets", "linkedapps", "linkedshortcuts", "linkedcontacts", "linkedbookmarks", "combinedfolderdata" }) {
			Uri uri = Uri.parse(AUTH + path);
			assertRefused(() -> resolver.insert(uri, cv));
			assertRefused(() -> resolver.update(uri, cv, null, null));
			assertRefused(() -> resolver.delete(uri, null, null));
		}
		// Insert on a single-folder URI is refused; inserts go to the collection URI.
		assertRefused(() -> resolver.insert(FolderContract.getFolderUri(1), cv));

		// cv still carries name "x", so this app row has both a name and a className.
		cv.put("className", "x.Y");
		cv.put("hidden", 0);
		long appId = ContentUris.parseId(resolver.insert(AppContract.appsUri, cv));
		ContentValues item = new ContentValues();
		item.put("idParent", 1);
		item.put("itemType", 1);
		item.put("idApp", appId);
		resolver.insert(Uri.parse(AUTH + "folderitems"), item);
		// The join holds columns of both FolderItems and Apps, so the name column is qualified
		// with its table.
		String[] columns = { "Apps.name" };
		Cursor linked = resolver.query(Uri.parse(AUTH + "linkedapps"), columns, "FolderItems.idParent=1", null, null);
		assertEquals(1, linked.getCount());
		// Setting hidden on the app alone drops it from the join, while the folder item stays.
		setApp("x.Y", "hidden", 1);
		linked = resolver.query(Uri.parse(AUTH + "linkedapps"), columns, "FolderItems.idParent=1", null, null);
		assertEquals(0, linked.getCount());
	}
}
