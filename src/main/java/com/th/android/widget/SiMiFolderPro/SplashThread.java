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
		int check = 0;
		try
		{
			// Waits 2000 ms in 100 ms steps, twenty sleeps in all.
			while (check < 2000)
			{
				sleep(100);
				check += 100;
			}
		}
		catch (InterruptedException e)
		{
			// an interrupted wait still moves on to the main screen
		}
		finally
		{
			// Being in finally, Main starts even when the wait is interrupted.
			splash.finish();
			Intent intent2;
			intent2 = new Intent();
			intent2.setClassName("com.th.android.widget.SiMiFolderPro", "com.th.android.widget.SiMiFolderPro.Main");
			splash.startActivity(intent2);
		}
	}
}
