package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.CheckableCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderItemsContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

import java.util.ArrayList;

/**
 * Checklist of non-hidden apps for folder folderId, sorted by name. Apps already linked to this
 * folder with itemType 1 start checked.
 */
public class SelectApp extends ListActivity {

    // Database ID for the folder we are recieving apps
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
        registerForContextMenu(listView);

        saveButton = (LinearLayout) findViewById(R.id.btnSave);
        cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
    }

    private void bindListeners() {
        saveButton.setOnClickListener(new SaveAppsClickListener(this));
        cancelButton.setOnClickListener(new CloseAppSelectClickListener(this));
        listView.setOnItemClickListener(new AppItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.selectapp);

        // The key is lowercase "folderid". It gives -1 when absent, which matches no folder in the
        // queries below.
        folderId = getIntent().getLongExtra("folderid", -1);

        bindViews();
        bindListeners();

        Uri uri = AppContract.appsUri;
        String[] projection = new String[]{"_id", "name",
                "Image"};

        // 1 and 2 are the positions of name and Image in the projection. -1 means there is no
        // second text column.
        adapter = new CheckableCursorAdapter(this, managedQuery(uri, projection,
                "hidden=0", null, "name"), R.layout.rowapp,
                1,
                -1, 2);

        adapter.checkedIconRes = R.drawable.checked;
        adapter.uncheckedIconRes = R.drawable.unchecked;

        // Get initially selected ids
        adapter.checkedIds = ProviderHelper.queryIds(this, FolderItemsContract.contentUri,
                "idApp", "idParent = " + folderId
                        + " and itemType=1");

        // The clone is a separate list, so toggling checkedIds later leaves this record of the
        // starting selection unchanged.
        originalIds = (ArrayList) adapter.checkedIds.clone();

        // bind listview to the cursor adapter
        setListAdapter(adapter);

        // default result is failure (if users bails on dialog )
        Intent result = new Intent();
        setResult(RESULT_CANCELED, result);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
