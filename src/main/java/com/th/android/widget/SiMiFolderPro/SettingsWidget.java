/*
 * Edits one widget's appearance: layout, icon, text lines, text size and colours. loadIntentValues
 * splits the incoming extras between widgetValues, which holds the icon source, and
 * widgetSettings, which holds layout, text and colour values, and then fills the rows. The pickers
 * started by the row listeners report back through onActivityResult, which updates those two
 * stores and the visible rows. Gallery images pass through decodeScaledBitmap before they are
 * stored as bytes. The result is preset to RESULT_CANCELED.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;
import com.th.android.widget.SiMiFolderPro.settingclasses.LayoutSettingsDropDown;
import com.th.android.widget.SiMiFolderPro.settingclasses.LayoutSettingsIconDropDown;

public class SettingsWidget extends Activity {
	private LayoutSettingsDropDown layoutDropDown;
	private LayoutSettingsIconDropDown iconDropDown;
	private LayoutSettingsDropDown textColorDropDown;
	LayoutSettingsDropDown textSizeDropDown;
	LayoutSettingsDropDown textLine1DropDown;
	LayoutSettingsDropDown textLine2DropDown;
	LayoutSettingsDropDown textLine3DropDown;
	private LayoutSettingsDropDown bgColorDropDown;
	
	private LinearLayout saveButton;
	private LinearLayout cancelButton;

	/**
	 * Keys are blobImage (image bytes), resImage (a drawable id, with -1 meaning none) and
	 * uriImage. Each icon pick writes all of them, so only one source is active at a time.
	 */
	ContentValues widgetValues = new ContentValues();
	SerializableMap widgetSettings = new SerializableMap();
	
	/**
	 * Request codes matched in onActivityResult. The two colour codes both read their colour from
	 * the "BgColor" extra.
	 */
	final int layoutRequest = 10;
	final int uriImageRequest = 20;
	final int bytesImageRequest = 25;
	final int resIconRequest = 35;
	
	final int textColorRequest = 30;
	final int bgColorRequest = 80;
	
	
	// Images larger than 300 px are subsampled on decode and then scaled to fit 300 px
	private Bitmap decodeScaledBitmap(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight; no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		
		int width = options.outWidth;
		int height = options.outHeight;
		int max = 300;
		Bitmap bitmap;
		if (height > max || width > max) {
			int sampleSize = 1;
			// The loop halves only while the next halving of the width stays above 300, so
			// sampleSize is a power of two. For 1600x1200 it goes 800x600 at sample size 2, then
			// 400x300 at 4, then stops because 200 is not above 300.
			while (true) {
				if (width/2 <= max) {
					break;
				}
				width /=2;
				height /=2;
				sampleSize *= 2;
			}
			// The scale fits the longer halved side to 300. For 1600x1200, the sampled 400x300
			// gives 300/400 = 0.75, so the result is 300x225. For 1200x1600, the sample size is 2,
			// which gives 600x800 and a scale of 300/800 = 0.375, so the result is 225x300.
			float scale = 1f;
			if (height > width)
				scale = (float) max / height;
			else
				scale = (float) max / width;
			
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = sampleSize;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap sampledBitmap= BitmapFactory.decodeFile(file, options);
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			// Filtering is on for a smoother scale. The sampled bitmap is recycled once the scaled
			// copy exists.
			bitmap = Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.getWidth(), sampledBitmap.getHeight(), matrix, true);
			sampledBitmap.recycle();
		} else {
			// When both sides are 300 or less, the file is decoded once at full size with no
			// scaling.
			bitmap = BitmapFactory.decodeFile(file);
		}
		return bitmap;
	}	
	/**
	 * A settingType of 0 (the text size) limits the field to signed numbers. Any other value keeps
	 * plain text input. TextSettingDialogListener receives the same settingType.
	 */
	final void showTextEditDialog(LayoutSettingsDropDown dropDown, int settingType) {
	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("文本设置");
		builder.setMessage(dropDown.getTopText());
		
		final EditText input = new EditText(this);
		input.setText(dropDown.getBottomText());
		if (settingType == 0)
			input.setInputType(InputType.TYPE_CLASS_NUMBER |
					InputType.TYPE_NUMBER_FLAG_SIGNED);
		
		builder.setView(input);

		builder.setPositiveButton("确定", new TextSettingDialogListener(this, dropDown, input, settingType));
		builder.setNegativeButton("取消", new NoOpWidgetDialogListener(this));
		
		builder.show();
	}
	/**
	 * Needs bindViews to have run first, because it writes into the rows.
	 */
	private void loadIntentValues() {
		Intent intent = getIntent();
		widgetValues.put("blobImage", intent.getByteArrayExtra("widgetIconByte"));
		widgetValues.put("resImage", intent.getIntExtra("widgetIconRes", -1));
		
		widgetSettings.putInt("widgetLayout", intent.getIntExtra("widgetLayout", 0));
		widgetSettings.putString("widgetTextLine1", intent.getStringExtra("widgetTextLine1"));
		widgetSettings.putString("widgetTextLine2", intent.getStringExtra("widgetTextLine2"));
		widgetSettings.putString("widgetTextLine3", intent.getStringExtra("widgetTextLine3"));
		
		widgetSettings.putInt("widgetTextSize", intent.getIntExtra("widgetTextSize", 13));
		widgetSettings.putInt("widgetTextColor", intent.getIntExtra("widgetTextColor",  Color.parseColor("#FFFFFFFF")));
		widgetSettings.putInt("widgetBackgroundColor", intent.getIntExtra("widgetBackgroundColor",  Color.parseColor("#00000000")));
		
		widgetSettings.putInt("widgetIconTintColor1", intent.getIntExtra("widgetIconTintColor1", Color.parseColor("#00000000")));
		widgetSettings.putInt("widgetIconTintColor2", intent.getIntExtra("widgetIconTintColor2", Color.parseColor("#00000000")));
		
		// Bytes take priority over a resource id. When neither is set, the icon row keeps whatever
		// its layout shows.
		if (widgetValues.getAsByteArray("blobImage") != null) {
			iconDropDown.setIconBitmap(ProviderHelper.decodeBitmap(widgetValues.getAsByteArray("blobImage")));
		} else if (widgetValues.getAsInteger("resImage") != -1) {
			iconDropDown.setIconResource(widgetValues.getAsInteger("resImage"));
		}
		
		int layoutId = intent.getIntExtra("widgetLayout",
				0);
		// Only layouts 8 and 9 show the three text line rows. onActivityResult repeats this check,
		// so the two places must stay in sync.
		if (layoutId == 8 || layoutId == 9) {
			textLine1DropDown.setVisibility(View.VISIBLE);
			textLine2DropDown.setVisibility(View.VISIBLE);
			textLine3DropDown.setVisibility(View.VISIBLE);
		} else {
			textLine1DropDown.setVisibility(View.GONE);
			textLine2DropDown.setVisibility(View.GONE);
			textLine3DropDown.setVisibility(View.GONE);
		}
		
		textLine1DropDown.setBottomText(widgetSettings.getString("widgetTextLine1", ""));
		textLine2DropDown.setBottomText(widgetSettings.getString("widgetTextLine2", ""));
		textLine3DropDown.setBottomText(widgetSettings.getString("widgetTextLine3", ""));
		// The text size is stored as an int and shown as its decimal string, which is 13 by
		// default.
		textSizeDropDown.setBottomText(String.valueOf(widgetSettings.getInt("widgetTextSize", 13)));
	}
	private void bindViews() {
		saveButton = (LinearLayout) findViewById(R.id.btnSave);
		cancelButton = (LinearLayout) findViewById(R.id.btnCancel);
		layoutDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsLayout);
		iconDropDown = (LayoutSettingsIconDropDown) findViewById(R.id.settingsIcon);
		textColorDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsTextColor);
		
		textSizeDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsTextSize);
		textLine1DropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsTextLine1);
		textLine2DropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsTextLine2);
		textLine3DropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsTextLine3);
		bgColorDropDown = (LayoutSettingsDropDown) findViewById(R.id.settingsBgColor);
	}
	
	private void setListeners() {
		layoutDropDown.setOnClickListener(new OpenWidgetLayoutClickListener(this));
		iconDropDown.setOnClickListener(new IconSourceClickListener(this));
		textColorDropDown.setOnClickListener(new TextColorPickerListener(this));
		
		textSizeDropDown.setOnClickListener(new TextSizeClickListener(this));
		textLine1DropDown.setOnClickListener(new TextLine1ClickListener(this));
		textLine2DropDown.setOnClickListener(new TextLine2ClickListener(this));
		textLine3DropDown.setOnClickListener(new TextLine3ClickListener(this));
		
		bgColorDropDown.setOnClickListener(new BackgroundColorPickerListener(this));
		
		cancelButton.setOnClickListener(new CloseWidgetListener(this));
		saveButton.setOnClickListener(new SaveWidgetListener(this));
		
		
	}

	/**
	 * The listener gets an item index that follows this array's order: 0 is the first entry, 2 is
	 * the last.
	 */
	protected Dialog showIconSourceDialog() {
		final String[] iconSources = new String[] {
				"图库", "图标包", "自带图标" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择图标");
		builder.setItems(iconSources,
				new IconSourceDialogListener(this));
		return builder.show();
	}
	/**
	 * Looks up the file path for a media URI. It returns null when the query yields no row, and
	 * the caller then falls back to uri.getPath(). managedQuery ties the cursor to this activity's
	 * lifecycle.
	 */
	public String getPathFromUri(Uri uri)
	{
		String path = null;
		Cursor cursor = managedQuery(uri,
		new String[]{MediaStore.Images.Media.DATA}, null, null,
		null);
		if (cursor != null && cursor.moveToFirst())
		{
		int column_index = cursor
		.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		path = cursor.getString(column_index);
		}
		return path;
		}
	/**
	 * Every branch acts only on RESULT_OK, and unknown request codes fall through untouched.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case layoutRequest:
			if (resultCode == RESULT_OK) {
				// A missing layoutid extra reads as 0, which hides the text line rows.
				int layoutId = data.getIntExtra("layoutid",
						0);
				widgetSettings.putInt("widgetLayout", layoutId);
				if (layoutId == 8 || layoutId == 9) {
					textLine1DropDown.setVisibility(View.VISIBLE);
					textLine2DropDown.setVisibility(View.VISIBLE);
					textLine3DropDown.setVisibility(View.VISIBLE);
				} else {
					textLine1DropDown.setVisibility(View.GONE);
					textLine2DropDown.setVisibility(View.GONE);
					textLine3DropDown.setVisibility(View.GONE);
				}
			}
			break;
		case uriImageRequest:
			if (resultCode == RESULT_OK) {
				Uri imageUri = data.getData();
				// The raw URI path is used when the MediaStore lookup returns null.
				String path = imageUri.getPath();
				String selectedImagePath = getPathFromUri(imageUri);
				
				Bitmap bitmap = null;
				
				if (selectedImagePath == null) {
					selectedImagePath = path;
				}
				bitmap = decodeScaledBitmap(selectedImagePath);
				
				try {
					iconDropDown.setIconBitmap(bitmap);
					// Clearing uriImage and setting resImage to -1 leaves the new bytes as the
					// only icon source.
					widgetValues.put("uriImage", "");
					widgetValues.put("resImage", -1);
					widgetValues.put("blobImage", ProviderHelper
							.toPngBytes(bitmap));
				} catch (java.lang.OutOfMemoryError e) {
					iconDropDown.setIconResource(R.drawable.defaultfolder);
					Toast.makeText(this, "您选择的图标太大！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case bytesImageRequest:
			if (resultCode == RESULT_OK) {
				byte[] imageData = data.getByteArrayExtra("image");
				
				Bitmap bitmap = null;
				bitmap = ProviderHelper.decodeBitmap(imageData);
				
				try {
					iconDropDown.setIconBitmap(bitmap);
					widgetValues.put("uriImage", "");
					widgetValues.put("resImage", -1);
					widgetValues.put("blobImage", ProviderHelper
							.toPngBytes(bitmap));
				} catch (Exception | OutOfMemoryError e) {
					iconDropDown.setIconResource(R.drawable.defaultfolder);
					Toast.makeText(this, "您选择的图标太大！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case resIconRequest:
			if (resultCode == RESULT_OK) {
				widgetValues.put("uriImage", "");
				// Nulling blobImage lets the resource id take effect. A missing selectedIcon extra
				// stores -1, which loadIntentValues treats as no resource.
				widgetValues.put("resImage", data.getIntExtra("selectedIcon", -1));
				widgetValues.put("blobImage", (byte[])null);
				iconDropDown.setIconResource(data.getIntExtra("selectedIcon", -1));
			}
			break;
		case textColorRequest:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// The text colour and background colour pickers both return their colour under
				// "BgColor".
				widgetSettings.putInt("widgetTextColor", bundle.getInt("BgColor"));
			}
			break;
		case bgColorRequest:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				widgetSettings.putInt("widgetBackgroundColor", bundle.getInt("BgColor"));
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
		setContentView(R.layout.settingswidget);
		Intent resultValue = new Intent();
		this.setResult(RESULT_CANCELED, resultValue);

		// Views are bound before setListeners and loadIntentValues touch them.
		bindViews();
		setListeners();
		
		loadIntentValues();
		
		
	}

}
