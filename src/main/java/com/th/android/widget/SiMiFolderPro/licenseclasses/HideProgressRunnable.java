/*
 * Turns off the activity's indeterminate progress spinner when run; hideProgressBar posts it
 * through the activity's Handler.
 */
package com.th.android.widget.SiMiFolderPro.licenseclasses;

class HideProgressRunnable implements Runnable
{
	final LicenseCheckActivity activity;
	HideProgressRunnable(LicenseCheckActivity activity)
	{
		this.activity = activity;
	} 
	
	@Override
	public void run(){
		activity.setProgressBarIndeterminateVisibility(false);
	}

}
