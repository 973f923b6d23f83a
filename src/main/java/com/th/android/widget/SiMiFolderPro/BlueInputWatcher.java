/*
 * Keeps the picker's blue seek bar in step with the number typed into the blue field.
 */
package com.th.android.widget.SiMiFolderPro;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Feeds typed text into blueSeek, but only while picker.ready is true.
 */
class BlueInputWatcher implements TextWatcher {

	final ColorPicker picker;
	BlueInputWatcher( ColorPicker host ) { 
		this.picker = host; 
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// While ready is false, the typed text is ignored and blueSeek keeps its position.
		if (picker.ready) {
			int i = 0;
			try { 
				i = Integer.valueOf(s.toString());
			} catch (NumberFormatException e ) {
			}
			// Empty, non-numeric or overflowing text gives 0, and values over 255 become 255, so
			// "300" sets 255.
			if ( i > 255 ) i = 255;
			picker.blueSeek.setProgress(i);
		}
	}
	
	/**
	 * TextWatcher requires the before and after callbacks, and they do nothing here.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
}
