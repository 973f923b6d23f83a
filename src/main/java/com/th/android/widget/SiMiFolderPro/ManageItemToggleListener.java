/*
 * Toggles whether an entry belongs to the folder. A click on a checked entry removes the item and
 * unchecks it; a click on an unchecked entry inserts it and checks it. The row is then rebound to
 * show the new state.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;
import android.widget.AdapterView;

class ManageItemToggleListener implements android.widget.AdapterView.OnItemClickListener {
	final ManageFolderItems items;

	ManageItemToggleListener(ManageFolderItems mi) {
		this.items = mi;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int pos, long id) {
		int existIndex = items.adapter.checkedIds.indexOf(id);
		if (existIndex != -1) {
			// The item is removed before its id leaves the checked list, and inserted before its
			// id is added, so the list changes only after the item change has been started.
			items.removeItem(id);
			items.adapter.checkedIds.remove(existIndex);
		} else {
			items.insertItem(id);
			items.adapter.checkedIds.add(Long.valueOf(id));
		}
		items.adapter.bindView(view, items, items.adapter.getCursor());

	}
}
