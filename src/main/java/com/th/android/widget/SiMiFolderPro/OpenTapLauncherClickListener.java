/*
 * A tap handler for a folder or contact icon. It measures where the tapped view sits on screen and
 * hands that rectangle, with the id, to a delayed LaunchTapLauncherTask.
 */
package com.th.android.widget.SiMiFolderPro;

import android.graphics.Rect;
import android.view.View;

class OpenTapLauncherClickListener implements View.OnClickListener {
	final TapLauncher launcher;
	private final long folderId;
	/** Set for a contact: folderId then holds the contact's id and its popup is opened. */
	final String contactName;
	
	OpenTapLauncherClickListener(TapLauncher launcher, long folderId) {
		// The two-argument form is for folders, so contactName stays null.
		this(launcher, folderId, null);
	}

	OpenTapLauncherClickListener(TapLauncher launcher, long folderId, String contactName) {
		this.launcher = launcher;
		this.folderId = folderId;
		this.contactName = contactName;
	}
	
	public void onClick(View v) {
		// getLocationOnScreen fills xy with the view's left and top in screen coordinates.
		final int[] xy = new int[2];
		v.getLocationOnScreen(xy);

		// Screen bounds of the tapped view, e.g. at (40,100) with size 80x60 this gives
		// Rect(40,100,120,160).
		final Rect r = new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
		
		// The task receives this listener, so it can reach both the launcher and contactName.
		LaunchTapLauncherTask delayedAction = new LaunchTapLauncherTask(this, folderId, r);
		
		// The folder action runs 100 ms later on the launcher's handler.
		launcher.handler.postDelayed(delayedAction, 100L);
	}
}
