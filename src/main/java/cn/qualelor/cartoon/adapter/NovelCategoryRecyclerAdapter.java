/*
 * RecyclerView counterpart of NovelCategoryAdapter. It binds the Categroyinfo items held by the
 * BaseListAdapter base into holders showing a picture from urlPrefix plus pic_url, and the label
 * name. Each bind attaches a CategoryClickListener that reports taps through the base class's item
 * event listener. urlPrefix starts as null, so setUrlPrefix has to be called before rows are
 * bound.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.Categroyinfo;
import com.gallezo.BaseListAdapter;

public class NovelCategoryRecyclerAdapter extends BaseListAdapter<Categroyinfo> {
    private Context context;
    private String urlPrefix;


    public NovelCategoryRecyclerAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public NovelCategoryRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the layout params from the item
        // layout without adding the view; RecyclerView attaches it itself.
        return new NovelCategoryRecyclerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searchnovelcategory, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NovelCategoryRecyclerHolder holder = (NovelCategoryRecyclerHolder) viewHolder;
        Uri uri=Uri.parse(urlPrefix+items.get(position).getPic_url());
        holder.icon.setImageURI(uri);
        holder.name.setText(items.get(position).getLabelname());

        // The listener keeps the position passed to this bind and reports it until the row is
        // bound again.
        holder.itemView.setOnClickListener(new CategoryClickListener(this,position,holder));
    }

    public void setUrlPrefix(String prefix){
        this.urlPrefix=prefix;
    }

    public class NovelCategoryRecyclerHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;


        public NovelCategoryRecyclerHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.item_categoryIcon);
            name = (TextView) view.findViewById(R.id.item_categoryName);
        }
    }
}
