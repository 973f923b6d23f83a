/*
 * Grid adapter over the icons array that IconLoaderThread fills on its activity: count, items and
 * views all read that array, and an item's id is its position.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class IconGridAdapter extends BaseAdapter
{

	final SelectIconPackIcon activity;
	
	public IconGridAdapter( SelectIconPackIcon activity )
	{
		this.activity = activity;
	} // constructor done
	
	@Override
	public final int getCount()
	{
		// icons must be non-null before this adapter is attached; IconsLoadedRunnable creates it
		// only after the loader assigns the array.
		return activity.icons.length;
	} // getCount done

	@Override
	public final Object getItem( int position )
	{
		return activity.icons[ position ];
	} // getItem done

	@Override
	public final long getItemId( int position )
	{
		return position;
	} // getItemId done

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		ImageView imageView;
		
		// Recycled views keep their 50 by 50 pixel layout; only the drawable changes.
		if ( convertView == null )
		{
			imageView = new ImageView( activity );
			imageView.setScaleType( ImageView.ScaleType.FIT_CENTER );
			imageView.setLayoutParams( new AbsListView.LayoutParams( 50, 50 ) );
		}
		else
		{
			imageView = ( ImageView ) convertView;
		} // if-else
		
		imageView.setImageDrawable( activity.icons[ position ] );
		
		return imageView;
	} // getView done

}
