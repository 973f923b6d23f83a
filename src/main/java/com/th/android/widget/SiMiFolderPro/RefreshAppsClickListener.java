/*
 * The refresh button on MainApps. It syncs the installed-app data with the false flag, then
 * requeries the list's cursor so the shown rows follow the sync.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

import com.th.android.widget.SiMiFolderPro.dataProvider.ListCursorAdapter;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

/**
 * 刷新: reloads the app cache as the tools menu's first item does, then requeries the list.
 */
class RefreshAppsClickListener implements android.view.View.OnClickListener {
	final MainApps apps;

	RefreshAppsClickListener(MainApps ma) {
		this.apps = ma;
	}

	@Override
	public void onClick(View v) {
		// The cursor is requeried only after the sync returns, so it reads the updated rows.
		ProviderHelper.syncInstalledApps(apps, false);
		((ListCursorAdapter) apps.getListAdapter()).getCursor().requery();
	}
}
