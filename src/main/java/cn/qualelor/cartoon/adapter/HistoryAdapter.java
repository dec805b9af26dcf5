/*
 * Shows reading-history entries as cells with a cover sized to a third of the usable screen width,
 * the book name and a checkbox. Screen metrics are read once in the constructor and reused for
 * every new cell. setSelectMode switches the checkboxes between visible and invisible, and
 * setCheckedMap supplies the checked positions. getView reads checkedMap without a null check, so
 * the map must be set before the first row is drawn. setItems only swaps the reference, so the
 * view refreshes only after notifyDataSetChanged.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.common.AppUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private List<CartoonBookReadStateInfo> items;
    private Context context;
    private int layoutRes;
    private Display display;
    private DisplayMetrics metrics;
    private boolean selectMode=false;
    /**
     * Keys are row positions. A row counts as checked when its key has any entry; the values are
     * never read.
     */
    private HashMap<Integer, Integer> checkedMap;

    public HistoryAdapter(List<CartoonBookReadStateInfo> items, Context context, int layoutRes) {
        this.items = items;
        this.context = context;
        this.layoutRes = layoutRes;
        display = AppUtils.getDisplay(context);
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    public void setSelectMode(boolean selectMode){
        this.selectMode=selectMode;
    }
    public void setCheckedMap(HashMap<Integer, Integer> map) {
        this.checkedMap=map;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // On an empty list this returns the boxed Integer 0 rather than an item. Otherwise the
        // position wraps by modulo.
        return items.size() == 0 ? 0 : items.get(position % items.size());
    }

    public void setItems(List<CartoonBookReadStateInfo> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder;
        // The cell is inflated and sized only when no recycled view is given. Recycled views carry
        // their holder in the tag, so the sizing happens once per view.
        if (convertView == null) {
            viewHolder = new HistoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            viewHolder.image=(SimpleDraweeView) convertView.findViewById(R.id.item_historyimage);
            viewHolder.name=(TextView)convertView.findViewById(R.id.item_historyname);
            viewHolder.checkBox=(CheckBox)convertView.findViewById(R.id.item_historyChecked);
            ViewGroup.LayoutParams layoutParams = viewHolder.image.getLayoutParams();
            // The 48 dp of margins is subtracted before dividing by three, and height is four
            // thirds of width. Example: at 1080 px wide and density 3, the margins are 144 px, so
            // each cover is (1080-144)/3 = 312 px wide and 416 px high.
            layoutParams.width = (metrics.widthPixels-dpToPx(context,16+16+8+8))/3;
            layoutParams.height = layoutParams.width * 4 / 3;
            viewHolder.image.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }
        viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getCount equals items.size(), so pos equals position, and no row is requested while the
        // list is empty.
        int pos = position % items.size();
        GenericDraweeHierarchy hierarchy = viewHolder.image.getHierarchy();
        // Placeholder, failure image and rounding are applied on every bind, so recycled cells get
        // them too.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.icon_cover_home02));
        // The corner radius is 5 dp and the border is 1 px wide in the frame color.
        RoundingParams rounding = RoundingParams.fromCornersRadius(AppUtils.dpToPx(context,5));
        rounding.setBorder(context.getResources().getColor(R.color.new_homepage_frame_color),1);
        hierarchy.setRoundingParams(rounding);
        // An empty thumb leaves the image untouched, so a recycled cell keeps the previous cover.
        if(!TextUtils.isEmpty(items.get(pos).getThumb())){
            Uri uri= Uri.parse(items.get(pos).getThumb());
            viewHolder.image.setImageURI(uri);
        }
        viewHolder.name.setText(items.get(pos).getBook_name());
        if(selectMode){
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }else{
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
        }
        // Looked up by the raw list position, matching the keys of checkedMap.
        viewHolder.checkBox.setChecked(checkedMap.get(position)!=null);
        return convertView;
    }

    public  int dpToPx(Context context, float dps){
        final float scale=context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5
        // + 0.5 = 8 px.
        return  (int) (dps*scale+ 0.5f);
    }

    public class HistoryViewHolder {
        public SimpleDraweeView image;
        public TextView name;
        public CheckBox checkBox;
    }
}
