/*
 * Toggles a tapped app in or out of the select-app adapter's checked id list, then rebinds that
 * row against the adapter's cursor so it shows the new state.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements AdapterView.OnItemClickListener {
		
	final SelectApp activity;
	AppItemClickListener( SelectApp activity ) { 
		this.activity = activity; 
	}

	@Override
	public void onItemClick(AdapterView<?> av, View view, int arg2, long id) {
		// toggle the checked state of the clicked app
		int pos = activity.adapter.checkedIds.indexOf(id);
		// The id is matched as a boxed Long, and remove(pos) removes by index.
		if ( pos != -1 )
			activity.adapter.checkedIds.remove(pos);
		else 
			activity.adapter.checkedIds.add(id);

		activity.adapter.bindView(view, activity, activity.adapter.getCursor());
	}
}
