/*
 * Lists search categories for a ListView, each row showing a picture from urlPrefix joined with
 * the category's pic_url, plus the category's label name. Row views are inflated once, and their
 * child views are kept in a NovelCategoryHolder stored as the view's tag so reused rows skip the
 * lookups.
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
import cn.qualelor.cartoon.qcbean.Categroyinfo;

import java.util.List;

public class NovelCategoryAdapter extends BaseAdapter {

    private Context context;
    private String urlPrefix;
    private List<Categroyinfo> categories = null;

    public NovelCategoryAdapter(Context context,
                                List<Categroyinfo> categories,String urlPrefix) {
        this.context = context;
        this.categories = categories;
        this.urlPrefix=urlPrefix;

    }
    /**
     * Only rows drawn after this call use the new prefix; rows already on screen change when
     * getView runs again, for example after notifyDataSetChanged.
     */
    public void setUrlPrefix(String prefix){
        this.urlPrefix=prefix;
    }

    @Override
    public int getCount() {

        return this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the category's label id rather than the position, so each id stays with its
        // category when the list order changes.
        return this.categories.get(position).getLabel_id();
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        NovelCategoryHolder holder = null;
        View view = convertView;

        if (view == null) {
            holder = new NovelCategoryHolder();
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.item_searchnovelcategory, null);
            holder.icon = (ImageView) view.findViewById(R.id.item_categoryIcon);
            holder.name = (TextView) view.findViewById(R.id.item_categoryName);
            view.setTag(holder);
        } else {
            holder = (NovelCategoryHolder) view.getTag();
        }

        // Plain string concatenation: a prefix "img/" and pic_url "x.png" parse as "img/x.png",
        // and a null prefix puts the text "null" at the start.
        Uri uri=Uri.parse(urlPrefix+categories.get(position).getPic_url());
        holder.icon.setImageURI(uri);
        holder.name.setText(categories.get(position).getLabelname());

        return view;
    }

    public class NovelCategoryHolder {

        public ImageView icon;
        public TextView name;

    }
}
