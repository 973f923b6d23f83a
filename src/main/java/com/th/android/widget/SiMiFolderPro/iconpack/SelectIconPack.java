/*
 * First step of picking an icon from an installed icon pack. onCreate sets a cancelled result and
 * starts PackageScanThread behind a progress dialog; PackLoadedRunnable then shows iconPacks
 * through buildCursor. A row click opens SelectIconPackIcon for that pack, and its OK result is
 * passed straight back to this activity's caller.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.app.Activity;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.R;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectIconPack extends ListActivity
{

	/**
	 * Filled by PackageScanThread off the UI thread; read here only after PackLoadedRunnable runs.
	 */
	final List iconPacks = new ArrayList();
	private LinearLayout cancelButton;
	ListCursorAdapter adapter;
	ProgressDialog progressDialog = null;
	
	final MatrixCursor buildCursor()
	{
		String[] columnNames = new String[] { "_id", "name" };
		MatrixCursor matrixCursor = new MatrixCursor( columnNames );
		
		for ( int i = 0; i < iconPacks.size(); i++ )
		{
			// Row _id equals the list index, so a list position maps straight back into iconPacks;
			// sorted packs [A, b, C] give rows (0, A), (1, b), (2, C).
			matrixCursor.addRow( new Object[]{ i, iconPacks.get( i ).toString() } );
		}
		
		return matrixCursor;
	}
	
	public static boolean isIconFile( String iconPath )
	{
		boolean isIconFile = false;
		String candidate = iconPath.toLowerCase();
		
		// Case-insensitive test: "assets/Icon.PNG" passes, "res/icon.png" does not;
		// SelectIconPackIcon keeps the same test, so a pack found here yields icons there.
		if ( candidate.startsWith( "assets" ) && ( candidate.endsWith( ".png" ) || candidate.endsWith( ".jpg" ) ) )
		{
			isIconFile = true;
		}
		
		return isIconFile;
	}
	
	private void loadIconPacks()
	{
		final List installedPackages = getPackageManager().getInstalledPackages( 0 );
		
		// Shown before the thread starts so the dialog exists when PackLoadedRunnable dismisses
		// it.
		progressDialog = ProgressDialog.show( this, "请稍候...", "正在搜索图标包...", true );
		
		( new PackageScanThread( this, installedPackages ) ).start();
	} // loadIconPacks done
	
	private void findCancelButton()
	{
		cancelButton = ( LinearLayout ) findViewById( R.id.btnCancel );
	} // findCancelButton done
	
	private void setCancelListener()
	{
		cancelButton.setOnClickListener( new PackCancelListener( this ) );
	} // setCancelListener done
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		
		// Any other result keeps this list open with its cancelled result; requestCode is not
		// checked.
		if ( resultCode == Activity.RESULT_OK )
		{
			Intent result = new Intent();
			result.putExtra( "image", data.getByteArrayExtra( "image" ) );
			setResult( Activity.RESULT_OK, result );
			finish();
		} // if RESULT_OK
	}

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
		setContentView( R.layout.selecticonpack );
		
		Intent result = new Intent();
		setResult( Activity.RESULT_CANCELED, result );
		
		findCancelButton();
		setCancelListener();
		
		loadIconPacks();
		
	}

	@Override
	protected void onListItemClick( ListView l, View v, int position, long id )
	{
		super.onListItemClick( l, v, position, id );
		
		final Intent intent = new Intent( getBaseContext(), SelectIconPackIcon.class );
		intent.putExtra( "iconPackName", ( ( IconPackInfo ) iconPacks.get( position ) ).packagePath );
		
		startActivityForResult( intent, 1 );
	}

}
