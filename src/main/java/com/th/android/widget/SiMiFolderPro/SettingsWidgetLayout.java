/*
 * Lets the user pick one of 13 widget layouts shown as rows with radio images. radioButtons and
 * layoutItems are parallel lists, so index i in each refers to layout i. onCreate reads the
 * current layoutid, resets every radio image to unchecked and marks that one as checked. Row
 * clicks share layoutClickListener, and the save and close actions are separate listener classes.
 * The result is preset to RESULT_CANCELED.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class SettingsWidgetLayout extends Activity {
	/**
	 * Index of the marked layout, from 0 to 12, matching positions in radioButtons.
	 */
	int selectedLayout;
	private LinearLayout saveButton;
	private LinearLayout cancelButton;
	/**
	 * Both lists are filled in the same order in bindViews; adding a layout means adding to both
	 * at the same position.
	 */
	ArrayList radioButtons = new ArrayList();
	ArrayList layoutItems = new ArrayList();
	private void bindViews() {
		saveButton = (LinearLayout) findViewById(R.id.btnSave);
		cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
		
		radioButtons.add((ImageView) findViewById(R.id.cblayout0));
		radioButtons.add((ImageView) findViewById(R.id.cblayout1));
		radioButtons.add((ImageView) findViewById(R.id.cblayout2));
		radioButtons.add((ImageView) findViewById(R.id.cblayout3));
		radioButtons.add((ImageView) findViewById(R.id.cblayout4));
		radioButtons.add((ImageView) findViewById(R.id.cblayout5));
		radioButtons.add((ImageView) findViewById(R.id.cblayout6));
		radioButtons.add((ImageView) findViewById(R.id.cblayout7));
		radioButtons.add((ImageView) findViewById(R.id.cblayout8));
		radioButtons.add((ImageView) findViewById(R.id.cblayout9));
		radioButtons.add((ImageView) findViewById(R.id.cblayout10));
		radioButtons.add((ImageView) findViewById(R.id.cblayout11));
		radioButtons.add((ImageView) findViewById(R.id.cblayout12));
		
		layoutItems.add((LinearLayout) findViewById(R.id.layout0));
		layoutItems.add((LinearLayout) findViewById(R.id.layout1));
		layoutItems.add((LinearLayout) findViewById(R.id.layout2));
		layoutItems.add((LinearLayout) findViewById(R.id.layout3));
		layoutItems.add((LinearLayout) findViewById(R.id.layout4));
		layoutItems.add((LinearLayout) findViewById(R.id.layout5));
		layoutItems.add((LinearLayout) findViewById(R.id.layout6));
		layoutItems.add((LinearLayout) findViewById(R.id.layout7));
		layoutItems.add((LinearLayout) findViewById(R.id.layout8));
		layoutItems.add((LinearLayout) findViewById(R.id.layout9));
		layoutItems.add((LinearLayout) findViewById(R.id.layout10));
		layoutItems.add((LinearLayout) findViewById(R.id.layout11));
		layoutItems.add((LinearLayout) findViewById(R.id.layout12));
	}
	private void setListeners() {
		for (int i=0; i<layoutItems.size(); i++) {
			((LinearLayout) layoutItems.get(i)).setOnClickListener(layoutClickListener);
		}
		cancelButton.setOnClickListener(new CloseLayoutClickListener(this));
		saveButton.setOnClickListener(new SaveLayoutClickListener(this));
	}
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    // Eliminates color banding
	    getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingswidgetlayout);
		Intent resultValue = new Intent();
		this.setResult(RESULT_CANCELED, resultValue);
		bindViews();
		setListeners();
		
		// A missing extra selects layout 0. A value outside 0 to 12 makes the get call below throw
		// IndexOutOfBoundsException.
		selectedLayout = getIntent().getIntExtra("layoutid", 0);
		// Every image is reset first, so exactly one radio image ends up checked.
		for (int i=0; i<radioButtons.size(); i++) {
			((ImageView) radioButtons.get(i)).setImageResource(R.drawable.radiounchecked);
		}
		((ImageView) radioButtons.get(selectedLayout)).setImageResource(R.drawable.radiochecked);
	}
	
	/**
	 * Created at construction time, before onCreate, so setListeners can attach it to every row.
	 */
	View.OnClickListener layoutClickListener = new LayoutRadioClickListener(this);
}
