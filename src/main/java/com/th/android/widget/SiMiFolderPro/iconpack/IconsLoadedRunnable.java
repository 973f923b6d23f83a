/*
 * Runs on the UI thread after icon loading to dismiss the progress dialog and attach a grid
 * adapter over the loaded icons.
 */
package com.th.android.widget.SiMiFolderPro.iconpack;

class IconsLoadedRunnable implements Runnable
{

	final IconLoaderThread loader;
	
	IconsLoadedRunnable( IconLoaderThread loader )
	{
		this.loader = loader;
	}

	@Override
	public void run()
	{
		loader.activity.progressDialog.dismiss();
		loader.activity.iconGrid.setAdapter( new IconGridAdapter( loader.activity ) );
	}

} // IconsLoadedRunnable done
