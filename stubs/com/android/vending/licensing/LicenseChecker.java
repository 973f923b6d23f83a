// Stand-in for the licence library's checker (not the library itself). There is no licence server
// here: every check is refused, so checkAccess always answers b() (not licensed). Nothing passes it.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, ServerManagedPolicy policy, String publicKey) {
	}

	/**
	 * The library's checkAccess consults its policy and the licensing service; this stub ignores
	 * both and calls b() at once on the caller's thread.
	 */
	public void checkAccess(LicenseCheckerCallback callback) {
		callback.b();
	}

	public void onDestroy() {
	}
}
