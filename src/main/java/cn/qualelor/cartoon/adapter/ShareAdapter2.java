/*
 * Lays out share targets from two parallel arrays, icons and labels, one cell per icon. Tapping a
 * cell's image calls the ShareListener through ShareClickListener3 with that icon's resource id
 * and position. labels must be at least as long as icons, because getCount uses icons.length and
 * getView indexes both arrays.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

public class ShareAdapter2 extends BaseAdapter {

    protected int[] icons, labels;
    protected Context context;
    protected ShareListener listener;

    public ShareAdapter2(Context context, int[] icons, int[] labels, ShareListener listener) {
        this.context = context;
        this.icons = icons;
        this.listener = listener;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the icon's drawable resource id, boxed as an Integer.
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View oldView, ViewGroup parent) {

        View convertView = oldView;
        if (oldView == null) {
            LayoutInflater t = AppUtils.getLayoutInflater(context);
            convertView = t.inflate(R.layout.share_item, null);
        }

        // With no holder, the child views are looked up again on every bind.
        ImageView share_img = (ImageView) convertView.findViewById(R.id.share_img);
        final int iconId = icons[position];
        share_img.setImageResource(icons[position]);
        // A fresh listener per bind makes a reused cell report its current icon and position.
        share_img.setOnClickListener(new ShareClickListener3(this,iconId,position));
        TextView share_txt = (TextView) convertView.findViewById(R.id.share_txt);
        share_txt.setText(labels[position]);

        return convertView;
    }

    public interface ShareListener {
        public void clickShare(int iconId, int position);
    }
}
