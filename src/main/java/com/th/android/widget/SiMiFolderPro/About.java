package com.th.android.widget.SiMiFolderPro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Shows the bundled about.html in a WebView. The back button is handled by CloseAboutListener.
 */
public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		// Get our views
		LinearLayout webViewContainer = (LinearLayout) findViewById(R.id.webContainer);
		LinearLayout closeButton = (LinearLayout) findViewById(R.id.btnBack);

		// Create and add the webview
		WebView webView = new WebView(this);
		webViewContainer.addView(webView);

		// Load the content from assets
		webView.loadUrl("file:///android_asset/about.html");

		// Handle close
		closeButton.setOnClickListener(new CloseAboutListener(this));
	}
}
