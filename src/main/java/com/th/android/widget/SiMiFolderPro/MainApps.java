/*
 * Lists the visible apps from the app content provider, sorted by name. A click opens
 * ManageFolderItems for the chosen app, passing its id, type 0, name and icon bytes.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

public class MainApps extends ListActivity {

	private LinearLayout reloadButton;
	private LinearLayout exitButton;

	private ListCursorAdapter appsAdapter;

	private void initViews() {

		reloadButton = (LinearLayout) findViewById(R.id.btnReload);
		exitButton = (LinearLayout) findViewById(R.id.btnExit);
	}

	private void setListeners() {

		// Close mainapps
		exitButton.setOnClickListener(new CloseAppsListener(this));
		reloadButton.setOnClickListener(new RefreshAppsClickListener(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Asks for a 32-bit RGBA window surface instead of the platform's default format.
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainapps);
		initViews();
		setListeners();
		Uri uri = AppContract.appsUri;
		String[] projection = new String[] { "_id", "name",
				"Image" };
		// The hidden=0 filter drops apps marked hidden; columns 1 and 2 given to the adapter are
		// name and Image in this projection.
		Cursor cursor = managedQuery(uri, projection, "hidden=0", null,
				"name");
		appsAdapter = new ListCursorAdapter(this, cursor,
				R.layout.rowsingletext, 1, -1, 2);
		setListAdapter(appsAdapter);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		// Create a new intent
		Intent intent = new Intent(getBaseContext(), ManageFolderItems.class);
		intent.putExtra("itemId", id);
		intent.putExtra("itemType", 0);
		// Name and image are read from the adapter's cursor at whatever row it currently points
		// to, using the same column positions 1 and 2.
		intent.putExtra("itemText", appsAdapter
				.getCursor().getString(1));
		intent.putExtra("itemImage", appsAdapter
				.getCursor().getBlob(2));
		// This class has no onActivityResult, so the result for request 12 is not acted on here.
		startActivityForResult(intent, 12);

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
