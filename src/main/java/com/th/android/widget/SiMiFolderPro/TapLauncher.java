/*
 * Shows a folder's contents as a popup launcher, anchored to the bounds carried by the launching
 * intent. onCreate reads the widget, folder and contact ids from the extras. When a contact id is
 * given, it builds a contact popup of call, e-mail and info actions. Otherwise it loads the
 * folder: it reads the folder's type and serialized widget settings, builds the QuickAction, then
 * fills it from the provider view for that type. Each create method turns one row into an
 * ActionItem whose listener opens the target. The popup is shown on the first window focus gain,
 * and the activity finishes if that throws.
 */
package com.th.android.widget.SiMiFolderPro;

import java.util.List;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;

import com.th.android.widget.SiMiFolderPro.dataProvider.CombinedFolderDataContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedAppsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedBookmarksTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedContactsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedShortcutsTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;
import com.th.android.widget.SiMiFolderPro.quickaction.ActionItem;
import com.th.android.widget.SiMiFolderPro.quickaction.QuickAction;

public class TapLauncher extends Activity {
	/**
	 * The popup, built in loadFolder or loadContactView and null until then; every method that
	 * adds items must run after it is built.
	 */
	QuickAction launcherLayout;
	/**
	 * Screen rectangle from the launching intent, passed to show when the popup first appears.
	 */
	private Rect sourceBounds;
	/**
	 * True until the first focus gain shows the popup, so later focus changes do not show it
	 * again.
	 */
	private boolean popupPending = true;
	/**
	 * -1 means no folder, in which case loadFolder builds nothing.
	 */
	private long folderId = -1;
	/**
	 * Any value other than -1 makes onCreate build the contact popup instead of a folder.
	 */
	private long contactId = -1;
	private String contactName = "";
	/**
	 * Read from the folder row: 0 apps, 1 contacts, 2 bookmarks, 3 shortcuts, 4 mixed; chooses the
	 * loader in loadFolder.
	 */
	private int folderType = 0;
	private String folderName = "文件夹";
	/**
	 * Only loadFolder sets these four, from the folder's widget settings; showTitle is also read
	 * by the app, bookmark and shortcut create methods.
	 */
	private boolean showTitle = true;
	private boolean showHeader = true;
	private boolean animate = true;
	private boolean horizontalLayout = true;
	Handler handler = new Handler();
	boolean itemLaunched = false;
	/**
	 * Read from the extras and put in every result intent this activity sets.
	 */
	int appWidgetId;

	/**
	 * Contact titles are set even when showTitle is off. A null icon falls back to
	 * R.drawable.contact. A click opens the contact's own popup (IDCONTACT, CONTACTNAME).
	 */
	private ActionItem createContactItem(String title, long contactId,
			Drawable icon) {
		ActionItem contactItem = new ActionItem();
		// set the contact name
		contactItem.setTitle(title);
		if (icon != null) {
			contactItem.setIcon(icon);
		} else {
			Bitmap contactPic = BitmapFactory.decodeResource(getResources(),
					R.drawable.contact);
			contactItem.setIcon(new BitmapDrawable(contactPic));
		}

		contactItem.setListener(new OpenTapLauncherClickListener(this, contactId, title));
		return contactItem;
	}

	/**
	 * Every bookmark uses the bundled bookmark drawable, and no stored image is read. It never
	 * returns null.
	 */
	private ActionItem createBookmarkItem(String title, String uri) {
		ActionItem bookmarkItem = new ActionItem();
		if (showTitle) {
			bookmarkItem.setTitle(title);
		}
		Bitmap bookmarkIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.bookmark);
		bookmarkItem.setIcon(new BitmapDrawable(bookmarkIcon));
		bookmarkItem.setListener(new OpenUrlClickListener(this, uri));

