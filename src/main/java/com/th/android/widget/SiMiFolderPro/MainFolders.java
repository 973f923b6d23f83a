package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

public class MainFolders extends ListActivity {

	// Views
	private LinearLayout addFolderButton;
	private LinearLayout exitButton;
	// Constants
	private final int maxFolders = 10;

	private void initViews() {

		addFolderButton = (LinearLayout) findViewById(R.id.btnAddFolder);
		exitButton = (LinearLayout) findViewById(R.id.btnExit);
	}

	// Store a shortcut based on a shortcut intent
	static void installShortcut(Context context, Intent data) {
		insertShortcut(context, data);
	}

	private void handleShortcutIntent(Intent data) {
		installShortcut(this, data);
	}

	private void setListeners() {

		// Close mainfolders shows widget
		exitButton.setOnClickListener(new CloseFoldersListener(this));
		// Adds a new folder, launches choices
		addFolderButton.setOnClickListener(new NewFolderClickListener(this));
	}

	// Process the result of the shortcuts dialogue and store it as a shortcut
	private static void insertShortcut(Context context, Intent data) {
		// If the result carries no EXTRA_SHORTCUT_INTENT, shortcutIntent is null and toUri below
		// throws NullPointerException.
		Intent shortcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		Bitmap bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
		// If the intent did not provide an icon image, then first try
		// to get an icon resource from the intent, and load the image
		// from that.
		if (bitmap == null) {
			Parcelable extra = data
					.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);

			if (extra != null && extra instanceof Intent.ShortcutIconResource) {
				try {
					Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) extra;
					Resources resources = context.getPackageManager()
							.getResourcesForApplication(iconResource.packageName);
					final int id = resources.getIdentifier(iconResource.resourceName,
							null, null);
					// If the drawable is not a BitmapDrawable, the cast throws. The catch then
					// leaves bitmap null, so the default icon is used.
					bitmap = ((BitmapDrawable) resources.getDrawable(id)).getBitmap();

				} catch (Exception e) {
					bitmap = null;
				}
			}
		}

		// If we didn't manage to load the icon, synthesize a default one
		if (bitmap == null) {
			BitmapDrawable defaultIcon = (BitmapDrawable) context.getPackageManager()
					.getDefaultActivityIcon();
			bitmap = defaultIcon.getBitmap();
		}

		// toUri(0) turns the launch intent into the string kept in the "intent" column.
		String intentUri = shortcutIntent.toUri(0);
		ContentValues values = new ContentValues();
		values.put("name", name);
		// Initialise all other columns
		values.put("launchCount", 0);
		values.put("starred", 0);
		values.put("hidden", 0);
		// Set the intent column
		values.put("intent", intentUri);
		// Convert the bitmap to a byte array
		try {
			byte[] imageByte = ProviderHelper.toPngBytes(bitmap);
			values.put("Image", imageByte);
		} catch (Exception e) {
			// Store no image if the conversion fails
			values.put("Image", (byte[]) null);
		}

		context.getContentResolver().insert(ShortcutsTable.CONTENT_URI, values);

	}

	/**
	 * Lets other classes in the package start an activity for a result on this screen.
	 */
	void startActivityForRequest(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored. A result for 122 is an intent that is started again with
		// request 140. The result of 140 holds the shortcut extras stored by handleShortcutIntent.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 122:
				startActivityForRequest(data, 140);
				break;
			case 140:
				handleShortcutIntent(data);
				break;
			}
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainfolders);
		initViews();
		setListeners();
		Uri uri = FolderContract.foldersUri;
		String[] projection = new String[] { "_id", "name" };
		Cursor c = managedQuery(uri, projection, null, null, "name");
		ListAdapter adapter = new ListCursorAdapter(this, c, R.layout.rowfolder,
				1, -1, -1);

		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(getBaseContext(), SettingsFolderItem.class);
		// "folderid" carries the _id of the tapped folder row.
		intent.putExtra("folderid", id);
		startActivityForResult(intent, 12);

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
