package com.th.android.widget.SiMiFolderPro;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

class LaunchTapLauncherTask implements Runnable
{
	final OpenTapLauncherClickListener host;
	private final long folderId;
	private final Rect sourceBounds;

	LaunchTapLauncherTask(OpenTapLauncherClickListener openTapLauncherClickListener, long folderId, Rect rect)
	{
		this.host = openTapLauncherClickListener;
		this.folderId = folderId;
		this.sourceBounds = rect;
	}

	@Override
	public void run()
	{
		// Opens TapLauncher again for folderId, passing the widget id, the folder id under
		// "IDFOLDER" (for a contact its id and name under "IDCONTACT" and "CONTACTNAME"), and the
		// tapped view's bounds.
		Intent intent = new Intent();
		intent.setClassName("com.th.android.widget.SiMiFolderPro", "com.th.android.widget.SiMiFolderPro.TapLauncher");
		Bundle bundle = new Bundle();
		bundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, host.launcher.appWidgetId);
		if (host.contactName == null) {
			bundle.putLong("IDFOLDER", folderId);
		} else {
			bundle.putLong("IDCONTACT", folderId);
			bundle.putString("CONTACTNAME", host.contactName);
		}
		intent.putExtras(bundle);
		intent.setSourceBounds(sourceBounds);

		// Started with request code 1.
		host.launcher.startActivityForResult(intent, 1);
	}
}
