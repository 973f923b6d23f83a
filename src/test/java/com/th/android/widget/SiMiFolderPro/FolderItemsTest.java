/*
 * Robolectric tests that drive SettingsFolderItem and SettingsFolderItemSort against the app's
 * content provider. Helpers insert folders, apps, shortcuts, contacts and bookmarks through the
 * resolver and link them into folders; each test then opens a screen and reads the row texts back
 * in adapter order. Sorting is checked two ways: as the order on screen and as the folderSorting
 * string saved in the folder's widget settings map. returnTo plays the leave-and-come-back
 * sequence around a started activity, so screens that use managed cursors and onActivityResult see
 * fresh data and then the result.
 */
package com.th.android.widget.SiMiFolderPro;

import static com.th.android.widget.SiMiFolderPro.FoldersTest.countFolders;
import static com.th.android.widget.SiMiFolderPro.FoldersTest.folderValue;
import static com.th.android.widget.SiMiFolderPro.FoldersTest.insertFolder;
import static com.th.android.widget.SiMiFolderPro.FoldersTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Browser;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.CombinedFolderDataContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Folder items (list, add, sort, delete) and their custom order. */
@RunWith(RobolectricTestRunner.class)
public class FolderItemsTest {

	/**
	 * Runs before every test, so contact and bookmark inserts, and the app's lookups of them,
	 * reach the providers registered under the contacts and browser authorities.
	 */
	@Before
	public void registerSystemProviders() {
		Robolectric.setupContentProvider(standins.ContactsProvider.class, "com.android.contacts");
		Robolectric.setupContentProvider(standins.BrowserBookmarksProvider.class, "browser");
	}

	static ContentResolver resolver() {
		return RuntimeEnvironment.getApplication().getContentResolver();
	}

	/** Inserts a row from name / value pairs and returns its id. */
	static long insert(Uri uri, Object... pairs) {
		ContentValues v = new ContentValues();
		// Pairs must come in even numbers or the loop reads past the array. Every value is stored
		// through String.valueOf.
		for (int i = 0; i < pairs.length; i += 2) v.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		// The new id is parsed from the last path segment of the returned URI, so the provider
		// must answer with an item URI that ends in the id.
		return Long.parseLong(resolver().insert(uri, v).getLastPathSegment());
	}

	static long folder(String name, int type, String sorting) {
		SerializableMap settings = new SerializableMap();
		// A null sorting leaves folderSorting out of the map entirely, so the screen uses its
		// order for folders with no stored sort.
		if (sorting != null) settings.putString("folderSorting", sorting);
		return insertFolder(name, type, settings);
	}

	/** Links an item to a folder as the pickers do (itemType 1 app, 2 contact, 3 bookmark, 4 shortcut, 6 folder). */
	static long link(long folder, int itemType, String idColumn, long id) {
		// Every link starts with the same sortId, so until a custom order is saved the sort ids
		// alone can't separate the rows.
		return insert(FolderItemsContract.contentUri, "idParent", folder, "itemType", itemType, idColumn, id, "sortId", 280772);
	}

	static long app(long folder, String name, int launchCount) {
		long id = insert(AppContract.appsUri, "name", name, "className", "c." + name, "packageName", "p." + name,
				"launchCount", launchCount, "starred", 0, "hidden", 0);
		return link(folder, 1, "idApp", id);
	}

	static long shortcut(long folder, String name, int launchCount) {
		long id = insert(ShortcutsTable.CONTENT_URI, "name", name, "intent", "#Intent;end", "launchCount", launchCount, "hidden", 0);
		return link(folder, 4, "idShortcut", id);
	}

	static long contact(long folder, String name) {
		long id = insert(ContactsContract.Contacts.CONTENT_URI, "display_name", name);
		ProviderHelper.insertContactIfAbsent(RuntimeEnvironment.getApplication(), id);
		return link(folder, 2, "idContact", id);
	}

	static long bookmark(long folder, String title) {
		// bookmark 1 marks the browser row as a bookmark rather than a history entry.
		long id = insert(Browser.BOOKMARKS_URI, "title", title, "url", "http://" + title, "bookmark", 1);
		ProviderHelper.insertBookmarkIfAbsent(RuntimeEnvironment.getApplication(), id);
		return link(folder, 3, "idBookmark", id);
	}

	static void setSortId(long item, int sortId) {
		ContentValues v = new ContentValues();
		v.put("sortId", sortId);
		// Lets a test give items a custom order that differs from name order.
		resolver().update(FolderItemsContract.buildItemUri(item), v, null, null);
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(rowText(list, i));
		return names;
	}

