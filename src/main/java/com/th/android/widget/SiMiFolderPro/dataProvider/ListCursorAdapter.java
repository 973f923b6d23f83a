/*
 * Binds cursor rows into list items that show two text columns and an icon. newView inflates the
 * layout, and bindView caches the child views in a holder kept as the view tag. The icon is a
 * bitmap decoded from the blob column, or one fetched through iconLoader when there is no blob
 * column. Failing that, bindView uses an icon chosen from the row's type column, then the default
 * resource, then no icon. The second constructor also sets the type column and turns type icons on
 * or off.
 */
package com.th.android.widget.SiMiFolderPro.dataProvider;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.th.android.widget.SiMiFolderPro.R;

public class ListCursorAdapter extends CursorAdapter {
	private int layoutRes;
	private int topTextColumn;
	private int bottomTextColumn;
	private int blobColumn;
	private LayoutInflater inflater;
	/**
	 * Set only by the second constructor; with the first constructor it stays false and typeColumn
	 * is never read.
	 */
	private boolean useTypeIcons = false;
	private int typeColumn;
	/**
	 * Resource ids used when no bitmap is found; -1 means unset, and an unset type icon falls back
	 * to defaultIconRes.
	 */
	public int defaultIconRes = -1;
	public int contactIconRes = -1;
	public int bookmarkIconRes = -1;
	public int folderIconRes = -1;
	/**
	 * Asked for a bitmap by the row's column-0 id, only when blobColumn is -1.
	 */
	public BitmapSource iconLoader = null;

	public ListCursorAdapter(Context context, Cursor c, int layoutResource,
			int toptext, int bottomtext, int blobIcon) {
		super(context, c);
		layoutRes = layoutResource;
		topTextColumn = toptext;
		bottomTextColumn = bottomtext;
		blobColumn = blobIcon;
		inflater = LayoutInflater.from(context);
	}

	public ListCursorAdapter(Context context, Cursor c, int layoutResource,
			int toptext, int bottomtext, int blobIcon, int typeColumn,
			boolean useTypeIcons) {
		super(context, c);
		layoutRes = layoutResource;
		topTextColumn = toptext;
		bottomTextColumn = bottomtext;
		blobColumn = blobIcon;
		this.typeColumn = typeColumn;
		this.useTypeIcons = useTypeIcons;
		inflater = LayoutInflater.from(context);
	}

	// ///////////////////////////////////////////////////////////
	// //Bind cursor data to list view
	// ///////////////////////////////////////////////////////////
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Bitmap bitmap = null;
		// The holder is kept as the view tag so each inflated view looks up its children once.
		FolderItemViewHolder holder = (FolderItemViewHolder)view.getTag();
		if (holder == null) {
			holder = new FolderItemViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.toptext);
			holder.subtitleView = (TextView) view.findViewById(R.id.bottomtext);
			holder.iconView = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		}
		// Tag text
		if (topTextColumn != -1)
			holder.titleView.setText(cursor.getString(topTextColumn));
		// Subtitle
		if (bottomTextColumn != -1)
			holder.subtitleView.setText(cursor.getString(bottomTextColumn));

		// Tag icon
		if (blobColumn != -1) {
			try {
				// Null data throws and undecodable bytes give null; both leave bitmap null, so the
				// resource icons below decide.
				bitmap = ProviderHelper.decodeBitmap(cursor.getBlob(blobColumn));
			} catch (Exception ex) {
			}
		} else if (iconLoader != null) {
			try {
				// Column 0 is taken as the row id, so the cursor must put _id first.
				bitmap = iconLoader.loadBitmap(cursor.getLong(0));
			} catch (Exception ex) {
			}
		}

		// Icon order is a decoded bitmap first, then the type icon, then the default icon, else
		// none, so a recycled view keeps no other row's icon.
		if (bitmap != null) {
			holder.iconView.setImageBitmap(bitmap);
		}else if (useTypeIcons) {
			// Types 2, 3 and 6 each choose their own resource when it is set; any other type, or a
			// type whose resource is -1, falls back to defaultIconRes. Example: a type 3 row with
			// bookmarkIconRes -1 shows defaultIconRes.
			if ((cursor.getInt(typeColumn) == 2) && (contactIconRes != -1)) {
				holder.iconView.setImageResource(contactIconRes);
			} else if ((cursor.getInt(typeColumn) == 3) && (bookmarkIconRes != -1)) {
				holder.iconView.setImageResource(bookmarkIconRes);
			} else if ((cursor.getInt(typeColumn) == 6) && (folderIconRes != -1)) {
				holder.iconView.setImageResource(folderIconRes);
			} else {
				holder.iconView.setImageResource(defaultIconRes);
			}
		} else if (defaultIconRes != -1) {
			holder.iconView.setImageResource(defaultIconRes);
		} else {
			holder.iconView.setImageDrawable(null);
		}
	}

	// ///////////////////////////////////////////////////////////
	// //Create a new view
	// ///////////////////////////////////////////////////////////
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(layoutRes, parent, false);
	}

}
