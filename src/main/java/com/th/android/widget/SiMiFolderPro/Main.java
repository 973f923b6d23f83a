/*
 * Home screen of the app: it binds seven buttons to click listeners and offers a tools menu. The
 * menu's entries lead to confirmation dialogs for backing up or restoring the folder database and
 * for resetting app icons, plus a cache reload. Cache reload and icon restore show a progress
 * dialog and run their Runnable on a new thread, while backup and restore do their work on the
 * calling thread. onCreate compares the installed version code with the one stored in preferences,
 * reloads the cache when they differ, and then calls the inherited checkLicense.
 */
package com.th.android.widget.SiMiFolderPro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.th.android.widget.SiMiFolderPro.dataProvider.DatabaseBackup;
import com.th.android.widget.SiMiFolderPro.licenseclasses.LicenseCheckActivity;

import packagetools.PackageSignatureHelper;

public class Main extends LicenseCheckActivity {
	// The main view
	private LinearLayout folderButton;
	private LinearLayout aboutButton;
	private LinearLayout appsButton;
	private LinearLayout shortcutsButton;
	private LinearLayout contactsButton;
	private LinearLayout bookmarksButton;
	private LinearLayout toolsButton;
	/**
	 * Shared by every task started below; each starting method replaces it with a new dialog.
	 */
	ProgressDialog progressDialog;

	private void bindViews() {

		// Get the views
		folderButton = (LinearLayout) findViewById(R.id.btnFolder);
		aboutButton = (LinearLayout) findViewById(R.id.btnAbout);
		appsButton = (LinearLayout) findViewById(R.id.btnApps);
		shortcutsButton = (LinearLayout) findViewById(R.id.btnShortcuts);
		contactsButton = (LinearLayout) findViewById(R.id.btnContacts);
		bookmarksButton = (LinearLayout) findViewById(R.id.btnBookmarks);
		toolsButton = (LinearLayout) findViewById(R.id.btnTools);
		
	}

	private void setListeners() {

		// Handle button presses
		folderButton.setOnClickListener(new OpenFoldersClickListener(this));
		appsButton.setOnClickListener(new OpenAppsClickListener(this));
		contactsButton.setOnClickListener(new OpenContactsClickListener(this));
		bookmarksButton.setOnClickListener(new OpenBookmarksClickListener(this));
		shortcutsButton.setOnClickListener(new OpenShortcutsClickListener(this));
		aboutButton.setOnClickListener(new OpenAboutClickListener(this));
		toolsButton.setOnClickListener(new ShowToolsClickListener(this));
	}

	

	final void showBackupDialog(){
		new AlertDialog.Builder(this)
		 .setTitle("备份文件夹")
         .setMessage("注意！\n\n您真的要备份您的文件夹吗？\n")
         .setPositiveButton("是", new BackupFoldersListener(this))
         .setNegativeButton("否", new MainDismissClickListener(this))
     .create().show();
		
	}
	final void showRestoreDialog(){
		new AlertDialog.Builder(this)
		 .setTitle("恢复文件夹")
         .setMessage("注意！\n\n您真的要恢复您的文件夹吗？\n")
         .setPositiveButton("是", new RestoreFoldersListener(this))
         .setNegativeButton("否", new MainCancelListener(this))
     .create().show();
		
	}
	final void reloadCache(){
		// The last argument makes the dialog indeterminate, and no reference other than
		// progressDialog is kept to it.
		progressDialog = ProgressDialog.show(Main.this,      
                "请稍候...", "正在重新载入数据缓存...", true);
		// Passing null as the ThreadGroup makes the new thread join the current thread's group.
		new Thread(null, reloadCacheTask).start();
 		
	}
  
	final void restoreIcons(){
		progressDialog = ProgressDialog.show(Main.this,      
                "请稍候...", "正在恢复应用程序图标...", true);
		new Thread(null, restoreIconsTask).start();
 		
	}
	/**
	 * These field initializers run before onCreate, so both tasks are set when onCreate calls
	 * reloadCache.
	 */
	private Runnable reloadCacheTask = new ReloadCacheTask(this);
	private Runnable restoreIconsTask = new RestoreIconsTask(this);

	protected Dialog showToolsDialog() {

		// setItems reports a click by its index in this array, so the order of these four entries
		// fixes which index MainMenuClickListener receives for each action.
		SpannableString[] items = {new SpannableString("重新载入数据缓存"),
				new SpannableString("恢复默认程序图标"),new SpannableString("备份文件夹"),new SpannableString("恢复文件夹")};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("简约文件夹工具");
		builder.setItems(items, new MainMenuClickListener(this));
		// builder.show() both creates and displays the dialog, and returns it.
		return builder.show();
	}
	protected void backupFolders(){
		progressDialog = ProgressDialog.show(Main.this,      
                "请稍候...", "备份文件夹", true);
		// Backup and restoreFolders are both built on the same database file name.
		DatabaseBackup backup = new DatabaseBackup(this, "SiMiFolder.db");
		if (backup.backupDatabase()){
			Toast.makeText(Main.this, "文件夹备份成功！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(Main.this, "文件夹备份失败！", Toast.LENGTH_LONG).show();
		}
		// The dialog is dismissed whether the backup succeeded or failed; a failure is reported
		// only by the longer toast.
		progressDialog.dismiss();
		
	}
	protected void restoreFolders(){
		progressDialog = ProgressDialog.show(Main.this,      
                "请稍候...", "恢复文件夹", true);
		DatabaseBackup backup = new DatabaseBackup(this, "SiMiFolder.db");
		if (backup.restoreDatabase()){
			Toast.makeText(Main.this, "文件夹恢复成功！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(Main.this, "文件夹恢复失败！", Toast.LENGTH_LONG).show();
		}
		progressDialog.dismiss();
	}
	protected void showResetIconsDialog() {
		new AlertDialog.Builder(this)
		 .setTitle("重置应用程序图标")
        .setMessage("注意！\n\n您真的要恢复默认应用程序图标吗？\n")
        .setPositiveButton("是", new RestoreIconsListener(this))
        .setNegativeButton("否", new MainDialogNoOpListener(this))
    .create().show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		bindViews();
		setListeners();
		//Own check for this version to see if we updating or not		
		int versionCode = 0;
		try {
			versionCode = PackageSignatureHelper.getPackageInfoWithSignatures(getPackageManager(), getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		SharedPreferences prefs = getSharedPreferences("SiMiFolderPro", MODE_PRIVATE);
		// A default of -1 means a first launch always differs from the installed code. With code 5
		// and nothing stored, -1 != 5, so 5 is stored and the cache reloads; the next launch finds
		// 5 == 5 and skips the reload.
		int storedVersionCode = prefs.getInt("currentVersionCode", -1);
			if (storedVersionCode != versionCode){
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("currentVersionCode", versionCode);
				editor.commit();
				reloadCache();
			}

		//Own check for the license
		checkLicense();

	};
}