	/**
	 * setup runs create, start and resume, so the list is already filled when the controller is
	 * returned.
	 */
	static ActivityController<SettingsFolderItem> items(long folder) {
		return Robolectric.buildActivity(SettingsFolderItem.class, new Intent().putExtra("folderid", folder)).setup();
	}

	static String sorting(long folder) {
		// Null when the folder has no stored sort.
		return ((SerializableMap) folderValue(folder, "widgetSettings")).getString("folderSorting", null);
	}

	/** Leaves the screen for the started one, then comes back to it with that screen's result. */
	static void returnTo(ActivityController<? extends Activity> screen, int resultCode, Runnable meanwhile) {
		// The request is taken first. pause and stop then stand for the screen going behind the
		// started one. meanwhile makes the database changes while it is stopped. restart and
		// resume bring it back before the result is delivered.
		Intent request = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
		screen.pause().stop();
		meanwhile.run();
		screen.restart().resume();
		// Android requeries an activity's managed cursors when it restarts; Robolectric's managedQuery leaves that out.
		for (Cursor c : shadowOf(screen.get()).getManagedCursors()) c.requery();
		// The result intent is empty, so the screen has to work from the result code alone.
		shadowOf(screen.get()).receiveResult(request, resultCode, new Intent());
	}

	@Test
	public void eachFolderTypeListsItsItemsInTheSavedSort() {
		// Stored as launch count descending then name, so Beta (9) lists before Alpha (1).
		long apps = folder("应用", 0, "Apps.launchCount desc,Apps.name");
		app(apps, "Alpha", 1);
		app(apps, "Beta", 9);
		// No stored sort; the expected order is by name, Adam before Zoe.
		long contacts = folder("联系人", 1, null);
		contact(contacts, "Zoe");
		contact(contacts, "Adam");
		// The sortid comes first here: b-mail gets 0 and a-news gets 1, so b-mail lists first
		// despite its name.
		long bookmarks = folder("书签", 2, "FolderItems.sortid,Bookmarks.name");
		setSortId(bookmark(bookmarks, "a-news"), 1);
		setSortId(bookmark(bookmarks, "b-mail"), 0);
		long shortcuts = folder("快捷方式", 3, null);
		shortcut(shortcuts, "拨号", 0);
		shortcut(shortcuts, "Dial", 0);
		// Every item type in one folder, including a link to the apps folder, which is shown by
		// that folder's name.
		long mixed = folder("组合", 4, null);
		app(mixed, "Maps", 0);
		contact(mixed, "Eve");
		bookmark(mixed, "c-wiki");
		shortcut(mixed, "Call", 0);
		link(mixed, 6, "idFolder", apps);

		assertEquals(Arrays.asList("Beta", "Alpha"), names(items(apps).get().getListView()));
		assertEquals(Arrays.asList("Adam", "Zoe"), names(items(contacts).get().getListView()));
		assertEquals(Arrays.asList("b-mail", "a-news"), names(items(bookmarks).get().getListView()));
		assertEquals(Arrays.asList("Dial", "拨号"), names(items(shortcuts).get().getListView()));
		// With no stored sort the expected list is Call, Eve, Maps, c-wiki, 应用: upper-case Latin,
		// then lower-case, then the CJK name, which is plain code-point order.
		assertEquals(Arrays.asList("Call", "Eve", "Maps", "c-wiki", "应用"), names(items(mixed).get().getListView()));
	}

	@Test
	public void addButtonOpensThePickerOfTheTypeAndTheListShowsWhatWasAdded() {
		final long apps = folder("应用", 0, null);
		ActivityController<SettingsFolderItem> screen = items(apps);
		// For an apps folder the add button goes straight to SelectApp and passes the folder id.
		screen.get().findViewById(R.id.btnAddApp).performClick();
		Intent picker = shadowOf(screen.get()).peekNextStartedActivityForResult().intent;
		assertEquals(SelectApp.class.getName(), picker.getComponent().getClassName());
		assertEquals(apps, picker.getLongExtra("folderid", 0));
		// The link is made while the screen is stopped, and the list must show it once the screen
		// is back.
		returnTo(screen, Activity.RESULT_OK, () -> app(apps, "Clock", 0));
		assertEquals(Arrays.asList("Clock"), names(screen.get().getListView()));

		final long mixed = folder("组合", 4, null);
		final long contacts = folder("联系人", 1, null);
		screen = items(mixed);
		screen.get().findViewById(R.id.btnAddApp).performClick();
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		// A mixed folder first asks which type to add: the dialog has five choices, and the fifth
		// starts SelectFolder.
		assertEquals(5, add.getListView().getCount());
		shadowOf(add).clickOnItem(4);
		Intent folders = shadowOf(screen.get()).peekNextStartedActivityForResult().intent;
		assertEquals(SelectFolder.class.getName(), folders.getComponent().getClassName());
		returnTo(screen, Activity.RESULT_OK, () -> link(mixed, 6, "idFolder", contacts));
		// The linked contacts folder is listed under its folder name.
		assertEquals(Arrays.asList("联系人"), names(screen.get().getListView()));
	}

