/*
 * Finishes the ColorPicker activity on a click and sets no result of its own, unlike the OK
 * listener.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class ColorPickerCancelListener implements View.OnClickListener {
	final ColorPicker picker;
	
	ColorPickerCancelListener(ColorPicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		picker.finish();
	}
}
