/*
 * Keeps the color picker's number labels and sample swatch in step with its four seek bars. A
 * ready flag on the picker gates the labels: touching a bar clears it and releasing sets it. Label
 * text changes only while ready is false, but the swatch is recolored on every change.
 */
package com.th.android.widget.SiMiFolderPro;

import android.graphics.Color;
import android.widget.SeekBar;

class ColorPickerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ColorPicker picker;
	
	ColorPickerSeekBarListener(ColorPicker picker) {
		this.picker = picker;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// During a drag ready is false, so the moved bar's label follows it; once a drag ends,
		// further changes leave the labels as they were.
		if(picker.ready == false) {
            if (seekBar == picker.redSeek) {
            	picker.redText.setText(String.valueOf(progress));
            } else if (seekBar == picker.greenSeek) {
                picker.greenText.setText(String.valueOf(progress));
            } else if (seekBar == picker.blueSeek) {
            	picker.blueText.setText(String.valueOf(progress));
            } else if (seekBar == picker.alphaSeek) {
            	picker.alphaText.setText(String.valueOf(progress));
            }
        }

        // Reads all four bars, not just the moved one, so the swatch shows the whole current ARGB
        // color.
        picker.sampleView.setBackgroundColor( Color.argb(picker.alphaSeek.getProgress(), picker.redSeek.getProgress(), picker.greenSeek.getProgress(), picker.blueSeek.getProgress()));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		picker.ready = false;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		picker.ready = true;
	}
}