		return bookmarkItem;
	}

	/**
	 * Unlike the other create methods, this one adds the item to launcherLayout itself, so
	 * launcherLayout must already exist. A click opens, by type, tel: with the number (0), mailto:
	 * with the address (2), or the contact's Contacts URI (3, the info entry).
	 */
	private ActionItem createActionItem(String primaryTxt, String secondaryTxt,
			int type, int imgId) {
		ActionItem actionItem = new ActionItem();

		actionItem.setTitle(primaryTxt);
		actionItem.setIcon(new BitmapDrawable(BitmapFactory.decodeResource(
				getResources(), imgId)));

		// Type 3 ignores secondaryTxt and uses the contactId field; type 0 gives tel: and every
		// other type gives mailto:, e.g. type 0 with "555" gives tel:555.
		Uri uri = type == 3 ? ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
				: Uri.parse((type == 0 ? "tel:" : "mailto:") + secondaryTxt);
		actionItem.setListener(new UriClickListener(this, uri));

		launcherLayout.addItem(actionItem);

		return actionItem;
	}

	/**
	 * Returns null for an empty package name so callers can skip the row. A null one is not
	 * filtered here.
	 */
	private ActionItem createAppItem(String name, String packageName,
			String className, Drawable appIcon) {
		ActionItem app = null;

		if ("".equals(packageName)) {
			return app;
		}

		app = new ActionItem();

		if (showTitle) {
			app.setTitle(name);
		}
		// A null icon leaves the item without one, whereas contact and folder items fall back to a
		// bundled drawable.
		if (appIcon != null) {
			app.setIcon(appIcon);
		}
		app.setListener(new LaunchAppClickListener(this, packageName, className));
		return app;
	}

	/**
	 * Returns null for an empty intent string, so the row is skipped. Otherwise the click passes
	 * the shortcut id and the stored intent string to LaunchShortcutClickListener.
	 */
	private ActionItem createShortcutItem(String name, String intentUri, String shortcutId,
			Drawable appIcon) {
		ActionItem app = null;
		if ("".equals(intentUri)) {
			return app;
		}
		app = new ActionItem();
		if (showTitle) {
			app.setTitle(name);
		}
		if (appIcon != null) {
			app.setIcon(appIcon);
		}
		app.setListener(new LaunchShortcutClickListener(this, shortcutId, intentUri));
		return app;
	}

	/**
	 * Through createActionItem, adds to launcherLayout one call entry per home, mobile or work
	 * number and one mail entry per home or work address. It always adds an info entry last, so
	 * the contact popup is never empty.
	 */
	private void loadContactMethods(long id) {
		String phoneNumber;
		int phoneType;

		ContentResolver contentResolver = getContentResolver();

		// id is a long, so the selection always holds a plain number.
		Cursor phoneCursor = contentResolver.query(Phone.CONTENT_URI, null,
				Phone.CONTACT_ID + " = " + id, null, null);
		while (phoneCursor.moveToNext()) {

			phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
			// Get the type of number expressed an integer
			phoneType = phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.TYPE));
			// Get Phone Label - Localized
			String phoneLabel = Phone.getTypeLabel(getResources(), phoneType,
					"未定义").toString();
			// Testing types
			switch (phoneType) {

			// Home number
			case Phone.TYPE_HOME:
				// The title puts the label above the number, e.g. a mobile 555 gives "Mobile\n555"
				// and opens tel:555; other number types, such as fax, add nothing.
				createActionItem(phoneLabel + "\n" + phoneNumber,
						phoneNumber, 0, R.drawable.contactcall1);
				break;

			// Mobile number
			case Phone.TYPE_MOBILE:
				createActionItem(phoneLabel + "\n" + phoneNumber,
						phoneNumber, 0, R.drawable.contactcall1);
				break;

			// Work number
			case Phone.TYPE_WORK:
				createActionItem(phoneLabel + "\n" + phoneNumber, phoneNumber, 0,
						R.drawable.contactcall1);
				break;
			}
		}
		phoneCursor.close();

		Cursor emailCur = contentResolver.query(Email.CONTENT_URI, null,
				Email.CONTACT_ID + " = " + id, null, null);
		while (emailCur.moveToNext()) {
			String email = emailCur.getString(emailCur
					.getColumnIndex(Email.DATA));

			int emailTypeInt = emailCur.getInt(emailCur
					.getColumnIndex(Email.TYPE));

			switch (emailTypeInt) {
			// Home e-mail address
			case Email.TYPE_HOME:
				// E-mail titles are fixed home or work labels, not the address; other e-mail types
				// add nothing.
				createActionItem("住宅电子邮件", email, 2,
						R.drawable.contactemail1);
				break;

			// Work e-mail address
			case Email.TYPE_WORK:
				createActionItem("单位电子邮件", email, 2,
						R.drawable.contactemail1);
				break;
			}

		}
		emailCur.close();

		// secondaryTxt is not used for type 3, so an empty string is passed.
		createActionItem("信息", "", 3, R.drawable.contactinfo1);
	}

	/**
	 * Does nothing when folderId is -1 or the folder row is missing, leaving launcherLayout null.
	 */
	private void loadFolder(View layout) {
		if (folderId != -1) {

			Cursor folders = getContentResolver().query(
					FolderContract.getFolderUri(folderId),
					new String[] { "folderType", "name", "widgetSettings" },
					null, null, null);

			if (folders.moveToFirst()) {

				folderType = folders.getInt(folders
						.getColumnIndex("folderType"));

				folderName = folders.getString(folders
						.getColumnIndex("name"));

				// A null map from the blob is replaced by an empty one, so every setting read
				// below falls back to its default.
				SerializableMap widgetSettings = ProviderHelper
						.deserializeMap(folders.getBlob(folders
								.getColumnIndex("widgetSettings")));

				if (widgetSettings == null) {
					widgetSettings = new SerializableMap();
				}

				// All needed columns have been read by now, so the cursor is closed before the
				// loaders open their own.
				folders.close();

				String sort;

				// 0 means horizontal; any other stored value gives the vertical layout.
				horizontalLayout = widgetSettings.getInt("launcherLayout", 0) == 0;

				showHeader = (widgetSettings.getInt("launcherShowHeader", 1) == 1);

				showTitle = (widgetSettings.getInt("launcherShowTitle", 1) == 1);

				animate = (widgetSettings.getInt("launcherAnimate", 1) == 1);

				// The popup must exist before the size fields are set and before any loader adds
				// items; refreshLayoutParams is called only after every field and flag below is
				// set.
				launcherLayout = new QuickAction(layout, horizontalLayout);
				launcherLayout.iconSize = widgetSettings.getInt(
						"launcherIconSize", 48);
				launcherLayout.itemWidth = widgetSettings.getInt(
						"launcherIconSpacing", 62);
				launcherLayout.columns = widgetSettings.getInt(
						"launcherIconColCount", 5);

				// custom colours for any style other than the default one
				if (widgetSettings.getInt("launcherStyle", 0) != 0) {
					// The default c8000000 is black with alpha 200 of 255; text defaults to opaque
					// white.
					launcherLayout.setScrollBackgroundColor(widgetSettings
							.getInt("launcherBackgroundColor",
									Color.parseColor("#c8000000")));
					launcherLayout.setHeaderBackgroundColor(widgetSettings
							.getInt("launcherFrameColor",
									Color.parseColor("#c8000000")));
					launcherLayout.setArrowColor(widgetSettings.getInt(
							"launcherArrowColor",
							Color.parseColor("#c8000000")));
					launcherLayout.textColor = widgetSettings.getInt(
							"launcherTextColor", Color.parseColor("#FFFFFFFF"));
				}

				// contacts folders always wrap their items
				if (folderType == 1) {
					launcherLayout.enableWrapItems();
				}

				if (!showHeader) {
					launcherLayout.hideHeader();
				}

				if (!showTitle) {
					launcherLayout.disableItemText();
				}

				if (!animate) {
					launcherLayout.setAnimStyle(-1);
					launcherLayout.setAnimateTracks(false);
				} else {
					launcherLayout.setAnimStyle(4);
					launcherLayout.setAnimateTracks(true);
				}

				launcherLayout.setHeaderText(folderName);
				launcherLayout.refreshLayoutParams();

				// Folder popups use TapLauncherDismissListener, while the contact popup uses
				// TapLauncherCloseDismissListener.
				launcherLayout
						.setOnDismissListener(new TapLauncherDismissListener(
								this));

				// Any other folder type loads nothing, so an empty popup is shown.
				switch (folderType) {

				// apps
				case 0:
					loadApps(widgetSettings.getString("folderSorting",
							"Apps.name"));
					break;

				// contacts
				case 1:
					// A stored "name", or any value without a table prefix, becomes
					// "Contacts.name"; e.g. "idContact" becomes "Contacts.name" while
					// "Contacts.idContact" is kept. Apps and shortcuts pass the stored value on
					// unchanged.
					sort = widgetSettings.getString("folderSorting",
							"Contacts.name");
					if (sort.equals("name")) {
						sort = "Contacts.name";
					}
					if (!sort.contains(".")) {
						sort = "Contacts.name";
					}
					loadContacts(sort);
					break;

				// bookmarks
				case 2:
					sort = widgetSettings.getString("folderSorting",
							"Bookmarks.name");
					if (sort.equals("name")) {
						sort = "Bookmarks.name";
					}
					if (!sort.contains(".")) {
						sort = "Bookmarks.name";
					}

					loadBookmarks(sort);
					break;

				// shortcuts
				case 3:
					loadShortcuts(widgetSettings.getString("folderSorting",
							"Shortcuts.name"));
					break;

				// mixed items
				case 4:
					// Mixed folders sort by "itemname" of the combined view unless a sort is
					// stored.
					loadAllItems(widgetSettings.getString("folderSorting",
							"itemname"));

					break;

				}

			} else {
				folders.close();
			}
		}
	}

	/**
	 * sortOrder is the ORDER BY clause. The getters read by projection position: 0 image, 1 name,
	 * 2 className, 3 packageName.
	 */
	private void loadApps(String sortOrder) {
		Cursor cursor = getContentResolver().query(
				LinkedAppsContract.contentUri,
				new String[] { "Apps.Image", "Apps.name", "Apps.className",
						"Apps.packageName" },
				"FolderItems.idParent = " + folderId,

				null, sortOrder);

		while (cursor.moveToNext()) {
			// A null blob gives a null icon, which createAppItem leaves unset.
			byte[] imgbytes = cursor.getBlob(0);
			BitmapDrawable icon;

			if (imgbytes != null) {
				icon = new BitmapDrawable(BitmapFactory.decodeByteArray(
						imgbytes, 0, imgbytes.length));
			} else
				icon = null;

			// Rows with an empty package name are skipped.
			ActionItem app = createAppItem(cursor.getString(1),
					cursor.getString(3), cursor.getString(2), icon);

			if (app != null) {
				launcherLayout.addItem(app);
			}
		}
		cursor.close();
	}

	/**
	 * 判断指定包名的activity是否已经安装
	 * 
	 * @param context
	 *            Activity
	 * @param packageName
	 *            程序包名
	 * @param className
	 *            activity类名全路径
	 * @return true：已安装；false：未安装
	 */
	public static boolean isActivityInstalled(Context context,
			String packageName, String className) {
		// Builds an explicit intent for the class and reports true when the query resolves at
		// least one activity.
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent();
		intent.setClassName(packageName, className);

		List<ResolveInfo> listInfo = packageManager.queryIntentActivities(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		return listInfo.size() > 0;
	}

	/**
	 * Never returns null. A null icon uses R.drawable.folder. A click passes the nested folder id
	 * to OpenTapLauncherClickListener.
	 */
	private ActionItem createFolderItem(String name, long nestedFolderId,
			Drawable appIcon) {
		ActionItem folderItem = new ActionItem();

		// The title is set even when showTitle is off, as it is for contacts.
		folderItem.setTitle(name);

		if (appIcon != null) {
			folderItem.setIcon(appIcon);
		} else {
			folderItem.setIcon(new BitmapDrawable(BitmapFactory.decodeResource(
					getResources(), R.drawable.folder)));
		}

		folderItem.setListener(new OpenTapLauncherClickListener(this, nestedFolderId));
		return folderItem;
	}

	/**
	 * Contact mode reads no widget settings: icon size 64, item width 78, 5 columns, animation on,
	 * and wrapped items with icons left of text. launcherLayout must be built before
	 * loadContactMethods, which adds to it.
	 */
	private void loadContactView(View layout) {
		launcherLayout = new QuickAction(layout, true);

		launcherLayout.iconSize = 64;
		launcherLayout.itemWidth = 78;
		launcherLayout.columns = 5;

		launcherLayout.setAnimStyle(4);
		launcherLayout.setAnimateTracks(true);

		launcherLayout.setHeaderText(contactName);

		launcherLayout.enableWrapItems();
		launcherLayout.useIconLeftOfText();

		launcherLayout.refreshLayoutParams();

		launcherLayout
				.setOnDismissListener(new TapLauncherCloseDismissListener(this));

		// add the contact's phone and e-mail entries
		loadContactMethods(contactId);
	}

	private void loadContacts(String sortOption) {
		Cursor cursor = getContentResolver()
				.query(LinkedContactsContract.contentUri,
						new String[] { "Contacts.Image", "Contacts.name",
								"Contacts.idContact" },

						"FolderItems.idParent = " + folderId, null, sortOption);

		while (cursor.moveToNext()) {
			byte[] imgbytes = cursor.getBlob(0);
			BitmapDrawable icon;

			if (imgbytes != null) {
				icon = new BitmapDrawable(BitmapFactory.decodeByteArray(
						imgbytes, 0, imgbytes.length));
			} else {
				icon = null;
			}

			ActionItem contact = createContactItem(cursor.getString(1),
					cursor.getLong(2), icon);

			// createContactItem never returns null, so every row is added.
			if (contact != null) {
				launcherLayout.addItem(contact);
			}

		}
		cursor.close();

	}

	/**
	 * sortOrder is the ORDER BY clause. Position 0 is the name and 1 is the url.
	 */
	private void loadBookmarks(String sortOrder) {
		Cursor cursor = getContentResolver().query(
				LinkedBookmarksTable.CONTENT_URI,
				new String[] { "Bookmarks.name", "Bookmarks.url" },

				"FolderItems.idParent = " + folderId,

				null, sortOrder);

		while (cursor.moveToNext()) {
			ActionItem bookmark = createBookmarkItem(cursor.getString(0),
					cursor.getString(1));

			// createBookmarkItem never returns null, so every row is added, titled only when
			// showTitle is on.
			if (bookmark != null) {
				launcherLayout.addItem(bookmark);
			}
		}
		cursor.close();

	}

	/**
	 * sortOrder is the ORDER BY clause. The stored intent string (2) is the click target, and
	 * the row _id (3) is the shortcut id.
	 */
	private void loadShortcuts(String sortOrder) {
		Cursor cursor = getContentResolver().query(
				LinkedShortcutsTable.CONTENT_URI,
				new String[] { "Shortcuts.Image", "Shortcuts.name",
						"Shortcuts.intent", "Shortcuts._id" },
				"FolderItems.idParent = " + folderId,
				null, sortOrder);

		while (cursor.moveToNext()) {
			byte[] imgbytes = cursor.getBlob(0);
			BitmapDrawable icon;

			if (imgbytes != null) {
				icon = new BitmapDrawable(BitmapFactory.decodeByteArray(
						imgbytes, 0, imgbytes.length));
			} else
				icon = null;

			// Position 3 is the row _id read as a string; an empty intent string makes
			// createShortcutItem return null and the row is skipped.
			ActionItem shortcut = createShortcutItem(cursor.getString(1),
					cursor.getString(2), cursor.getString(3), icon);

			if (shortcut != null) {
				launcherLayout.addItem(shortcut);
			}
		}
		cursor.close();

	}

	/**
	 * The selection is the bare folder id, not an SQL condition, and sortOrder is the ORDER BY
	 * clause.
	 * Positions: 2 item type, 3 id, 4 name, 5 and 6 targets, 7 image.
	 */
	private void loadAllItems(String sortOrder) {
		Cursor cursor = getContentResolver().query(
				CombinedFolderDataContract.contentUri, null,
				String.valueOf(folderId), null, sortOrder);

		while (cursor.moveToNext()) {
			BitmapDrawable icon;
			byte[] imgbytes = cursor.getBlob(7);

			if (imgbytes != null) {
				icon = new BitmapDrawable(BitmapFactory.decodeByteArray(
						imgbytes, 0, imgbytes.length));
			} else {
				icon = null;
			}

			ActionItem item = null;

			// Types are 1 app, 2 contact, 3 bookmark, 4 shortcut and 6 nested folder; any other
			// type leaves item null and the row is skipped. For apps, position 6 is the package
			// and 5 the class; for bookmarks and shortcuts, 5 is the url or intent.
			int type = cursor.getInt(2);
			switch (type) {
			case 1:
				item = createAppItem(cursor.getString(4),
						cursor.getString(6), cursor.getString(5), icon);
				break;

			case 2:
				item = createContactItem(cursor.getString(4),
						cursor.getLong(3), icon);
				break;

			case 3:
				item = createBookmarkItem(cursor.getString(4),
						cursor.getString(5));
				break;

			case 4:
				item = createShortcutItem(cursor.getString(4), cursor.getString(5),
						cursor.getString(3), icon);
				break;

			// Type 6 matches the itemType SaveFolderClickListener writes for nested-folder links.
			case 6:
				item = createFolderItem(cursor.getString(4), cursor.getLong(3),
						icon);
				break;

			}
			if (item != null) {
				launcherLayout.addItem(item);
			}
		}
		cursor.close();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1 is handled: on RESULT_OK the activity returns OK with the widget id
		// and finishes, and any other result does nothing.
		switch (requestCode) {

		case 1:

			if (resultCode == RESULT_OK) {
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
						appWidgetId);
				setResult(RESULT_OK, resultValue);
				finish();
			}

			break;

		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Sets a 32-bit window format with 8 bits per channel, including alpha.
		getWindow().setFormat(PixelFormat.RGBA_8888);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taplauncher);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Without extras, contactId and folderId both stay -1, so folder mode runs and builds
		// nothing.
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			// With extras but no IDFOLDER key, folderId becomes 0, not -1, so loadFolder queries
			// folder 0.
			folderId = extras.getLong("IDFOLDER", 0);
			contactId = extras.getLong("IDCONTACT", -1);
			contactName = extras.getString("CONTACTNAME");
		}

		// The default result is CANCELED with the widget id; onActivityResult replaces it with OK.
		Intent resultValue = new Intent();
		resultValue
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		setResult(RESULT_CANCELED, resultValue);

		// This is null when the launching intent carries no bounds.
		sourceBounds = intent.getSourceBounds();
		View parentView = findViewById(R.id.llParentView);

		if (contactId == -1) {
			loadFolder(parentView);
		} else {
			loadContactView(parentView);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		try {
			if (hasFocus) {
				// One-shot. With no popup to show (launcherLayout never built, as for a deleted
				// folder) the activity finishes.
				if (popupPending) {
					popupPending = false;
					launcherLayout.show(sourceBounds);

				}
			}
		} catch (Exception e) {
			finish();
		}
	}
}
