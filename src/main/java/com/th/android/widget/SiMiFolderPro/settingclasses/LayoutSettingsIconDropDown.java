/*
 * Settings row view that inflates layoutsettingsicondropdown. Its only change at run time is the
 * image in its icon view, set either from a resource id or from a bitmap.
 */
package com.th.android.widget.SiMiFolderPro.settingclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.th.android.widget.SiMiFolderPro.AttributeIds;
import com.th.android.widget.SiMiFolderPro.R;

public class LayoutSettingsIconDropDown extends LinearLayout{
	private View rootView;
	private Context context;
	
	public LayoutSettingsIconDropDown(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context=context;
		
		this.setOrientation(VERTICAL);
		
		//Creates root view form the layout xml file
		rootView=LayoutInflater.from(context).inflate(R.layout.layoutsettingsicondropdown, this,true);
		
		//load attributes & declare sub views
		loadAttributes(attrs); 
	}
	
	private void loadAttributes(AttributeSet attrs)
	{
		// No index is read between obtaining and recycling, so XML attributes leave this view
		// unchanged.
		TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.attrIds,0,0);
		
		a.recycle();
	}
	/**
	 * Replaces whatever image the last call to either setter put in the icon view.
	 */
	public void setIconResource(int id)
	{
		((ImageView)rootView.findViewById(R.id.icon)).setImageResource(id);
	}
	
	public void setIconBitmap(Bitmap icon)
	{
		((ImageView)rootView.findViewById(R.id.icon)).setImageBitmap(icon);
	}
	
	
}
