/*
 * Callback that gives CheckableCursorAdapter a row's icon bitmap from its id.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.graphics.Bitmap;

public abstract class IconLoader {
    public abstract Bitmap loadIcon(long id);
}
