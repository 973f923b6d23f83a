/*
 * Finishes the license-check activity on any key event that reaches the dialog, including Back,
 * and logs each one; returning true consumes the key.
 */
package com.th.android.widget.SiMiFolderPro.licenseclasses;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class FinishOnKeyListener implements DialogInterface.OnKeyListener
{
	final LicenseCheckActivity activity;
	FinishOnKeyListener(LicenseCheckActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		Log.i("License","Key Listener");
		activity.finish();
		return true;
	}
}
