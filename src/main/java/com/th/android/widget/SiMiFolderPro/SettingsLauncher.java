/*
 * Shows the launcher settings screen and keeps a working copy of its options in settingsStore.
 * onCreate binds the rows, collects the four custom colour rows into colorViews, attaches
 * listeners and then calls loadSettings. loadSettings copies each intent extra, or its default,
 * into settingsStore and mirrors the values into labels, checkboxes and row visibility. The
 * numeric prompts start from the stored values, and colour picker results come back through
 * onActivityResult into the same store. The result is set to RESULT_CANCELED before anything else,
 * so the caller gets a cancel unless some later code sets another result.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;
import com.th.android.widget.SiMiFolderPro.settingclasses.LayoutSettingsCheckbox;
import com.th.android.widget.SiMiFolderPro.settingclasses.LayoutSettingsDropDown;

import java.util.ArrayList;

public class SettingsLauncher extends Activity {
	LayoutSettingsDropDown launcherLayoutDropDown;
	LayoutSettingsCheckbox launcherHeaderCheckbox;
	LayoutSettingsCheckbox launcherTitleCheckbox;
	LayoutSettingsCheckbox animateCheckbox;
	LayoutSettingsDropDown iconSizeDropDown;
	LayoutSettingsDropDown iconSpacingDropDown;
	LayoutSettingsDropDown iconColumnsDropDown;
	LayoutSettingsDropDown launcherStyleDropDown;
	
	private LayoutSettingsDropDown customBgColorDropDown;
	private LayoutSettingsDropDown customFrameColorDropDown;
	private LayoutSettingsDropDown customArrowColorDropDown;
	private LayoutSettingsDropDown customTextColorDropDown;
	
	private LinearLayout saveButton;
	private LinearLayout cancelButton;
	
	/**
	 * Request codes that onActivityResult switches on. Every colour picker result carries its
	 * colour in the "BgColor" extra, so only the code tells which setting it belongs to.
	 */
	final int bgColorRequest = 1;
	final int frameColorRequest = 2;
	final int arrowColorRequest = 3;
	final int textColorRequest = 4;
	
	/**
	 * Holds the working values as ints, under the same keys as the incoming intent extras;
	 * loadSettings and the input dialogs read from it.
	 */
	SerializableMap settingsStore = new SerializableMap();
	
	/**
	 * The index into this array is the stored launcherLayout value. The same array labels the
	 * drop-down and lists the picker items, so its order must stay 0 then 1.
	 */
	final String[] layoutNames = new String[] { "横向", "纵向" };
	/**
	 * Indexed by the stored launcherStyle value, as both the drop-down label and the picker list;
	 * style 0 hides the colour rows in loadSettings.
	 */
	final String[] styleNames = new String[] { "iPhone", "自定义" };
	
	private ArrayList hiddenWhenFolder = new ArrayList();
	/**
	 * Filled in onCreate with the four custom colour rows, before loadSettings may hide them.
	 */
	ArrayList colorViews = new ArrayList();
	
	/**
	 * Casts each element to View, so a list holding anything else throws ClassCastException; an
	 * empty list does nothing.
	 */
	final void setViewsVisibility(ArrayList views, int visibility) {
		for (int j=0; j<views.size(); j++) {
			((View) views.get(j)).setVisibility(visibility);
		}
	}
	/**
	 * Reads the views bound by bindViews and the colorViews list, so it must run after both are
	 * set up. Each missing extra falls back to the default given here. For example, no
	 * launcherIconSize extra stores 36.
	 */
	private void loadSettings() {
		Intent intent = getIntent();
		settingsStore.putInt("launcherLayout", intent.getIntExtra("launcherLayout", 0));
		settingsStore.putInt("launcherShowHeader", intent.getIntExtra("launcherShowHeader", 1));
		settingsStore.putInt("launcherShowTitle", intent.getIntExtra("launcherShowTitle", 1));
		settingsStore.putInt("launcherAnimate", intent.getIntExtra("launcherAnimate", 1));
		settingsStore.putInt("launcherIconSize", intent.getIntExtra("launcherIconSize", 36));
		settingsStore.putInt("launcherIconSpacing", intent.getIntExtra("launcherIconSpacing", 50));
		settingsStore.putInt("launcherStyle", intent.getIntExtra("launcherStyle", 0));
		settingsStore.putInt("launcherBackgroundColor", intent.getIntExtra("launcherBackgroundColor", Color.parseColor("#c8000000")));
		settingsStore.putInt("launcherFrameColor", intent.getIntExtra("launcherFrameColor", Color.parseColor("#c8000000")));
		settingsStore.putInt("launcherArrowColor", intent.getIntExtra("launcherArrowColor", Color.parseColor("#c8000000")));
		settingsStore.putInt("launcherTextColor", intent.getIntExtra("launcherTextColor",  Color.parseColor("#FFFFFFFF")));
		settingsStore.putInt("launcherIconColCount", intent.getIntExtra("launcherIconColCount", 5));
		
		// Layout 0 shows the spacing row and hides the columns row, and layout 1 does the reverse.
		// Any other value leaves the label and both rows as the layout XML set them.
		if (settingsStore.getInt("launcherLayout", 0) == 0) {
			launcherLayoutDropDown.setBottomText(layoutNames[0]);
			iconColumnsDropDown.setVisibility(View.GONE);
			iconSpacingDropDown.setVisibility(View.VISIBLE);
		} else if (settingsStore.getInt("launcherLayout", 0) == 1) {
			launcherLayoutDropDown.setBottomText(layoutNames[1]);
			iconColumnsDropDown.setVisibility(View.VISIBLE);
			iconSpacingDropDown.setVisibility(View.GONE);
		}
		
		// A box is checked only when its stored value is exactly 1; 0 or any other number leaves
		// it unchecked.
		launcherHeaderCheckbox.setChecked(settingsStore.getInt("launcherShowHeader", 1) == 1 ? true : false);
		launcherTitleCheckbox.setChecked(settingsStore.getInt("launcherShowTitle", 1) == 1 ? true : false);
		animateCheckbox.setChecked(settingsStore.getInt("launcherAnimate", 1) == 1 ? true : false);
		// A missing foldertype extra reads as -1, which also hides the views in hiddenWhenFolder;
		// only foldertype 0 leaves them visible.
		if (intent.getIntExtra("foldertype", -1) != 0) {
			setViewsVisibility(hiddenWhenFolder, View.GONE);
		}
		
		iconSizeDropDown.setBottomText(settingsStore.getString("launcherIconSize", "36"));
		iconSpacingDropDown.setBottomText(settingsStore.getString("launcherIconSpacing", "50"));
		iconColumnsDropDown.setBottomText(settingsStore.getString("launcherIconColCount", "5"));
		// The stored style number is used directly as an index into styleNames, so only 0 and 1
		// have labels.
		launcherStyleDropDown.setBottomText(styleNames[settingsStore.getInt("launcherStyle", 0)]);
		
		// Style 0 hides all four custom colour rows; any other style leaves them visible.
		if (settingsStore.getInt("launcherStyle", 0) == 0) {
			setViewsVisibility(colorViews, View.GONE);
		}
	}
	/**
	 * Must run before setListeners and loadSettings, which use these fields without null checks.
	 */
	private void bindViews() {
		saveButton = (LinearLayout) findViewById(R.id.btnSave);
		cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
		launcherLayoutDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsLauncherLayout);
		launcherHeaderCheckbox = (LayoutSettingsCheckbox) findViewById(R.id.cbLauncherHeader);
		launcherTitleCheckbox = (LayoutSettingsCheckbox) findViewById(R.id.cbLauncherTitle);
		animateCheckbox = (LayoutSettingsCheckbox) findViewById(R.id.cbAnimateLauncher);
		iconSizeDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsIconSize);
		iconSpacingDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsIconSpacing);
		iconColumnsDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsIconColumns);
		launcherStyleDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsLauncherStyle);
		
		customBgColorDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsCustomBackgroundColor);
		customFrameColorDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsCustomFrameColor);
		customArrowColorDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsCustomArrowColor);
		customTextColorDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsCustomTextColor);
	}
	/**
	 * Seeds the field with the stored size, or "36", and limits it to signed numbers.
	 * IconSizeInputListener receives the same EditText, and SettingsCancelListener handles the
	 * cancel button.
	 */
	final void showIconSizeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("桌面设置");
		builder.setMessage("图标大小");
		
		final EditText input = new EditText(this);
		input.setText(settingsStore.getString("launcherIconSize", "36"));
		input.setInputType(InputType.TYPE_CLASS_NUMBER |
				InputType.TYPE_NUMBER_FLAG_SIGNED);
		
		builder.setView(input);
		
		builder.setPositiveButton("确定", new IconSizeInputListener(this, input));
		
		builder.setNegativeButton("取消", new SettingsCancelListener(this));
		
		builder.show();
		
	}
	/**
	 * Follows the same pattern as showIconSizeDialog, using the launcherIconSpacing key with "50"
	 * as its default.
	 */
	final void showIconSpacingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("桌面设置");
		builder.setMessage("条目宽度");
		
		final EditText input = new EditText(this);
		input.setText(settingsStore.getString("launcherIconSpacing", "50"));
		input.setInputType(InputType.TYPE_CLASS_NUMBER |
				InputType.TYPE_NUMBER_FLAG_SIGNED);
		
		builder.setView(input);

		builder.setPositiveButton("确定", new IconSpacingDialogListener(this, input));
		builder.setNegativeButton("取消", new SettingsDismissListener(this));
		builder.show();
		
	}
	/**
	 * Follows the same pattern again, using the launcherIconColCount key with "5" as its default.
	 */
	final void showIconColumnsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("桌面设置");
		builder.setMessage("条目列数");
		
		final EditText input = new EditText(this);
		input.setText(settingsStore.getString("launcherIconColCount", "5"));
		input.setInputType(InputType.TYPE_CLASS_NUMBER |
				InputType.TYPE_NUMBER_FLAG_SIGNED);
		
		builder.setView(input);

		builder.setPositiveButton("确定", new IconColCountDialogListener(this, input));
		builder.setNegativeButton("取消", new SettingsLauncherNoOpListener(this));
		builder.show();
	}
	private void setListeners() {
		launcherLayoutDropDown.setOnClickListener(new LauncherLayoutClickListener(this));
		// All three checkboxes share the single checkboxClickListener instance.
		launcherHeaderCheckbox.setOnClickListener(checkboxClickListener);
		launcherTitleCheckbox.setOnClickListener(checkboxClickListener);
		animateCheckbox.setOnClickListener(checkboxClickListener);
		cancelButton.setOnClickListener(new CloseSettingsClickListener(this));
		iconSizeDropDown.setOnClickListener(new IconSizeClickListener(this));
		iconSpacingDropDown.setOnClickListener(new IconSpacingClickListener(this));
		iconColumnsDropDown.setOnClickListener(new IconColumnsClickListener(this));
		launcherStyleDropDown.setOnClickListener(new LauncherStyleClickListener(this));
		customBgColorDropDown.setOnClickListener(new BackgroundColorPickClickListener(this));
		customFrameColorDropDown.setOnClickListener(new FrameColorPickClickListener(this));
		customArrowColorDropDown.setOnClickListener(new ArrowColorPickClickListener(this));
		customTextColorDropDown.setOnClickListener(new TextColorPickClickListener(this));
		saveButton.setOnClickListener(new SaveSettingsClickListener(this));
	}
	/**
	 * The picker's item indexes follow the order of layoutNames. It returns the dialog that
	 * builder.show() has already displayed.
	 */
	protected Dialog showLayoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择桌面布局");
		builder.setItems(layoutNames, new LauncherLayoutListener(this));
		return builder.show();
	}
	/**
	 * Works like showLayoutDialog, but lists styleNames.
	 */
	protected Dialog showStyleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择桌面样式");
		builder.setItems(styleNames, new LauncherStyleListener(this));
		return builder.show();		
	}
	/**
	 * Only RESULT_OK updates the store, so a cancelled picker leaves the old colour in place.
	 * Request codes not listed here are ignored. Only settingsStore changes; no row label is
	 * updated here.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case bgColorRequest:
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					settingsStore.putInt("launcherBackgroundColor", bundle.getInt("BgColor"));
				}
				break;
			case frameColorRequest:
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					settingsStore.putInt("launcherFrameColor", bundle.getInt("BgColor"));
				}
				break;
			case arrowColorRequest:
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					settingsStore.putInt("launcherArrowColor", bundle.getInt("BgColor"));
				}
				break;
			case textColorRequest:
				if (resultCode == RESULT_OK) {
					Bundle bundle = data.getExtras();
					settingsStore.putInt("launcherTextColor", bundle.getInt("BgColor"));
			}
				break;
		}
		
	}
	public void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    // Eliminates color banding
	    getWindow().setFormat(PixelFormat.RGBA_8888);
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingslauncher);
		Intent resultValue = new Intent();
		// An empty result intent with RESULT_CANCELED is set up front, so a back press or an early
		// finish reports a cancel.
		this.setResult(RESULT_CANCELED, resultValue);
		bindViews();
		// colorViews must be filled before loadSettings, because style 0 hides this list.
		colorViews.add(customBgColorDropDown);
		colorViews.add(customFrameColorDropDown);
		colorViews.add(customArrowColorDropDown);
		colorViews.add(customTextColorDropDown);
		
		setListeners();
		
		loadSettings();
		
		
	}
	
	/**
	 * Field initialisers run when the activity object is built, which is before onCreate, so this
	 * is already set when setListeners uses it even though it is declared last.
	 */
	View.OnClickListener checkboxClickListener = new LauncherCheckboxClickListener(this);
}
