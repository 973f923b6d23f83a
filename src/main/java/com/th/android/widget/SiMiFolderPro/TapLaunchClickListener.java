package com.th.android.widget.SiMiFolderPro;

import android.view.View;

class TapLaunchClickListener implements View.OnClickListener {

	final TapLauncher launcher;
	private final String name;
	private final String target;
	
	TapLaunchClickListener( TapLauncher host, String name, String target ) { 
		this.launcher = host; 
		this.name = name;
		this.target = target;
	}
	@Override
	public void onClick(View v) {
		LaunchTask task = new LaunchTask( this, name, target );
		// Each click posts a new LaunchTask that runs on launcher.handler 100 ms later.
		launcher.handler.postDelayed( task, 100 );
   	}
}
