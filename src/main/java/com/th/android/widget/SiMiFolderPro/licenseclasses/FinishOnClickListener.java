/*
 * Finishes the license-check activity when a dialog button that uses this listener is pressed,
 * whichever button it is.
 */
package com.th.android.widget.SiMiFolderPro.licenseclasses;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final LicenseCheckActivity activity;
	FinishOnClickListener(LicenseCheckActivity activity) { this.activity = activity; }
	@Override
	public void onClick(DialogInterface dialog, int which) { activity.finish(); }
}
