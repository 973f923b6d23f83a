/*
 * Lists every folder except the one named by the "folderid" extra, sorted by name, as a checkable
 * list for choosing which folders go inside it. onCreate finds the views and attaches listeners
 * that receive this activity. It then builds the adapter and pre-checks the folders already linked
 * under this parent in the folder items table, taken from itemType 6 rows and column idFolder.
 * originalIds holds the selection as loaded, while the adapter's checkedIds follows the user's
 * toggles.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.CheckableCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

import java.util.ArrayList;

public class SelectFolder extends ListActivity{
  
    private ListView listView;
    private LinearLayout saveButton;
    private LinearLayout cancelButton;
    ProgressDialog progressDialog = null;
    ArrayList originalIds = new ArrayList();
    long folderId;
    
    CheckableCursorAdapter adapter;
    
    private void findViews() {
      listView = (ListView)findViewById(android.R.id.list);
      registerForContextMenu(listView);           
      saveButton = (LinearLayout)findViewById(R.id.btnSave);
      cancelButton = (LinearLayout)findViewById(R.id.btnCancel);
    }
    
    private void bindListeners() {
      saveButton.setOnClickListener(new SaveFolderClickListener(this));
      cancelButton.setOnClickListener(new SelectFolderCloseListener(this));
      listView.setOnItemClickListener(new SelectFolderItemClickListener(this));
    }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.selectfolder);
      folderId = getIntent().getLongExtra("folderid", -1);
	    findViews();
      bindListeners();        
      Uri items = FolderContract.foldersUri;
      String[] columns = new String[] { "_id", "name" };
      // Excluding folderId keeps a folder from being offered as a child of itself; with the
      // default -1 the filter reads "_id<>-1".
      Cursor c = this.managedQuery(items, columns, "_id<>" + String.valueOf(folderId), null, "name");
      
      // 1 is the position of "name" in columns.
      adapter = new CheckableCursorAdapter(this, c, R.layout.rowapp, 1, -1, -1);
      adapter.checkedIconRes = R.drawable.checked;
      adapter.uncheckedIconRes = R.drawable.unchecked;
      adapter.fallbackIconRes = R.drawable.folder;
      adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri, "idFolder", "idParent = " + String.valueOf(folderId) + " and itemType=" + String.valueOf(6));
      // A separate copy, so later toggles in checkedIds do not change the stored selection kept
      // here.
      originalIds = (ArrayList)adapter.checkedIds.clone();
          
      this.setListAdapter(adapter);      
      // Back or cancel reports RESULT_CANCELED unless a later call replaces this result.
      setResult(RESULT_CANCELED, new Intent());  	
	}

	@Override
	public void onStart() {
    super.onStart();
	}
}
