/*
 * Holds the generated ids of four custom attributes in one public array; each id's position in the
 * array is fixed by this order.
 */
package com.th.android.widget.SiMiFolderPro;

public final class AttributeIds {
  public static final int[] attrIds = new int[] {
    com.th.android.widget.SiMiFolderPro.R.attr.cFontsize,
    com.th.android.widget.SiMiFolderPro.R.attr.cOrientation,
    com.th.android.widget.SiMiFolderPro.R.attr.cHPos,
    com.th.android.widget.SiMiFolderPro.R.attr.cVPos,
  };
}
