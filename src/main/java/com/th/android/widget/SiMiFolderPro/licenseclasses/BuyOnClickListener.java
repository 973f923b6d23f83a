/*
 * Dialog button handler for LicenseCheckActivity: pressing the button starts a view intent on a
 * market URI built from the activity's own package name, and leaves the dialog itself alone.
 */
package com.th.android.widget.SiMiFolderPro.licenseclasses;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this package's page in the store.
 */
class BuyOnClickListener implements DialogInterface.OnClickListener {
	final LicenseCheckActivity activity;
	BuyOnClickListener(LicenseCheckActivity activity) { this.activity = activity; }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
