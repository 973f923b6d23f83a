/*
 * Edits one item's folder membership and icon, given itemId and itemType as intent extras; judging
 * by the id columns, types 0 to 3 are an app, a contact, a bookmark and a shortcut. onCreate reads
 * both extras first, then binds views and listeners, fills the header and builds a checkable list
 * of folders whose folderType equals the item type or is 4, checked where the item is already
 * filed. insertItem and removeItem add or delete folder-item rows, which store activity type n as
 * itemType n+1. saveIcon and resetIcon write the Image column of the app or shortcut row, and
 * onActivityResult routes each icon source's answer to saveIcon.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.CheckableCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

import java.util.ArrayList;

public class ManageFolderItems extends ListActivity {

	long itemId; // id of the item being edited

	/**
	 * Read from the launching intent and defaulting to -1, in which case no switch case in this
	 * class matches.
	 */
	private int itemType;

	CheckableCursorAdapter adapter;

	private ListView listView;

	// ---
	// Intent Flags
	// ---
	final int requestGallery = 20;
	/**
	 * Request codes for the four icon sources offered by showIconChooser, matched in
	 * onActivityResult.
	 */
	final int requestIconPack = 25;
	final int requestBuiltinIcon = 35;
	final int requestDefaultIcon = 40;

	private TextView headerText;
	private TextView subHeaderText;
	private ImageView subHeaderIcon;

	private LinearLayout changeIconButton;
	private LinearLayout resetIconButton;
	private LinearLayout cancelButton;
	private LinearLayout deleteShortcutButton;

	/**
	 * Folder ids that were checked when the list was first built.
	 */
	private ArrayList originalIds = new ArrayList();

	/**
	 * The first decode reads only the bounds, so the sample size is chosen without first decoding
	 * a large image at full size.
	 */
	private Bitmap decodeScaledBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		int width = options.outWidth;

		int height = options.outHeight;

		// Only images larger than 128px are sampled down and scaled
		if (width > 128 || height > 128) {
			// Find the correct scale value. It should be the power of 2.
			int scale = 1;
			// Halves the size while the next halving still leaves the width above 128, which gives
			// a power-of-two inSampleSize; for 1000x800 this goes to 500x400 (scale 2), then
			// 250x200 (scale 4), and stops because 125 is not above 128.
			while (width / 2 > 128) {
				width /= 2;
				height /= 2;
				scale *= 2;
			}

			float ratio;
			// The larger side is scaled to 128; continuing the example, ratio = 128/250 = 0.512,
			// so a decode of about 250x200 ends near 128x102.
			if (height > width) {
				ratio = (float) 128 / height;
			}
			else {
				ratio = (float) 128 / width;
			}

			// Decode with inSampleSize
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = scale;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			Bitmap unscaled = BitmapFactory.decodeFile(filePath, options);

			Matrix matrix = new Matrix();
			matrix.postScale(ratio, ratio);

			Bitmap small = Bitmap.createBitmap(unscaled, 0, 0, unscaled.getWidth(), unscaled.getHeight(), matrix, true);
			// The sampled bitmap is recycled once the scaled copy exists.
			unscaled.recycle();

			return small;
		}

		// Images that are 128 or less on both sides, for example 128x128, are decoded as they are.
		return BitmapFactory.decodeFile(filePath);
	}

	/**
	 * @param folderId
	 */

	void insertItem(long folderId) {
		// Adds one folder-item row that links this item to folderId, with the item's id in the
		// column that matches its type.
		ContentResolver resolver = getContentResolver();
		ContentValues values = new ContentValues();
		values.put("idParent", folderId);

		// For any itemType outside 0 to 3, the row carries only idParent and sortId.
		switch (itemType) {
		case 0:
			values.put("idApp", itemId);
			values.put("itemType", 1);
			break;
		case 1:
			values.put("idContact", itemId);
			values.put("itemType", 2);
			// Folders show contacts and bookmarks from the app's own tables, as the pickers fill them.
			ProviderHelper.insertContactIfAbsent(this, itemId);
			break;
		case 2:
			values.put("idBookmark", itemId);
			values.put("itemType", 3);
			ProviderHelper.insertBookmarkIfAbsent(this, itemId);
			break;
		case 3:
			values.put("idShortcut", itemId);
			values.put("itemType", 4);
			break;
		}

		// Set the sorting pref to a constant number (we won't care about it)
		values.put("sortId", 280772);

		resolver.insert(FolderItemsContract.contentUri, values);
	}

	/**
	 * @param image
	 */
	private void saveIcon(Bitmap image) {
		ContentValues values = new ContentValues();
		ContentResolver resolver = getContentResolver();

		// Only apps (0) and shortcuts (3) store an icon; for any other type this writes nothing.
		switch (itemType) {
		case 0:
			values.put("Image", ProviderHelper.toPngBytes(image));
			resolver.update(AppContract.getAppUri(itemId), values, null, null);
			break;
		case 3:
			values.put("Image", ProviderHelper.toPngBytes(image));
			resolver.update(ShortcutsTable.buildItemUri(itemId), values, null, null);
			break;
		}

	}

	// Populate the controls when editing an existing shortcut
	private void populateViews() {

		subHeaderText.setText(getIntent().getStringExtra("itemText"));

		// Failed image decodes fall back to a bundled drawable; contacts and bookmarks hide both
		// icon buttons, while shortcuts hide reset and show delete.
		switch (itemType) {
		case 0:
			headerText.setText("简约文件夹 - 应用程序");
			try {

				Bitmap bitmap = ProviderHelper.decodeBitmap(getIntent().getByteArrayExtra("itemImage"));
				subHeaderIcon.setImageBitmap(bitmap);

			} catch (Exception e) {
				subHeaderIcon.setImageResource(R.drawable.apps);
			}
			break;
		case 1:
			headerText.setText("简约文件夹 - 联系人");
			subHeaderIcon.setImageResource(R.drawable.contact);
			changeIconButton.setVisibility(View.GONE);
			resetIconButton.setVisibility(View.GONE);
			break;
		case 2:
			headerText.setText("简约文件夹 - 书签");
			subHeaderIcon.setImageResource(R.drawable.bookmark);
			changeIconButton.setVisibility(View.GONE);
			resetIconButton.setVisibility(View.GONE);
			break;
		case 3:
			headerText.setText("简约文件夹 - 快捷方式");
			try {

				Bitmap bitmap = ProviderHelper.decodeBitmap(getIntent().getByteArrayExtra("itemImage"));
				subHeaderIcon.setImageBitmap(bitmap);

			} catch (Exception e) {
				subHeaderIcon.setImageResource(R.drawable.shortcut_small);
			}

			resetIconButton.setVisibility(View.GONE);
			deleteShortcutButton.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Deletes every folder-item row that links this item to folderId, using the same per-type id
	 * column as insertItem.
	 */
	final void removeItem(long folderId) {
		ContentResolver resolver = getContentResolver();
		switch (itemType) {
		case 0:
			resolver.delete(FolderItemsContract.contentUri, "idParent = " + folderId + " and idApp = " + itemId, null);
			break;

		case 1:
			resolver.delete(FolderItemsContract.contentUri, "idParent = " + folderId + " and idContact = " + itemId, null);
			break;

		case 2:
			resolver.delete(FolderItemsContract.contentUri, "idParent = " + folderId + " and idBookmark = " + itemId, null);
			break;

		case 3:
			resolver.delete(FolderItemsContract.contentUri, "idParent = " + folderId + " and idShortcut = " + itemId, null);
			break;
		}
	}

	private void setupList() {
		// Now setup the list adapter
		Uri uri = FolderContract.foldersUri;
		String[] projection = new String[]{"_id", "name"};

		// Lists folders whose folderType equals itemType, plus those with folderType 4, sorted by
		// name.
		adapter = new CheckableCursorAdapter(this, // Context
			managedQuery(uri, projection, "folderType=" + itemType + " or folderType=" + 4, null, "name"), // Cursor
			R.layout.rowapp, // layout used by each row
			1,
			-1,
			-1
			);

		adapter.checkedIconRes = R.drawable.checked;
		adapter.uncheckedIconRes = R.drawable.unchecked;
		adapter.fallbackIconRes = R.drawable.folder;

		// The checked ids are the idParent values of folder-item rows that already hold this item
		// under stored type itemType+1.
		switch (itemType) {
		case 0:
			adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri, "idParent", "idApp = " + itemId + " and itemType=" + 1);
			break;
		case 1:
			adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri, "idParent", "idContact = " + itemId + " and itemType=" + 2);
			break;
		case 2:
			adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri, "idParent", "idBookmark = " + itemId + " and itemType=" + 3);
			break;
		case 3:
			adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri, "idParent", "idShortcut = " + itemId + " and itemType=" + 4);
			break;
		}

		// original ids for which folders are initially checked
		originalIds = (ArrayList)adapter.checkedIds.clone();

		// bind listview to the cursor adapter
		setListAdapter(adapter);
	}

	private void bindViews() {

		listView = (ListView) findViewById(android.R.id.list);
		registerForContextMenu(listView);

		headerText = (TextView) findViewById(R.id.headerText);
		subHeaderText = (TextView) findViewById(R.id.subHeaderText);
		subHeaderIcon = (ImageView) findViewById(R.id.subHeaderIcon);

		changeIconButton = (LinearLayout) findViewById(R.id.btnChangeIcon);
		resetIconButton = (LinearLayout) findViewById(R.id.btnResetIcon);
		cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
		deleteShortcutButton = (LinearLayout) findViewById(R.id.btnDeleteShortcut);
	}

	private void bindListeners() {
		changeIconButton.setOnClickListener(new ChangeIconClickListener(this));
		resetIconButton.setOnClickListener(new ResetIconClickListener(this));
		cancelButton.setOnClickListener(new CloseManageItemsListener(this));
		deleteShortcutButton.setOnClickListener(new DeleteShortcutClickListener(this));
		// Tapping a row goes to the toggle listener.
		listView.setOnItemClickListener(new ManageItemToggleListener(this));
	}

	/**
	 * setButton2 supplies the negative choice, and setButton supplies the positive one, which goes
	 * to DeleteShortcutListener.
	 */
	final void showDeleteDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setTitle("简约文件夹");
		dialog.setMessage("删除 <" + subHeaderText.getText().toString() + "> 快捷方式吗？");
		dialog.setButton2("取消", new NoOpDialogListener(this));
		dialog.setButton("确定", new DeleteShortcutListener(this));
		dialog.show();
	}

	/**
	 * Looks up the app row by itemId for its package and class, asks PackageManager for that
	 * activity's icon and stores it as PNG; if that throws, Image is set to null.
	 */
	final void resetIcon() {
		PackageManager pm = getPackageManager();

		ContentValues values = new ContentValues();
		ContentResolver resolver = getContentResolver();

		String[] projection = new String[]{"_id", "packageName", "className"};
		String selection = "_id = " + itemId;
		// get reference to the cursor object

		Cursor cursor = resolver.query(AppContract.appsUri, projection, selection, null, null);

		// If no row matches, nothing is updated and the cursor is only closed.
		if (cursor.moveToFirst()) {
			try {
				ComponentName component = new ComponentName(cursor.getString(1), cursor.getString(2));
				Bitmap icon = ProviderHelper.toBitmap(pm.getActivityIcon(component));
				byte[] imageBytes = ProviderHelper.toPngBytes(icon);
				values.put("Image", imageBytes);
				// update the subheader
				subHeaderIcon.setImageBitmap(icon);
			} catch (Exception e) {
				// The specified package could not be found.
				// Probably uninstalled


				values.put("Image", (byte[]) null);
			}
			resolver.update(AppContract.getAppUri(itemId), values, null, null);
		}

		cursor.close();
	}

	/**
	 * Maps a media content Uri to a file path through the DATA column. Returns null when the query
	 * gives no row.
	 */
	public String getPathFromUri(Uri contentUri) {
		String res = null;
		String[] proj = {MediaStore.Images.Media.DATA};

		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			res = cursor.getString(column_index);
		}
		return res;
	}

	protected void showIconChooser() {

		// The order of these options sets the index that ItemIconSourceDialogListener receives.
		final CharSequence[] items = {"图库", "图标包", "自带图标", "默认应用程序图标"};

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择图标");

		builder.setItems(items, new ItemIconSourceDialogListener(this));
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each icon source comes back on its own request code, and a result other than RESULT_OK
		// changes nothing.
		switch (requestCode) {
		case requestGallery:
			if (resultCode == RESULT_OK) {

				Uri selectedImage = data.getData();
				String photoPath = selectedImage.getPath();
				// The media DATA path is preferred, and when that query gives no row the Uri's own
				// path is used.
				String path = getPathFromUri(selectedImage);
				// ***** The actual path to the picture is here!!!!!!!
				if (path == null) {
					path = photoPath;
				}

				Bitmap b = decodeScaledBitmap(path);
				// An OutOfMemoryError while showing or saving the image is swallowed.
				try {
				subHeaderIcon.setImageBitmap(b);

					saveIcon(b);
				} catch (OutOfMemoryError e) { }
			}
			break;
		case requestIconPack:
			if (resultCode == RESULT_OK) {
				// The icon pack and default-icon answers carry the image as encoded bytes in the
				// "image" extra.
				Bitmap b = ProviderHelper.decodeBitmap(data.getByteArrayExtra("image"));
				try {
				subHeaderIcon.setImageBitmap(b);
				saveIcon(b);
				} catch (Exception | OutOfMemoryError e) { // this shouldn't happen
				}

			}
			break;

		case requestBuiltinIcon:
			if (resultCode == RESULT_OK) {
				// selectedIcon holds a drawable resource id, and the same id is decoded again so
				// it can be saved.
				subHeaderIcon.setImageResource(data.getIntExtra("selectedIcon", -1));
				saveIcon(BitmapFactory.decodeResource(getResources(), data.getIntExtra("selectedIcon", -1)));
			}
			break;

		case requestDefaultIcon:
			if (resultCode == RESULT_OK) {
				Bitmap b = ProviderHelper.decodeBitmap(data.getByteArrayExtra("image"));
				try {
				subHeaderIcon.setImageBitmap(b);
				saveIcon(b);
				} catch (Exception | OutOfMemoryError e) { // this shouldn't happen

				}
			}
			break;
		}

	}

	// ---
	// Constructor
	// ---
	public ManageFolderItems() {
		super();
	}

	// ---
	// Lifecycle Methods
	// ---

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.managefolderitems);

		// Determine if we want to modify the currently processed shortcut
		itemId = getIntent().getLongExtra("itemId", -1);
		itemType = getIntent().getIntExtra("itemType", -1);

		// itemType must be read before these calls because populateViews and setupList switch on
		// it, and bindViews must run before bindListeners and populateViews, which use the bound
		// views.
		bindViews();
		bindListeners();
		populateViews();
		setupList();

		// default result is failure (if users bails on dialog )
		Intent result = new Intent();
		// The result stays cancelled unless something later sets another one.
		setResult(RESULT_CANCELED, result);
	}
}
