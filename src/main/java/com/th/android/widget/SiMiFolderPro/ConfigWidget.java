package com.th.android.widget.SiMiFolderPro;

import android.app.ListActivity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

//This activity is called from widget when configuration is necessary  
public class ConfigWidget extends ListActivity {

	private long folderId;
	private LinearLayout okButton;
	private LinearLayout cancelButton;
	/**
	 * This stays 0 when the intent has no extras. With extras but no widget id, it becomes
	 * INVALID_APPWIDGET_ID.
	 */
	private int widgetId;

	private void initViews() {

		//Get the views
		okButton = (LinearLayout) findViewById(R.id.btnOk);
		cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
	}

	private void setListeners() {

		cancelButton.setOnClickListener(new CloseWidgetClickListener(this));
		okButton.setOnClickListener(new PickWidgetFolderClickListener(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configwidget);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		//If they gently back out we need to cancel
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_CANCELED, resultValue);
		initViews();
		setListeners();
		Uri uri = FolderContract.foldersUri;
		String[] projection = new String[] { "_id", "name" };
		Cursor c = managedQuery(uri, projection, null, null, "name");
		// Column index 1 refers to "name" in the projection above.
		ListAdapter adapter = new ListCursorAdapter(this, c, R.layout.rowfolder,
				1, -1, -1);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// id is the _id of the folder row that was tapped.
		folderId = id;
		//Make a note of the selected folder as the preference for this widget
		SharedPreferences prefs = getSharedPreferences("SiMiFolderPro", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The key is "IDFOLDER" followed by the widget id, e.g. widget 42 gives "IDFOLDER42". This
		// lets each widget instance keep its own folder.
		editor.putLong("IDFOLDER" + widgetId, folderId);
		// commit writes synchronously, so the folder id is stored before the update broadcast goes
		// out.
		editor.commit();
		//Broadcast that the preferences have changed for this widget
		Intent updateIntent = new Intent(FolderWidgetProvider.ACTION_UPDATE);
		sendBroadcast(updateIntent);
		//Return a result back to the appwidgetmanager to say its ok
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, resultValue);
		this.finish();
	}

}
