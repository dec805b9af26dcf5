/*
 * Lists ResourceMapper entries with an icon, a name and a checkbox for picking attributes. The
 * mode picks which image each item shows (3 gender icon, 2 category background, 1 theme
 * background, 0 tag background) and the selection limit that AttrCheckedListener applies. Checked
 * state is kept in two places, each item's gender value (1 checked, 0 not) and checkedMap keyed by
 * row position. getView rebuilds each checkbox from them, and the click and checked listeners
 * update them.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ResourceMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttrSelectAdapter extends BaseAdapter {

    protected Activity activity;
    protected List<ResourceMapper> items;
    /**
     * An unset mode is 0, so tag backgrounds and the three-item limit apply by default.
     */
    protected int mode;
    protected AttrSelectListener listener;
    /**
     * Keyed by row position; package visibility lets AttrCheckedListener add and remove entries
     * directly.
     */
    Map<Integer,Boolean> checkedMap=new HashMap<>();

    public void setListener(AttrSelectListener listener) {
        this.listener = listener;
    }

    public int getMode() {
        return mode;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public AttrSelectAdapter(Activity activity, List<ResourceMapper> items) {
        this.activity = activity;
        this.items = items;
    }
    public interface  AttrSelectListener{
        public void onItemChecked(ResourceMapper item,boolean isChecked);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View oldView, ViewGroup parent) {
        View convertView = oldView;
        AttrHolder holder = null;
        if (oldView == null) {
            LayoutInflater t = AppUtils.getLayoutInflater(activity);
            holder = new AttrHolder();
            convertView = t.inflate(R.layout.select_attr_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.attr_icon);
            holder.name = (TextView) convertView.findViewById(R.id.attr_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_item);
            holder.layout=(LinearLayout)convertView.findViewById(R.id.iten_layout);
            convertView.setTag(holder);
        } else {
            holder = (AttrHolder) convertView.getTag();
        }
        ResourceMapper item = items.get(position);

        if (item!=null) {
            // A zero resource id or a mode outside 0 to 3 leaves the icon untouched, so a reused
            // view keeps the previous row's image.
            if (getMode() == 3) {
                if (item.getGenderIcon() != 0)
                    holder.icon.setImageResource(item.getGenderIcon());
            } else if (getMode() == 2) {
                if (item.getCategoryBackground() != 0)
                    holder.icon.setImageResource(item.getCategoryBackground());
            } else if (getMode() == 1) {
                if (item.getThemeBackground() != 0)
                    holder.icon.setImageResource(item.getThemeBackground());
            } else if (getMode() == 0) {
                if (item.getTagBackground() != 0)
                    holder.icon.setImageResource(item.getTagBackground());
            }

            holder.name.setText(item.getLabelName());
            // The listener is detached before setChecked below, so restoring the state fires no
            // callback; the new listener is attached afterwards.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.layout.setOnClickListener(new AttrItemClickListener(this,holder));
            // Items already marked in their gender value are copied into checkedMap, so a
            // preselected item shows as checked on first draw.
            if(item.hasGender()){
                checkedMap.put(position,item.hasGender());
            }
            // Rows without an entry are explicitly unchecked, because a reused view may still show
            // the previous row's check.
            if(checkedMap.containsKey(position)){
                holder.checkBox.setChecked(checkedMap.get(position).booleanValue());
            }else{
                holder.checkBox.setChecked(false);
            }
            // A new listener per bind carries this row's item and position; keeping the old one
            // would apply toggles to whichever row the view showed before.
            holder.checkBox.setOnCheckedChangeListener(new AttrCheckedListener(this,item,position));


        }

        return convertView;
    }

    /**
     * Child views are found once when a row is inflated and kept in the row's tag, so reused rows
     * skip the findViewById lookups.
     */
    protected class AttrHolder {

        ImageView icon;
        TextView name;
        CheckBox checkBox;
        LinearLayout layout;
    }

    /**
     * Sums the gender values, which counts checked items while values stay 0 or 1. Example: two
     * checked rows plus a new one give 3, which is allowed; a fourth gives 4 and is reverted.
     */
    final int getTotalCount(){
        int sum=0;

        for (int i=0; i<items.size();i++){
            sum+=items.get(i).getGender();
        }

        return sum;
    }
}
