/*
 * Click listener that finishes SelectIconPackIcon, so the caller receives the RESULT_CANCELED that
 * onCreate set beforehand.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.view.View;

class IconCancelListener implements View.OnClickListener
{

	final SelectIconPackIcon activity;
	
	IconCancelListener( SelectIconPackIcon activity )
	{
		this.activity = activity;
	} // constructor done
	
	@Override
	public void onClick( View v )
	{
		activity.finish();
	} // onClick done

} // IconCancelListener done
