/*
 * Runs on TapLauncher's handler after a shortcut tap. It works only through the listener's
 * launcher reference, first on the shortcuts provider row and then on the launcher UI.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.th.android.widget.SiMiFolderPro.dataProvider.ShortcutsTable;

/**
 * Bumps the item's launch count, starts its intent, then closes the launcher layout.
 */
class LaunchShortcutTask implements Runnable
{
	final LaunchShortcutClickListener host;
	/**
	 * The task carries its own id and URI, so each posted task launches the shortcut it was built
	 * for.
	 */
	private final String shortcutId;
	private final String intentUri;

	LaunchShortcutTask(LaunchShortcutClickListener launchShortcutClickListener, String shortcutId, String intentUri)
	{
		this.host = launchShortcutClickListener;
		this.shortcutId = shortcutId;
		this.intentUri = intentUri;
	}

	@Override
	public void run()
	{
		// Read-then-write increment: a stored count of 4 becomes 5; if no row is found, nothing is
		// updated.
		Cursor cursor = host.launcher.getContentResolver().query(ShortcutsTable.buildItemUri(Long.valueOf(shortcutId)), new String[] {
				"launchCount" }, null, null, null);
		if (cursor.moveToFirst())
		{
			ContentValues contentValues = new ContentValues();
			// Column 0 is launchCount, the only column requested.
			contentValues.put("launchCount", cursor.getInt(0) + 1);
			host.launcher.getContentResolver().update(ShortcutsTable.buildItemUri(Long.valueOf(shortcutId)), contentValues, null, null);
		}

		// The cursor is closed whether or not a row matched.
		cursor.close();

		// A URI that fails to parse or an intent with no target is only logged; the layout still
		// closes.
		try
		{
			// The stored string is turned back into an Intent with no parse flags.
			Intent intent = Intent.parseUri(intentUri, 0);
			host.launcher.startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// itemLaunched is set before dismiss, so anything that runs on dismissal can already see
		// that an item was started.
		host.launcher.itemLaunched = true;
		host.launcher.launcherLayout.dismiss();
	}
}
