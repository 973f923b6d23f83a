/*
 * The sort-by-name button on the manual sort screen. It reorders the adapter's items with
 * FolderItemNameComparator.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

import java.util.Collections;

class SortByNameClickListener implements View.OnClickListener
{
	final SettingsFolderItemSort sortActivity;

	SortByNameClickListener(SettingsFolderItemSort settingsFolderItemSort)
	{
		this.sortActivity = settingsFolderItemSort;
	}

	@Override
	public void onClick(View v)
	{
		// Sorts the adapter's list in place by name; only the views redraw, and nothing is stored
		// here.
		Collections.sort(sortActivity.adapter.getItems(), new FolderItemNameComparator(sortActivity));
		// The list changed outside the adapter's moveItem, so the visible rows are redrawn here to
		// show the new order.
		sortActivity.getListView().invalidateViews();
	}
}
