/*
 * Test activity that places its LauncherContainer under the tapped widget. It reads the intent's
 * source bounds in onCreate and gives a full-width container a top margin equal to their top edge.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class TapLauncherTest extends Activity {

	private RelativeLayout containerLayout;

	private void setupPlaceholder() {
	}

	private void initLayout() {
		containerLayout = (RelativeLayout) findViewById(R.id.LauncherContainer);

		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// sourceBounds comes from the launching intent; e.g. bounds with top 300 push the
		// container 300 down.
		containerParams.setMargins(0, sourceBounds.top, 0, 0);

		containerLayout.setLayoutParams(containerParams);

		FrameLayout.LayoutParams placeholderLayout = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		placeholderLayout.setMargins(sourceBounds.left, 0, 0, 0);
		placeholderLayout.setMargins(sourceBounds.left, -1, 0, 0);
	}

	private Rect sourceBounds;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		getWindow().setFormat(PixelFormat.RGBA_8888);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taplaunchertest);

		Intent intent = getIntent();

		sourceBounds = intent.getSourceBounds();

		initLayout();

		setupPlaceholder();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Focus changes are ignored here, unlike TapLauncher, which shows its popup on the first focus
	 * gain.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}
}
