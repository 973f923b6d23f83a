package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.CheckableCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

import java.util.ArrayList;

/**
 * Checklist of browser entries flagged bookmark=1, sorted by title. Entries linked to folderId
 * with itemType 3 start checked.
 */
public class SelectBookmarks extends ListActivity {

	// Database ID for the folder we are receiving bookmarks
	long folderId;

	// ---
	// Database Adapter
	// ---
	CheckableCursorAdapter adapter;

	private ListView listView;
	private LinearLayout saveButton;
	private LinearLayout cancelButton;

	ProgressDialog progressDialog = null;

	ArrayList originalIds = new ArrayList();

	// Get references to all of the controls
	private void bindViews() {
		// bind the listView
		listView = (ListView) findViewById(android.R.id.list);

		saveButton = (LinearLayout) findViewById(R.id.btnSave);
		cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
	}

	private void bindListeners() {
		saveButton.setOnClickListener(new SaveBookmarksClickListener(this));
		cancelButton.setOnClickListener(new CloseBookmarkSelectClickListener(this));
		listView.setOnItemClickListener(new BookmarkItemClickListener(this));
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.selectbookmarks);

		// The key is lowercase "folderid". It gives -1 when absent.
		folderId = getIntent().getLongExtra("folderid", -1);

		bindViews();
		bindListeners();

		Uri uri = Browser.BOOKMARKS_URI;
		String[] projection = new String[]{"_id", "title", "url"};

		// Title (1) is the main text and url (2) is the second text. There is no image column, so
		// rows use fallbackIconRes.
		adapter = new CheckableCursorAdapter(this, // Context
			managedQuery(uri, projection, "bookmark =1", null, "title"), // Cursor
			R.layout.rowbookmarks, // layout used by each row
			1,
			2,
			-1
			);

		adapter.fallbackIconRes = R.drawable.bookmark;
		adapter.checkedIconRes = R.drawable.checked;
		adapter.uncheckedIconRes = R.drawable.unchecked;

		// Get initially selected ids
		adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri,
				"idBookmark", "idParent = " + folderId
				+ " and itemType=3");

		// The clone is a separate list, so later changes to checkedIds leave this starting
		// selection unchanged.
		originalIds = (ArrayList) adapter.checkedIds.clone();

		// bind listview to the cursor adapter
		setListAdapter(adapter);

		// default result is failure (if users bails on dialog )
		Intent result = new Intent();
		setResult(RESULT_CANCELED, result);
	}

}
