package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.PopupWindow;

class TapLauncherCloseDismissListener implements PopupWindow.OnDismissListener {
	final TapLauncher launcher;
	
	TapLauncherCloseDismissListener(TapLauncher launcher) {
		this.launcher = launcher;
	}
	
	public void onDismiss() {
		// Only with itemLaunched is the widget id returned as RESULT_OK. Finishing happens in every
		// case.
		if(launcher.itemLaunched) {
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, launcher.appWidgetId);
			launcher.setResult(Activity.RESULT_OK, resultValue);
		}
		
		launcher.finish();
	}
}
