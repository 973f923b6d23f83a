/*
 * Background thread that walks the installed packages and adds each one whose archive holds an
 * image under assets to the activity's iconPacks list. After the loop it sorts that list by label
 * and only then posts PackLoadedRunnable, which builds the visible list from it.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.content.pm.PackageInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class PackageScanThread extends Thread
{

	final SelectIconPack activity;
	private final List packages;
	
	PackageScanThread( SelectIconPack activity, List packages )
	{
		this.activity = activity;
		this.packages = packages;
	} // constructor done
	
	@Override
	public void run()
	{
		final String ourPackageName = activity.getPackageName();
		
		for ( Iterator iterator = packages.iterator(); iterator.hasNext(); )
		{
			final PackageInfo packageInfo = ( PackageInfo ) iterator.next();
			final String packageName = packageInfo.packageName;
			
			// Platform packages (names starting "com.android") and this app's own package are
			// never offered.
			if ( packageName.startsWith( "com.android" ) || ourPackageName.equals( packageName ) )
			{
				continue;
			} // if
			
			// Disabled applications are skipped without opening their archive.
			if ( packageInfo.applicationInfo.enabled )
			{
				final String sourceDir = packageInfo.applicationInfo.publicSourceDir;
				ZipFile zip = null;
				
				try
				{
					// Any failure opening or reading the archive is caught below and only skips
					// this package.
					zip = new ZipFile( sourceDir );
					for ( Enumeration zipEntries = zip.entries(); zipEntries.hasMoreElements(); )
					{
						final ZipEntry zipEntry = ( ZipEntry ) zipEntries.nextElement();
						final String entryName = zipEntry.getName();
						if ( !SelectIconPack.isIconFile( entryName ) ) continue;
						
						activity.iconPacks.add( new IconPackInfo( activity, sourceDir, packageInfo.applicationInfo.loadLabel( activity.getPackageManager() ) ) );
						// Stops at the first matching entry, so each package is added at most
						// once.
						break;
					} // for
				} // try
				catch ( Throwable e )
				{
					// skip packages that cannot be read
				} // catch
				finally
				{
					if ( zip != null )
					{
						try
						{
							zip.close();
						} // try
						catch ( IOException e )
						{
							// ignored
						} // catch
					} // if
				} // finally
			} // if
		} // for
		
		Collections.sort( activity.iconPacks );
		activity.runOnUiThread( new PackLoadedRunnable( this ) );
	} // run done

} // PackageScanThread done
