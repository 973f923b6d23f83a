/*
 * Feeds a fixed list of ten folder drawables to an AdapterView on the icon selection screen and
 * draws each one as a square ImageView. Both the item and its id are the drawable's resource id,
 * so an item click reports the chosen icon resource directly.
 */
package com.th.android.widget.SiMiFolderPro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class FolderIconAdapter extends BaseAdapter {
	
	final SettingsSelectIcon owner;
    /**
     * Used only to build new ImageViews when no recycled view is passed in.
     */
    private Context context;
    // 顯示圖示的 ID
    private Integer[] icons = {
            R.drawable.folder1 , R.drawable.folder2 , R.drawable.folder3 ,
            R.drawable.folder4 , R.drawable.folder5 , R.drawable.folder6 ,
            R.drawable.folder7 , R.drawable.folder8 , R.drawable.folder9, 
            R.drawable.folder10
    };

    public FolderIconAdapter(SettingsSelectIcon owner, Context c){
        super();
    	this.owner = owner;
    	context = c;
    }

    // 回傳要顯示圖示的個數
    @Override
    public int getCount() {
        return icons.length;
    }

    // 回傳 position 位置的項目
    @Override
    public Object getItem(int position) {
        // Position must lie in 0 to 9, and anything else throws ArrayIndexOutOfBoundsException.
        return icons[position];
    }

    // 回傳 position 位置的資料 ID
    @Override
    public long getItemId(int position) {
        return icons[position];
    }

    // 回傳 View 物件
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view keeps the 85-pixel size, crop scaling and padding from when it was
        // built, so only its image is reset below.
        if (convertView == null)
        {
            // 如果回傳的 View 物件是空的
            // 建立一個 ImageView 元件
            imageView = new ImageView(context);
            // 設定圖示大小 85 x 85
            imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
            // 設定內容的展示方式
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
           // 設定內距
            imageView.setPadding(8, 8, 8, 8);
        }
        // 如果回傳的 View 物件有資料
        // 直接轉型為 ImageView
        else
        {
            imageView = (ImageView)convertView;
        }
        
        // 將圖片資源放進 ImageView 裡面
        imageView.setImageResource( icons[position] );
        return imageView;
    }
}
