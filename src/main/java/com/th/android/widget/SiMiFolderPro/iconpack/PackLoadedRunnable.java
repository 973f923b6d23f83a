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
		scanner.pack.adapter = new ListCursorAdapter( scanner.pack, scanner.pack.buildCursor(), 
				R.layout.rowfolderitems, 1, -1, -1 );
		
		scanner.pack.adapter.defaultIconRes = R.drawable.iconpack;
		scanner.pack.setListAdapter( scanner.pack.adapter );
		scanner.pack.progressDialog.dismiss();
	} // run done

} // PackLoadedRunnable done
