/*
 * On a click, packs the four seek bar positions into one ARGB color, returns it to the caller as
 * the BgColor extra with RESULT_OK, then closes the picker.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

class ColorPickerOkListener implements View.OnClickListener {
	final ColorPicker picker;
	
	ColorPickerOkListener(ColorPicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
        // Color.argb takes alpha first, then red, green and blue.
        b.putInt("BgColor", Color.argb(picker.alphaSeek.getProgress(), picker.redSeek.getProgress(), picker.greenSeek.getProgress(), picker.blueSeek.getProgress()));
        Intent mIntent = new Intent();
        mIntent.putExtras(b);
        // The result must be set before finish() for the caller to receive it.
        picker.setResult(Activity.RESULT_OK, mIntent);
        picker.finish();
	}
}
