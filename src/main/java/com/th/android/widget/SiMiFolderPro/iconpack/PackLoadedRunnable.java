/*
 * Runs on the UI thread after the package scan to list the sorted icon packs and dismiss the
 * progress dialog.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

import com.th.android.widget.SiMiFolderPro.R;
import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;

class PackLoadedRunnable implements Runnable
{

	final PackageScanThread scanner;
	
	PackLoadedRunnable( PackageScanThread scanner )
	{
		this.scanner = scanner;
	} // constructor done
	
	@Override
	public void run()
	{
		// buildCursor reads iconPacks, so this must run after PackageScanThread has filled and
		// sorted it.
		scanner.activity.adapter = new ListCursorAdapter( scanner.activity, scanner.activity.buildCursor(), 
				R.layout.rowfolderitems, 1, -1, -1 );
		
		scanner.activity.adapter.defaultIconRes = R.drawable.iconpack;
		scanner.activity.setListAdapter( scanner.activity.adapter );
		scanner.activity.progressDialog.dismiss();
	} // run done

} // PackLoadedRunnable done
