/*
 * Lists search history entries as rows showing a fixed history icon and the entry's name. Each
 * NamedItem's code serves as its row id, and a null list reads as empty. Row views are inflated
 * once and their child views are kept in a SearchHistoryHolder stored as the view's tag.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.NamedItem;

import java.util.List;

public class SearchHistoryAdapter2 extends BaseAdapter {

    private Context context;
    private List<NamedItem> items = null;

    public SearchHistoryAdapter2(Context context, List<NamedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so getView, which indexes items without a null check, is
        // not called for it.
        if (this.items != null)
            return this.items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.items != null)
            return this.items.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from getCode, so two entries with the same code share one id.
        if (this.items != null)
            return this.items.get(position).getCode();
        return 0;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        SearchHistoryHolder holder = null;
        View view = convertView;

        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.item_searchhistory, null);
            holder = new SearchHistoryHolder();
            holder.title = (TextView) view.findViewById(R.id.item_historyName);
            holder.icon = (ImageView) view.findViewById(R.id.item_historyIcon);
            view.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) view.getTag();
        }

        // The cast on the next line requires the root of item_searchhistory to be a LinearLayout;
        // any other root throws ClassCastException. Gravity and icon are set again on every bind.
        holder.title.setText(items.get(position).getName());
        ((LinearLayout) view).setGravity(Gravity.LEFT);
        holder.icon.setImageDrawable(context.getResources().getDrawable(
                R.drawable.icon_search_history));
        return view;
    }

    public class SearchHistoryHolder {

        public ImageView icon;
        public TextView title;

    }

}
