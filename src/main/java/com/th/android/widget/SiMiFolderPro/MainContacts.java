/*
 * Lists contacts that have at least one phone number, ordered by display name, with the contact
 * drawable as the adapter's defaultIconRes. A click opens ManageFolderItems with the contact id,
 * type 1 and display name.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

public class MainContacts extends ListActivity {
	
	private LinearLayout exitButton;
	
	private ListCursorAdapter contactAdapter;
	
	private void initViews(){
		
		exitButton = (LinearLayout)findViewById(R.id.btnExit);
 	}  

	private void setListeners(){
		
		// Close main contacts
		exitButton.setOnClickListener(new CloseContactsClickListener(this));
	}
	
	@Override
	public void onAttachedToWindow(){
	super.onAttachedToWindow();
	// Forces a 32-bit RGBA window format, as the other list screens do.
	this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.maincontacts);
	        initViews();
	        setListeners();
	        Uri uri = ContactsContract.Contacts.CONTENT_URI;
	        String[] projection = new String[] {ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME};
	        // HAS_PHONE_NUMBER is 0 or 1 for each contact, so the >0 filter drops contacts with no
	        // number; column 1 of the projection is DISPLAY_NAME.
	        contactAdapter = new ListCursorAdapter(this,managedQuery(uri,projection,ContactsContract.Contacts.HAS_PHONE_NUMBER +" >0",null,ContactsContract.Contacts.DISPLAY_NAME),R.layout.rowsingletext,1,-1,-1);
	        contactAdapter.defaultIconRes = R.drawable.contact;
	        setListAdapter(contactAdapter);
	 }
	 
	    @Override
		protected void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id); 
			// Create a new intent
			Intent intent = new Intent(getBaseContext(),ManageFolderItems.class);
				intent.putExtra("itemId",id); 
				intent.putExtra("itemType", 1);
				// The display name comes from column 1 of the adapter cursor's current row.
				intent.putExtra("itemText", contactAdapter.getCursor().getString(1));
			// This class has no onActivityResult, so whatever ManageFolderItems returns is ignored
			// here.
			startActivityForResult(intent, 12);

		}

	    @Override
		public void onResume() {
			super.onResume();
		}
}
