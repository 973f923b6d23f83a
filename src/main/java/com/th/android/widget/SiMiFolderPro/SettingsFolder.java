/*
 * Edits one folder's name, type, icon and widget and launcher settings, creating the folder when
 * the "folderid" extra is absent (-1). onCreate finds the views and binds listeners that receive
 * this activity, then loadFolder fills values, widgetSettings and the name and type views;
 * loadFolder must run after findViews because it writes to those views. Sub-screens return their
 * choices through onActivityResult, which copies them into values or widgetSettings by request
 * code. saveFolder takes the name from the text field, serializes widgetSettings into its own
 * column and inserts or updates the row.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;
import com.th.android.widget.SiMiFolderPro.settingclasses.LayoutSettingsDropDown;

public class SettingsFolder extends Activity {
  
  /**
   * -1 marks a new folder, for which saveFolder inserts instead of updating.
   */
  long folderId;
  
  private LinearLayout saveButton;
  private LinearLayout cancelButton;
  
  EditText nameEdit;
  LayoutSettingsDropDown folderTypeDropDown;
  private LayoutSettingsDropDown widgetDropDown;
  private LayoutSettingsDropDown launcherDropDown;
  private LayoutSettingsDropDown copyDropDown;
  
  // the folder's database values
  ContentValues values = new ContentValues();
  // the widget and launcher settings, loaded by loadFolder()
  SerializableMap widgetSettings = null; 
  
  /**
   * Labels shown for the folder types; the stored folderType value is used as the index, so it
   * must lie between 0 and 4.
   */
  final String[] folderTypeNames = new String[] {"应用程序文件夹", "联系人文件夹", "书签文件夹", "快捷方式文件夹", "组合文件夹"};
 
  /**
   * Final instance fields initialized with literals are constant expressions, which lets
   * onActivityResult use them as case labels; each must differ from the others.
   */
  final int widgetRequestCode = 10;
  final int launcherRequestCode = 15;
  final int copyRequestCode = 20;
          
  private void loadFolder()
  {  
    // load an existing folder, or create default values for a new one
    if (folderId != -1) {
      // Reads the whole row, since a null projection returns every column.
      Cursor folderCursor = getContentResolver().query(FolderContract.getFolderUri(folderId), null, null, null, null);
      // If no row matches, values stays empty, widgetSettings stays null and the views keep their
      // layout text.
      if (folderCursor.moveToFirst()) {   
        values.put("name", folderCursor.getString(folderCursor.getColumnIndex("name")));
        values.put("uriImage", folderCursor.getString(folderCursor.getColumnIndex("uriImage")));
        values.put("resImage", folderCursor.getInt(folderCursor.getColumnIndex("resImage")));
        values.put("blobImage", folderCursor.getBlob(folderCursor.getColumnIndex("blobImage")));
        values.put("folderType", folderCursor.getInt(folderCursor.getColumnIndex("folderType")));
        // The settings column holds a serialized map; a null from deserializeMap is replaced by an
        // empty map so later puts have a target.
        widgetSettings = ProviderHelper.deserializeMap(folderCursor.getBlob(folderCursor.getColumnIndex("widgetSettings")));
        if (widgetSettings == null) widgetSettings = new SerializableMap();
                
        nameEdit.setText(values.getAsString("name"));
        // For example, folderType 3 selects the fourth label.
        folderTypeDropDown.setBottomText(folderTypeNames[values.getAsInteger("folderType")]);
        folderTypeDropDown.hideIcon();
      }
      folderCursor.close();
    }
    else {
      // New folder defaults: empty name and image URI, no resource icon (-1), no blob icon and
      // folderType 0.
      values.put("name", "");
      values.put("uriImage", "");
      values.put("resImage", -1);
      values.put("blobImage", (byte[])null);
      values.put("folderType", 0);
      widgetSettings = new SerializableMap();
      widgetSettings.putInt("widgetLayout", 0);
      widgetSettings.putString("widgetTextLine1", "");
      widgetSettings.putString("widgetTextLine2", "");
      widgetSettings.putString("widgetTextLine3", "");
      widgetSettings.putInt("widgetTextSize", 13);
      widgetSettings.putInt("widgetTextColor", Color.parseColor("#FFFFFFFF")); // white
      widgetSettings.putInt("widgetBackgroundColor", Color.parseColor("#00000000")); // transparent
      widgetSettings.putInt("widgetIconTintColor1", Color.parseColor("#00000000")); // transparent
      widgetSettings.putInt("widgetIconTintColor2", Color.parseColor("#00000000")); // transparent
      widgetSettings.putInt("launcherLayout", 0);
      widgetSettings.putInt("launcherShowHeader", 1);
      widgetSettings.putInt("launcherShowTitle", 1);
      widgetSettings.putInt("launcherAnimate", 1);
      widgetSettings.putInt("launcherIconSize", 48);
      widgetSettings.putInt("launcherIconSpacing", 62);
      widgetSettings.putInt("launcherStyle", 0);
      // 0xc8 is an alpha of 200 out of 255, so this black is about 78% opaque.
      widgetSettings.putInt("launcherBackgroundColor", Color.parseColor("#c8000000")); // black-transparent
      widgetSettings.putInt("launcherFrameColor", Color.parseColor("#c8000000")); // black-transparent
      widgetSettings.putInt("launcherArrowColor", Color.parseColor("#c8000000")); // black-transparent
      widgetSettings.putInt("launcherTextColor", Color.parseColor("#FFFFFFFF")); // white
      widgetSettings.putInt("launcherIconColCount", 5);
    }
  }
  
  private void findViews() {   
    saveButton = (LinearLayout)findViewById(R.id.btnSave);
    cancelButton = (LinearLayout)findViewById(R.id.btnCancel);
    nameEdit = (EditText)findViewById(R.id.etFoldername);
    folderTypeDropDown = (LayoutSettingsDropDown)findViewById(R.id.settingsFolderType);
    widgetDropDown = (LayoutSettingsDropDown)findViewById(R.id.settingsWidget);
    launcherDropDown = (LayoutSettingsDropDown)findViewById(R.id.settingsLauncher);
    copyDropDown = (LayoutSettingsDropDown)findViewById(R.id.settingsCopy);
  }
  
  private void bindListeners() {
    widgetDropDown.setOnClickListener(new EditWidgetListener(this));
    launcherDropDown.setOnClickListener(new LauncherSettingsListener(this));
    folderTypeDropDown.setOnClickListener(new FolderTypeClickListener(this));
    cancelButton.setOnClickListener(new CloseFolderListener(this));
    saveButton.setOnClickListener(new SaveFolderSettingsListener(this));
    copyDropDown.setOnClickListener(new CopyFolderListener(this));
  }
  
  final void saveFolder()
  {
    // The name is read from the text field only now, so edits typed after loading are kept.
    values.put("name", nameEdit.getText().toString());
    // widgetSettings goes into values as a blob, the same column that loadFolder and the copy
    // result deserialize.
    values.put("widgetSettings", ProviderHelper.serializeMap(widgetSettings));
    // With no id the row is inserted into the folders table; otherwise only this folder's row is
    // updated.
    if (folderId == -1) {
      getContentResolver().insert(FolderContract.foldersUri, values);
    }
    else {
      getContentResolver().update(FolderContract.getFolderUri(folderId), values, null, null);
    }
  }
  
  // opens a dialog to select a folder type
  protected Dialog showFolderTypeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("选择文件夹类型");
    builder.setItems(folderTypeNames, new FolderTypeListener(this));
    
    // show() creates, displays and returns the dialog; FolderTypeListener receives the tapped
    // position, which indexes folderTypeNames.
    return builder.show();
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // Any other request code, or a result other than RESULT_OK, leaves values and widgetSettings
    // unchanged.
    switch (requestCode) {
      
      // widget settings
      case widgetRequestCode: {
        // data carries the edited widget settings; each key falls back to the default given here
        // when its extra is missing, and a missing text line becomes null.
        if (resultCode == Activity.RESULT_OK) { 
          // load widget settings               
          values.put("blobImage", data.getByteArrayExtra("widgetIconByte"));
          // Both icon fields are overwritten: a missing byte extra stores null and a missing
          // resource extra stores -1.
          values.put("resImage", data.getIntExtra("widgetIconRes", -1));
          widgetSettings.putInt("widgetLayout", data.getIntExtra("widgetLayout", 0));
          widgetSettings.putString("widgetTextLine1", data.getStringExtra("widgetTextLine1"));
          widgetSettings.putString("widgetTextLine2", data.getStringExtra("widgetTextLine2"));
          widgetSettings.putString("widgetTextLine3", data.getStringExtra("widgetTextLine3"));
          widgetSettings.putInt("widgetTextSize", data.getIntExtra("widgetTextSize", 13));
          widgetSettings.putInt("widgetTextColor", data.getIntExtra("widgetTextColor", Color.parseColor("#FFFFFFFF")));
          widgetSettings.putInt("widgetBackgroundColor", data.getIntExtra("widgetBackgroundColor", Color.parseColor("#00000000")));
          widgetSettings.putInt("widgetIconTintColor1", data.getIntExtra("widgetIconTintColor1", Color.parseColor("#00000000")));
          widgetSettings.putInt("widgetIconTintColor2", data.getIntExtra("widgetIconTintColor2", Color.parseColor("#00000000")));
        }
        break;
      }
      
      // launcher settings
      case launcherRequestCode: {
        // Each launcher key is overwritten from its extra, or from the default given here when the
        // extra is absent.
        if (resultCode == Activity.RESULT_OK) {          
          // load launcher settings 
          widgetSettings.putInt("launcherLayout", data.getIntExtra("launcherLayout", 0));
          widgetSettings.putInt("launcherShowHeader", data.getIntExtra("launcherShowHeader", 1));
          widgetSettings.putInt("launcherShowTitle", data.getIntExtra("launcherShowTitle", 1));
          widgetSettings.putInt("launcherAnimate", data.getIntExtra("launcherAnimate", 1));
          widgetSettings.putInt("launcherIconSize", data.getIntExtra("launcherIconSize", 36));
          widgetSettings.putInt("launcherIconSpacing", data.getIntExtra("launcherIconSpacing", 50));
          widgetSettings.putInt("launcherStyle", data.getIntExtra("launcherStyle", 0));
          widgetSettings.putInt("launcherBackgroundColor", data.getIntExtra("launcherBackgroundColor", Color.parseColor("#c8000000")));
          widgetSettings.putInt("launcherFrameColor", data.getIntExtra("launcherFrameColor", Color.parseColor("#c8000000")));
          widgetSettings.putInt("launcherArrowColor", data.getIntExtra("launcherArrowColor", Color.parseColor("#c8000000")));
          widgetSettings.putInt("launcherTextColor", data.getIntExtra("launcherTextColor", Color.parseColor("#FFFFFFFF")));
          widgetSettings.putInt("launcherIconColCount", data.getIntExtra("launcherIconColCount", 5));
        }
        break;
      }
      
      case copyRequestCode: {
        if (resultCode == Activity.RESULT_OK) {          
          // copy the settings of the selected folder 
          Cursor sourceCursor = getContentResolver().query(FolderContract.getFolderUri(data.getLongExtra("folderid", -2)), null, null, null, null);
          // The source row is looked up by the "folderid" extra, or by -2 when it is absent; with
          // no matching row the current settings stay.
          if (sourceCursor.moveToFirst()) {   
            // The whole map is replaced, so both widget and launcher settings come from the source
            // folder, while the name, type and icon in values are kept.
            widgetSettings = ProviderHelper.deserializeMap(sourceCursor.getBlob(sourceCursor.getColumnIndex("widgetSettings")));
            if (widgetSettings == null) widgetSettings = new SerializableMap();            
          }
          sourceCursor.close();
        }
        break;
      }
      
    }
  }

  @Override
  public void onAttachedToWindow() {
    // RGBA_8888 gives the window an alpha channel, so pixels with partial alpha are drawn
    // translucent rather than opaque.
    super.onAttachedToWindow();
    //  make the background transparent
    this.getWindow().setFormat(PixelFormat.RGBA_8888);
  }  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);        
    setContentView(R.layout.settingsfolder);
    // Cancelled is the default result, replaced only if a later call sets another.
    setResult(RESULT_CANCELED, new Intent());  
    folderId = getIntent().getLongExtra("folderid", -1);
    findViews();
    bindListeners();
    loadFolder();
  }

}
