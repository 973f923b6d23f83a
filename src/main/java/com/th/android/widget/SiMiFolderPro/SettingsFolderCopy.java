/*
 * Lets the user pick another folder of the same type as the source whose settings get copied.
 * onCreate lists the folders matching the "foldertype" extra, excluding the one in "folderid",
 * sorted by name. Tapping a row returns that folder's id under "folderid" with RESULT_OK, the
 * extra SettingsFolder reads for copyRequestCode results, and closes the screen.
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

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

public class SettingsFolderCopy extends ListActivity {
  
  private LinearLayout cancelButton;
  private long selectedFolderId;
  
  private void findViews() {
    cancelButton = (LinearLayout)findViewById(R.id.btnCancel);
  }
  
  private void bindListeners() {
    cancelButton.setOnClickListener(new CloseFolderCopyListener(this));
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    //  make the background transparent
    this.getWindow().setFormat(PixelFormat.RGBA_8888);
  }  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);        
    setContentView(R.layout.settingsfoldercopy);
    // Cancel stays the result if the screen closes without a tap.
    setResult(RESULT_CANCELED, new Intent()); 
    findViews();
    bindListeners();
    
    // get intent extras: current folder id and current folder type
    long fromFolderId = getIntent().getLongExtra("folderid", -1);
    int folderType = getIntent().getIntExtra("foldertype", -1);

    // get the other folders of the same type
    Uri items = FolderContract.foldersUri;
    String[] columns = new String[] { "_id", "name" };
    // With both extras missing, the filter becomes "folderType = -1 and _id<>-1".
    Cursor c = this.managedQuery(items, columns, "folderType = " + String.valueOf(folderType) + " and _id<>" + String.valueOf(fromFolderId), null, "name");
    
    // apply the list of folders to the ListView
    ListCursorAdapter adapter = new ListCursorAdapter(this, c, R.layout.rowfolder, 1, -1, -1);
    this.setListAdapter(adapter);  

  }
  
  @Override
  protected void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    
    // id is the row id the adapter reports for the tapped item.
    selectedFolderId = id;
    
    Intent data = new Intent();
    data.putExtra("folderid", selectedFolderId);
    setResult(RESULT_OK, data);
    // finish ends this screen with the result just set.
    finish();
  }
}
