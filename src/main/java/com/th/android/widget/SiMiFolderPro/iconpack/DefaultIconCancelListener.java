/*
 * Click listener that finishes SelectDefaultAppIcon, which then returns the RESULT_CANCELED set in
 * its onCreate.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.view.View;

class DefaultIconCancelListener implements View.OnClickListener
{

	final SelectDefaultAppIcon activity;
	
	DefaultIconCancelListener( SelectDefaultAppIcon activity )
	{
		this.activity = activity;
	} // constructor done
	
	@Override
	public void onClick( View v )
	{
		activity.finish();
	}

}
