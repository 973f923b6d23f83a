/*
 * Lets the user choose an ARGB color with four seek bars and four text fields, and shows the
 * result as the background of a sample view. onCreate inflates the layout, fills the views with
 * defaults in initViews and attaches shared and per-channel listeners in setListeners. It then
 * overwrites every view with the BgColor extra from the starting intent. Because the listeners are
 * attached before that last step, the setProgress and setText calls in onCreate already reach
 * them.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPicker extends Activity {

	//Views
	LinearLayout sampleView;
	EditText redText,greenText,blueText,alphaText;
	SeekBar redSeek,greenSeek,blueSeek,alphaSeek;
	//Vars
 	Boolean ready = true;
 	
 	private void initViews() {
		sampleView = (LinearLayout)findViewById(R.id.llSample);
		redText = (EditText)findViewById(R.id.tvBgRed);
		greenText = (EditText)findViewById(R.id.tvBgGreen);
		blueText = (EditText)findViewById(R.id.tvBgBlue);
		alphaText = (EditText)findViewById(R.id.tvBgAlpha);
		redSeek = (SeekBar)findViewById(R.id.sbBgRed);
		greenSeek = (SeekBar)findViewById(R.id.sbBgGreen);
		blueSeek = (SeekBar)findViewById(R.id.sbBgBlue);
		alphaSeek = (SeekBar)findViewById(R.id.sbBgAlpha);
	 	
		redSeek.setProgress(0);
		greenSeek.setProgress(0);
		blueSeek.setProgress(0);
		// These defaults give argb(200, 0, 0, 0), a mostly opaque black, but onCreate replaces
		// them straight away.
		alphaSeek.setProgress(200);
		redText.setText("0");
		greenText.setText("0");
		blueText.setText("0");
		alphaText.setText("200");
		sampleView.setBackgroundColor(Color.argb(alphaSeek.getProgress(),redSeek.getProgress(), greenSeek.getProgress(), blueSeek.getProgress()));
 	}
 	
	private void setListeners() {
		
		//Create the listener
		ColorPickerSeekBarListener listener = new ColorPickerSeekBarListener(this);
		//Apply the listener
		redSeek.setOnSeekBarChangeListener(listener);
		greenSeek.setOnSeekBarChangeListener(listener);
		blueSeek.setOnSeekBarChangeListener(listener);
		alphaSeek.setOnSeekBarChangeListener(listener);
		
		//Set text changed listener
		redText.addTextChangedListener(new RedInputWatcher(this));
		greenText.addTextChangedListener(new GreenInputWatcher(this));
		blueText.addTextChangedListener(new BlueInputWatcher(this));
		alphaText.addTextChangedListener(new AlphaInputWatcher(this));
		
		//Get the buttons
		LinearLayout btnCancel = (LinearLayout)findViewById(R.id.btnCancel);
		LinearLayout btnOk = (LinearLayout)findViewById(R.id.btnOk);
		
		//Apply listeners to the buttons
		btnCancel.setOnClickListener(new ColorPickerCancelListener(this));
		btnOk.setOnClickListener(new ColorPickerOkListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.colorpicker);
	    initViews();
	    setListeners();
	    
	    //Get some sensible default
		int currentcolor = 0;
		
		//Read the current color passed in by the calling activity
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			currentcolor =extras.getInt("BgColor"); 
		} 
			//Apply the current color to the sample view
			sampleView.setBackgroundColor(currentcolor);
			//Apply the current color to the seekbars
			this.redSeek.setProgress(Color.red(currentcolor));
			this.greenSeek.setProgress(Color.green(currentcolor));
			this.blueSeek.setProgress(Color.blue(currentcolor));
			this.alphaSeek.setProgress(Color.alpha(currentcolor));
			//Apply the current color to the text boxes
			this.redText.setText(String.valueOf(Color.red(currentcolor)));
			this.greenText.setText(String.valueOf(Color.green(currentcolor)));
			this.blueText.setText(String.valueOf(Color.blue(currentcolor)));
			this.alphaText.setText(String.valueOf(Color.alpha(currentcolor)));
	}
}
