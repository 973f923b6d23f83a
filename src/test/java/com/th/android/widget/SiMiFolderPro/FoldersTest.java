/*
 * Drives the folder screens under Robolectric against the app's content provider. Folder rows are
 * inserted straight through the application's ContentResolver, and each screen is built from the
 * intent the previous screen fired. Results are then read back from the provider through
 * folderValue, onlyFolderId and countFolders. start checks that an intent names the expected
 * activity before building it, so a wrong navigation fails on that assertion instead of inside
 * setup. The tests cover the order of the list, adding a folder, editing a folder in place and
 * copying settings from another folder of the same type.
 */
package com.th.android.widget.SiMiFolderPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Folders list, new / edit folder, copying another folder's settings. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {

	/**
	 * Writes a folder row with resImage -1 and returns its id, parsed from the last path segment
	 * of the URI the provider returns (for example, a URI ending in /5 gives 5).
	 */
	static long insertFolder(String name, int type, SerializableMap settings) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("folderType", type);
		v.put("resImage", -1);
		// With null settings the widgetSettings column is left out, so the row keeps whatever the
		// provider puts there by default.
		if (settings != null) v.put("widgetSettings", ProviderHelper.serializeMap(settings));
		return Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
				.insert(FolderContract.foldersUri, v).getLastPathSegment());
	}

	/** Reads one column of a folder row: its name, type or deserialized settings. */
	static Object folderValue(long id, String column) {
		// Queries the single-folder URI; the assertTrue on moveToFirst fails the test when the id
		// has no row.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(FolderContract.getFolderUri(id), null, null, null, null);
		assertTrue(c.moveToFirst());
		int i = c.getColumnIndex(column);
		// The column name picks the reader: widgetSettings is a blob deserialized into a
		// SerializableMap, folderType is boxed as an Integer so that assertEquals(2, ...) compares
		// two Integers, and every other column is read as a string.
		Object value = column.equals("widgetSettings") ? ProviderHelper.deserializeMap(c.getBlob(i))
				: column.equals("folderType") ? (Object) c.getInt(i) : c.getString(i);
		c.close();
		return value;
	}

	static String rowText(ListView list, int position) {
		// Asks the adapter for a fresh row view (null convertView) and reads its toptext, so the
		// text comes from the adapter and not from views already on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.toptext)).getText().toString();
	}

	static <T extends Activity> T start(Class<T> cls, Intent started) {
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(cls, started).setup().get();
	}

	@Test
	public void foldersAreListedByNameAndOpenTheirScreens() {
		// Inserted in reverse of their sorted order, so Alpha showing at position 0 proves the
		// list is ordered by name and not by insertion.
		insertFolder("乙文件夹", 0, null);
		long first = insertFolder("Alpha", 1, null);
		MainFolders folders = Robolectric.buildActivity(MainFolders.class).setup().get();
		ListView list = folders.getListView();
		assertEquals("Alpha", rowText(list, 0));
		assertEquals("乙文件夹", rowText(list, 1));

		folders.findViewById(R.id.btnAddFolder).performClick();
		Intent add = shadowOf(folders).getNextStartedActivity();
		// A folderid of -1 is what tells SettingsFolder to create a new folder instead of loading
		// one.
		assertEquals(-1L, add.getLongExtra("folderid", 0));
		SettingsFolder created = start(SettingsFolder.class, add);
		created.nameEdit.setText("丙");
		created.findViewById(R.id.btnSave).performClick();
		// Idles the main looper so the list re-queries after the save before row 1 is read.
		shadowOf(Looper.getMainLooper()).idle();
		// 丙 sorts after Alpha and before 乙文件夹, so the new row landing at position 1 shows the list
		// stays sorted after an insert.
		assertEquals("丙", rowText(list, 1));

		shadowOf(list).performItemClick(0);
		Intent open = shadowOf(folders).getNextStartedActivity();
		assertEquals(SettingsFolderItem.class.getName(), open.getComponent().getClassName());
		// Row 0 is still Alpha, so the opened screen must carry the id insertFolder returned for
		// it.
		assertEquals(first, open.getLongExtra("folderid", 0));
	}

	@Test
	public void newFolderTakesTypeAndNameAndIsInsertedOnSave() {
		SettingsFolder folder = Robolectric.buildActivity(SettingsFolder.class,
				new Intent().putExtra("folderid", -1L)).setup().get();
		folder.findViewById(R.id.settingsFolderType).performClick();
		// Picking item 2 in the type dialog is what makes the saved folderType equal 2 further
		// down.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("书签文件夹", folder.folderTypeDropDown.getBottomText());

		// Saving with an empty name keeps the screen open and inserts nothing.
		folder.findViewById(R.id.btnSave).performClick();
		assertFalse(folder.isFinishing());
		assertEquals(0, countFolders());

		folder.nameEdit.setText("网页");
		folder.findViewById(R.id.btnSave).performClick();
		assertTrue(folder.isFinishing());
		ShadowActivity shadow = shadowOf(folder);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("网页", shadow.getResultIntent().getStringExtra("foldername"));
		// The UPDATE broadcast is the first one the application sent during the save.
		assertEquals("com.th.android.widget.SiMiFolderPro.UPDATE",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		long id = onlyFolderId();
		assertEquals("网页", folderValue(id, "name"));
		assertEquals(2, folderValue(id, "folderType"));
		SerializableMap settings = (SerializableMap) folderValue(id, "widgetSettings");
		// The test stored no settings, so 48 and 13 are defaults the new folder receives on save.
		assertEquals(48, settings.getInt("launcherIconSize", 0));
		assertEquals(13, settings.getInt("widgetTextSize", 0));
	}

	/**
	 * Asserts exactly one row, so a save that inserted twice fails here.
	 */
	static long onlyFolderId() {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(FolderContract.foldersUri, new String[] { "_id" }, null, null, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		long id = c.getLong(0);
		c.close();
		return id;
	}

	static int countFolders() {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(FolderContract.foldersUri, new String[] { "_id" }, null, null, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void existingFolderLoadsAndUpdatesWithoutTypeDialog() {
		SerializableMap settings = new SerializableMap();
		settings.putInt("widgetTextSize", 20);
		long id = insertFolder("联系人们", 1, settings);
		SettingsFolderItem items = Robolectric.buildActivity(SettingsFolderItem.class,
				new Intent().putExtra("folderid", id)).setup().get();
		SettingsFolder folder = FolderSettingsTest.open(items, R.id.btnFolderSettings, SettingsFolder.class);
		assertEquals("联系人们", folder.nameEdit.getText().toString());
		assertEquals("联系人文件夹", folder.folderTypeDropDown.getBottomText());
		assertEquals(20, folder.widgetSettings.getInt("widgetTextSize", 0));
		// Clears the last dialog so that a null result after the click proves that editing an
		// existing folder opens no type dialog.
		ShadowAlertDialog.reset();
		folder.findViewById(R.id.settingsFolderType).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		folder.nameEdit.setText("朋友");
		folder.findViewById(R.id.btnSave).performClick();
		// The count stays 1 and the type stays 1, so the save updated the row in place, and the
		// stored widgetTextSize of 20 survives the rename.
		assertEquals(1, countFolders());
		assertEquals("朋友", folderValue(id, "name"));
		assertEquals(1, folderValue(id, "folderType"));
		assertEquals(20, ((SerializableMap) folderValue(id, "widgetSettings")).getInt("widgetTextSize", 0));
		// Hands the settings screen's result back to SettingsFolderItem, whose header then
		// combines the type label with the new name.
		FolderSettingsTest.deliver(items, folder);
		assertEquals("简约文件夹：朋友", ((TextView) items.findViewById(R.id.headerText)).getText().toString());
	}

	@Test
	public void copyOffersOtherFoldersOfTheTypeAndTakesTheirSettings() {
		SerializableMap source = new SerializableMap();
		source.putInt("launcherIconSize", 72);
		source.putInt("widgetLayout", 9);
		// Target and source are type 0 and one folder is type 1, so the copy list must exclude
		// both the target itself and the other type.
		long target = insertFolder("目标", 0, new SerializableMap());
		insertFolder("联系人", 1, new SerializableMap());
		long from = insertFolder("来源", 0, source);
		SettingsFolder folder = Robolectric.buildActivity(SettingsFolder.class,
				new Intent().putExtra("folderid", target)).setup().get();
		folder.findViewById(R.id.settingsCopy).performClick();
		Intent request = shadowOf(folder).getNextStartedActivityForResult().intent;
		SettingsFolderCopy copy = start(SettingsFolderCopy.class, request);
		ListView list = copy.getListView();
		// Fills the list from its adapter so getCount and the item click see real rows.
		shadowOf(list).populateItems();
		assertEquals(1, list.getCount());
		assertEquals("来源", rowText(list, 0));
		shadowOf(list).performItemClick(0);
		assertEquals(from, shadowOf(copy).getResultIntent().getLongExtra("folderid", 0));

		// Feeds the copy screen's result to the settings screen. The following Save writes the
		// source's 72 and 9 into the target's settings.
		shadowOf(folder).receiveResult(request, shadowOf(copy).getResultCode(), shadowOf(copy).getResultIntent());
		folder.findViewById(R.id.btnSave).performClick();
		SerializableMap copied = (SerializableMap) folderValue(target, "widgetSettings");
		assertEquals(72, copied.getInt("launcherIconSize", 0));
		assertEquals(9, copied.getInt("widgetLayout", 0));
	}
}
