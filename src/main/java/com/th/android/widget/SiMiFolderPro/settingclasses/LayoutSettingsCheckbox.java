/*
 * Settings row view that inflates layoutsettingscheckbox into itself and shows a top text, a
 * bottom text and a check image. Its XML attributes, read through AttributeIds.attrIds, give the
 * two texts and the initial checked state. After construction, setChecked and isChecked drive that
 * state, and each change swaps the image between the on and off drawables.
 */
package com.th.android.widget.SiMiFolderPro.settingclasses;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.AttributeIds;
import com.th.android.widget.SiMiFolderPro.R;

public class LayoutSettingsCheckbox extends LinearLayout
{
	private View rootView;
	private Context context;
	/**
	 * Boxed, but always assigned in loadAttributes during construction, so isChecked never unboxes
	 * null.
	 */
	private Boolean checked;
	
	public LayoutSettingsCheckbox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;

		this.setOrientation(VERTICAL);

		// Creates root view form the layout xml file
		rootView = LayoutInflater.from(context).inflate(
				R.layout.layoutsettingscheckbox, this, true);

		// load attributes & declare sub views
		loadAttributes(attrs);
	}
	
	private void loadAttributes(AttributeSet attrs)
	{
		// Indices 0, 1 and 2 below are positions in AttributeIds.attrIds, not attribute ids. A
		// missing text attribute becomes an empty string.
		TypedArray a = this.context.obtainStyledAttributes(attrs, AttributeIds.attrIds,0,0);
		// Load Attribules
		String str;
		str = a.getString(0);
		if (str == null)
			str = "";

		((TextView) rootView.findViewById(R.id.topText)).setText(str);

		str = a.getString(1);
		if (str == null)
			str = "";
		((TextView) rootView.findViewById(R.id.bottomText)).setText(str);

		
		// Defaults to checked when the attribute is absent from the XML.
		checked=a.getBoolean(2, true);
		if(checked)
		{
			((ImageView)rootView.findViewById(R.id.ivCheckBox)).setImageResource(R.drawable.settingsbtncheckboxon);
		}else
		{
			((ImageView)rootView.findViewById(R.id.ivCheckBox)).setImageResource(R.drawable.settingsbtncheckboxoff);
		}
		// Released after the last read; no value may be read from a after this call.
		a.recycle();
	}
	
	/**
	 * Updates only the field and the image. No listener is told, so callers must call isChecked
	 * when they need the current state.
	 */
	public void setChecked(boolean checked)
	{
		this.checked=checked;
		if(checked)
		{
			((ImageView)rootView.findViewById(R.id.ivCheckBox)).setImageResource(R.drawable.settingsbtncheckboxon);
		}else
		{
			((ImageView)rootView.findViewById(R.id.ivCheckBox)).setImageResource(R.drawable.settingsbtncheckboxoff);
		}
	}
	
	public boolean isChecked()
	{
		return checked;
	}
}
