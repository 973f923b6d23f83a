/*
 * Receives moveItem calls as a DropListener and applies each one to the FolderAdapter behind
 * SettingsFolderItemSort.
 */
package com.th.android.widget.SiMiFolderPro;

import com.th.android.widget.SiMiFolderPro.classes.DropListener;
import com.th.android.widget.SiMiFolderPro.classes.FolderAdapter;

class MoveItemDropListener implements DropListener
{
	final SettingsFolderItemSort sortActivity;

	MoveItemDropListener(SettingsFolderItemSort settingsFolderItemSort)
	{
		this.sortActivity = settingsFolderItemSort;
	}

	@Override
	public void moveItem(int start, int end)
	{
		// Moves one item from start to end in the adapter; invalidateViews redraws the rows
		// without requerying.
		FolderAdapter adapter = (FolderAdapter) sortActivity.getListAdapter();
		// The list adapter must be a FolderAdapter, or the cast above throws. Positions are passed
		// through unchanged.
		adapter.moveItem(start, end);
		sortActivity.getListView().invalidateViews();
	}
}
