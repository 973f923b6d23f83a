/*
 * Toggles whether a tapped shortcut row is checked, using the adapter's checkedIds list, and then
 * redraws only that row.
 */
package com.th.android.widget.SiMiFolderPro;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class ShortcutSelectListener implements AdapterView.OnItemClickListener
{
	final SelectShortcuts shortcutsActivity;

	ShortcutSelectListener(SelectShortcuts selectShortcuts)
	{
		this.shortcutsActivity = selectShortcuts;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		int index;

		// Rows are tracked by id, not position, so a second tap on a checked row finds its id and
		// removes it by index.
		index = shortcutsActivity.adapter.checkedIds.indexOf(id);

		if (index != -1)
			shortcutsActivity.adapter.checkedIds.remove(index);
		else
			shortcutsActivity.adapter.checkedIds.add(id);

		// Rebinding the tapped view shows the new check state without reloading the whole list.
		Cursor c = shortcutsActivity.adapter.getCursor();
		shortcutsActivity.adapter.bindView(view, shortcutsActivity, c);
	}
}
