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

/**
 * Drag-and-drop reorder screen for one folder. Each item's list position is written back as its
 * sortId on save.
 */
public class SettingsFolderItemSort extends ListActivity{
    
    /** FOLDERID */
    private long folderId = -1;

    /** FOLDERTYPE */
    private int folderType = 0;
    
    /** UI BUTTONS */
    private LinearLayout okButton;
    private LinearLayout resetButton;
    private LinearLayout cancelButton;
    
    /**
     * Created with the activity instance, before onCreate runs.
     */
    private DropListener dropListener = new MoveItemDropListener(this);
    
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
     * Item ids are FolderItems._id, not Apps._id, because saveOrder updates FolderItems rows by
     * these ids. The order matches the list screen's custom sort, so the list opens in the current
     * custom order.
     */
    private ArrayList loadAppItems(){
        
        ArrayList items = new ArrayList();
    
        final String[] items_projection = new String[]{
                "FolderItems._id",
                "Apps.name",
                "Apps.Image"
        };
        String items_selection = "FolderItems.idParent = "+this.folderId+" and Apps.hidden =0";
        String sortOrder = "FolderItems.sortid,Apps.name";
        
        Cursor it = getContentResolver().query(LinkedAppsContract.contentUri,items_projection,items_selection,null,sortOrder);
        
        while(it.moveToNext()){        
            FolderItem i = new FolderItem();
            i.id = it.getLong(0);
            i.name = it.getString(1);     
            i.image = it.getBlob(2);
            items.add(i); 
        }
        it.close();      
        
        return items;
    }
    
    /**
     * Names come from a per-row contact lookup, so each row costs one extra query. Rows carry no
     * image, only the contact icon.
     */
    private ArrayList loadContactItems(){
        ArrayList items = new ArrayList();
        ContactLookup cl = new ContactLookup(this);
        
        Cursor c = getContentResolver().query(
                FolderItemsContract.contentUri,
                new String[]{"_id","idContact"},
                "idParent = " + folderId +
                " and itemType =2",
                null,
                "sortId,name");
        while(c.moveToNext()){
            ContactInfo ci = cl.getContact(c.getLong(1), false);
            FolderItem i = new FolderItem();
            i.id = c.getLong(0);
            i.name = ci.getDisplayName();
            i.image = null;
            i.iconRes = R.drawable.contact;
            items.add(i);
        }
        c.close();        
        
        return items;
    }
    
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
            
            // One browser query per linked bookmark.
            Cursor bk = resolver.query(ContentUris.withAppendedId(Browser.BOOKMARKS_URI, c.getLong(1)), new String[] { Browser.BookmarkColumns.TITLE }, null, null, null);
            // A bookmark whose browser entry no longer exists is left out of the list, so
            // saveOrder never renumbers its FolderItems row.
            if (bk.moveToFirst()) {
                FolderItem i = new FolderItem();
                i.id = c.getLong(0);
                i.name = bk.getString(0);
                i.image = null;
                i.iconRes = R.drawable.bookmark;
                items.add(i);
            }
            bk.close();
        }
        c.close();        
        
        return items;        
    }
    
    private ArrayList loadShortcutItems(){

        ArrayList items = new ArrayList();
    
        final String[] items_projection = new String[]{
                "FolderItems._id",
                "Shortcuts.name",
                "Shortcuts.Image"
        };
                
        String items_selection = "FolderItems.idParent = "+this.folderId+" and Shortcuts.hidden =0";
        
        String sortOrder = "FolderItems.sortid,Shortcuts.name";
                
        Cursor it = getContentResolver().query(LinkedShortcutsTable.CONTENT_URI,items_projection,items_selection,null,sortOrder);
        
        while(it.moveToNext()){        
            FolderItem i = new FolderItem();
            i.id = it.getLong(0);
            i.name = it.getString(1);            
            i.image = it.getBlob(2);
           
            items.add(i); 
        }
        it.close();      
        
        return items;
    }
    
    private ArrayList loadFolderItems(){
        ArrayList items = new ArrayList();
    
        final String[] items_projection = new String[]{
                    "_id",
                    "itemname",
                    "itemimage"
        };
                
        String items_selection = String.valueOf(this.folderId);
        String items_sortorder = "sortid,itemname";
                
        Cursor it = getContentResolver().query(CombinedFolderDataContract.contentUri,items_projection,items_selection,null,items_sortorder);
        
        while(it.moveToNext()){        
            FolderItem i = new FolderItem();
            i.id = it.getLong(0);
            i.name = it.getString(4);           
            i.image = it.getBlob(7);
            // Rows whose column 2 value is 2, 3 or 6 get the contact, bookmark or folder icon.
            // Other rows rely on their image blob.
            if (it.getInt(2) == 2) i.iconRes = R.drawable.contact;
            else if (it.getInt(2) == 3) i.iconRes = R.drawable.bookmark;
            else if (it.getInt(2) == 6) i.iconRes = R.drawable.folder;
            items.add(i); 
        }
        it.close();      
        
        return items;
    }
    
    
    /**
     * SAVE ORDER
     */
    
    final void saveOrder(){
        
        // One ContentValues object is reused. Only "sortId" is put, so each iteration overwrites
        // the previous value.
        final ContentValues values = new ContentValues();        
        
        int count = adapter.getCount();
        
        final ContentResolver resolver = getContentResolver();
        
        // Positions become dense sortIds starting at 0. Example: items dragged to C, A, B give
        // C=0, A=1, B=2. Each row is a separate update, so an interruption leaves only the earlier
        // rows renumbered.
        for(int i = 0; i < count; i++){
            FolderItem fi = adapter.getItem(i);
            values.put("sortId", i);
            resolver.update(FolderItemsContract.buildItemUri(fi.id), values, null, null);
        }
    }
    
    /**
     * LIFECYCLE
     */
    
    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        this.getWindow().setFormat(PixelFormat.RGBA_8888);      
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.settingsfolderitemsort);
       
       // The default result is cancelled. Leaving by back or cancel therefore never makes the
       // caller switch to custom order unless a listener sets RESULT_OK.
       setResult(Activity.RESULT_CANCELED,new Intent());
       
       // The layout's list must be a DragDropListview, otherwise this cast throws.
       final DragDropListview listView = (DragDropListview)getListView();
       listView.setDropListener(dropListener);      
       
       bindViews();
       bindListeners();
       
       // -1 when the extra is missing. If no folder row matches, folderType stays 0 and app items
       // are loaded.
       folderId = getIntent().getLongExtra("folderid", -1);
       
       //CHECK FOR FOLDER TYPE
       Cursor folder_cursor = getContentResolver().query(FolderContract.getFolderUri(folderId), null, null, null,null);
       if (folder_cursor.moveToFirst()){
           folderType = folder_cursor.getInt(folder_cursor.getColumnIndex("folderType"));
       }
       folder_cursor.close();
       
       switch (folderType){
       case 0: //Apps only
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadAppItems());
           setListAdapter(adapter);
           break;
       case 1: //contacts only
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadContactItems());
           // Contact and bookmark rows have no image, so the adapter falls back to this icon.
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
           adapter = new FolderAdapter(this,R.layout.rowfolderitemsort, loadFolderItems());
           setListAdapter(adapter);
           break;
       }
       
    }
    
}
