/*
 * Static helper that ORs GET_SIGNATURES into the caller's flags before asking the PackageManager,
 * so the returned PackageInfo carries signatures whatever else was requested. An unknown package
 * throws NameNotFoundException.
 */
package packagetools;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads a package's info together with its signatures.
 */
public final class PackageSignatureHelper {

	private PackageSignatureHelper() {
	}

	public static PackageInfo getPackageInfoWithSignatures(PackageManager manager, String packageName, int flags)
			throws PackageManager.NameNotFoundException {
		return manager.getPackageInfo(packageName, flags | PackageManager.GET_SIGNATURES);
	}
}
