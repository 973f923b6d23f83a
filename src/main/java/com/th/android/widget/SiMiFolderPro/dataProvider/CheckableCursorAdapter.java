/*
 * Binds cursor rows into list items that show two text columns, an icon and a checked or unchecked
 * badge. newView only inflates the layout. bindView stores the child views in a holder kept as the
 * view tag, then fills the text. It takes the icon from the blob column, else from iconLoader,
 * else from fallbackIconRes. It sets the badge by looking up the row's column-0 id in checkedIds.
 * bindView reads the public fields on every bind, so a change to them shows the next time a row is
 * bound.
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

import java.util.ArrayList;

/**
 * Like ListCursorAdapter, but it also shows a checked or unchecked badge depending on whether the
 * row id is in checkedIds.
 */
public class CheckableCursorAdapter extends CursorAdapter {
    private int layoutRes;
    public int checkedIconRes;
    public int uncheckedIconRes;
    /**
     * Column indexes into the cursor; -1 skips that text, or skips the blob so that iconLoader is
     * tried instead.
     */
    private int topTextColumn;
    private int bottomTextColumn;
    private int blobColumn;
    private LayoutInflater inflater;
    public IconLoader iconLoader = null;
    /**
     * -1 means there is no fallback resource, so a row with no bitmap gets an empty icon.
     */
    public int fallbackIconRes = -1;
    /**
     * Entries are compared through indexOf with the Long from cursor.getLong(0), so ids must be
     * stored as Long; an Integer of the same value never matches.
     */
    public ArrayList checkedIds = new ArrayList();

    public CheckableCursorAdapter(Context context, Cursor c, int layoutResource,
                                  int toptext, int bottomtext, int blobIcon) {
        super(context, c);
        layoutRes = layoutResource;
        topTextColumn = toptext;
        bottomTextColumn = bottomtext;
        blobColumn = blobIcon;
        inflater = LayoutInflater.from(context);
    }

    ///////////////////////////////////////////////////////////////////////
    ////Bind cursor data to list view
    ///////////////////////////////////////////////////////////////////////
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Bitmap bitmap = null;
        // The holder lives in the view tag, so the findViewById calls run once per inflated view
        // and not again when a view is recycled.
        ListItemViewHolder holder = (ListItemViewHolder)view.getTag();
        if (holder == null) {
            holder=new ListItemViewHolder();
            holder.nameView = (TextView)view.findViewById(R.id.toptext);
            holder.detailView = (TextView)view.findViewById(R.id.bottomtext);
            holder.iconView = (ImageView)view.findViewById(R.id.icon);
            holder.badgeView = (ImageView)view.findViewById(R.id.iconState);
            view.setTag(holder);
        }
        //Tag text
        if (topTextColumn != -1) holder.nameView.setText(cursor.getString(topTextColumn));
        //Subtitle
        if (bottomTextColumn != -1) holder.detailView.setText(cursor.getString(bottomTextColumn));

        //Tag icon
        if (blobColumn != -1) {
            try {
                // Null data throws and undecodable bytes give null; both are swallowed, so the row
                // falls through to the fallback icon below.
                bitmap = ProviderHelper.decodeBitmap(cursor.getBlob(blobColumn));
            }
            catch (Exception ex) {  }
        } else if (iconLoader != null) {
            try {
                // Column 0 is taken as the row id here and in the checkedIds lookup, so the cursor
                // must put _id first.
                bitmap = iconLoader.loadIcon(cursor.getLong(0));
            }
            catch (Exception ex) {  }
        }

        // With no bitmap and fallbackIconRes at -1, the icon is cleared so a recycled view keeps
        // no other row's icon.
        if (bitmap != null) {
            holder.iconView.setImageBitmap(bitmap);
        } else if (fallbackIconRes != -1) {
            holder.iconView.setImageResource(fallbackIconRes);
        } else {
            holder.iconView.setImageDrawable(null);
        }

        // Linear search, so each bind costs time in proportion to the number of checked ids.
        if (checkedIds.indexOf(cursor.getLong(0)) != -1) {
            holder.badgeView.setImageResource(checkedIconRes);
        } else {
          holder.badgeView.setImageResource(uncheckedIconRes);
        }
    }

    ////////////////////////////////////////////////////////////////////////
    ////Create a new view
    ////////////////////////////////////////////////////////////////////////
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layoutRes, parent, false);
    }


}
