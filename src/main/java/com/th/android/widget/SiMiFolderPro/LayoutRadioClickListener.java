/*
 * Marks the tapped layout row as selected on the widget layout screen by showing a checked radio
 * image for it.
 */
package com.th.android.widget.SiMiFolderPro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

class LayoutRadioClickListener implements View.OnClickListener
{
	final SettingsWidgetLayout layout;

	LayoutRadioClickListener(SettingsWidgetLayout settingsWidgetLayout)
	{
		this.layout = settingsWidgetLayout;
	}

	@Override
	public void onClick(View v)
	{
		// The tapped view must be in layoutItems, whose order matches radioButtons; indexOf gives
		// -1 for any other view.
		int position = layout.layoutItems.indexOf((LinearLayout) v);
		// Unchecking every image first leaves exactly one shown as checked.
		for (int i = 0; i < layout.radioButtons.size(); i++)
			((ImageView) layout.radioButtons.get(i)).setImageResource(R.drawable.radiounchecked);

		((ImageView) layout.radioButtons.get(position)).setImageResource(R.drawable.radiochecked);
		layout.selectedLayout = position;
	}
}
