/*
 * Lists the stored shortcuts sorted by name and adds new ones in two steps. startPickActivity
 * opens the system activity picker for shortcut creators. onActivityResult then relaunches the
 * chosen app under requestShortcut. That app's answer reaches insertShortcut, which resolves an
 * icon, encodes the launch intent as a URI string and inserts a row into the shortcuts provider.
 * Tapping a row opens ManageFolderItems with item type 3 and the row's id, name and image.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

public class MainShortcuts extends ListActivity {

	// ---
	// Intent Flags
	// ---
	final int requestPick = 100;
	/**
	 * Second step of the add flow: the answer to requestPick is the chosen creator activity, which
	 * is relaunched under this code so its result carries the shortcut extras.
	 */
	private final int requestShortcut = 110;

	// ---
	// Widgets
	// ---
	private LinearLayout addShortcutButton;
	private LinearLayout exitButton;

	private ListCursorAdapter shortcutsAdapter;

	private void bindViews() {
		addShortcutButton = (LinearLayout) findViewById(R.id.btnAddShortcut);
		exitButton = (LinearLayout) findViewById(R.id.btnExit);
	}

	/**
	 * Wraps ACTION_CREATE_SHORTCUT inside ACTION_PICK_ACTIVITY so the picker lists activities that
	 * can create shortcuts; the choice comes back to onActivityResult under requestCode.
	 */
	void startPickActivity(int requestCode, int titleResId) {
		// Pick an activity that has extras (e.g., Browser, etc.)
		Intent intent = new Intent(android.content.Intent.ACTION_PICK_ACTIVITY);

		// Ask it to launch the activity to pick a shortcut
		Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);

		intent.putExtra(Intent.EXTRA_INTENT, shortcutIntent);

		// Give it a title for the activity list box
		intent.putExtra(Intent.EXTRA_TITLE, getText(titleResId));

		startActivityForResult(intent, requestCode);
	}

	/*
	 * This function performs the actual mechanics of entering the shortcut into
	 * the db and creating the image to display to the user for the icon
	 */
	static void addShortcut(Context context, Intent data) {

		// Being static, this needs only a Context, not an instance of this activity.
		insertShortcut(context, data);

	}

	private void onShortcutPicked(Intent data) {
		addShortcut(this, data);

	}

	private void bindListeners() {
		exitButton.setOnClickListener(new CloseShortcutsListener(this));
		addShortcutButton.setOnClickListener(new AddShortcutClickListener(this));
	}

	/**
	 * The icon falls back in three steps: the EXTRA_SHORTCUT_ICON bitmap, then the named resource
	 * looked up in the owning package, then the system default activity icon.
	 */
	private static void insertShortcut(Context context, Intent data) {
		Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		String label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
		Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);

		if (icon == null) {
			Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);

			if (extra != null && extra instanceof Intent.ShortcutIconResource) {
				// Any failure here, such as the package or resource not being found or the
				// drawable not being a BitmapDrawable, is swallowed and leaves icon null, so the
				// default below applies.
				try {
					Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) extra;
					PackageManager packageManager = context.getPackageManager();
					Resources resources = packageManager.getResourcesForApplication(iconResource.packageName);
					final int id = resources.getIdentifier(iconResource.resourceName, null, null);
					icon = ((BitmapDrawable) resources.getDrawable(id)).getBitmap();
				} catch (Exception e) {
				}
			}
		}

		if (icon == null)
			icon = ProviderHelper.toBitmap(context.getPackageManager().getDefaultActivityIcon());

		// toUri(0) turns the launch intent into a string that Intent.parseUri can rebuild later.
		String intentUri = intent.toUri(0);

		ContentValues values = new ContentValues();
		values.put("name", label);
		// New rows start with zero launches and are neither starred nor hidden.
		values.put("launchCount", 0);
		values.put("starred", 0);
		values.put("hidden", 0);
		values.put("intent", intentUri);
		// If PNG encoding throws, the row is still inserted, with a null Image.
		try {
			byte[] imageBytes = ProviderHelper.toPngBytes(icon);
			values.put("Image", imageBytes);
		} catch (Exception e) {
			values.put("Image", (byte[]) null);
		}
		context.getContentResolver().insert(ShortcutsTable.CONTENT_URI, values);
	}

	void launchForResult(Intent intent, int request) {
		startActivityForResult(intent, request);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// A cancelled result at either step is ignored, so nothing is inserted.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case requestPick:
				// Here data is the intent of the activity chosen in the picker, and launching it
				// asks that app to build the shortcut.
				launchForResult(data, requestShortcut);
				break;

			case requestShortcut:
				onShortcutPicked(data);
				break;
			}
		}
	}

	// ---
	// Constructor
	// ---
	public MainShortcuts() {
		super();
	}

	// ---
	// Lifecycle Methods
	// ---

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();

		// Asks for a 32-bit RGBA window surface.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mainshortcuts);

		bindViews();
		bindListeners();

		Uri uri = ShortcutsTable.CONTENT_URI;
		String[] projection = new String[]{"_id", "name", "Image"};

		// managedQuery ties the cursor to the activity lifecycle, and its rows come sorted by
		// name.
		shortcutsAdapter = new ListCursorAdapter(this, // Context
			managedQuery(uri, projection, null, null, "name"), // Cursor
			R.layout.rowsingletext, // Layout used by each row
			1,
			-1,
			2
			);

		// bind listview to the cursor adapter
		setListAdapter(shortcutsAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Populate intent with the item id and text for header
		Intent manageIntent = new Intent(getBaseContext(), ManageFolderItems.class);
		manageIntent.putExtra("itemId", id);
		// Type 3 tells ManageFolderItems the item is a shortcut, so it shows the delete button and
		// writes icons to the shortcuts table.
		manageIntent.putExtra("itemType", 3);
		// Indexes 1 and 2 are name and Image in the projection used in onCreate.
		manageIntent.putExtra("itemText", shortcutsAdapter.getCursor().getString(1));
		manageIntent.putExtra("itemImage", shortcutsAdapter.getCursor().getBlob(2));

		// Launch the activity
		startActivityForResult(manageIntent, 12);

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
