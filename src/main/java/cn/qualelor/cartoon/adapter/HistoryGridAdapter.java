/*
 * Binds book history entries into a grid of covers and titles, with a checkbox in each cell for
 * edit mode. Callers switch edit mode and supply the map of checked positions through the setters,
 * then refresh the grid, because getView reads both on every bind. Each cover's size is worked out
 * once per inflated cell from the screen width captured at construction. Positions are wrapped
 * modulo the list size in both getItem and getView.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 历史记录Gridview适配器
 */
public class HistoryGridAdapter extends BaseAdapter {

    /**
     * Replaced by setItems without any notification, so callers refresh the grid themselves after
     * swapping lists.
     */
    private List<BookHistoryBean> items;
    private Context context;
    private Display display;
    /**
     * Filled once in the constructor. Its widthPixels drives the cover width of each newly
     * inflated cell.
     */
    private DisplayMetrics metrics;
    private boolean editMode = false;
    /**
     * Keys are item positions, and a cell shows as checked when its position has any entry,
     * whatever the value. It must be set before the first getView binds a cell.
     */
    private HashMap<Integer, Integer> checkedPositions;//选中集合
    private int layoutId;

    public HistoryGridAdapter(List<BookHistoryBean> items,Context context,int layoutId){
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
        this.display = AppUtils.getDisplay(context);
        this.metrics = new DisplayMetrics();
        this.display.getMetrics(metrics);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCheckedPositions(HashMap<Integer, Integer> checkedPositions) {
        this.checkedPositions = checkedPositions;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position modulo the list size, as getView does. An empty list returns the
        // Integer 0 instead of an item.
        return items.size() == 0 ? 0 : items.get(position%(items.size()));
    }

    public void setItems(List<BookHistoryBean> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryGridViewHolder viewHolder = null;
        // Views are found and sized only on first inflation. Recycled cells reuse the holder
        // stored in the tag and keep their earlier size.
        if(convertView == null){
            viewHolder = new HistoryGridViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId,null);
            viewHolder.cover = (SimpleDraweeView)convertView.findViewById(R.id.item_historyimage);
            viewHolder.title = (TextView)convertView.findViewById(R.id.item_historyname);
            viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.item_historyChecked);
            ViewGroup.LayoutParams layoutParams = viewHolder.cover.getLayoutParams();
            // Two columns share the screen width minus 48dp. For example, 1080px at density 3
            // gives (1080 - 144) / 2 = 468px wide and 468 * 3 / 5 = 280px high.
            layoutParams.width = (metrics.widthPixels - dp2px(context, 48))/2;
            layoutParams.height = layoutParams.width*3/5;
            viewHolder.cover.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (HistoryGridViewHolder)convertView.getTag();
        }
        viewHolder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Uses the same wrapping as getItem, so the item and checkbox lookups below use the
        // wrapped index.
        position = position%(items.size());
        GenericDraweeHierarchy hierarchy = viewHolder.cover.getHierarchy();
        // The placeholder, failure image and rounded bordered corners are applied again on every
        // bind, including for recycled cells.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home01));
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(AppUtils.dpToPx(context,5));
        roundingParams.setBorder(context.getResources().getColor(R.color.new_homepage_frame_color), 1.0f);
        hierarchy.setRoundingParams(roundingParams);
        // When the thumb is null, the cover's image URI is left untouched.
        if(items.get(position).getThumb()!=null){
            Uri uri = Uri.parse(items.get(position).getThumb());
            viewHolder.cover.setImageURI(uri);
        }
        viewHolder.title.setText(items.get(position).getBookname());
        if(editMode){
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so the cell layout does not
            // shift when edit mode toggles.
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
        }
        // The checked state is looked up with the wrapped position as the key.
        viewHolder.checkBox.setChecked(checkedPositions.get(position) != null);
        return convertView;
    }

    public class HistoryGridViewHolder{
        public SimpleDraweeView cover;
        public TextView title;
        public CheckBox checkBox;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 48dp at density 2.0 gives
     * (int)(96 + 0.5) = 96.
     */
    public int dp2px(Context context,float dp){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp*scale+0.5f);
    }
}