	@Test
	public void sortDialogOrdersTheListAndSavesTheOrderWithTheFolder() {
		long apps = folder("应用", 0, null);
		app(apps, "Alpha", 1);
		app(apps, "Beta", 9);
		SettingsFolderItem screen = items(apps).get();
		screen.findViewById(R.id.btnSort).performClick();
		AlertDialog sort = ShadowAlertDialog.getLatestAlertDialog();
		// An apps folder offers three sorts: by name, by launch count, and custom.
		assertEquals(3, sort.getListView().getCount());
		// Each choice reorders the list at once and writes folderSorting without any separate
		// save.
		shadowOf(sort).clickOnItem(1);
		assertEquals(Arrays.asList("Beta", "Alpha"), names(screen.getListView()));
		assertEquals("Apps.launchCount desc,Apps.name", sorting(apps));
		shadowOf(sort).clickOnItem(0);
		assertEquals(Arrays.asList("Alpha", "Beta"), names(screen.getListView()));
		assertEquals("Apps.name", sorting(apps));
		// The custom choice starts SettingsFolderItemSort for the same folder.
		shadowOf(sort).clickOnItem(2);
		Intent custom = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(SettingsFolderItemSort.class.getName(), custom.getComponent().getClassName());
		assertEquals(apps, custom.getLongExtra("folderid", 0));
	}

	@Test
	public void deleteAsksThenRemovesTheFolderAndItsItems() {
		long apps = folder("应用", 0, null);
		app(apps, "Alpha", 1);
		long other = folder("其它", 0, null);
		app(other, "Beta", 1);
		SettingsFolderItem screen = items(apps).get();
		screen.findViewById(R.id.btnDeleteFolder).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button leaves both folders in place and keeps the screen open.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// AlertDialog delivers button clicks through the main looper, so it is idled before
		// anything is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, countFolders());
		assertFalse(screen.isFinishing());

		screen.findViewById(R.id.btnDeleteFolder).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming removes this folder and its links only: the other folder still lists Beta,
		// and the screen finishes.
		assertEquals(1, countFolders());
		assertEquals(Arrays.asList("Beta"), names(items(other).get().getListView()));
		Cursor c = resolver().query(FolderItemsContract.contentUri, null, "idParent = " + apps, null, null);
		assertEquals(0, c.getCount());
		c.close();
		assertTrue(screen.isFinishing());
	}

	static void touch(View view, int action, float y) {
		// A single-pointer event at x 10 and the given y, sent through dispatchTouchEvent so the
		// list's own onTouchEvent handles it; it is recycled afterwards.
		MotionEvent ev = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		view.dispatchTouchEvent(ev);
		ev.recycle();
	}

	static int sortId(long item) {
		// Assumes the item row exists; moveToFirst is not checked.
		Cursor c = resolver().query(FolderItemsContract.buildItemUri(item), new String[] { "sortId" }, null, null, null);
		c.moveToFirst();
		int sortId = c.getInt(0);
		c.close();
		return sortId;
	}

