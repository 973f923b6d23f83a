/*
 * Declares an empty public final class with no members at all.
 */
package com.th.android.widget.SiMiFolderPro;

public final class Placeholder {
}
