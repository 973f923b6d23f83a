/*
 * Receives the license check result and records it in LicenseCheckActivity's static flags
 * licensed, checking and licenseChecked. a() marks the app licensed and hides the spinner. b() and
 * applicationError mark it unlicensed and open dialog 0, but only b() hides the spinner. Every
 * path is skipped once the activity is finishing, so a late result neither changes the flags nor
 * opens a dialog on a closing window.
 */
package com.th.android.widget.SiMiFolderPro.licenseclasses;

import android.util.Log;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.v;

public class LicenseCallback implements LicenseCheckerCallback
{
	final LicenseCheckActivity activity;
	
	protected LicenseCallback(LicenseCheckActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void a()
	{
		Log.i("LICENSE","allow");
		if (!activity.isFinishing())
		{
			activity.hideProgressBar("License is valid");
			activity.licensed = true;
			activity.checking = false;
			activity.licenseChecked=true;
		}
	}

	@Override
	public void applicationError(v reason)
	{
		Log.i("LICENSE","error: "+reason);
		if (!activity.isFinishing())
		{
			activity.licensed = false;
			activity.checking=false;
			activity.licenseChecked=true;
			activity.showDialog(0); 
		}
	}

	@Override
	public void b()
	{
		Log.i("LICENSE","dontAllow");
		if (!activity.isFinishing())
		{
			activity.hideProgressBar("License is not valid");
			activity.licensed = false;
			activity.checking = false;
			activity.licenseChecked=true;
			activity.showDialog(0);
		}
	}
}
