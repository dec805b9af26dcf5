/*
 * Lists CartoonCategory entries by class name, with an arrow image shown only while selectMode is
 * 0. The mode comes from the constructor and can be changed with setSelectMode, and setItems swaps
 * the list. Neither setter redraws anything, so a change shows only when getView runs again, for
 * example after notifyDataSetChanged.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonCategory;

import java.util.List;

public class SelectAreaAdapter extends BaseAdapter {

    protected Activity activity;
    protected List<CartoonCategory> items;
    protected int selectMode ;
    public void setSelectMode(int mode){
        this.selectMode=mode;
    }

    public SelectAreaAdapter(Activity activity, List<CartoonCategory> items,int mode) {
        this.activity = activity;
        this.items = items;
        this.selectMode=mode;
    }

    public void setItems(List<CartoonCategory> items) {
        this.items = items;
    }

    public List<CartoonCategory> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // items is read without a null check, so the list given to the constructor or setItems
        // must not be null.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow rows rather than categories and change when
        // setItems supplies a reordered list.
        return position;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        View convertView = oldView;
        SelectAreaHolder holder = null;
        if (oldView == null) {
            LayoutInflater t = AppUtils.getLayoutInflater(activity);
            convertView = t.inflate(R.layout.select_area_item, null);
            holder = new SelectAreaHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title_txt);
            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow_img);
            convertView.setTag(holder);
        } else {
            holder = (SelectAreaHolder) convertView.getTag();
        }
        CartoonCategory item = items.get(position);
        holder.title.setText(item.getClassName());
        // Any non-zero mode hides the arrow; GONE also removes its space from the layout, not only
        // its drawing.
        if (this.selectMode==0){
            holder.arrow.setVisibility(View.VISIBLE);
        }else {
            holder.arrow.setVisibility(View.GONE);
        }
        return convertView;
    }

    protected class SelectAreaHolder {

        public ImageView arrow;
        public TextView title;
    }
}
