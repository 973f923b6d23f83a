/*
 * Application subclass holding one public, process-wide folder id that starts at -1.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.Application;

public class _Application extends Application {
	public long currentFolderId;

	public _Application() {
		currentFolderId = -1;
	}
}
