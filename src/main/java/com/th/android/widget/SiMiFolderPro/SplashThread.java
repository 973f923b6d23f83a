/*
 * Keeps the splash screen up for about two seconds on its own thread, then closes it and starts
 * the main screen.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Intent;

class SplashThread extends Thread
{
	final Splash splash;

	SplashThread(Splash splash)
	{
		this.splash = splash;
	}

	@Override
	public void run()
	{
		int elapsedMs = 0;
		try
		{
			// Twenty sleeps of 100 ms each make up the 2000 ms wait.
			while (elapsedMs < 2000)
			{
				sleep(100);
				elapsedMs += 100;
			}
		}
		catch (InterruptedException e)
		{
			// an interrupted wait still moves on to the main screen
		}
		finally
		{
			// Placing this in finally means the main screen starts even when the wait is cut
			// short.
			splash.finish();
			Intent intent = new Intent();
			intent.setClassName("com.th.android.widget.SiMiFolderPro", "com.th.android.widget.SiMiFolderPro.Main");
			splash.startActivity(intent);
		}
	}
}
