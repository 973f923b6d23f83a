// Stand-in for the licence library's obfuscator (not the library itself): takes the salt, package
// name and device id the app gives it, and is handed on to ServerManagedPolicy.
package com.android.vending.licensing;

public class AESObfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
