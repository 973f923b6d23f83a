// Stand-in for the licence library's policy (not the library itself): holds no licence state, since
// the stand-in checker never allows.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
