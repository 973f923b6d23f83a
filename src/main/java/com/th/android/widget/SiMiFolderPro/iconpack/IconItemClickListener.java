/*
 * Returns the tapped icon to the caller as PNG bytes and closes the icon screen.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

class IconItemClickListener implements AdapterView.OnItemClickListener
{

	final SelectIconPackIcon activity;
	
	IconItemClickListener( SelectIconPackIcon activity )
	{
		this.activity = activity;
	} // constructor done
	
	@Override
	public void onItemClick( AdapterView parent, View v, int position, long id )
	{
		final Intent result = new Intent();
		// The cast holds because IconLoaderThread only stores BitmapDrawable objects in icons; the
		// bytes travel under the "image" extra that SelectIconPack passes on.
		result.putExtra( "image", ProviderHelper.toPngBytes( 
				( ( BitmapDrawable )activity.icons[ position ] ).getBitmap() ) );
		
		// RESULT_OK replaces the RESULT_CANCELED set in onCreate.
		activity.setResult( Activity.RESULT_OK, result );
		activity.finish();
	} // onItemClick done

} // IconItemClickListener done
