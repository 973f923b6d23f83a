package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.PopupWindow;

class TapLauncherDismissListener implements PopupWindow.OnDismissListener {
	final TapLauncher launcher;
	
	TapLauncherDismissListener(TapLauncher launcher) {
		this.launcher = launcher;
	}
	
	public void onDismiss() {
		// RESULT_OK with the widget id is set only when itemLaunched is on. The activity finishes
		// either way.
		if(launcher.itemLaunched) {
			Intent resultValue = new Intent();
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, launcher.appWidgetId);
			launcher.setResult(Activity.RESULT_OK, resultValue);
		}
		
		launcher.finish();
	}
}
