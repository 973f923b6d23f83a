/*
 * Abstract hook whose subclasses return the Bitmap for a given item id.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.graphics.Bitmap;

abstract public class BitmapSource
{

	abstract public Bitmap loadBitmap( long itemId ); 

}
