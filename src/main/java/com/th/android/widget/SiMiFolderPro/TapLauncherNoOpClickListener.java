/*
 * Click listener for TapLauncher views with an empty handler, so a click on the view triggers
 * nothing.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class TapLauncherNoOpClickListener implements View.OnClickListener {
	final TapLauncher launcher;
	
	TapLauncherNoOpClickListener(TapLauncher launcher) {
		this.launcher = launcher;
	}
	
	public void onClick(View v) {
	}
}
