/*
 * Click listener that finishes SelectIconPack, leaving the RESULT_CANCELED set in its onCreate as
 * the caller's result.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.view.View;

class PackCancelListener implements View.OnClickListener
{

	final SelectIconPack activity;
	
	PackCancelListener( SelectIconPack activity )
	{
		this.activity = activity;
	} // constructor done
	
	@Override
	public void onClick( View v )
	{
		activity.finish();
	} // onClick done

} // PackCancelListener done
