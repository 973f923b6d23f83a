/*
 * Draws one home-screen folder widget from stored folder data. updateWidget finds the folder id
 * saved for the widget in the SiMiFolderPro preferences and reads the folder row and its
 * serialized settings through the content provider. It then picks one of thirteen layouts and
 * fills in background, icon and text before handing the RemoteViews to the AppWidgetManager.
 * buildClickIntent supplies the tap action that opens TapLauncher, and createColorBitmap makes the
 * small bitmap that paints the background color.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;
import com.th.android.widget.SiMiFolderPro.dataProvider.FolderContract;
import com.th.android.widget.SiMiFolderPro.dataProvider.SerializableMap;

import java.util.Random;

public class FolderWidgetHelper {
	
	/**
	 * Builds the PendingIntent that starts TapLauncher for this widget and folder. The ids go into
	 * both the extras and the data Uri's query. PendingIntents are matched by Intent.filterEquals,
	 * which compares the data but not the extras, so with request code 0 shared by every widget,
	 * only the Uri keeps one widget's intent separate from another's.
	 */
	static PendingIntent buildClickIntent(Context context, int appWidgetId, long folderId) {
		Intent clickIntent = new Intent();
	    clickIntent.setClassName("com.th.android.widget.SiMiFolderPro", "com.th.android.widget.SiMiFolderPro.TapLauncher");
	    clickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    
	    Uri.Builder builder = new Uri.Builder();
	    builder.appendQueryParameter("appWidgetId", String.valueOf(appWidgetId));
	    builder.appendQueryParameter("IDFOLDER", String.valueOf(folderId));
	    // The random value makes the Uri differ on almost every call, even for the same widget and
	    // folder, so an existing PendingIntent is rarely matched and reused.
	    builder.appendQueryParameter("dummy", String.valueOf(new Random().nextLong()));
	    Bundle extras = new Bundle();
	    extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
	    extras.putLong("IDFOLDER", folderId);
	    clickIntent.putExtras(extras);
	    clickIntent.setData(builder.build());
	    
	    // FLAG_UPDATE_CURRENT swaps in the new extras only if a matching PendingIntent already
	    // exists.
	    return PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	/**
	 * Returns a 2x2 bitmap filled with the given color, or null when allocation throws
	 * OutOfMemoryError, so callers must handle null.
	 */
	static Bitmap createColorBitmap(int backgroundColor) {
		Bitmap bitmap = null;
		try {
            // ARGB_4444 keeps 4 bits per channel, so the drawn color is rounded to 16 levels per
            // channel.
            bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(backgroundColor);
        } catch (OutOfMemoryError e) {
        	bitmap = null;
        }
        return bitmap;
	}

	/**
	 * Rebuilds and pushes the whole view tree for one widget id. With no stored folder id or no
	 * matching row, the defaults below apply: name Folder, layout 0, transparent background, white
	 * text, size 13 and no icon. Keys missing from the settings map fall back to the same values.
	 */
	static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
    	SharedPreferences prefs = context.getSharedPreferences("SiMiFolderPro", Context.MODE_PRIVATE);
    	// The key is IDFOLDER followed by the widget id, e.g. IDFOLDER42 for widget 42; -1 means
    	// no folder is assigned.
    	long folderId = prefs.getLong("IDFOLDER"+appWidgetId, -1);
        
	    RemoteViews containerView = new RemoteViews(context.getPackageName(), R.layout.container);
	    // Both containers start empty, so only the views added below appear in them.
	    containerView.removeAllViews(R.id.llBGContainer);
	    containerView.removeAllViews(R.id.llContainer);
	    
	    String name = "Folder";
	    int resImage = -1;
	    byte[] blobImage = null;
	    
	    SerializableMap settings = null;
	    
	    int widgetLayout = 0;
	    // Fully transparent, and an alpha of 0 means no background layer is added further down.
	    int widgetBackgroundColor = Color.parseColor("#00000000");
	    int widgetTextColor = Color.parseColor("#FFFFFFFF");
	    String widgetTextLine1 = "";
	    String widgetTextLine2 = "";
	    String widgetTextLine3 = "";
	    int widgetTextSize = 13;
	    
	    if(folderId != -1) {
		    Cursor cursor = context.getContentResolver().query(FolderContract.getFolderUri(folderId), null, null, null, null);
	    	// Only the first row is read; with no rows, every default above stays in place.
	    	if(cursor.moveToFirst()) {
	    		name = cursor.getString(cursor.getColumnIndex("name"));
	    		blobImage = cursor.getBlob(cursor.getColumnIndex("blobImage"));
	    		resImage = cursor.getInt(cursor.getColumnIndex("resImage"));
	    		
	    		byte[] encodedSettings = cursor.getBlob(cursor.getColumnIndex("widgetSettings"));
	    		settings = ProviderHelper.deserializeMap(encodedSettings);
	    		// A null map is replaced by an empty one, so each lookup below returns its
	    		// default.
	    		if(settings == null) {
	    			settings = new SerializableMap();
	    		}
	    		
	    		widgetLayout = settings.getInt("widgetLayout", 0);
	    		widgetBackgroundColor = settings.getInt("widgetBackgroundColor", Color.parseColor("#00000000"));
	    		widgetTextColor = settings.getInt("widgetTextColor", Color.parseColor("#FFFFFFFF"));
	    		widgetTextLine1 = settings.getString("widgetTextLine1", "");
	    		widgetTextLine2 = settings.getString("widgetTextLine2", "");
	    		widgetTextLine3 = settings.getString("widgetTextLine3", "");
	    		widgetTextSize = settings.getInt("widgetTextSize", 13);
	    	}
	    	cursor.close();
	    }
	    
	    RemoteViews containerLayoutView;
	    
	    // Layout numbers 0 to 12 each have their own resource, and any other value, such as -1 or
	    // 13, falls back to widgetlayout0. The icon and text steps further down test the raw
	    // number, so an out-of-range value takes the same path as layout 0 there too.
	    switch (widgetLayout) {
	    case 0:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout0);
	    	break;
	    case 1:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout1);
	    	break;
	    case 2:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout2);
	    	break;
	    case 3:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout3);
	    	break;
	    case 4:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout4);
	    	break;
	    case 5:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout5);
	    	break;
	    case 6:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout6);
	    	break;
	    case 7:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout7);
	    	break;
	    case 8:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout8);
	    	break;
	    case 9:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout9);
	    	break;
	    case 10:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout10);
	    	break;
	    case 11:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout11);
	    	break;
	    case 12:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout12);
	    	break;
	    default:
	    	containerLayoutView = new RemoteViews(context.getPackageName(), R.layout.widgetlayout0);
	    	break;
	    }
	    
	    // RemoteViews applies its actions in the order they were recorded, so the id-based calls
	    // further down run after this layout is in place.
	    containerView.addView(R.id.llContainer, containerLayoutView);
	    // The background layer is added only for a color that is not fully transparent: 0x80000000
	    // (alpha 128) adds it, 0x00FF0000 (alpha 0) does not.
	    if(Color.alpha(widgetBackgroundColor) != 0) {
		    RemoteViews containerBackgroundView = new RemoteViews(context.getPackageName(), R.layout.containerdatabackground);
		    containerView.addView(R.id.llBGContainer, containerBackgroundView);
		    
		    Bitmap bitmapBg = createColorBitmap(widgetBackgroundColor);
		    // A null bitmap, left by an OutOfMemoryError, leaves ImgBackground as the layout
		    // defines it.
		    if(bitmapBg != null) {
		    	containerBackgroundView.setImageViewBitmap(R.id.ImgBackground, bitmapBg);
		    }
	    }
		    
	    
	    /*
	     * Manage Icons
	     */
	    if((widgetLayout != 9) & (widgetLayout != 8)) {
	    	//Every layout except widgetLayout8 and widgetLayout9
		    if(blobImage != null) {
		    	// A stored image blob wins over the resource id.
		    	containerView.setImageViewBitmap(R.id.mainIcon, ProviderHelper.decodeBitmap(blobImage));
		    } else {
		    	// -1 means no resource, so no icon is set and the layout's own image stays.
		    	if(resImage != -1) {
		            containerView.setImageViewResource(R.id.mainIcon, resImage);
		    	}
		    }
	    }
	    
	    
	    /*
	     * Manage Text
	     */
	    if((widgetLayout != 9) & (widgetLayout != 8)) {
	    	//Every layout except widgetLayout8 and widgetLayout9
	    	containerView.setTextViewText(R.id.mainText, name);
	    	
	    	// Layouts 8 and 9 go to the else branch; every other layout shows only the folder
	    	// name.
	    	containerView.setTextColor(R.id.mainText, widgetTextColor);
	    	// Calls TextView.setTextSize(float) by name, and that form reads the value in sp, so
	    	// the default 13 means 13sp.
	    	containerView.setFloat(R.id.mainText, "setTextSize", widgetTextSize);
	    } else {
	    	//=> widgetLayout8 and widgetLayout9
	    	
	    	//An empty line (the default) hides its text view
	    	if(widgetTextLine1.equals("")) {
	    		// Hiding goes only one way: a line that has text never gets
	    		// setViewVisibility(VISIBLE) here, so it keeps the visibility its layout gives it.
	    		containerView.setViewVisibility(R.id.mainText, View.GONE);
	    	}
	    	if(widgetTextLine2.equals("")) {
	    		containerView.setViewVisibility(R.id.mainText1, View.GONE);
	    	}
	    	if(widgetTextLine3.equals("")) {
	    		containerView.setViewVisibility(R.id.mainText2, View.GONE);
	    	}
	    	
	    	containerView.setTextViewText(R.id.mainText, widgetTextLine1);
	    	containerView.setTextViewText(R.id.mainText1, widgetTextLine2);
	    	containerView.setTextViewText(R.id.mainText2, widgetTextLine3);
	    	
	    	// All three lines share one color and one size; there are no per-line settings.
	    	containerView.setTextColor(R.id.mainText, widgetTextColor);
	    	containerView.setTextColor(R.id.mainText1, widgetTextColor);
	    	containerView.setTextColor(R.id.mainText2, widgetTextColor);
	    	containerView.setFloat(R.id.mainText, "setTextSize", widgetTextSize);
	    	containerView.setFloat(R.id.mainText1, "setTextSize", widgetTextSize);
    		containerView.setFloat(R.id.mainText2, "setTextSize", widgetTextSize);
	    }
	    
	    
	    
	    // The whole container is the tap target, even when the folder id is -1.
	    containerView.setOnClickPendingIntent(R.id.llContainer, FolderWidgetHelper.buildClickIntent(context, appWidgetId, folderId));
	    
	    // Instruct the widget manager to update the widget
	    appWidgetManager.updateAppWidget(appWidgetId, containerView);
	}
	
}
