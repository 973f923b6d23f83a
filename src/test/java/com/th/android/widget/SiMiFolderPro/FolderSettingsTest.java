/*
 * Robolectric tests of the screens reached from SettingsFolder: SettingsWidget,
 * SettingsWidgetLayout, SettingsLauncher, SettingsSelectIcon and ColorPicker. Helpers click a row,
 * build the activity it started from the recorded intent, act on that activity, and hand its
 * result code and intent back to the caller. Each value therefore travels the whole chain into the
 * folder's stored widget settings map. Text rows are driven through their edit dialog and checked
 * both as drop-down bottom text and as stored integers, including fallbacks for input that isn't a
 * number. Gallery picks write real PNG files.
 */
package com.th.android.widget.SiMiFolderPro;

import static com.th.android.widget.SiMiFolderPro.FoldersTest.folderValue;
import static com.th.android.widget.SiMiFolderPro.FoldersTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;
import com.th.android.widget.SiMiFolderPro.iconpack.SelectIconPack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Widget settings, launcher settings and the colour picker. */
@RunWith(RobolectricTestRunner.class)
public class FolderSettingsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Clicks a view of the caller, starts the screen it opens and returns it. */
	static <T extends Activity> T open(Activity caller, int view, Class<T> cls) {
		caller.findViewById(view).performClick();
		// peek leaves the started intent queued, so deliver can later take it with
		// getNextStartedActivityForResult; open and deliver must come in pairs.
		return start(cls, shadowOf(caller).peekNextStartedActivityForResult().intent);
	}

	/** Hands the finished screen's result to the caller, as the system does. */
	static void deliver(Activity caller, Activity callee) {
		// Takes the oldest queued request of the caller, so nested screens must be delivered
		// innermost first, as the widget tests do.
		shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
				shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** Clicks a text row, types into its dialog and presses OK. */
	static void typeInto(Activity screen, int view, String text) {
		screen.findViewById(view).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void chooseItem(Activity screen, int view, int item) {
		screen.findViewById(view).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static int pickColour(Activity caller, int view, String red) {
		ColorPicker picker = open(caller, view, ColorPicker.class);
		picker.redText.setText(red);
		picker.findViewById(R.id.btnOk).performClick();
		deliver(caller, picker);
		// Only red is typed and the other channels keep the picker's starting color: a white text
		// color with red 0 comes back as opaque cyan.
		return shadowOf(picker).getResultIntent().getIntExtra("BgColor", 0);
	}

	static SettingsFolder newFolder(String name) {
		SettingsFolder folder = Robolectric.buildActivity(SettingsFolder.class,
				new Intent().putExtra("folderid", -1L)).setup().get();
		folder.nameEdit.setText(name);
		return folder;
	}

	static long savedFolderId(SettingsFolder folder) {
		folder.findViewById(R.id.btnSave).performClick();
		// onlyFolderId reads the saved id back, so the test must not have created any other
		// folder.
		return FoldersTest.onlyFolderId();
	}

	/** A media URI for the file whose media row is gone: the screens then read the URI's own path. */
	static Uri mediaUriWithoutRow(Activity screen, File file) {
		Uri media = Uri.parse("content://media" + file.getPath());
		RoboCursor noRow = new RoboCursor();
		noRow.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		shadowOf(screen.getContentResolver()).setCursor(media, noRow);
		return media;
	}

	/** Picks a gallery image of the given size as the widget icon and returns the size of the icon shown. */
	String pickFromGallery(SettingsWidget widget, int width, int height, boolean mediaRowGone) throws Exception {
		File png = tmp.newFile();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", png);
		// Item 0 of the icon dialog starts an ACTION_GET_CONTENT request.
		chooseItem(widget, R.id.settingsIcon, 0);
		Intent gallery = shadowOf(widget).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		Uri image = mediaRowGone ? mediaUriWithoutRow(widget, png) : Uri.fromFile(png);
		shadowOf(widget).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
		ImageView icon = (ImageView) widget.findViewById(R.id.settingsIcon).findViewById(R.id.icon);
		// The icon view must hold a BitmapDrawable, or this cast fails.
		Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
		return shown.getWidth() + "x" + shown.getHeight();
	}

	@Test
	public void widgetSettingsAreChosenReturnedAndStoredWithTheFolder() throws Exception {
		SettingsFolder folder = newFolder("小部件");
		SettingsWidget widget = open(folder, R.id.settingsWidget, SettingsWidget.class);
		// The text line rows stay hidden until a layout with text lines is chosen.
		assertEquals(View.GONE, widget.textLine1DropDown.getVisibility());
		SettingsWidgetLayout layout = open(widget, R.id.settingsLayout, SettingsWidgetLayout.class);
		layout.findViewById(R.id.layout8).performClick();
		layout.findViewById(R.id.btnSave).performClick();
		deliver(widget, layout);
		assertEquals(View.VISIBLE, widget.textLine1DropDown.getVisibility());
		assertEquals(View.VISIBLE, widget.textLine3DropDown.getVisibility());

		// A 1000x600 image is scaled by 300/1000 to 300x180.
		assertEquals("300x180", pickFromGallery(widget, 1000, 600, false));

		chooseItem(widget, R.id.settingsIcon, 1);
		Intent pack = shadowOf(widget).getNextStartedActivityForResult().intent;
		assertEquals(SelectIconPack.class.getName(), pack.getComponent().getClassName());
		byte[] packIcon = ProviderHelper.toPngBytes(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(widget).receiveResult(pack, Activity.RESULT_OK, new Intent().putExtra("image", packIcon));
		// An icon-pack image arrives as PNG bytes: resImage becomes -1 and the bytes are kept as
		// blobImage.
		assertEquals(-1, (int) widget.widgetValues.getAsInteger("resImage"));
		assertNotNull(widget.widgetValues.getAsByteArray("blobImage"));

		widget.findViewById(R.id.settingsIcon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		SettingsSelectIcon icons = start(SettingsSelectIcon.class, shadowOf(widget).peekNextStartedActivityForResult().intent);
		GridView grid = (GridView) icons.findViewById(R.id.gridview);
		// Picking the fourth built-in icon replaces the pack image; the stored folder later has
		// folder4 as resImage and no blob.
		grid.performItemClick(null, 3, grid.getAdapter().getItemId(3));
		deliver(widget, icons);
		// Cancelling the built-in icons keeps the chosen one.
		widget.findViewById(R.id.settingsIcon).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		icons = start(SettingsSelectIcon.class, shadowOf(widget).peekNextStartedActivityForResult().intent);
		icons.findViewById(R.id.btnCancel).performClick();
		deliver(widget, icons);

		int textColour = pickColour(widget, R.id.settingsTextColor, "0");
		assertEquals(Color.argb(255, 0, 255, 255), textColour);
		// Red typed as 300 is held at 255, and alpha comes back 0.
		int bgColour = pickColour(widget, R.id.settingsBgColor, "300");
		assertEquals(Color.argb(0, 255, 0, 0), bgColour);
		typeInto(widget, R.id.settingsTextSize, "大");
		// Typing non-digits leaves 13 shown as the size.
		assertEquals("13", widget.textSizeDropDown.getBottomText());
		typeInto(widget, R.id.settingsTextSize, "18");
		typeInto(widget, R.id.settingsTextLine2, "第二行");
		widget.findViewById(R.id.btnSave).performClick();
		// The widget values go back to SettingsFolder and reach the database when the folder
		// itself is saved below.
		deliver(folder, widget);

		long id = savedFolderId(folder);
		SerializableMap stored = (SerializableMap) folderValue(id, "widgetSettings");
		assertEquals(8, stored.getInt("widgetLayout", 0));
		assertEquals(textColour, stored.getInt("widgetTextColor", 1));
		assertEquals(bgColour, stored.getInt("widgetBackgroundColor", 1));
		assertEquals(18, stored.getInt("widgetTextSize", 0));
		assertEquals("第二行", stored.getString("widgetTextLine2", null));
		assertEquals(String.valueOf(R.drawable.folder4), folderValue(id, "resImage"));
		assertNull(folderValue(id, "blobImage"));
	}

	@Test
	public void launcherSettingsAreChosenReturnedAndStoredWithTheFolder() {
		SettingsFolder folder = newFolder("启动器");
		SettingsLauncher launcher = open(folder, R.id.settingsLauncher, SettingsLauncher.class);
		// The icon size starts at 48.
		assertEquals("48", launcher.iconSizeDropDown.getBottomText());
		typeInto(launcher, R.id.settingsIconSize, "四十");
		// The spacing row follows the icon size: after non-number input it shows 50, and after 40
		// it shows 54.
		assertEquals("50", launcher.iconSpacingDropDown.getBottomText());
		typeInto(launcher, R.id.settingsIconSize, "40");
		assertEquals("54", launcher.iconSpacingDropDown.getBottomText());
		typeInto(launcher, R.id.settingsIconSpacing, "60");
		// Layout 1 swaps the spacing row for the columns row.
		chooseItem(launcher, R.id.settingsLauncherLayout, 1);
		assertEquals(View.VISIBLE, launcher.iconColumnsDropDown.getVisibility());
		assertEquals(View.GONE, launcher.iconSpacingDropDown.getVisibility());
		typeInto(launcher, R.id.settingsIconColumns, "4");
		// The header and animation boxes are clicked off and stored as 0; the title stays 1.
		launcher.findViewById(R.id.cbLauncherHeader).performClick();
		launcher.findViewById(R.id.cbAnimateLauncher).performClick();
		assertEquals(View.GONE, launcher.findViewById(R.id.settingsCustomFrameColor).getVisibility());
		// Style 1 shows the four custom colour rows.
		chooseItem(launcher, R.id.settingsLauncherStyle, 1);
		int[] colourRows = { R.id.settingsCustomBackgroundColor, R.id.settingsCustomFrameColor,
				R.id.settingsCustomArrowColor, R.id.settingsCustomTextColor };
		for (int row : colourRows) assertEquals(View.VISIBLE, launcher.findViewById(row).getVisibility());
		int frame = pickColour(launcher, R.id.settingsCustomFrameColor, "255");
		int text = pickColour(launcher, R.id.settingsCustomTextColor, "1");
		launcher.findViewById(R.id.btnSave).performClick();
		deliver(folder, launcher);

		SerializableMap stored = (SerializableMap) folderValue(savedFolderId(folder), "widgetSettings");
		assertEquals(1, stored.getInt("launcherLayout", 0));
		assertEquals(0, stored.getInt("launcherShowHeader", 1));
		assertEquals(1, stored.getInt("launcherShowTitle", 0));
		assertEquals(0, stored.getInt("launcherAnimate", 1));
		assertEquals(40, stored.getInt("launcherIconSize", 0));
		assertEquals(60, stored.getInt("launcherIconSpacing", 0));
		assertEquals(4, stored.getInt("launcherIconColCount", 0));
		assertEquals(1, stored.getInt("launcherStyle", 0));
		// Only red was typed, so the rest of #c8ff0000 comes from the frame colour the picker
		// opened with.
		assertEquals(Color.parseColor("#c8ff0000"), frame);
		assertEquals(frame, stored.getInt("launcherFrameColor", 0));
		assertEquals(text, stored.getInt("launcherTextColor", 0));
		// The arrow colour is never picked, yet it is stored as #c8000000.
		assertEquals(Color.parseColor("#c8000000"), stored.getInt("launcherArrowColor", 0));
	}

	@Test
	public void colourPickerFollowsBarsAndTextAndReturnsArgb() {
		// The ARGB start values 128, 16, 32, 48 seed the bars and the text fields.
		Intent start = new Intent().putExtra("BgColor", Color.argb(128, 16, 32, 48));
		ColorPicker picker = Robolectric.buildActivity(ColorPicker.class, start).setup().get();
		assertEquals(16, picker.redSeek.getProgress());
		assertEquals(128, picker.alphaSeek.getProgress());
		assertEquals("48", picker.blueText.getText().toString());
		picker.greenText.setText("300");
		// Typed text moves its bar: 300 is held at 255, non-digit text gives 0, and 7 gives 7.
		assertEquals(255, picker.greenSeek.getProgress());
		picker.redText.setText("红");
		assertEquals(0, picker.redSeek.getProgress());
		picker.alphaText.setText("7");
		assertEquals(7, picker.alphaSeek.getProgress());
		SeekBar.OnSeekBarChangeListener drag = shadowOf(picker.blueSeek).getOnSeekBarChangeListener();
		// A drag on the blue bar, from start to stop, copies the bar's progress into the text
		// field.
		drag.onStartTrackingTouch(picker.blueSeek);
		picker.blueSeek.setProgress(99);
		drag.onStopTrackingTouch(picker.blueSeek);
		assertEquals("99", picker.blueText.getText().toString());
		picker.findViewById(R.id.btnOk).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// OK returns the four channels as one ARGB int under BgColor: 7, 0, 255, 99.
		assertEquals(Color.argb(7, 0, 255, 99), shadowOf(picker).getResultIntent().getIntExtra("BgColor", 0));

		ColorPicker cancelled = Robolectric.buildActivity(ColorPicker.class, start).setup().get();
		cancelled.findViewById(R.id.btnCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		// Cancel returns RESULT_CANCELED with no intent at all.
		assertNull(shadowOf(cancelled).getResultIntent());
	}

	@Test
	public void galleryIconsAreScaledToFit300AndSmallOnesKept() throws Exception {
		SettingsWidget widget = Robolectric.buildActivity(SettingsWidget.class).setup().get();
		// 200x1000 is scaled by 300/1000 to 60x300. The 100x80 image, read through a media URI
		// with no row, is under 300 on both sides and kept at its size.
		assertEquals("60x300", pickFromGallery(widget, 200, 1000, false));
		assertEquals("100x80", pickFromGallery(widget, 100, 80, true));
	}

	@Test
	public void widgetTextLinesShowOnlyForLayoutsEightAndNine() {
		// Layout 9 also shows the text lines, and an incoming widgetTextLine1 becomes that row's
		// bottom text.
		SettingsWidget widget = Robolectric.buildActivity(SettingsWidget.class,
				new Intent().putExtra("widgetLayout", 9).putExtra("widgetTextLine1", "一")).setup().get();
		assertEquals(View.VISIBLE, widget.textLine2DropDown.getVisibility());
		assertEquals("一", widget.textLine1DropDown.getBottomText());
		SettingsWidgetLayout layout = open(widget, R.id.settingsLayout, SettingsWidgetLayout.class);
		// Layout 3 hides the text lines again, and layout 12 below never shows them.
		layout.findViewById(R.id.layout3).performClick();
		layout.findViewById(R.id.btnSave).performClick();
		deliver(widget, layout);
		assertEquals(View.GONE, widget.textLine2DropDown.getVisibility());
		widget = Robolectric.buildActivity(SettingsWidget.class, new Intent().putExtra("widgetLayout", 12)).setup().get();
		assertEquals(View.GONE, widget.textLine1DropDown.getVisibility());
	}

	@Test
	public void launcherScreenOpensWithTheStoredLayoutStyleAndBoxesAndFallsBackOnBadNumbers() {
		Intent stored = new Intent().putExtra("launcherLayout", 1).putExtra("launcherStyle", 1).putExtra("launcherShowTitle", 0);
		SettingsLauncher launcher = Robolectric.buildActivity(SettingsLauncher.class, stored).setup().get();
		assertEquals(View.VISIBLE, launcher.iconColumnsDropDown.getVisibility());
		assertEquals(View.GONE, launcher.iconSpacingDropDown.getVisibility());
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.settingsCustomTextColor).getVisibility());
		// With no launcherShowHeader extra, the header box opens checked.
		assertTrue(launcher.launcherHeaderCheckbox.isChecked());
		assertFalse(launcher.launcherTitleCheckbox.isChecked());
		// Non-number spacing and empty column text fall back on save to 50 and 5.
		typeInto(launcher, R.id.settingsIconSpacing, "宽");
		typeInto(launcher, R.id.settingsIconColumns, "");
		chooseItem(launcher, R.id.settingsLauncherStyle, 0);
		// Style 0 hides the custom colour rows again.
		assertEquals(View.GONE, launcher.findViewById(R.id.settingsCustomBackgroundColor).getVisibility());
		launcher.findViewById(R.id.btnSave).performClick();
		Intent result = shadowOf(launcher).getResultIntent();
		assertEquals(0, result.getIntExtra("launcherShowTitle", 1));
		assertEquals(50, result.getIntExtra("launcherIconSpacing", 0));
		assertEquals(5, result.getIntExtra("launcherIconColCount", 0));
		assertEquals(0, result.getIntExtra("launcherStyle", 1));
	}
}
