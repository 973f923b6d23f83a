/*
 * Lists the items of one folder and lets the user rename, delete, sort and add to it. onCreate
 * reads the folder row named by the "folderid" extra and takes the folder type, name and stored
 * sort order from it. It then builds a cursor adapter whose query depends on that type. The
 * folderType and sortOrder fields are shared by reloadItems, showSortDialog and onActivityResult,
 * so the query, the offered sort choices and the saved order are all chosen from the type read at
 * creation. Button and dialog listeners receive this activity so they can call back into it, and
 * results from child activities return through onActivityResult, which renames the header,
 * re-queries, or saves and applies a custom order.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.dataProvider.CombinedFolderDataContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedAppsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedBookmarksTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedContactsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.LinkedShortcutsTable;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;

public class SettingsFolderItem extends ListActivity{
	
	/** INTENT REQUEST CODES (activities) */
	final int REQUEST_FOLDER_NAME 	= 10;
	/**
	 * Request codes are matched in onActivityResult. With this code, a RESULT_OK triggers a
	 * re-query unless the folder holds apps only.
	 */
	final int REQUEST_REFRESH 		= 20;
	final int REQUEST_SORT			= 30;
	
	/** FOLDERID */
	long folderId = -1;
	
	/** FOLDERTYPE */
	int folderType = 0;
	
	/** current sort order **/
	String sortOrder;
	
	/** FOLDER NAME */
	private String folderName;
	
	/** ADAPTER FOR FOLDERITEMS */
	private ListCursorAdapter adapter;
	
	/**
	 * Runs once the window exists and asks for an 8-bits-per-channel surface with alpha for this
	 * activity's window.
	 */
	@Override
	public void onAttachedToWindow(){
		super.onAttachedToWindow();
		this.getWindow().setFormat(PixelFormat.RGBA_8888);		
	}
	
	/** SORT ORDER ITEMS */
    private final String[] sortOptionsApps = new String[] { "标题","启动频率","自定义"  };
    /**
     * The index the user taps in these arrays is what the sort listeners receive. Apps and
     * shortcuts folders get three choices, while contacts, bookmarks and mixed folders get two.
     */
    private final String[] sortOptionsShortcuts = new String[] { "标题","启动频率","自定义"  };
    private final String[] sortOptionsOther = new String[] { "标题","自定义"  };
    
    /** UI ELEMENTS **/
    private TextView headerText;
    /**
     * Filled by bindViews and null until onCreate has called it.
     */
    private LinearLayout folderSettingsButton;
    private LinearLayout deleteFolderButton;
    private LinearLayout backButton;
    private LinearLayout sortButton;
    private LinearLayout addAppButton;     
    
    /**
     * Does a read-modify-write of the folder's serialized widgetSettings map. Only the
     * "folderSorting" key is replaced, so other settings in the same blob are kept. If the folder
     * row is not found, nothing is written.
     */
    final void saveSortOrder(String newSortOrder){
		
		ContentValues values = new ContentValues(); //here we will write folder settings
		
		//LOAD FOLDER SETTINGS
		Cursor folderCursor =  getContentResolver().query(FolderContract.getFolderUri(this.folderId), new String[]{"widgetSettings"}, null, null, null);
		if (folderCursor.moveToFirst()) {
			SerializableMap folderSettings = ProviderHelper.deserializeMap(folderCursor.getBlob(folderCursor.getColumnIndex("widgetSettings")));
			// A blob that deserializes to null starts a fresh map, so the sort order is still
			// saved.
			if (folderSettings == null) folderSettings = new SerializableMap();
    		
    		folderSettings.put("folderSorting", newSortOrder);  		
			
			//WRITING PREFS TO VALUES
			values.put("widgetSettings", ProviderHelper.serializeMap(folderSettings));
			//update db
			getContentResolver().update(
					FolderContract.getFolderUri(this.folderId), 
					values, null, null);
		}		
		// Closed whether or not a row was found.
		folderCursor.close();
		
    }
    
    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     * bindListeners relies on these fields being set.
     */
    private void bindViews(){
    	folderSettingsButton = (LinearLayout)findViewById(R.id.btnFolderSettings);    	
    	deleteFolderButton = (LinearLayout)findViewById(R.id.btnDeleteFolder);
    	backButton = (LinearLayout)findViewById(R.id.btnBack);
    	sortButton = (LinearLayout)findViewById(R.id.btnSort);
    	addAppButton = (LinearLayout)findViewById(R.id.btnAddApp); 
    	headerText = (TextView)findViewById(R.id.headerText);    	    	
    }
    
    /**
     * Each listener is handed this activity so its click can call back into it, for example to
     * open dialogs or finish the screen.
     */
    private void bindListeners() {
    	folderSettingsButton.setOnClickListener(new OpenFolderSettingsClickListener(this));		
		sortButton.setOnClickListener(new SortItemsClickListener(this));
		deleteFolderButton.setOnClickListener(new DeleteFolderClickListener(this));  	
		backButton.setOnClickListener(new CloseFolderItemClickListener(this));  	
		addAppButton.setOnClickListener(new AddItemClickListener(this));
	}
    /**
     * ASK BEFORE DELETING THIS FOLDER
     */
    final void showDeleteDialog(){
    	// The name shown is the current folderName, which onActivityResult updates after a rename.
    	// The negative button does nothing, and the positive one hands off to
    	// DeleteFolderDialogListener.
    	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("简约文件夹");
		alertDialog.setMessage("删除 <"+folderName+"> 文件夹吗？");
		alertDialog.setButton2("取消", new NoOpFolderItemDialogListener(this));
		alertDialog.setButton("确定", new DeleteFolderDialogListener(this));
		alertDialog.show();
    }
    
    /**
     * Re-runs the same per-type query onCreate used, now with the current sortOrder, and swaps the
     * new cursor into the adapter. A folderType outside 0 to 4 leaves the list unchanged.
     */
    final void reloadItems(){
    	Cursor cursor;
    	switch (this.folderType){
    	case 0:
    		// For folderId 5 the selection is "FolderItems.idParent = 5 and Apps.hidden =0", which
    		// keeps only visible apps linked to that folder.
    		cursor = managedQuery(
    				LinkedAppsContract.contentUri, 
    				new String[]{"Apps._id","Apps.name","Apps.Image"}, 
    				 "FolderItems.idParent = "+ this.folderId+" and Apps.hidden =0" ,
    				null,
    				sortOrder);
    		adapter.changeCursor(cursor);
    		break;
    	case 1:
    		cursor = managedQuery(
    				LinkedContactsContract.contentUri, 
    				new String[]{"Contacts._id","Contacts.name","Contacts.Image"}, 
    				 "FolderItems.idParent = "+ this.folderId+" and Contacts.hidden =0" ,
    				null,
					sortOrder);
    		adapter.changeCursor(cursor);
    		break;
    	case 2:
    		cursor = managedQuery(
    				LinkedBookmarksTable.CONTENT_URI, 
    				new String[]{"Bookmarks._id","Bookmarks.name","Bookmarks.Image"}, 
    				 "FolderItems.idParent = "+ this.folderId+" and Bookmarks.hidden =0" ,
    				null,
    				sortOrder);
    		adapter.changeCursor(cursor);
    		break;
    	case 3:
    		cursor = managedQuery(
    				LinkedShortcutsTable.CONTENT_URI, 
    				new String[]{"Shortcuts._id","Shortcuts.name","Shortcuts.Image"}, 
    				 "FolderItems.idParent = "+ this.folderId+" and Shortcuts.hidden =0" ,
    				null,
    				sortOrder);
    		adapter.changeCursor(cursor);
    		break;
    	case 4:
    		// The mixed-folder query passes no projection and only the folder id as its selection
    		// text, leaving the combined provider to build the real query.
    		cursor = managedQuery(
    				CombinedFolderDataContract.contentUri, 
    				null, 
    				 String.valueOf(this.folderId) ,
    				null,
    				sortOrder);
    		adapter.changeCursor(cursor);
    		break;
    	}    	
    }
    
    /**
     * The tapped index, 0 to 4 in the order listed, goes to AddItemDialogListener. Builder.show
     * both creates and displays the dialog and returns it.
     */
    protected Dialog showAddDialog() {
    	String[] items = {"应用程序","联系人","书签","快捷方式","文件夹"};
    	 
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加...");
        builder.setItems(items, new AddItemDialogListener(this));
        return builder.show();
    }
    
    
    
    /**
     * Chooses the option list and listener from folderType. Any type outside 0 to 4 falls through
     * to a titled dialog with no choices.
     */
    protected Dialog showSortDialog() {
    	//AppsOnly
    	if (this.folderType == 0){
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	         builder.setTitle("选择排序方式");
	         builder.setItems(sortOptionsApps, new AppSortListener(this));
	         return builder.show();
    	}
    	//Shortcutsonly
        if (this.folderType == 3){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
       	 	builder.setTitle("选择排序方式");
       	 	builder.setItems(sortOptionsShortcuts, new ShortcutSortListener(this));
       	 	return builder.show();
        }
        if (this.folderType == 1){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
       	 	builder.setTitle("选择排序方式");
       	 	builder.setItems(sortOptionsOther, new ContactSortListener(this));
       	 	return builder.show();
        }
        if (this.folderType == 2){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
       	 	builder.setTitle("选择排序方式");
       	 	builder.setItems(sortOptionsOther, new BookmarkSortListener(this));
       	 	return builder.show();
        }
        if (this.folderType == 4){
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
       	 	builder.setTitle("选择排序方式");
       	 	builder.setItems(sortOptionsOther, new MixedSortListener(this));
       	 	return builder.show();
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择排序方式");
        return builder.show();
    }
    
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data){
		
		// Codes other than the three handled here are ignored.
		switch (requestCode){
		case REQUEST_FOLDER_NAME:			
			if (resultCode == Activity.RESULT_OK){
				// The rename screen returns the new name under the "foldername" extra, and it is
				// read only on RESULT_OK.
				Bundle bundle = data.getExtras();
				String newname = bundle.getString("foldername");
				folderName = newname;
				
				/* UPDATE HEADER TITLE, TOO */
				headerText.setText("简约文件夹："+newname);
			}
			break;
		case REQUEST_REFRESH:
			if (resultCode == Activity.RESULT_OK){
				//only refresh if needed
				if (this.folderType != 0) reloadItems();
			}
			break;
		case REQUEST_SORT:
			if (resultCode == Activity.RESULT_OK){
								
				//CHECK FOLDER TYPE AND SET SORT ORDER
				if (folderType == 0){ //apps only
					// The custom order sorts by stored sortid and breaks ties by name. For
					// example, rows with sortid 0 "Mail" and 1 "Clock" show Mail first, unlike
					// pure name order.
					sortOrder = "FolderItems.sortid,Apps.name";
				}else if(folderType == 3){
					sortOrder = "FolderItems.sortid,Shortcuts.name";
				}else if(folderType == 1){
					sortOrder = "FolderItems.sortid,Contacts.name";
				}else if(folderType == 2){
					sortOrder = "FolderItems.sortid,Bookmarks.name";
				}else if(folderType == 4){
					sortOrder = "sortid,itemname";
				}else sortOrder = "sortId,name";
				
				// The order is persisted before reloading, so the next onCreate reads back the
				// same value it applies now.
				saveSortOrder(sortOrder);
				
				reloadItems();
			}
			break;
		}
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsfolderitem);	
		
		bindViews();		
		bindListeners();	
		
		// Defaults to -1 when the extra is missing.
		folderId = getIntent().getLongExtra("folderid", -1);		
		
		//READ FOLDER SETTINGS
		Cursor folderCursor =  getContentResolver().query(FolderContract.getFolderUri(this.folderId), null, null, null, null);
	    if (folderCursor.moveToFirst()) {     	
	    	SerializableMap folderSettings = ProviderHelper.deserializeMap(folderCursor.getBlob(folderCursor.getColumnIndex("widgetSettings")));
    		if (folderSettings == null) folderSettings = new SerializableMap();
    		
    		headerText.setText("简约文件夹："+folderCursor.getString(folderCursor.getColumnIndex("name")));
    		folderType = folderCursor.getInt(folderCursor.getColumnIndex("folderType"));
    		folderName = folderCursor.getString(folderCursor.getColumnIndex("name"));
    			
			// Each default applies only when no "folderSorting" key is stored.
			switch (folderType){
			case 0: //Apps only
				sortOrder =  folderSettings.getString("folderSorting","Apps.name");
				break;
			case 1: //contacts only
				sortOrder =  folderSettings.getString("folderSorting","Contacts.name");
				// Any stored value without a table prefix, such as a plain "name", becomes the
				// qualified "Contacts.name" for the joined query. A saved
				// "FolderItems.sortid,Contacts.name" contains a dot and is kept.
				if (sortOrder.equals("name")) sortOrder = "Contacts.name";
				if (sortOrder.contains(".") == false) sortOrder = "Contacts.name";
				break;
			case 2: //bookmarks only
				// Here even the default "name" is rewritten, so an unset bookmark folder sorts by
				// "Bookmarks.name".
				sortOrder =  folderSettings.getString("folderSorting","name");
				if (sortOrder.equals("name")) sortOrder = "Bookmarks.name";
				if (sortOrder.contains(".") == false) sortOrder = "Bookmarks.name";
				break;	
			case 3: //shortcuts only
				sortOrder =  folderSettings.getString("folderSorting","Shortcuts.name");
				break;
			case 4: //mixed folder
				// The combined provider's columns are used without a table prefix, as in
				// "sortid,itemname" set for custom order.
				sortOrder = folderSettings.getString("folderSorting", "itemname");
				break;
			}
	    }
	    // If no folder row was found, folderType stays 0 and sortOrder stays null, so the apps
	    // query below runs with a null order.
	    folderCursor.close();
		    
	    // managedQuery hands each cursor's lifecycle to the activity, which deactivates, requeries
	    // and closes it with the activity's own lifecycle.
	    switch (this.folderType){
		case 0:
			Uri lUri = LinkedAppsContract.contentUri;
			String[] lProjection = new String[]{"Apps._id","Apps.name","Apps.Image"};
			String lSelection = "FolderItems.idParent = "+ this.folderId+" and Apps.hidden =0" ;
								
			adapter = new ListCursorAdapter(this,
	                this.managedQuery(
	                		lUri, 
	                		lProjection, 
	                		lSelection, 
	                		null, 
	                		sortOrder)
					,R.layout.rowfolderitems,1,-1,2);
			setListAdapter(adapter);
			break;
		case 1:
			Uri cUri = LinkedContactsContract.contentUri;
			String[] cProjection = new String[]{"Contacts._id","Contacts.name","Contacts.Image"};
			String cSelection = "FolderItems.idParent = "+ this.folderId+" and Contacts.hidden =0" ;
								
			adapter = new ListCursorAdapter(this,
	                this.managedQuery(
	                		cUri, 
	                		cProjection, 
	                		cSelection, 
	                		null, 
	                		sortOrder)
					,R.layout.rowfolderitems,1,-1,2);
			// Contacts and bookmarks folders set a fallback icon resource on the adapter.
			adapter.defaultIconRes = R.drawable.contact;
			setListAdapter(adapter);
			break;
		case 2:
			Uri bUri = LinkedBookmarksTable.CONTENT_URI;
			String[] bProjection = new String[]{"Bookmarks._id","Bookmarks.name","Bookmarks.Image"};
			String bSelection = "FolderItems.idParent = "+ this.folderId+" and Bookmarks.hidden =0" ;
			
			adapter = new ListCursorAdapter(this,
	                this.managedQuery(
	                		bUri, 
	                		bProjection, 
	                		bSelection, 
	                		null, 
	                		sortOrder)
					,R.layout.rowfolderitems,1,-1,2);
			adapter.defaultIconRes = R.drawable.bookmark;
			setListAdapter(adapter);
			break;
		case 3:
			Uri sUri = LinkedShortcutsTable.CONTENT_URI;
			String[] sProjection = new String[]{"Shortcuts._id","Shortcuts.name","Shortcuts.Image"};
			String sSelection = "FolderItems.idParent = "+ this.folderId+" and Shortcuts.hidden =0" ;
			
			adapter = new ListCursorAdapter(this,
	                this.managedQuery(
	                		sUri, 
	                		sProjection, 
	                		sSelection, 
	                		null, 
	                		sortOrder)
					,R.layout.rowfolderitems,1,-1,2);
			setListAdapter(adapter);
			break;
		case 4:
			adapter = new ListCursorAdapter (this,this.managedQuery(
					CombinedFolderDataContract.contentUri, 
    				null,
    				String.valueOf(this.folderId) ,
    				null,
    				sortOrder), R.layout.rowfolderitems,4,-1,7 ,2, true);
			// The mixed adapter gets separate icon resources for contacts, bookmarks and nested
			// folders.
			adapter.contactIconRes = R.drawable.contact;
			adapter.bookmarkIconRes = R.drawable.bookmark;
			adapter.folderIconRes = R.drawable.folder;
			setListAdapter(adapter);
			break;
		}
	}

}
