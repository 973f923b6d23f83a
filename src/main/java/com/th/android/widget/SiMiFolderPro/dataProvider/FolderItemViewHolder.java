/*
 * Groups an icon view and two text views for one item row.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.widget.ImageView;
import android.widget.TextView;

class FolderItemViewHolder {

    ImageView iconView;
    TextView titleView;
    TextView subtitleView;

}
