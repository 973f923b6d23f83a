/*
 * Toggles a tapped bookmark in or out of the bookmark adapter's checked id list, then rebinds the
 * tapped row against the adapter's cursor so it shows the new state.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;
import android.widget.AdapterView;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
		
	final SelectBookmarks activity;
	BookmarkItemClickListener( SelectBookmarks activity ) { 
		this.activity = activity; 
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int arg2, long id) {
		// toggle the checked state of the clicked bookmark
		int pos = activity.adapter.checkedIds.indexOf(id);
		if ( pos != -1 )
			activity.adapter.checkedIds.remove(pos);
		else 
			activity.adapter.checkedIds.add(id);

		activity.adapter.bindView(view, activity, activity.adapter.getCursor());
	}
}
