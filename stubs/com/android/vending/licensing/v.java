// Stand-in for the licence library's application error type (not the library itself): the type
// LicenseCheckerCallback.applicationError takes. The stand-in never reports an error.
package com.android.vending.licensing;

public enum v {
}
