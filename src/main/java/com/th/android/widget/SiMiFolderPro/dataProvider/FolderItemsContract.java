package com.th.android.widget.SiMiFolderPro.dataProvider;

/**
 * Holds no members; the private constructor blocks any instances.
 */
public final class FolderItemsContract {

    // Other class should not instantiate contract classes
    private FolderItemsContract() {}

}