	@Test
	public void customOrderIsDraggedSavedAndListed() {
		long apps = folder("应用", 0, null);
		long cat = app(apps, "Cat", 0);
		// Inserted as Cat, Ant, Bee; with equal sortIds the sort screen opens in name order.
		long ant = app(apps, "Ant", 0);
		long bee = app(apps, "Bee", 0);
		ActivityController<SettingsFolderItem> screen = items(apps);
		screen.get().findViewById(R.id.btnSort).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent request = shadowOf(screen.get()).peekNextStartedActivityForResult().intent;
		SettingsFolderItemSort sort = Robolectric.buildActivity(SettingsFolderItemSort.class, request).setup().get();
		ListView list = sort.getListView();
		assertEquals(Arrays.asList("Ant", "Bee", "Cat"), names(list));
		// The first child's height is the row height: a press at half a row hits row 0 and a
		// release at two and a half rows hits row 2, so moveItem(0, 2) runs.
		int row = list.getChildAt(0).getHeight();
		touch(list, MotionEvent.ACTION_DOWN, row / 2);
		touch(list, MotionEvent.ACTION_UP, row * 2 + row / 2);
		assertEquals(Arrays.asList("Bee", "Cat", "Ant"), names(list));
		// After a second of idle time the first row must no longer be pressed, which the cancel
		// sent on drop by DragDropListview achieves.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(list.getChildAt(0).isPressed());
		sort.findViewById(R.id.btnOk).performClick();
		// OK writes the on-screen positions as sortIds: Bee 0, Cat 1, Ant 2.
		assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(sortId(bee), sortId(cat), sortId(ant)));
		// The sort screen's own result code goes back to the items screen, which then lists the
		// custom order and stores FolderItems.sortid then name as folderSorting.
		returnTo(screen, shadowOf(sort).getResultCode(), () -> { });
		assertEquals(Arrays.asList("Bee", "Cat", "Ant"), names(screen.get().getListView()));
		assertEquals("FolderItems.sortid,Apps.name", sorting(apps));

