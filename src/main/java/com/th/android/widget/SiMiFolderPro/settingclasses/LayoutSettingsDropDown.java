/*
 * Settings row view that inflates layoutsettingsdropdown and shows a top text, a bottom text and
 * an icon. Indices 0 and 1 of AttributeIds.attrIds give the initial texts, which are empty when
 * the attributes are absent. Later, the bottom text can be replaced, both texts can be read back
 * and the icon can be hidden.
 */
package com.th.android.widget.SiMiFolderPro.settingclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.AttributeIds;
import com.th.android.widget.SiMiFolderPro.R;

public class LayoutSettingsDropDown extends LinearLayout{
	
	private View rootView;
	private Context context;
	
	public LayoutSettingsDropDown(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context=context;
		
		this.setOrientation(VERTICAL);
		
		//Creates root view form the layout xml file
		rootView=LayoutInflater.from(context).inflate(R.layout.layoutsettingsdropdown, this,true);
		
		//load attributes & declare sub views
		loadAttributes(attrs);
	}
	
	private void loadAttributes(AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, AttributeIds.attrIds,0,0);
		//Load Attribules
		String str;
		str=a.getString(0);
		if(str==null)str="";
		
		((TextView)rootView.findViewById(R.id.topText)).setText(str);
		
		str=a.getString(1);
		if(str==null)str="";
		((TextView)rootView.findViewById(R.id.bottomText)).setText(str);
		
		a.recycle();
	}
	
	/**
	 * Reads the TextView on each call, so it returns the text currently shown rather than a cached
	 * copy.
	 */
	public String getTopText()
	{
		return ((TextView)rootView.findViewById(R.id.topText)).getText().toString();
	}
	
	public void setBottomText(String str)
	{
		((TextView)rootView.findViewById(R.id.bottomText)).setText(str);
	}
	
	public String getBottomText()
	{
		return ((TextView)rootView.findViewById(R.id.bottomText)).getText().toString();
	}
	
	/**
	 * INVISIBLE keeps the icon's space in the layout, so the texts do not shift when it is hidden.
	 */
	public void hideIcon()
	{
		rootView.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
	}
	
}
