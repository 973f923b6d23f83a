/*
 * Lists the stored apps by name and returns the chosen one's image bytes to the caller. onCreate
 * wires the exit button, queries the apps URI for id, name and Image sorted by name, and sets
 * RESULT_CANCELED so leaving without a choice reports cancellation; a row click replaces it with
 * RESULT_OK.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.th.android.widget.SiMiFolderPro.R;
import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

public class SelectDefaultAppIcon extends ListActivity
{

	private LinearLayout cancelButton;
	private ListCursorAdapter adapter;
	
	private void findExitButton()
	{
		cancelButton = ( LinearLayout ) findViewById( R.id.btnExit );
	}
	
	private void setExitListener()
	{
		cancelButton.setOnClickListener( new DefaultIconCancelListener( this ) );
	}
	
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Asks for a 32-bit RGBA window surface once the window is attached.
		getWindow().setFormat( PixelFormat.RGBA_8888 );
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.selectdefaultappicon );
		
		findExitButton();
		setExitListener();
		
		Uri uri = AppContract.appsUri;
		String[] projection = new String[] { "_id", "name", "Image" };
		String selection = null;
		String[] selectionArgs = null;
		String sortOrder = "name";
		
		Cursor c = managedQuery( uri, projection, selection, selectionArgs, sortOrder );
		
		// The values 1 and 2 match the positions of name and Image in the projection above.
		adapter = new ListCursorAdapter( this, c, R.layout.rowsingletext, 
				1, -1, 2 );
		
		setListAdapter( adapter);
		
		Intent result = new Intent();
		setResult( Activity.RESULT_CANCELED, result );
		
	}

	@Override
	protected void onListItemClick( ListView l, View v, int position, long id )
	{
		super.onListItemClick( l, v, position, id );
		
		Intent result = new Intent();
		// Column 2 is Image; the bytes come from the adapter cursor's current row and go out under
		// the "image" extra.
		result.putExtra( "image", adapter.getCursor().getBlob( 2 ) );
		setResult( Activity.RESULT_OK, result );
		finish();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

}
