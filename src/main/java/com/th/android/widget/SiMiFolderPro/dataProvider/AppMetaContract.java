package com.th.android.widget.SiMiFolderPro.dataProvider;

/**
 * Has no members and cannot be instantiated.
 */
public final class AppMetaContract {

    //Cannot be instantiated
    private AppMetaContract() {
    }
}
