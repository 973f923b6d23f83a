/*
 * Shows the non-hidden shortcuts, sorted by name and with their images, as a checkable list for
 * the folder named by the "folderid" extra. onCreate wires the save, cancel and row listeners to
 * this activity. It then fills the adapter and pre-checks the shortcuts already stored for the
 * folder, taken from itemType 4 rows and column idShortcut. originalIds keeps that stored
 * selection, and the adapter's checkedIds keeps the current one.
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
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

import java.util.ArrayList;

public class SelectShortcuts extends ListActivity{
  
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
      saveButton.setOnClickListener(new SaveShortcutsClickListener(this));
      cancelButton.setOnClickListener(new CloseShortcutSelectClickListener(SelectShortcuts.this));
      listView.setOnItemClickListener(new ShortcutSelectListener(this));
    }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.selectshortcuts);
      folderId = getIntent().getLongExtra("folderid", -1);
	    findViews();
      bindListeners();        
      Uri items = ShortcutsTable.CONTENT_URI;
      String[] columns = new String[] { "_id", "name", "Image"};
      Cursor c = this.managedQuery(items, columns, "hidden=0" , null, "name");
      
      // 1 and 2 are the positions of "name" and "Image" in columns; no fallback icon is set here,
      // unlike the contact and folder pickers.
      adapter = new CheckableCursorAdapter(this, c, R.layout.rowapp, 1, -1, 2);
      adapter.checkedIconRes = R.drawable.checked;
      adapter.uncheckedIconRes = R.drawable.unchecked;

      adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri, "idShortcut", "idParent = " + String.valueOf(folderId) + " and itemType=" + String.valueOf(4));
      // Cloned so toggles in checkedIds leave this copy of the stored selection unchanged.
      originalIds = (ArrayList)adapter.checkedIds.clone();
          
      this.setListAdapter(adapter);      
      // A cancel is reported unless a later call replaces this result.
      setResult(RESULT_CANCELED, new Intent());  	
	}

	@Override
	public void onStart() {
    super.onStart();
	}
}
