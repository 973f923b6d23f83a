package com.th.android.widget.SiMiFolderPro.dataProvider;

/**
 * Holds no members; the private constructor blocks any instances.
 */
public final class ItemsContract {
	// Other class should not instantiate contract classes
	private ItemsContract() {
	}
}
