/*
 * Background thread that opens the archive at activity.iconPackPath, decodes each entry
 * listIconEntries accepts, and publishes the results. It writes the activity's icons array, then
 * posts IconsLoadedRunnable to the UI thread, which dismisses the progress dialog and builds the
 * grid from that array.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

class IconLoaderThread extends Thread
{

	final SelectIconPackIcon activity;
	
	IconLoaderThread( SelectIconPackIcon activity )
	{
		this.activity = activity;
	} // constructor done

	@Override
	public void run()
	{
		ZipFile zip = null;
		List drawables = new ArrayList();
		
		try
		{
			zip = new ZipFile( activity.iconPackPath );
			for ( Iterator iterator = activity.listIconEntries( zip ).iterator(); iterator.hasNext(); )
			{
				final ZipEntry entry = ( ZipEntry )iterator.next();
				final Bitmap bitmap = activity.decodeEntry( zip, entry );
				
				// Entries that decodeEntry can't turn into a Bitmap, such as empty or corrupt
				// images, are skipped.
				if ( bitmap != null ) drawables.add( new BitmapDrawable( bitmap ) );
			} // for
		}
		catch ( ZipException exception )
		{
			// unreadable icon pack, show what was loaded
		}
		catch ( IOException exception )
		{
			// unreadable icon pack, show what was loaded
		}
		finally
		{
			if ( zip != null )
			{
				try
				{
					zip.close();
				}
				catch ( IOException exception )
				{
					// ignored
				}
			}
		}
		
		// Reached even after a read error, so the grid shows whatever decoded before it, possibly
		// nothing; icons is set before the runnable that needs it.
		activity.icons = ( Drawable[] ) drawables.toArray( new Drawable[ drawables.size() ] );
		activity.runOnUiThread( new IconsLoadedRunnable( this ) );
		
	}

} // IconLoaderThread done
