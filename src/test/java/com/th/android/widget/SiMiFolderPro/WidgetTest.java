/*
 * Renders FolderWidgetProvider's widget under Robolectric. Each test creates a widget id with
 * ShadowAppWidgetManager and stores the folder for it under "IDFOLDER" plus the id in the
 * SiMiFolderPro preferences. It then broadcasts APPWIDGET_UPDATE and reads back the view applied
 * for that id. Folders are inserted with their widget settings as a serialized map, so each test
 * sets layout, colours, text size and text lines as key/value strings. The field id keeps the last
 * widget id so later assertions can match it against intent extras, and ConfigWidget is tested as
 * the activity that picks the folder and finishes with that id.
 */
package com.th.android.widget.SiMiFolderPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The widget's configuration and rendering through FolderWidgetProvider. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the app's widget manager: it creates widget ids and keeps the last views applied
	 * to each.
	 */
	final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

	/** Inserts a folder as SettingsFolder saves one: the settings map serialized into widgetSettings. */
	static long addFolder(String name, int type, byte[] blobImage, int resImage, String... settings) {
		SerializableMap map = new SerializableMap();
		// Settings come as key, value pairs, and an odd count throws on settings[i + 1]. Every
		// value is stored as a string, so numbers such as "20" are read back by parsing.
		for (int i = 0; i < settings.length; i += 2) map.put(settings[i], settings[i + 1]);
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("folderType", type);
		values.put("blobImage", blobImage);
		values.put("resImage", resImage);
		values.put("widgetSettings", ProviderHelper.serializeMap(map));
		// The new folder's id is the last segment of the URI that insert returns.
		return Long.parseLong(RuntimeEnvironment.getApplication().getContentResolver()
				.insert(FolderContract.foldersUri, values).getLastPathSegment());
	}

	/**
	 * Last widget id created; it is set by configureAndShow or by the config test and read by
	 * later assertions.
	 */
	int id;

	View configureAndShow(long folderId) {
		id = widgets.createWidget(FolderWidgetProvider.class, R.layout.container);
		// commit() writes synchronously, so the folder id is in place before the update broadcast
		// asks for it.
		app.getSharedPreferences("SiMiFolderPro", 0).edit().putLong("IDFOLDER" + id, folderId).commit();
		// The system's update for this widget id (configPicksFolderForNewWidget tests ConfigWidget's
		// own UPDATE).
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		// Delivers the broadcast so the provider pushes its views for this id.
		shadowOf(Looper.getMainLooper()).idle();
		return widgets.getViewFor(id);
	}

	/**
	 * ConfigWidget does not list folders in insertion order: 工作 was added first but sits at
	 * position 1, after A游戏.
	 */
	@Test
	public void configPicksFolderForNewWidget() {
		long work = addFolder("工作", 0, null, -1);
		addFolder("A游戏", 0, null, -1);
		id = widgets.createWidget(FolderWidgetProvider.class, R.layout.container);
		Intent start = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		ConfigWidget config = Robolectric.buildActivity(ConfigWidget.class, start).setup().get();
		ListView list = config.getListView();
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		// Choosing a folder stores its id under the widget's key, returns RESULT_OK with the
		// widget id and finishes.
		assertEquals(work, app.getSharedPreferences("SiMiFolderPro", 0).getLong("IDFOLDER" + id, -1));
		assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
		assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(config.isFinishing());
		// After idling, the widget already shows 工作 with no broadcast from the test, so the update
		// comes from ConfigWidget.
		shadowOf(Looper.getMainLooper()).idle();
		TextView text = (TextView) widgets.getViewFor(id).findViewById(R.id.mainText);
		assertEquals("工作", text.getText().toString());

		// A fresh ConfigWidget for the same id: btnOk opens MainFolders, and btnCancel finishes
		// with RESULT_CANCELED.
		config = Robolectric.buildActivity(ConfigWidget.class, start).setup().get();
		config.findViewById(R.id.btnOk).performClick();
		assertEquals(MainFolders.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
		config.findViewById(R.id.btnCancel).performClick();
		assertTrue(config.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(config).getResultCode());
	}

	@Test
	public void widgetShowsFolderAndTapOpensPopup() {
		// A 3×2 bitmap, so a width of 3 on the shown icon proves the stored blob wins over
		// resImage.
		Bitmap icon = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
		long folder = addFolder("音乐", 0, ProviderHelper.toPngBytes(icon), R.drawable.folder3,
				"widgetLayout", "2", "widgetTextColor", String.valueOf(Color.RED), "widgetTextSize", "20",
				"widgetBackgroundColor", String.valueOf(Color.BLUE));
		View widget = configureAndShow(folder);
		TextView text = (TextView) widget.findViewById(R.id.mainText);
		assertEquals("音乐", text.getText().toString());
		assertEquals(Color.RED, text.getCurrentTextColor());
		assertEquals(20f, text.getTextSize(), 0.01f);
		assertEquals(3, ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.mainIcon)).getDrawable()).getBitmap().getWidth());
		// A background colour that is not the default adds one layer to llBGContainer.
		assertEquals(1, ((ViewGroup) widget.findViewById(R.id.llBGContainer)).getChildCount());

		// Tapping the widget starts TapLauncher, carrying the folder id and the widget id.
		widget.findViewById(R.id.llContainer).performClick();
		Intent tap = shadowOf(app).getNextStartedActivity();
		assertEquals(TapLauncher.class.getName(), tap.getComponent().getClassName());
		assertEquals(folder, tap.getLongExtra("IDFOLDER", -1));
		assertEquals(id, tap.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void widgetRulesForIconBackgroundAndTextLines() {
		// No stored image: the resource icon; the default transparent colour adds no background layer.
		View widget = configureAndShow(addFolder("相册", 0, null, R.drawable.folder3));
		// With blobImage null, the ImageView's drawable comes from resImage.
		assertEquals(R.drawable.folder3, shadowOf(((ImageView) widget.findViewById(R.id.mainIcon)).getDrawable()).getCreatedFromResId());
		assertEquals(0, ((ViewGroup) widget.findViewById(R.id.llBGContainer)).getChildCount());
		// Layouts 8 and 9 show the three text lines in the text colour and hide the empty ones.
		for (String layout : new String[] { "8", "9" }) {
			// Each call creates a new widget id, so views from the two layouts don't mix;
			// widgetTextLine2 is left unset.
			widget = configureAndShow(addFolder("文字", 0, null, -1, "widgetLayout", layout,
					"widgetTextLine1", "第一行", "widgetTextLine3", "第三行", "widgetTextColor", String.valueOf(Color.GREEN)));
			TextView line1 = (TextView) widget.findViewById(R.id.mainText);
			TextView line3 = (TextView) widget.findViewById(R.id.mainText2);
			assertEquals("第一行", line1.getText().toString());
			assertEquals("第三行", line3.getText().toString());
			assertEquals(Color.GREEN, line3.getCurrentTextColor());
			assertEquals(View.VISIBLE, line1.getVisibility());
			// mainText1 holds the second line, which is empty here and so hidden, while mainText
			// and mainText2 show lines one and three.
			assertEquals(View.GONE, widget.findViewById(R.id.mainText1).getVisibility());
		}
	}
}
