/*
 * Final class with a private constructor, so it can't be instantiated.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

final public class DataProviderHelper
{
	private DataProviderHelper()
	{
		// DO NOTHING
	}
}
