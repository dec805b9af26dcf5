/*
 * Shows a collection of novels in a RecyclerView. onCreateViewHolder and onBindViewHolder delegate
 * to createHolder and bindItem. Each cell shows a cover image, a title and the author in the
 * "latest" text slot, hides the update label, and opens the novel's detail screen on tap. The
 * cover height comes from the item width given to the constructor.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NovelCollectAdapter extends RecyclerView.Adapter {
    Context context;
    private List<NovelBookCollect> collects;
    /**
     * A value of 0 or less leaves the cover height as set by the layout.
     */
    private int itemWidth = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindItem((NovelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);

    }

    public NovelCollectAdapter(Context context, List<NovelBookCollect> list, int width) {
        this.context = context;
        collects = list;
        itemWidth = width;
    }
   public NovelViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the item's layout params be built
        // for the RecyclerView.
        return new NovelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newhome_gridview_tow, parent, false));
    }

    public void bindItem(final NovelViewHolder holder, int position) {
        NovelBookCollect collect = collects.get(position);
        // An empty thumb clears the cover; an empty title or author leaves the previous text, so
        // recycled rows may show stale text.
        if (!TextUtils.isEmpty(collect.getThumb())) {
            holder.coverImage.setImageURI(Uri.parse(collect.getThumb()));
        } else {
            holder.coverImage.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(collect.getTitle())) {
            holder.titleText.setText(collect.getTitle());
        }
        // INVISIBLE rather than GONE keeps the label's space, so cells keep the same layout.
        holder.updateText.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(collect.getAuthor())) {
            holder.latestText.setText(collect.getAuthor());
        }
        // The height is itemWidth / 2 / 1.666…, which is 0.3 × itemWidth, truncated by the int
        // cast; a width of 1080 gives 324. The cast requires the cover's parent to be a
        // FrameLayout.
        if (itemWidth > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.coverImage.getLayoutParams();
            params.height = (int) ((float) itemWidth / 2.0 / 1.6666666666666667);
            holder.coverImage.setLayoutParams(params);
        }
        holder.itemLayout.setOnClickListener(new NovelClickListener(this,collect));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return collects == null ? 0 : collects.size();
    }

    class NovelViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverImage;
        private TextView titleText;
        private TextView updateText;
        private TextView latestText;
        private LinearLayout itemLayout;

        public NovelViewHolder(View v) {
            super(v);
            coverImage = (SimpleDraweeView) v.findViewById(R.id.item_image);
            titleText = (TextView) v.findViewById(R.id.item_name);
            updateText = (TextView) v.findViewById(R.id.t_update);
            latestText = (TextView) v.findViewById(R.id.item_latest);
            itemLayout = (LinearLayout) v.findViewById(R.id.item_linlayout);
        }
    }
}
