/*
 * Receives widget broadcasts and redraws every placed instance of this widget, one id at a time.
 */
package com.th.android.widget.SiMiFolderPro;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen folder widget. Each widget id is rendered by FolderWidgetHelper, on the system's
 * APPWIDGET_UPDATE and on the app's own UPDATE broadcast (sent by ConfigWidget and
 * SaveFolderSettingsListener).
 */
public class FolderWidgetProvider extends AppWidgetProvider {

	/**
	 * A custom action string. A broadcast with this action makes onReceive refresh all placed
	 * widgets instead of passing the intent to the base class.
	 */
	static final String ACTION_UPDATE = "com.th.android.widget.SiMiFolderPro.UPDATE";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_UPDATE.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// The app's own broadcast carries no widget ids, so they are looked up for this
			// provider's component. With no widget placed, the update loop runs zero times.
			onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, FolderWidgetProvider.class)));
		} else {
			// All other actions, including the system's own update, go to AppWidgetProvider, which
			// dispatches them to onUpdate and the other callbacks.
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			FolderWidgetHelper.updateWidget(context, appWidgetManager, appWidgetId);
		}
	}
}
