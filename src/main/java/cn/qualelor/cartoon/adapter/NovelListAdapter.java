/*
 * Shows NovelDetailInfo entries in an AdapterView, each with a cover, latest chapter name, title,
 * a fixed tag and a divider. getView creates or reuses a NovelViewHolder filled through the find*
 * id lookups. It then binds the data for the wrapped position and hides the divider on the last
 * two positions.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NovelListAdapter extends BaseAdapter {

    private Context context;
    private int layoutId;

    /**
     * Kept as given, and must not be null, because getCount reads its size directly.
     */
    private List<NovelDetailInfo> novels;

    /**
     * @param novels 显示的对象
     * @param context
     * @param layoutId 每个item的布局
     */
    public NovelListAdapter(List<NovelDetailInfo> novels, Context context, int layoutId) {
        this.novels = novels;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return novels.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns Integer 0 instead of an entry; otherwise positions wrap modulo the
        // size.
        return novels.size() == 0 ? 0 : novels.get(position % novels.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NovelViewHolder holder;
        if (convertView == null) {
            holder = new NovelViewHolder();
            // Inflated without a parent, so the root's XML layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder.cover = findCover(convertView);
            holder.cap = findCap(convertView);
            holder.title = findTitle(convertView);
            holder.tag = findTag(convertView);
            holder.divider = findLine(convertView);

            convertView.setTag(holder);
        } else {
            holder = (NovelViewHolder) convertView.getTag();
        }

        // Wraps the position into the list: position 5 in a 3-item list maps to index 2.
        int realPosition = position % novels.size();

        // A null thumb leaves the cover unchanged, so a recycled row keeps its old image.
        if (novels.get(realPosition).getThumb() != null) {
            Uri uri = Uri.parse(novels.get(realPosition).getThumb());
            holder.cover.setImageURI(uri);
        }

        holder.cap.setText(novels.get(realPosition).getUpdate_chapter_name());
        // Every row gets the same literal tag text, whatever the novel.
        holder.tag.setText("少女");

        // The layout may lack novel_title, so a null title view is skipped.
        if (holder.title != null ) {
            holder.title.setText(novels.get(realPosition).getTitle());

        }

        // With 10 items, positions 8 and 9 hide the divider. The else branch shows it again on
        // recycled rows.
        if (position == novels.size() - 1 || position == novels.size() - 2) {
            holder.divider.setVisibility(View.INVISIBLE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class NovelViewHolder {
        public SimpleDraweeView cover;
        public TextView cap;
        public TextView title;
        public TextView tag;
        private TextView divider;
    }

    public SimpleDraweeView findCover(View view) {
        return (SimpleDraweeView) view
                .findViewById(R.id.novel_cover_img);
    }

    public TextView findCap(View view) {
        return (TextView) view
                .findViewById(R.id.novel_cap);
    }

    public TextView findTitle(View view) {
        return (TextView) view
                .findViewById(R.id.novel_title);
    }

    public TextView findTag(View view) {
        return (TextView) view
                .findViewById(R.id.novel_tag);
    }

    /**
     * The divider is looked up and cast as a TextView.
     */
    public TextView findLine(View view) {
        return (TextView)view.findViewById(R.id.line);
    }
}
