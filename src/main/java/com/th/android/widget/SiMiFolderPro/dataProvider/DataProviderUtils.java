/*
 * Final, non-instantiable class: its only constructor is private and empty.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

final public class DataProviderUtils
{
	private DataProviderUtils()
	{
		// DO NOTHING
	}

} // DataProviderUtils done
