/*
 * Adapts a raw ArrayList of FolderItems to a list, inflating layoutRes for each new row and
 * filling its toptext and icon views. moveItem changes the very list the caller passed in, so
 * getItems hands back the reordered items for saving. Row ids are the FolderItem ids. Rows are
 * reused when the list offers one, so every icon branch sets something, to keep a previous row's
 * image from showing.
 */
package com.th.android.widget.SiMiFolderPro.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.R;
import com.th.android.widget.SiMiFolderPro.dataProvider.ProviderHelper;

import java.util.ArrayList;

/**
 * Shows a list of FolderItems in the order of the list, which moveItem and sorting change.
 */
public class FolderAdapter extends BaseAdapter {
	private final ArrayList items;
	private final int layoutRes;
	private final LayoutInflater inflater;
	/**
	 * Shown for an item with neither image nor icon resource; -1 shows none.
	 */
	public int defaultIcon = -1;

	public FolderAdapter(Context context, int layoutResource, ArrayList items) {
		this.items = items;
		this.layoutRes = layoutResource;
		this.inflater = LayoutInflater.from(context);
	}

	public ArrayList getItems() {
		return items;
	}

	// Takes the item out of position from and puts it in at position to.
	public void moveItem(int from, int to) {
		// remove shifts later items down before add runs, so to counts in the shortened list:
		// moving 0 to 2 in Ant, Bee, Cat removes Ant, leaving Bee, Cat, then appends it, giving
		// Bee, Cat, Ant.
		items.add(to, items.remove(from));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FolderItem getItem(int position) {
		// Unchecked cast: the list must hold only FolderItems, or binding a row throws
		// ClassCastException.
		return (FolderItem) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
		FolderItem item = getItem(position);
		((TextView) row.findViewById(R.id.toptext)).setText(item.name);
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		// The image bytes are decoded again on every bind; a null result from decodeBitmap falls
		// through to the resource icon.
		Bitmap bitmap = item.image != null ? ProviderHelper.decodeBitmap(item.image) : null;
		// A decodable image first, then the item's icon, then the default icon.
		if (bitmap != null) {
			icon.setImageBitmap(bitmap);
		} else if (item.iconRes != 0) {
			icon.setImageResource(item.iconRes);
		} else if (defaultIcon != -1) {
			icon.setImageResource(defaultIcon);
		} else {
			// A recycled row would otherwise keep the image of the item it showed before.
			icon.setImageDrawable(null);
		}
		return row;
	}
}
