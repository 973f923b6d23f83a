/*
 * Keeps the picker's red seek bar in step with the digits typed into the red field. The alpha,
 * green and blue watchers follow the same pattern.
 */
package com.th.android.widget.SiMiFolderPro;

import android.text.Editable;
import android.text.TextWatcher;

class RedInputWatcher implements TextWatcher {
	final ColorPicker picker;
	
	RedInputWatcher(ColorPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * afterTextChanged and beforeTextChanged are empty, and all the work happens in onTextChanged.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Acts only when ready is true, so bar changes made while dragging don't loop back through
		// here.
		if(picker.ready == true) {
            int i = 0;
            try {
                // Empty or non-numeric text leaves i at 0.
                i = Integer.valueOf(s.toString());
            } catch(NumberFormatException nfe) {}
            // Values above 255 are capped, e.g. "300" becomes 255.
            if(i > 255) {
                i = 255;
            }
            // A negative number such as "-20" is not caught here and goes to setProgress
            // unchanged, since only the upper bound is checked.
            picker.redSeek.setProgress(i);
        }
	}
}
