/*
 * Groups the icon, name, detail and badge views of one list row.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemViewHolder
{
	ImageView iconView;
	TextView nameView;
	TextView detailView;
	ImageView badgeView;
}
