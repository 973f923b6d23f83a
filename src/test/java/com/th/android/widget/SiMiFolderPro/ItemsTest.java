/*
 * Covers the item screens. Tests fill the provider through PickersTest.insert and folder, open
 * MainApps, MainShortcuts, MainContacts or MainBookmarks, and tap a row to reach
 * ManageFolderItems. That screen lists the folders that can hold the item, with a tick where a
 * link exists, and it changes the item's icon. chooseIcon walks the icon chooser, checks which
 * screen it started and feeds back a result, after which storedIcon reads what the provider kept.
 * The last test hands package and media broadcasts to the receiver the manifest registers, and
 * then waits for the background app scan to update the apps table.
 */
package com.th.android.widget.SiMiFolderPro;

import static com.th.android.widget.SiMiFolderPro.PickersTest.checked;
import static com.th.android.widget.SiMiFolderPro.PickersTest.column;
import static com.th.android.widget.SiMiFolderPro.PickersTest.folder;
import static com.th.android.widget.SiMiFolderPro.PickersTest.insert;
import static com.th.android.widget.SiMiFolderPro.PickersTest.links;
import static com.th.android.widget.SiMiFolderPro.PickersTest.resolver;
import static com.th.android.widget.SiMiFolderPro.PickersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.apploader.AppLoader;
import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.BookmarksTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.ContactsTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;
import com.th.android.widget.SiMiFolderPro.iconpack.SelectDefaultAppIcon;
import com.th.android.widget.SiMiFolderPro.iconpack.SelectIconPack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The item lists, the manage-item screen and the package event receivers. */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static byte[] png(int width, int height) {
		// Only the dimensions matter; the bitmap is blank and serves to check the width and height
		// of the stored icon.
		return ProviderHelper.toPngBytes(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	static byte[] storedIcon(long appId) {
		// Returns the Image blob of an app row, which is null once the icon has been cleared.
		Cursor c = resolver().query(AppContract.getAppUri(appId), new String[] { "Image" }, null, null, null);
		c.moveToFirst();
		byte[] image = c.getBlob(0);
		c.close();
		return image;
	}

	static int storedIconWidth(long appId) {
		return ProviderHelper.decodeBitmap(storedIcon(appId)).getWidth();
	}

	/** Taps a row of a main list and opens the ManageFolderItems screen it starts. */
	static ManageFolderItems manage(Activity list, int position) {
		// The tapped list must start ManageFolderItems for a result, otherwise the class assertion
		// fails.
		tap((ListView) list.findViewById(android.R.id.list), position);
		Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals(ManageFolderItems.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(ManageFolderItems.class, started).setup().get();
	}

	/**
	 * Indexed like the chooser items 0 to 3: the gallery is matched by its GET_CONTENT action, and
	 * the other three by the class of the activity started.
	 */
	static final String[] ICON_SOURCES = { Intent.ACTION_GET_CONTENT, SelectIconPack.class.getName(),
			SettingsSelectIcon.class.getName(), SelectDefaultAppIcon.class.getName() };

	/** Picks an icon source in the chooser and answers the started screen with data. */
	static void chooseIcon(ManageFolderItems manage, int source, Intent data) {
		manage.findViewById(R.id.btnChangeIcon).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(chooser).clickOnItem(source);
		Intent started = shadowOf(manage).getNextStartedActivityForResult().intent;
		// Source 0 starts an implicit intent with no component, so its action is compared instead
		// of a class name.
		assertEquals(ICON_SOURCES[source], source == 0 ? started.getAction() : started.getComponent().getClassName());
		shadowOf(manage).receiveResult(started, Activity.RESULT_OK, data);
	}

	@Test
	public void appsScreenManagesFoldersAndIcons() throws Exception {
		// An app is offered only the type 0 and type 4 folders, so the contacts folder of type 1
		// leaves two rows.
		long apps = folder("应用", 0), mixed = folder("混合", 4);
		folder("联系人", 1);
		long mail = insert(AppContract.appsUri, "name", "邮件", "className", "com.example.mail.Inbox",
				"packageName", "com.example.mail", "hidden", 0, "Image", png(20, 20));
		// Linking mail into the mixed folder with itemType 1 is what makes row 1 ticked and row 0
		// not.
		insert(FolderItemsContract.contentUri,
				"idParent", mixed, "itemType", 1, "idApp", mail);
		MainApps main = Robolectric.buildActivity(MainApps.class).setup().get();
		ManageFolderItems manage = manage(main, 0);
		ListView folders = (ListView) manage.findViewById(android.R.id.list);
		assertEquals(2, folders.getCount());
		assertFalse(checked(folders, 0));
		assertTrue(checked(folders, 1));
		// A tap toggles the link: the unticked app folder gains an idApp row, and the ticked mixed
		// folder loses its row, shown by links returning "".
		tap(folders, 0);
		assertEquals(String.valueOf(mail), links(apps, 1, "idApp"));
		tap(folders, 1);
		assertEquals("", links(mixed, 1, "idApp"));

		File image = tmp.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(image)) { out.write(png(100, 60)); }
		// A 100x60 gallery image is within 128 pixels, so it is stored at width 100 without
		// scaling.
		chooseIcon(manage, 0, new Intent().setData(Uri.fromFile(image)));
		assertEquals(100, storedIconWidth(mail));
		chooseIcon(manage, 1, new Intent().putExtra("image", png(30, 30)));
		assertEquals(30, storedIconWidth(mail));
		// 重置 stores the installed app's icon, here the host's default icon
		MainMenuTest.addLauncherActivity("com.example.mail", "com.example.mail.Inbox", "邮件");
		manage.findViewById(R.id.btnResetIcon).performClick();
		// Reset finds the installed launcher activity and stores its icon, which here is as wide
		// as the host's default icon.
		assertEquals(ToolsTest.defaultIconWidth(), storedIconWidth(mail));
		chooseIcon(manage, 2, new Intent().putExtra("selectedIcon", R.drawable.folder1));
		// The built-in folder1 drawable comes back as a 48-pixel-wide icon.
		assertEquals(48, storedIconWidth(mail));
		// A cancelled built-in icon screen keeps the icon.
		manage.findViewById(R.id.btnChangeIcon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		shadowOf(manage).receiveResult(shadowOf(manage).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
		assertEquals(48, storedIconWidth(mail));
		// The default icon of another app, stored by a cache reload from the host's default icon
		MainMenuTest.addLauncherActivity("com.example.clock", "com.example.clock.Alarm", "时钟");
		// Reloading the cache adds a row for the clock app with its icon, so SelectDefaultAppIcon
		// can list it.
		ProviderHelper.syncInstalledApps(manage, false);
		SelectDefaultAppIcon defaults = Robolectric.buildActivity(SelectDefaultAppIcon.class).setup().get();
		ListView appList = (ListView) defaults.findViewById(android.R.id.list);
		String clock = column(AppContract.appsUri, "_id", "className='com.example.clock.Alarm'");
		// Finds the clock row by its id because the order of the list is not fixed by the test.
		for (int i = 0; i < appList.getCount(); i++)
			if (String.valueOf(appList.getItemIdAtPosition(i)).equals(clock)) tap(appList, i);
		chooseIcon(manage, 3, shadowOf(defaults).getResultIntent());
		assertEquals(ToolsTest.defaultIconWidth(), storedIconWidth(mail));
	}

	@Test
	public void reloadButtonListsNewAppsAndDropsRemovedOnes() {
		// This row's package is not installed, so a reload must drop it.
		insert(AppContract.appsUri, "name", "邮件", "className", "gone.Inbox", "packageName", "gone", "hidden", 0);
		MainApps main = Robolectric.buildActivity(MainApps.class).setup().get();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		assertEquals(1, list.getCount());
		MainMenuTest.addLauncherActivity("com.example.clock", "com.example.clock.Alarm", "时钟");
		main.findViewById(R.id.btnReload).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 时钟 and this app's own Splash
		assertEquals(2, list.getCount());
		String clock = column(AppContract.appsUri, "_id", "className='com.example.clock.Alarm'");
		assertTrue(String.valueOf(list.getItemIdAtPosition(0)).equals(clock) || String.valueOf(list.getItemIdAtPosition(1)).equals(clock));
	}

	@Test
	public void shortcutIsAddedThroughTheChosenAppAndDeleted() {
		MainShortcuts main = Robolectric.buildActivity(MainShortcuts.class).setup().get();
		main.findViewById(R.id.btnAddShortcut).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		// Adding a shortcut first asks for an activity that answers ACTION_CREATE_SHORTCUT,
		// wrapped in ACTION_PICK_ACTIVITY.
		assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.getAction());
		assertEquals(Intent.ACTION_CREATE_SHORTCUT, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		Intent create = new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("com.example.settings", "com.example.settings.Wifi");
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, create);
		// The chosen create-shortcut activity is started for a result, and its reply carries the
		// name, target and icon.
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.example.settings.Wifi", started.getComponent().getClassName());
		Intent target = new Intent("com.example.WIFI");
		shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "无线")
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target).putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
		assertEquals("无线", column(ShortcutsTable.CONTENT_URI, "name", null));
		// The target is stored as the string from toUri(0).
		assertEquals(target.toUri(0), column(ShortcutsTable.CONTENT_URI, "intent", null));

		long shortcut = Long.parseLong(column(ShortcutsTable.CONTENT_URI, "_id", null));
		long mixed = folder("混合", 4);
		// itemType 4 links the shortcut into the mixed folder, so the manage screen shows row 0
		// ticked.
		insert(FolderItemsContract.contentUri, "idParent", mixed, "itemType", 4, "idShortcut", shortcut);
		shadowOf(Looper.getMainLooper()).idle();
		ManageFolderItems manage = manage(main, 0);
		assertTrue(checked((ListView) manage.findViewById(android.R.id.list), 0));
		manage.findViewById(R.id.btnDeleteShortcut).performClick();
		// Confirming the delete removes the shortcut row and its folder links, and closes the
		// screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(manage.isFinishing());
		assertEquals("", column(ShortcutsTable.CONTENT_URI, "_id", null));
		assertEquals("", links(mixed, 4, "idShortcut"));
	}

	@Test
	public void galleryIconIsScaledToAtMost128AndResetOfAMissingAppClearsIt() throws Exception {
		long mail = insert(AppContract.appsUri, "name", "邮件", "className", "gone.Main", "packageName", "gone", "hidden", 0, "Image", png(20, 20));
		ManageFolderItems manage = manage(Robolectric.buildActivity(MainApps.class).setup().get(), 0);
		// Each row holds the source width and height, then the expected stored width and height;
		// the longer side is brought down to 128. Worked values: 1000x600 gives 600*128/1000 =
		// 76.8, stored as 77; 200x1000 gives 25.6, stored as 26; 129x50 gives 49.6, stored as 50;
		// 128x128 is kept.
		int[][] sizes = { { 1000, 600, 128, 77 }, { 200, 1000, 26, 128 }, { 129, 50, 128, 50 }, { 128, 128, 128, 128 } };
		for (int[] size : sizes) {
			File image = tmp.newFile();
			try (FileOutputStream out = new FileOutputStream(image)) { out.write(png(size[0], size[1])); }
			// The 129x50 image comes through a media URI whose row is gone
			Uri uri = size[0] == 129 ? FolderSettingsTest.mediaUriWithoutRow(manage, image) : Uri.fromFile(image);
			chooseIcon(manage, 0, new Intent().setData(uri));
			Bitmap stored = ProviderHelper.decodeBitmap(storedIcon(mail));
			assertEquals(size[0] + "x" + size[1], size[2] + "x" + size[3], stored.getWidth() + "x" + stored.getHeight());
		}
		// The package is not installed, so a reset has no icon to take and clears the stored image
		// to null.
		manage.findViewById(R.id.btnResetIcon).performClick();
		assertNull(storedIcon(mail));
	}

	/** Adds a shortcut the way MainShortcuts does: pick an app, then that app answers with result. */
	static void addShortcut(MainShortcuts main, int resultCode, Intent result) {
		main.findViewById(R.id.btnAddShortcut).performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent(Intent.ACTION_CREATE_SHORTCUT).setClassName("e", "e.Make"));
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, resultCode, result);
	}

	@Test
	public void shortcutIconFallsBackToTheIconResourceThenTheDefaultIcon() {
		MainShortcuts main = Robolectric.buildActivity(MainShortcuts.class).setup().get();
		Intent.ShortcutIconResource folderIcon = Intent.ShortcutIconResource.fromContext(main, R.drawable.folder1);
		Intent data = new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent("a")).putExtra(Intent.EXTRA_SHORTCUT_NAME, "甲");
		// The first reply carries an icon resource, the second no icon at all, and the third is
		// cancelled. Only two rows are stored, in _id order.
		addShortcut(main, Activity.RESULT_OK, new Intent(data).putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, folderIcon));
		addShortcut(main, Activity.RESULT_OK, data);
		addShortcut(main, Activity.RESULT_CANCELED, data);
		Cursor c = resolver().query(ShortcutsTable.CONTENT_URI, new String[] { "name", "Image" }, null, null, "_id");
		assertEquals(2, c.getCount());
		c.moveToFirst();
		// The icon resource points at folder1, which is stored 48 pixels wide.
		assertEquals(48, ProviderHelper.decodeBitmap(c.getBlob(1)).getWidth());
		c.moveToNext();
		int defaultWidth = main.getPackageManager().getDefaultActivityIcon().getIntrinsicWidth();
		// With neither a bitmap nor a resource, the shortcut falls back to the package manager's
		// default activity icon.
		assertEquals(defaultWidth, ProviderHelper.decodeBitmap(c.getBlob(1)).getWidth());
		c.close();
	}

	@Test
	public void contactsAndBookmarksWithTheirFolders() {
		// Registers providers under the contacts and browser authorities, which the contact and
		// bookmark screens query.
		Robolectric.setupContentProvider(standins.ContactsProvider.class, "com.android.contacts");
		Robolectric.setupContentProvider(standins.BrowserBookmarksProvider.class, "browser");
		long people = folder("朋友", 1), mixed = folder("混合", 4);
		folder("书签", 2);
		// A contact without a number is not listed, so only 安娜 appears.
		PickersTest.contact("无号码", null);
		long anna = PickersTest.contact("安娜", "123");
		MainContacts contacts = Robolectric.buildActivity(MainContacts.class).setup().get();
		assertEquals(1, ((ListView) contacts.findViewById(android.R.id.list)).getCount());
		ManageFolderItems manage = manage(contacts, 0);
		ListView folders = (ListView) manage.findViewById(android.R.id.list);
		// A contact is offered the type 1 and type 4 folders. Tapping row 0 links the contact into
		// 朋友 with itemType 2 and also copies it into the app's own contacts table.
		assertEquals(2, folders.getCount());
		tap(folders, 0);
		assertEquals(String.valueOf(anna), links(people, 2, "idContact"));
		assertEquals(1, count(ContactsTable.CONTENT_URI, "idContact = " + anna));

		// A bookmark stored with 0 as the last argument is not listed, while the one stored with 1
		// is.
		PickersTest.bookmark("历史", "http://h.example", 0);
		long news = PickersTest.bookmark("新闻", "http://news.example", 1);
		MainBookmarks bookmarks = Robolectric.buildActivity(MainBookmarks.class).setup().get();
		assertEquals(1, ((ListView) bookmarks.findViewById(android.R.id.list)).getCount());
		manage = manage(bookmarks, 0);
		folders = (ListView) manage.findViewById(android.R.id.list);
		assertEquals(2, folders.getCount());
		// For bookmarks, row 1 is the mixed folder. The link gets itemType 3, and the bookmark is
		// copied into the app's bookmarks table.
		tap(folders, 1);
		assertEquals(String.valueOf(news), links(mixed, 3, "idBookmark"));
		assertEquals(1, count(BookmarksTable.CONTENT_URI, "idBookmark = " + news));
	}

	/** Rows of the app's own table that the folders read. */
	static int count(Uri table, String where) {
		// Counts rows matching the where clause, so a second copy of the same contact or bookmark
		// would make the count 2.
		Cursor c = resolver().query(table, new String[] { "_id" }, where, null, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	static void awaitApps(String where, int count) throws InterruptedException {
		// Polls up to 200 times, 50 ms apart (about 10 s). It does not idle the looper, because
		// the app scan writes to the provider from its own thread.
		for (int i = 0; i < 200 && MainMenuTest.countApps(where) != count; i++) Thread.sleep(50);
		assertEquals(count, MainMenuTest.countApps(where));
	}

	/** Hands a system broadcast to the receivers the manifest registers for its action. */
	static void broadcast(String action, String data) {
		Context app = RuntimeEnvironment.getApplication();
		// Asserts that exactly one receiver matches the action and then calls onReceive directly
		// with a package: or file: URI as data.
		List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action));
		assertEquals(1, receivers.size());
		receivers.get(0).onReceive(app, new Intent(action, Uri.parse(data)));
	}

	@Test
	public void packageEventsSyncLauncherActivities() throws InterruptedException {
		MainMenuTest.addLauncherActivity("com.example.game", "com.example.game.Play", "游戏");
		broadcast(Intent.ACTION_PACKAGE_ADDED, "package:com.example.game");
		awaitApps("hidden=0 and packageName='com.example.game'", 1);
		// The only row is the game, and its icon is stored at the host's default icon width.
		assertEquals(ToolsTest.defaultIconWidth(), storedIconWidth(Long.parseLong(column(AppContract.appsUri, "_id", null))));
		broadcast(Intent.ACTION_PACKAGE_REMOVED, "package:com.example.game");
		// Removal marks the row hidden=1 without a wait, so it happens inside onReceive.
		assertEquals(1, MainMenuTest.countApps("hidden=1"));
		broadcast(Intent.ACTION_PACKAGE_ADDED, "package:com.example.game");
		// Adding the package again makes the same row visible, leaving one visible row.
		awaitApps("hidden=0", 1);

		MainMenuTest.addLauncherActivity("com.example.clock", "com.example.clock.Alarm", "时钟");
		// A media mount rescans everything, giving three rows, all visible and none duplicated.
		broadcast(Intent.ACTION_MEDIA_MOUNTED, "file:///mnt/sdcard");
		// The two apps and this app's own Splash
		awaitApps("hidden=0", 3);
		assertEquals(3, MainMenuTest.countApps(null));

		// One loader asked for two packages in quick succession scans each of them
		MainMenuTest.addLauncherActivity("com.example.notes", "com.example.notes.Edit", "便笺");
		MainMenuTest.addLauncherActivity("com.example.maps", "com.example.maps.Map", "地图");
		// Two scanPackage calls in quick succession on one loader must both run, so each package
		// gets its row.
		AppLoader loader = new AppLoader(RuntimeEnvironment.getApplication());
		loader.scanPackage("com.example.notes");
		loader.scanPackage("com.example.maps");
		awaitApps("packageName='com.example.notes'", 1);
		awaitApps("packageName='com.example.maps'", 1);
	}
}
