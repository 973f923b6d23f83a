/*
 * A tap handler on a launcher app icon. It defers the launch to a LaunchAppRunnable, which is
 * posted on TapLauncher's handler.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class LaunchAppClickListener implements View.OnClickListener
{
	final TapLauncher launcher;
	/**
	 * The package and class name are fixed per icon at construction. Every runnable this listener
	 * creates receives them.
	 */
	private final String packageName;
	private final String className;

	LaunchAppClickListener(TapLauncher tapLauncher, String packageName, String className)
	{
		this.launcher = tapLauncher;
		this.packageName = packageName;
		this.className = className;
	}

	@Override
	public void onClick(View v)
	{
		LaunchAppRunnable launchAppRunnable = new LaunchAppRunnable(this, packageName, className);
		// The launch runs 100 ms after the tap on the launcher's handler, carrying the package and
		// class names.
		launcher.handler.postDelayed(launchAppRunnable, 100);
	}
}
