/*
 * Fills an AdapterView with CommentTag rows, each showing a name and, when the tag has one, an
 * icon loaded from baseUrl joined to the icon path. Each row view holds its child views in a
 * holder stored as its tag. Recycled rows reuse that holder, so inflation and view lookups happen
 * once per row view and getView only rebinds data.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.CommentTag;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<CommentTag> items = null;
    /**
     * Set this before the list draws, because getView reads it on every bind.
     */
    private String baseUrl = "";

    public CategoryAdapter(Context context, List<CommentTag> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only rows bound after this call use the new prefix. Rows already on screen keep their image
     * until they are rebound.
     */
    public void setBaseUrl(String url) {
        this.baseUrl = url;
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
        // The item id is the tag's type, so two tags with the same type also share an id.
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A null convertView means no row is available to recycle. A new row is inflated and its
        // holder saved as the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new CategoryViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_searchcategory, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_categoryIcon);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_categoryName);
            holder.shadowView = (View) convertView.findViewById(R.id.item_categoryShadow);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }

        if (items.get(position).getIcon() != null) {
            // The URI is the prefix followed directly by the icon value, with no separator added.
            // For example, prefix "img/" and icon "a.png" give "img/a.png".
            Uri uri = Uri.parse(baseUrl + items.get(position).getIcon());
            holder.iconView.setImageURI(uri);
        }

        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }

    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    public class CategoryViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public View shadowView;
    }
}
