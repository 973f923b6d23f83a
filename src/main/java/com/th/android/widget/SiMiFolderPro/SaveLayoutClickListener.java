/*
 * Returns the selected layout index to the caller under "layoutid" with RESULT_OK, then closes the
 * layout screen.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveLayoutClickListener implements View.OnClickListener
{
	final SettingsWidgetLayout layout;

	SaveLayoutClickListener(SettingsWidgetLayout settingsWidgetLayout)
	{
		this.layout = settingsWidgetLayout;
	}

	@Override
	public void onClick(View v)
	{
		Intent i = new Intent();
		i.putExtra("layoutid", layout.selectedLayout);
		// The result has to be set before finish for the caller to receive it.
		layout.setResult(Activity.RESULT_OK, i);
		layout.finish();
	}
}
