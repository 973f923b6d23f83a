/*
 * Sets the splash layout first and then starts a new SplashThread that is given this activity,
 * once for every onCreate call.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen. SplashThread finishes it and opens Main after its wait.
 */
public class Splash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		new SplashThread(this).start();
	}
}
