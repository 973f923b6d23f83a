package com.th.android.widget.SiMiFolderPro.licenseclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;

public abstract class LicenseCheckActivity extends Activity
{
	/**
	 * Static, so every instance shares it within the process. It starts true, so code that reads
	 * it before a result arrives sees the app as licensed.
	 */
	static boolean licensed = true;
	static boolean licenseChecked = false;
	/**
	 * True from startLicenseCheck until one of the callbacks reports a result.
	 */
	static boolean checking = false;

	// android.os.Handler
	Handler handler;

	// 获得在应用中获得授权验证的小助手
	LicenseChecker checker;
	// licenseCheck完成后，将会调用这个callback
	LicenseCheckerCallback callback;

	// 用于obfuscating 的salt（20个字节）
	private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	// 隐藏进度条(progress bar)
	final void hideProgressBar(String message)
	{
		// 从ui线程调用进度条位数，开始一个Runnable回调
		handler.post(new HideProgressRunnable(this));
	}

	// 开始授权验证
	protected void startLicenseCheck()
	{
		// 在跑授权验证的时候;设置需要显示的进度条
		licenseChecked = false;
		checking = true;
		// Shown here; only the allow and deny callbacks hide it again, through hideProgressBar.
		setProgressBarIndeterminateVisibility(true);

		/*
		 * Invoke the LVL checker. The result is reported through the
		 * callback methods.
		 */
		checker.checkAccess(callback);
	}

	// 授权验证检查
	protected void checkLicense()
	{
		Log.i("LICENSE", "checkLicense");
		/*
		 * LicenseCallback receives the results of license checks.
		 */
		handler = new Handler();
		
		String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
		
		// Construct the LicenseChecker with the obfuscated policy and the public key
		String publicKey="YOUR_BASE64_PUBLIC_KEY";
		// Must exist before startLicenseCheck, which hands it to checkAccess. The Handler created
		// above must also exist before any callback calls hideProgressBar.
		callback = new LicenseCallback(this);
		checker = new LicenseChecker(
				this,
				new ServerManagedPolicy(
						this,
						new AESObfuscator(salt, this.getPackageName(), deviceId)),
						publicKey
				);

		// 开始授权验证
		startLicenseCheck();
	}

	/**
	 * The id is ignored, so every showDialog call gets this same dialog. setCancelable(false)
	 * stops Back from dismissing it, and the key listener finishes the activity instead.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// We have only one dialog.
		return new AlertDialog.Builder(this)
				.setTitle("\u7b80\u7ea6\u6587\u4ef6\u5939\u4e13\u4e1a\u7248")
				.setMessage("\u7b80\u7ea6\u6587\u4ef6\u5939\u4e13\u4e1a\u7248\u672a\u6388\u6743\uff01\n\n\u5982\u679c\u60a8\u8d2d\u4e70\u4e86\u7b80\u7ea6\u6587\u4ef6\u5939\u4e13\u4e1a\u7248\uff1a\n\u8bf7\u786e\u4fdd\u6709\u6d3b\u52a8\u7684\u4e92\u8054\u7f51\u8fde\u63a5\u3002\n\n\u7ed9\u60a8\u5e26\u6765\u7684\u4e0d\u4fbf\u8fd8\u8bf7\u89c1\u8c05\uff0c\u611f\u8c22\u60a8\u7684\u7406\u89e3\u4e0e\u652f\u6301\uff01")
				.setPositiveButton("\u8d2d\u4e70", new BuyOnClickListener(this))
				.setNegativeButton("\u9000\u51fa",
						new FinishOnClickListener(this))
				.setCancelable(false)
				.setOnKeyListener(new FinishOnKeyListener(this)).create();
	}

	/**
	 * Called when this activity is about to be destroyed by the system.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Null when checkLicense was never called, so this guard keeps onDestroy from failing for
		// a subclass that never runs the check.
		if(checker!=null)
		{
			Log.i("LIcense","distroy checker");
			checker.onDestroy(); 
		}
		
		// This stops checking.
	}
}
