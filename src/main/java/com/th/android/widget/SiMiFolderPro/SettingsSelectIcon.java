/*
 * Shows a grid of folder icons from FolderIconAdapter with a cancel button. The result is preset
 * to RESULT_CANCELED, and the item click and close handlers are separate listener classes that
 * receive this activity.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;

public class SettingsSelectIcon extends Activity {
	private LinearLayout cancelButton;
	private GridView iconGrid;
	private void bindViews() {
		cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
		iconGrid = (GridView) findViewById(R.id.gridview);
	}
	private void setListeners() {
		cancelButton.setOnClickListener(new SettingsSelectIconCloseListener(this));
		iconGrid.setOnItemClickListener(new SettingsSelectIconItemClickListener(this));
	}
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	
	    // Eliminates color banding
	    getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsselecticon);
		Intent resultValue = new Intent();
		this.setResult(RESULT_CANCELED, resultValue);
		
		// The views must be bound before setListeners and setAdapter use iconGrid and
		// cancelButton.
		bindViews();
		setListeners();
		iconGrid.setAdapter(new FolderIconAdapter(this, this));
	}
}
