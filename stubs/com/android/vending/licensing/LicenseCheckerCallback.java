// Stand-in for the licence library's callback interface (not the library itself): the calls the app's
// LicenseCallback answers. a() allows, b() refuses, applicationError(v) reports an error.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void a();

	void b();

	void applicationError(v reason);
}
