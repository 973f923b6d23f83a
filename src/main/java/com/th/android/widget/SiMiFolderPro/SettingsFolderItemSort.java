/*
 * Lets the user reorder a folder's items by dragging and writes the resulting positions back as
 * sortId values. onCreate reads the folder type and loads that type's items into FolderItem
 * objects through one loader per type. The items go to a FolderAdapter shown in a DragDropListview
 * that has MoveItemDropListener attached. saveOrder numbers the adapter's current rows from zero
 * and updates the matching folder item rows. The activity reports RESULT_CANCELED unless a later
 * call sets another result.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.provider.Browser;
import android.widget.LinearLayout;

import com.th.android.widget.SiMiFolderPro.contacts.ContactInfo;
import com.th.android.widget.SiMiFolderPro.contacts.ContactLookup;
import com.th.android.widget.SiMiFolderPro.classes.DragDropListview;
import com.th.android.widget.SiMiFolderPro.classes.FolderAdapter;
import com.th.android.widget.SiMiFolderPro.classes.DropListener;
import com.th.android.widget.SiMiFolderPro.classes.FolderItem;
import com.th.android.widget.SiMiFolderPro.dataProvider.CombinedFolderDataContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedAppsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedShortcutsTable;

import java.util.ArrayList;

public class SettingsFolderItemSort extends ListActivity{
    
    /** FOLDERID */
    private long folderId = -1;

    /** FOLDERTYPE */
    private int folderType = 0;
    
    /** UI BUTTONS */
    private LinearLayout okButton;
    /**
     * Filled by bindViews; OK, reset and cancel each get a listener holding this activity.
     */
    private LinearLayout resetButton;
    private LinearLayout cancelButton;
    
    /**
     * Created at field initialization with this activity and attached to the list view in
     * onCreate.
     */
    private DropListener dropListener = new MoveItemDropListener(this);
    
    /**
     * Must run after setContentView so the buttons exist in the inflated layout.
     */
    private void bindViews(){
       okButton = (LinearLayout)findViewById(R.id.btnOk);      
       resetButton = (LinearLayout)findViewById(R.id.btnReset);
       cancelButton = (LinearLayout)findViewById(R.id.btnCancel);
    }
    
    
    private void bindListeners(){
       okButton.setOnClickListener(new SaveSortClickListener(this));
       resetButton.setOnClickListener(new SortByNameClickListener(this));
       cancelButton.setOnClickListener(new CancelSortClickListener(this));
    }
    
    /**
     * LOAD
     */
    
    /* ADAPTER */
    FolderAdapter adapter;
    
    /**
     * The id taken is FolderItems._id, not Apps._id, so saveOrder updates the link row for each
     * app. The order is sortid, then name, which matches the custom order the list screen applies.
     */
    private ArrayList loadAppItems(){
        
        ArrayList items = new ArrayList();
    
        final String[] projection = new String[]{
                "FolderItems._id",
                "Apps.name",
                "Apps.Image"
        };
        String selection = "FolderItems.idParent = "+this.folderId+" and Apps.hidden =0";
        String sortOrder = "FolderItems.sortid,Apps.name";
        
        Cursor cursor = getContentResolver().query(LinkedAppsContract.contentUri,projection,selection,null,sortOrder);
        
        // The column positions 0, 1 and 2 follow the projection above.
        while(cursor.moveToNext()){        
            FolderItem item = new FolderItem();
            item.id = cursor.getLong(0);
            item.name = cursor.getString(1);     
            item.image = cursor.getBlob(2);
            items.add(item); 
        }
        cursor.close();      
        
        return items;
    }
    
    /**
     * Reads link rows with itemType 2, then resolves each display name through ContactLookup, one
     * lookup per row. The image stays null and the fixed contact icon is used instead.
     */
    private ArrayList loadContactItems(){
        ArrayList items = new ArrayList();
        ContactLookup contactLookup = new ContactLookup(this);
        
        Cursor c = getContentResolver().query(
                FolderItemsContract.contentUri,
                new String[]{"_id","idContact"},
                "idParent = " + folderId +
                " and itemType =2",
                null,
                "sortId,name");
        while(c.moveToNext()){
            ContactInfo contact = contactLookup.getContact(c.getLong(1), false);
            FolderItem item = new FolderItem();
            item.id = c.getLong(0);
            item.name = contact.getDisplayName();
            item.image = null;
            item.iconRes = R.drawable.contact;
            items.add(item);
        }
        c.close();        
        
        return items;
    }
    
    /**
     * Reads link rows with itemType 3 and fetches each title from the browser bookmarks provider
     * with one query per item. A link whose bookmark query returns no row is left out of the list,
     * so saveOrder does not renumber it.
     */
    private ArrayList loadBookmarkItems(){
        ArrayList items = new ArrayList();
        
        ContentResolver resolver = getContentResolver();
        
        Cursor c = getContentResolver().query(
                FolderItemsContract.contentUri,
                new String[]{"_id","idBookmark"},
                "idParent = " + folderId +
                " and itemType =3",
                null,
                "sortId,name");
        
        while(c.moveToNext()){            
            
            // For bookmark id 12 this queries BOOKMARKS_URI with "/12" appended and asks only for
            // the title.
            Cursor bookmarkCursor = resolver.query(ContentUris.withAppendedId(Browser.BOOKMARKS_URI, c.getLong(1)), new String[] { Browser.BookmarkColumns.TITLE }, null, null, null);
            if (bookmarkCursor.moveToFirst()) {
                FolderItem item = new FolderItem();
                item.id = c.getLong(0);
                item.name = bookmarkCursor.getString(0);
                item.image = null;
                item.iconRes = R.drawable.bookmark;
                items.add(item);
            }
            bookmarkCursor.close();
        }
        c.close();        
        
        return items;        
    }
    
    private ArrayList loadShortcutItems(){

        ArrayList items = new ArrayList();
    
        final String[] projection = new String[]{
                "FolderItems._id",
                "Shortcuts.name",
                "Shortcuts.Image"
        };
                
        String selection = "FolderItems.idParent = "+this.folderId+" and Shortcuts.hidden =0";
        
        String sortOrder = "FolderItems.sortid,Shortcuts.name";
                
        Cursor cursor = getContentResolver().query(LinkedShortcutsTable.CONTENT_URI,projection,selection,null,sortOrder);
        
        while(cursor.moveToNext()){        
            FolderItem item = new FolderItem();
            item.id = cursor.getLong(0);
            item.name = cursor.getString(1);            
            item.image = cursor.getBlob(2);
           
            items.add(item); 
        }
        cursor.close();      
        
        return items;
    }
    
    /**
     * As on the list screen, the selection is just the folder id, and the combined provider
     * interprets it.
     */
    private ArrayList loadMixedItems(){
        ArrayList items = new ArrayList();
    
        final String[] projection = new String[]{
                    "_id",
                    "itemname",
                    "itemimage"
        };
                
        String selection = String.valueOf(this.folderId);
        String sortOrder = "sortid,itemname";
                
        Cursor cursor = getContentResolver().query(CombinedFolderDataContract.contentUri,projection,selection,null,sortOrder);
        
        while(cursor.moveToNext()){        
            FolderItem item = new FolderItem();
            item.id = cursor.getLong(0);
            item.name = cursor.getString(4);           
            item.image = cursor.getBlob(7);
            // Column 2 holds the item type code. Code 2 and code 3 match the itemType values used
            // for contacts and bookmarks above, and 6 gets the folder icon. Any other type gets no
            // icon resource and relies on the image blob.
            if (cursor.getInt(2) == 2) item.iconRes = R.drawable.contact;
            else if (cursor.getInt(2) == 3) item.iconRes = R.drawable.bookmark;
            else if (cursor.getInt(2) == 6) item.iconRes = R.drawable.folder;
            items.add(item); 
        }
        cursor.close();      
        
        return items;
    }
    
    
    /**
     * SAVE ORDER
     */
    
    final void saveOrder(){
        
        // One ContentValues object is reused, and each put replaces the sortId key before the next
        // update.
        final ContentValues values = new ContentValues();        
        
        int count = adapter.getCount();
        
        final ContentResolver resolver = getContentResolver();
        
        // Each item's sortId becomes its current row position after dragging. For example, rows
        // shown as C, A, B get 0, 1 and 2 in that order. Every item is written with its own update
        // call.
        for(int i = 0; i < count; i++){
            FolderItem item = adapter.getItem(i);
            values.put("sortId", i);
            resolver.update(FolderItemsContract.buildItemUri(item.id), values, null, null);
        }
    }
    
    /**
     * LIFECYCLE
     */
    
    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        // Requests the same 8-bits-per-channel window surface with alpha as the folder item
        // screen.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);      
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.settingsfolderitemsort);
       
       // Sets a default cancelled result with an empty intent, so leaving without saving reports
       // RESULT_CANCELED to the caller.
       setResult(Activity.RESULT_CANCELED,new Intent());
       
       // The layout's list view must be a DragDropListview, or this cast throws
       // ClassCastException.
       final DragDropListview listView = (DragDropListview)getListView();
       listView.setDropListener(dropListener);      
       
       bindViews();
       bindListeners();
       
       folderId = getIntent().getLongExtra("folderid", -1);
       
       //CHECK FOR FOLDER TYPE
       Cursor folderCursor = getContentResolver().query(FolderContract.getFolderUri(folderId), null, null, null,null);
       // If no folder row is found, folderType stays 0 and the apps loader runs.
       if (folderCursor.moveToFirst()){
           folderType = folderCursor.getInt(folderCursor.getColumnIndex("folderType"));
       }
       folderCursor.close();
       
       // A type outside 0 to 4 leaves adapter null and sets no list adapter.
       switch (folderType){
       case 0: //Apps only
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadAppItems());
           setListAdapter(adapter);
           break;
       case 1: //contacts only
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadContactItems());
           adapter.defaultIcon = R.drawable.contact;
           setListAdapter(adapter);           
           break;
       case 2: //bookmarks only
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadBookmarkItems());
           adapter.defaultIcon = R.drawable.bookmark;
           setListAdapter(adapter);          
           break; 
       case 3: //shortcuts only
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadShortcutItems());
           setListAdapter(adapter);          
           break;
       case 4: //mixed folder
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadMixedItems());
           setListAdapter(adapter);
           break;
       }
       
    }
    
}