		// Reopening reads the saved order. Reset goes back to name order, and Cancel returns
		// RESULT_CANCELED without touching the stored sortIds.
		sort = Robolectric.buildActivity(SettingsFolderItemSort.class, request).setup().get();
		assertEquals(Arrays.asList("Bee", "Cat", "Ant"), names(sort.getListView()));
		sort.findViewById(R.id.btnReset).performClick();
		assertEquals(Arrays.asList("Ant", "Bee", "Cat"), names(sort.getListView()));
		sort.findViewById(R.id.btnCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(sort).getResultCode());
		assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(sortId(bee), sortId(cat), sortId(ant)));
	}

	/** Drags the first row of a sort screen onto its third and saves. */
	static void dragFirstToThirdAndSave(SettingsFolderItemSort sort) {
		ListView list = sort.getListView();
		int row = list.getChildAt(0).getHeight();
		touch(list, MotionEvent.ACTION_DOWN, row / 2);
		touch(list, MotionEvent.ACTION_UP, row * 2 + row / 2);
		sort.findViewById(R.id.btnOk).performClick();
	}

	@Test
	public void contactsBookmarksAndMixedFoldersKeepTheirCustomOrder() {
		long contacts = folder("联系人", 1, null);
		contact(contacts, "Zoe");
		contact(contacts, "Adam");
		contact(contacts, "Max");
		long bookmarks = folder("书签", 2, null);
		bookmark(bookmarks, "zz");
		bookmark(bookmarks, "aa");
		bookmark(bookmarks, "mm");
		long mixed = folder("组合", 4, null);
		contact(mixed, "Zed");
		bookmark(mixed, "Amy");
		app(mixed, "Moe", 0);
		long[] folders = { contacts, bookmarks, mixed };
		// Contacts and bookmarks come from the system providers; new links keep their insertion order.
		String[][] dragged = { { "Adam", "Max", "Zoe" }, { "aa", "mm", "zz" }, { "Moe", "Zed", "Amy" } };
		for (int i = 0; i < folders.length; i++) {
			ActivityController<SettingsFolderItem> screen = items(folders[i]);
			screen.get().findViewById(R.id.btnSort).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Contacts, bookmarks and mixed folders offer two sorts, so item 1 here is the custom
			// order.
			shadowOf(dialog).clickOnItem(1);
			Intent request = shadowOf(screen.get()).peekNextStartedActivityForResult().intent;
			SettingsFolderItemSort sort = Robolectric.buildActivity(SettingsFolderItemSort.class, request).setup().get();
			// Android requeries managed cursors when a screen comes back, and refuses closed ones.
			for (Cursor c : shadowOf(sort).getManagedCursors()) assertTrue(c.requery());
			dragFirstToThirdAndSave(sort);
			returnTo(screen, shadowOf(sort).getResultCode(), () -> { });
			// A mixed folder opens in name order, Amy, Moe, Zed, so dragging Amy to the end gives
			// Moe, Zed, Amy. Both the returned screen and a fresh one must show that order, which
			// proves it was stored.
			assertEquals(Arrays.asList(dragged[i]), names(screen.get().getListView()));
			assertEquals(Arrays.asList(dragged[i]), names(items(folders[i]).get().getListView()));
		}
	}

	@Test
	public void contactsAndBookmarksFallBackToTheNameColumnForAStoredSortWithoutTablePrefix() {
		// A stored sort with no table prefix: contacts still list by name, Adam before Zoe, even
		// though Zoe has sortId 0.
		long contacts = folder("联系人", 1, "sortId,name");
		setSortId(contact(contacts, "Zoe"), 0);
		setSortId(contact(contacts, "Adam"), 1);
		// For bookmarks, a bare name sort likewise gives aa before zz.
		long bookmarks = folder("书签", 2, "name");
		setSortId(bookmark(bookmarks, "zz"), 0);
		setSortId(bookmark(bookmarks, "aa"), 1);
		long custom = folder("自定义", 1, "FolderItems.sortid,Contacts.name");
		setSortId(contact(custom, "Zoe"), 0);
		setSortId(contact(custom, "Adam"), 1);
		assertEquals(Arrays.asList("Adam", "Zoe"), names(items(contacts).get().getListView()));
		assertEquals(Arrays.asList("aa", "zz"), names(items(bookmarks).get().getListView()));
		// Only the prefixed FolderItems.sortid form follows the sortIds, so Zoe (0) comes before
		// Adam (1).
		assertEquals(Arrays.asList("Zoe", "Adam"), names(items(custom).get().getListView()));
	}

	static int combined(String parent, String sortOrder) {
		// The parent id goes in as the selection string; the count is all a test needs.
		Cursor c = resolver().query(CombinedFolderDataContract.contentUri, null, parent, null, sortOrder);
		int count = c.getCount();
		c.close();
		return count;
	}

	@Test
	public void combinedQueryTakesTheParentAsAValueAndRefusesUnsafeSortOrders() {
		long mixed = folder("组合", 4, null);
		app(mixed, "Moe", 0);
		contact(mixed, "Zed");
		// Both a sort with COLLATE NOCASE DESC and no sort at all are accepted, and both linked
		// items come back.
		assertEquals(2, combined(String.valueOf(mixed), "sortid,itemname COLLATE NOCASE DESC"));
		assertEquals(2, combined(String.valueOf(mixed), null));
		// The parent text is compared as a single value, so the appended or-clause matches no
		// folder and returns no rows.
		assertEquals(0, combined(mixed + " or 1=1", "itemname"));
		// A second statement, a subquery, a dangling comma and an empty string must each throw
		// IllegalArgumentException.
		for (String unsafe : new String[] { "itemname; DROP TABLE Folders", "(SELECT name FROM Folders)", "itemname,", "" }) {
			try {
				combined(String.valueOf(mixed), unsafe);
				fail(unsafe);
			} catch (IllegalArgumentException expected) {
			}
		}
		// Still exactly one folder: nothing from the refused sort orders ran.
		assertEquals(1, countFolders());
	}

	@Test
	public void eachTypeSortDialogSavesItsOwnOrderAndKeepsTheOtherSettings() {
		int[] types = { 3, 1, 2, 4 };
		// Folder types 3 shortcuts, 1 contacts, 2 bookmarks and 4 mixed. Item 0 saves each type's
		// name column, and mixed folders sort on the combined query's itemname.
		String[] byName = { "Shortcuts.name", "Contacts.name", "Bookmarks.name", "itemname" };
		for (int i = 0; i < types.length; i++) {
			SerializableMap settings = new SerializableMap();
			settings.putInt("widgetTextSize", 20);
			long f = insertFolder("文件夹" + i, types[i], settings);
			SettingsFolderItem screen = items(f).get();
			screen.findViewById(R.id.btnSort).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Only shortcuts add a launch-count choice, so they get three entries and the others
			// two.
			assertEquals(types[i] == 3 ? 3 : 2, dialog.getListView().getCount());
			shadowOf(dialog).clickOnItem(0);
			assertEquals(byName[i], sorting(f));
			// Saving the sort keeps the text size already stored in the same settings map.
			assertEquals(20, ((SerializableMap) folderValue(f, "widgetSettings")).getInt("widgetTextSize", 0));
		}
		long shortcuts = folder("快捷方式", 3, null);
		shortcut(shortcuts, "Alpha", 1);
		shortcut(shortcuts, "Beta", 9);
		SettingsFolderItem screen = items(shortcuts).get();
		screen.findViewById(R.id.btnSort).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(Arrays.asList("Beta", "Alpha"), names(screen.getListView()));
		// Launch count descending puts Beta (9) before Alpha (1), and the saved string is prefixed
		// with Shortcuts.
		assertEquals("Shortcuts.launchCount desc,Shortcuts.name", sorting(shortcuts));
	}
}
