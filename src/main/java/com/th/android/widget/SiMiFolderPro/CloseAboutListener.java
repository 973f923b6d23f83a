/*
 * Closes the About screen when the attached view is clicked.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class CloseAboutListener implements android.view.View.OnClickListener {
	final About about;

	CloseAboutListener(About ab) {
		this.about = ab;
	}

	@Override
	public void onClick(View v) {
		about.finish();
	}
}
