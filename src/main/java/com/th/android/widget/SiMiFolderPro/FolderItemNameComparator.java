package com.th.android.widget.SiMiFolderPro;

import java.util.Comparator;

import com.th.android.widget.SiMiFolderPro.classes.FolderItem;

/**
 * Orders FolderItems by name, ignoring case. Both items must be FolderItem with a non-null name,
 * or the cast or call throws.
 */
public class FolderItemNameComparator implements Comparator {

	final SettingsFolderItemSort compareByName;
	public FolderItemNameComparator ( SettingsFolderItemSort compareByName ) {
		this.compareByName = compareByName;
	}
	
	public int compareItems(FolderItem e1, FolderItem e2 ) {
		return (e1.name.compareToIgnoreCase(e2.name) );
	}
	
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareItems((FolderItem)arg0, (FolderItem)arg1);
	}
}
