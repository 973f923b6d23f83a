/*
 * Routes a choice in Main's menu dialog by its position: 0 reloads the cache, 1 to 3 open the
 * reset icons, backup and restore dialogs, and 4 starts TapLauncherTest.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.DialogInterface;
import android.content.Intent;

class MainMenuClickListener implements DialogInterface.OnClickListener {
	final Main main;
	
	MainMenuClickListener(Main main) {
		this.main = main;
	}
	
	public void onClick(DialogInterface dialog, int which) {
        // which is the zero-based item index, and any value outside 0 to 4 does nothing.
        switch(which) {
        case 0:
        	main.reloadCache();
        	break;
        case 1:
        	main.showResetIconsDialog();
        	break;
        case 2:
        	main.showBackupDialog();
        	break;
        case 3:
        	main.showRestoreDialog();
        	break;
        case 4:
        	Intent intent = new Intent(main.getBaseContext(), TapLauncherTest.class);
			main.startActivity(intent);
        }
	}
}
