/*
 * Drives the app's start-up screens under Robolectric. Splash is built and polled until it starts
 * Main, Main's menu buttons are clicked one by one with each started activity checked, and Main is
 * started with launcher activities installed and then awaited until its background cache fills
 * table Apps. The helpers share the application's package manager and content resolver, so
 * launcher activities must be installed before Main is built for the cache to see them. awaitApps
 * polls the provider from the test thread and only afterwards idles the main looper, so UI work
 * posted by the cache thread runs once the rows exist.
 */
package com.th.android.widget.SiMiFolderPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.dataProvider.AppContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Splash opens Main; Main's buttons open their screens; a new version code reloads the app cache. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** Installs a launcher activity as a device holds it: its icon is the host's default icon (not a bitmap here). */
	static void addLauncherActivity(String packageName, String className, String label) {
		// Same action and category as a launcher query, so a lookup for launchable apps returns
		// the ResolveInfo registered below.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = className;
		info.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
		// Also registers the component itself, so lookups by ComponentName find the activity as
		// well as the launcher query.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName(packageName, className));
	}

	/**
	 * Counts rows of Apps that match a raw SQL selection, e.g. "hidden=0" counts visible apps; the
	 * cursor is closed before the count is returned.
	 */
	static int countApps(String selection) {
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
				.query(AppContract.appsUri, new String[] { "_id" }, selection, null, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	/** Waits for Main's cache thread to fill table Apps, then lets the UI thread dismiss the dialog. */
	static void awaitApps(int count) throws InterruptedException {
		// At most 100 polls of 50 ms, about 5 s; if the count is never reached the loop ends
		// quietly and the caller's assertion fails instead. With count 0 the loop ends at once.
		for (int i = 0; i < 100 && countApps("hidden=0") < count; i++) Thread.sleep(50);
		// The extra pause lets tasks the cache thread posts after its inserts reach the main
		// looper queue before idle() runs them.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashOpensMainAfterItsWait() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Right after setup Splash has started nothing yet; it starts Main only after its wait.
		assertNull(shadowOf(splash).getNextStartedActivity());
		Intent started = null;
		// Polls up to 60 times at 100 ms, about 6 s; if Splash never starts Main, started stays
		// null and the next assertion throws.
		for (int i = 0; i < 60 && started == null; i++) {
			Thread.sleep(100);
			started = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(Main.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Main is built from the very intent Splash sent.
		Main main = Robolectric.buildActivity(Main.class, started).setup().get();
		StringBuilder buttons = new StringBuilder();
		// Each child of the menu container is taken to be a ViewGroup whose first child is a
		// TextView; the labels are only printed, not asserted.
		ViewGroup menu = (ViewGroup) main.findViewById(R.id.btnFolder).getParent();
		for (int i = 0; i < menu.getChildCount(); i++)
			buttons.append(' ').append(((TextView) ((ViewGroup) menu.getChildAt(i)).getChildAt(0)).getText());
		System.out.println("Main started, buttons:" + buttons);
	}

	@Test
	public void mainButtonsOpenTheirScreens() throws InterruptedException {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// With 0 the polling loop ends at once, but the pause and idle still let the cache work
		// Main posts on start finish before the clicks.
		awaitApps(0);
		int[] buttons = { R.id.btnFolder, R.id.btnApps, R.id.btnContacts, R.id.btnBookmarks, R.id.btnShortcuts, R.id.btnAbout };
		// Parallel to buttons: clicking buttons[i] must start screens[i].
		Class[] screens = { MainFolders.class, MainApps.class, MainContacts.class, MainBookmarks.class, MainShortcuts.class, About.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes the intent, so each click is checked against its own
			// start only.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		main.findViewById(R.id.btnTools).performClick();
		AlertDialog tools = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(tools.isShowing());
		assertEquals(4, tools.getListView().getCount());
	}

	@Test
	public void firstStartFillsAppsAndSameVersionDoesNotReload() throws InterruptedException {
		addLauncherActivity("com.example.mail", "com.example.mail.Inbox", "邮件");
		addLauncherActivity("com.example.clock", "com.example.clock.Alarm", "时钟");
		Main first = Robolectric.buildActivity(Main.class).setup().get();
		// The two apps and this app's own Splash
		awaitApps(3);
		assertEquals(3, countApps("hidden=0"));
		// The dialog field is dismissed once the cache thread has filled Apps.
		assertFalse(first.progressDialog.isShowing());

		Main second = Robolectric.buildActivity(Main.class).setup().get();
		// A second start with the same version code never creates the progress dialog, so the
		// field stays null.
		assertNull(second.progressDialog);
	}
}
