/*
 * Lists browser bookmarks by title from the platform Browser provider and sets the bookmark
 * drawable as the adapter's defaultIconRes. A click on a bookmark opens ManageFolderItems with its
 * id, type 2 and title.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

public class MainBookmarks extends ListActivity {

	private LinearLayout exitButton;

	private ListCursorAdapter bookmarkAdapter;

	private void initViews() {

		exitButton = (LinearLayout) findViewById(R.id.btnExit);
	}

	private void setListeners() {

		// Close main bookmarks
		exitButton.setOnClickListener(new CloseBookmarksListener(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainbookmarks);
		initViews();
		setListeners();
		Uri uri = Browser.BOOKMARKS_URI;
		String[] projection = new String[] { "_id", "title",
				"url" };
		// The bookmark=1 selection keeps saved bookmarks and excludes plain history rows of the
		// same table; url is fetched but never passed on.
		bookmarkAdapter = new ListCursorAdapter(this, managedQuery(uri,
				projection, "bookmark =1", null, "title"),
				R.layout.rowsingletext, 1, -1, -1);
		bookmarkAdapter.defaultIconRes = R.drawable.bookmark;
		setListAdapter(bookmarkAdapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Create a new intent
		Intent intent = new Intent(getBaseContext(), ManageFolderItems.class);
		intent.putExtra("itemId", id);
		intent.putExtra("itemType", 2);
		// Only the title at the cursor's current row is sent; unlike the apps screen, no image
		// extra is added.
		intent.putExtra("itemText", bookmarkAdapter.getCursor().getString(1));
		// Request code 12 matches the other picker screens, and this class has no result handler.
		startActivityForResult(intent, 12);

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
