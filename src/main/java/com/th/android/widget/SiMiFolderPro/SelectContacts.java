/*
 * Shows every contact that has a phone number as a checkable list, sorted by display name, so the
 * user can pick contacts for the folder whose id arrives in the "folderid" extra. onCreate finds
 * the views and attaches the save, cancel and row-click listeners, each given this activity. It
 * then builds the adapter and pre-checks the contacts already stored for the folder. The adapter's
 * checkedIds follows the user's toggles while originalIds keeps the list as loaded. folderId,
 * adapter and originalIds have package access, so the listener classes in this package can read
 * them.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.CheckableCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

import java.util.ArrayList;

public class SelectContacts extends ListActivity{
  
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
      saveButton.setOnClickListener(new SaveContactsListener(SelectContacts.this));
      cancelButton.setOnClickListener(new CloseContactSelectListener(SelectContacts.this));
      listView.setOnItemClickListener(new ContactToggleListener(SelectContacts.this));
    }
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);        
	    setContentView(R.layout.selectcontacts);
	    // The default is -1 when the extra is missing; the item query below then reads "idParent =
	    // -1 and itemType=2".
	    folderId = getIntent().getLongExtra("folderid", -1);      
      findViews();
      bindListeners();        
      Uri items = Contacts.CONTENT_URI;
      String[] columns = new String[] { Contacts._ID, Contacts.DISPLAY_NAME};
      Cursor c = this.managedQuery(items, columns, "has_phone_number >0" , null, Contacts.DISPLAY_NAME);
      
      // 1 is the position of DISPLAY_NAME in the columns array above.
      adapter = new CheckableCursorAdapter(this, c, R.layout.rowcontacts, 1, -1, -1);
      adapter.fallbackIconRes = R.drawable.contact;
      adapter.checkedIconRes = R.drawable.checked;
      adapter.uncheckedIconRes = R.drawable.unchecked;
      
      // Stored rows for this folder with itemType 2 supply the already chosen contact ids from
      // column idContact.
      adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri, "idContact", "idParent = " + String.valueOf(folderId) + " and itemType=2");
      // A cloned list, so toggling rows changes checkedIds but leaves this snapshot of the stored
      // selection intact.
      originalIds = (ArrayList)adapter.checkedIds.clone();
           
      this.setListAdapter(adapter);      
      // This stays the result unless a later call replaces it, so leaving by Back reports a
      // cancel.
      setResult(RESULT_CANCELED, new Intent());  	
  }
}
