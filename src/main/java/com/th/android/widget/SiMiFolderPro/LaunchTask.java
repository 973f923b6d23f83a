package com.th.android.widget.SiMiFolderPro;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

/**
 * Bumps the item's launch count, starts its intent, then closes the launcher layout.
 */
class LaunchTask implements Runnable
{
	final TapLaunchClickListener host;
	private final String folderId;
	private final String intentUri;

	LaunchTask(TapLaunchClickListener tapLaunchClickListener, String folderId, String intentUri)
	{
		this.host = tapLaunchClickListener;
		this.folderId = folderId;
		this.intentUri = intentUri;
	}

	@Override
	public void run()
	{
		// Read-then-write increment: a stored count of 4 becomes 5; if no row is found, nothing is
		// updated.
		Cursor cursor = host.launcher.getContentResolver().query(ShortcutsTable.buildItemUri(Long.valueOf(folderId)), new String[] {
				"launchCount" }, null, null, null);
		if (cursor.moveToFirst())
		{
			ContentValues contentValues = new ContentValues();
			contentValues.put("launchCount", cursor.getInt(0) + 1);
			host.launcher.getContentResolver().update(ShortcutsTable.buildItemUri(Long.valueOf(folderId)), contentValues, null, null);
		}

		cursor.close();

		// A URI that fails to parse or an intent with no target is only logged; the layout still
		// closes.
		try
		{
			Intent intent = Intent.parseUri(intentUri, 0);
			host.launcher.startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		host.launcher.pendingFlag = true;
		host.launcher.launcherLayout.dismiss();
	}
}
