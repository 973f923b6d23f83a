/*
 * Second step of icon selection: shows every image under assets in one package archive as a grid
 * and returns the tapped one. onCreate reads the archive path from the "iconPackName" extra, wires
 * the cancel button and grid clicks, and starts IconLoaderThread behind a progress dialog. That
 * thread calls listIconEntries, then decodeEntry, which reads an entry in 4096-byte chunks with
 * readChunks, joins them with joinChunks and decodes the bytes into a Bitmap; the results land in
 * icons for the grid.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.th.android.widget.SiMiFolderPro.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SelectIconPackIcon extends Activity
{

	String iconPackPath;
	/**
	 * Null until IconLoaderThread assigns it; IconGridAdapter and IconItemClickListener index into
	 * it.
	 */
	Drawable icons[];
	private LinearLayout cancelButton;
	GridView iconGrid;
	ProgressDialog progressDialog = null;
	private final int bufferSize = 4096;
	
	private int readChunks( BufferedInputStream inputStream, ArrayList buffers ) throws IOException
	{
		byte[] buffer = new byte[ bufferSize ];
		int totalRead = 0;
		int bytesRead;
		
		do
		{
			bytesRead = inputStream.read( buffer, 0, bufferSize );
			
			if ( bytesRead == -1 ) break;
			
			// A fresh buffer follows each read because the list keeps references; reusing one
			// array would leave every entry holding the last read.
			buffers.add( buffer );
			totalRead += bytesRead;
			buffer = new byte[ bufferSize ];
		} while ( true );
		
		return totalRead;
	} // readChunks done
	
	Bitmap decodeEntry( ZipFile zipFile, ZipEntry zipEntry )
	{
		BufferedInputStream inputStream = null;
		Bitmap bitmap = null;
		
		try
		{
			inputStream = new BufferedInputStream( zipFile.getInputStream( zipEntry ) );
			
			ArrayList buffers = new ArrayList();
			int byteCount = readChunks( inputStream, buffers );
			
			// An empty entry gives zero bytes and no chunks, so decoding is skipped and null is
			// returned.
			if ( byteCount > 0 )
			{
				byte[] imageBytes = joinChunks( buffers, byteCount );
				// Passing byteCount limits decoding to the bytes read, since a single chunk can be
				// longer than its data.
				bitmap = BitmapFactory.decodeByteArray( imageBytes, 0, byteCount );
			}
		}
		catch ( Throwable exception )
		{
			exception.printStackTrace();
		}
		finally
		{
			if ( inputStream != null )
			{
				try
				{
					inputStream.close();
				}
				catch ( IOException e )
				{
					// Do nothing
				}
			}
		}

		return bitmap;
	} // decodeEntry done
	
	/**
	 * Keeps only entries that pass isIconFile, in archive order.
	 */
	ArrayList listIconEntries( ZipFile zipFile )
	{
		final ArrayList zipEntries = new ArrayList();
		
		Enumeration entries = zipFile.entries();
		while ( entries.hasMoreElements() )
		{
			ZipEntry entry = ( ZipEntry ) entries.nextElement();
			if ( isIconFile( entry.getName() ) ) zipEntries.add( entry );
		} // while
		
		return zipEntries;
	} // listIconEntries done
	
	private void findViews()
	{
		cancelButton = ( LinearLayout ) findViewById( R.id.btnCancel );
		iconGrid = ( GridView ) findViewById( R.id.iconGrid );
	} // findViews done
	
	public static boolean isIconFile( String iconPath )
	{
		boolean isIconFile = false;
		String candidate = iconPath.toLowerCase();
		
		if ( candidate.startsWith( "assets" ) && ( candidate.endsWith( ".png" ) || candidate.endsWith( ".jpg" ) ) )
		{
			isIconFile = true;
		}
		
		return isIconFile;
	}
	
	private byte[] joinChunks( ArrayList chunks, int byteCount )
	{
		byte result[];
		
		// Larger data is copied chunk by chunk to offset idx * 4096, at most 4096 bytes each;
		// 10000 bytes give copies of 4096, 4096 and 1808.
		if ( byteCount > bufferSize )
		{
			result = new byte[ byteCount ];
			int idx = 0;
			
			for ( Iterator iterator = chunks.iterator(); iterator.hasNext(); )
			{
				byte[] chunk = ( byte[] ) iterator.next();
				System.arraycopy( chunk, 0, result, idx * bufferSize, Math.min( byteCount - idx * bufferSize, bufferSize ) );
				
				idx++;
			}
		}
		else
		{
			// Up to 4096 bytes fit in the first chunk, which is returned without copying.
			result = ( byte[] ) chunks.get( 0 );
		}
		
		return result;
	} // joinChunks done
	
	private void setListeners()
	{
		cancelButton.setOnClickListener( new IconCancelListener( this ) );
		iconGrid.setOnItemClickListener( new IconItemClickListener( this ) );
	} // setListeners done
	
	private void loadIcons()
	{
		progressDialog = ProgressDialog.show( this, "请稍候...", "正在载入图标...", true );
		
		( new IconLoaderThread( this ) ).start();
	} // loadIcons done

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		getWindow().setFormat( PixelFormat.RGBA_8888 );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.selecticonpackicon );
		
		Intent result = new Intent();
		// Set first so finishing by cancel or back reports RESULT_CANCELED.
		setResult( Activity.RESULT_CANCELED, result );
		
		iconPackPath = getIntent().getStringExtra( "iconPackName" );
		
		// Views must be found before setListeners attaches listeners to them.
		findViews();
		setListeners();
		
		loadIcons();
	} // onCreate done
	
}
