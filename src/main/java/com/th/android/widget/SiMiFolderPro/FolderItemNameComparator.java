/*
 * Sorts folder items alphabetically by name, ignoring case, and the raw Comparator entry point
 * casts both arguments to FolderItem.
 */
package com.th.android.widget.SiMiFolderPro;

import java.util.Comparator;

import com.th.android.widget.SiMiFolderPro.classes.FolderItem;

public class FolderItemNameComparator implements Comparator {

	final SettingsFolderItemSort sortActivity;
	public FolderItemNameComparator ( SettingsFolderItemSort sortActivity ) {
		this.sortActivity = sortActivity;
	}
	
	public int compareItems(FolderItem e1, FolderItem e2 ) {
		// For example "Mail" and "mail" compare as 0, and a null name on either side throws.
		return (e1.name.compareToIgnoreCase(e2.name) );
	}
	
	@Override
	public int compare(Object a, Object b) {
		return compareItems((FolderItem)a, (FolderItem)b);
	}
}
