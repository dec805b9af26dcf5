/*
 * Binds home section items into a two-column grid of covers. Each cell shows the cover, the title,
 * a second line chosen by textMode and a corner tag from tag_name or else from LabelUtils. Cell
 * taps go to a new AreaItemClickListener made with this adapter, the item and its position, which
 * can reach the package-visible context, items, mode, channel, recordHelper, statsHelper and
 * reportSection. setData only rebuilds the bracketed id list returned by getBookIds; the items
 * shown remain those passed to the constructor.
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
import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.LabelUtils;
import cn.qualelor.cartoon.stats.ReadingReporter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

/**
 * 首页板块两列网格型封面列表
 */
public class RecommendTwoAdapter extends RecyclerView.Adapter<RecommendTwoAdapter.RecommendTwoViewHolder>{

    Context context;
    List<ZpMainRecommenWorksBean.MyAreaData> items;
    /**
     * Only stored here; it is package-visible for the click listener to read.
     */
    int mode = 0;
    int channel = 0;
    /**
     * 0 fills the second line with the author, and any other value fills it with the extension
     * text.
     */
    private int textMode = 0;
    private int totalWidth = 0;
    /**
     * Stays empty until setData or buildBookIds runs.
     */
    private StringBuffer bookIds = new StringBuffer("");
    ReadingReporter recordHelper;
    HomeEventReporter statsHelper;

    public RecommendTwoAdapter(Context context, List<ZpMainRecommenWorksBean.MyAreaData> items, int totalWidth) {

        this.context = context;
        this.items = items;
        this.totalWidth = totalWidth;
        statsHelper = new HomeEventReporter(context);
        recordHelper = new ReadingReporter(context);
    }

    /**
     * The displayed items list is not replaced here.
     */
    public void setData(List<ZpMainRecommenWorksBean.MyAreaData> items) {

        buildBookIds(items);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTextMode(int textMode) {
        this.textMode = textMode;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public RecommendTwoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecommendTwoViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newhome_gridview_tow, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendTwoViewHolder holder, int position) {

        ZpMainRecommenWorksBean.MyAreaData item = items.get(position);
        if (!TextUtils.isEmpty(item.getThumb())) {
            holder.coverImage.setImageURI((Uri.parse(item.getThumb())));
        } else {
            // A null URI clears the cover left over from a recycled cell.
            holder.coverImage.setImageURI((Uri) null);
        }

        try {
            // Switches the cover to a software layer; any exception is printed and binding
            // continues.
            holder.coverImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        if(!TextUtils.isEmpty(item.getTitle())) {
            holder.titleText.setText( item.getTitle());
        }

        // In either mode, an empty value leaves the text view as it was from an earlier bind.
        if (textMode == 0) {
            if (!TextUtils.isEmpty(item.getAuthor())) {
                holder.authorText.setText(item.getAuthor());
            }
        } else {
            if (!TextUtils.isEmpty(item.getExtention())) {
                holder.authorText.setText(item.getExtention());
            }
        }

        // tag_name takes priority over a computed label. The view is made visible again because a
        // recycled holder may have been hidden.
        if (!TextUtils.isEmpty(item.getTag_name())) {
            if (holder.tagText.getVisibility() == View.GONE) {
                holder.tagText.setVisibility(View.VISIBLE);
            }
            holder.tagText.setText(item.getTag_name());
            holder.tagText.setBackgroundColor(context.getResources().getColor(R.color.view_tab_youhui));
        } else {

            String result = LabelUtils.resolveLabel(item.getAverage_score(), item.getGx_type(), item.getIs_new_works(),
                    channel, item.getGrade_num());

            if (!TextUtils.isEmpty(result)) {

                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setBackgroundColor(context.getResources().getColor(R.color.weiman_text_choose));
                holder.tagText.setText(result);
            } else {
                // The tag is hidden when neither source gives text.
                holder.tagText.setVisibility(View.GONE);
            }
        }

        if (totalWidth > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.coverImage.getLayoutParams();
            // The height is half of totalWidth divided by 1.6666666666666667, which is the column
            // width times 0.6. For example, totalWidth 1000 gives a 500 column and a 300 px
            // height, truncated to an int.
            params.height = (int) (totalWidth / 2.0 / 1.6666666666666667);
            holder.coverImage.setLayoutParams(params);
        }

        // Each bind attaches a new listener holding this item and its position.
        holder.layout.setOnClickListener(new AreaItemClickListener(this, item, position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class RecommendTwoViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverImage;
        private TextView authorText;
        private TextView titleText;
        private TextView tagText;
        private LinearLayout layout;


        public RecommendTwoViewHolder(View itemView) {
            super(itemView);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            titleText = (TextView) itemView.findViewById(R.id.item_name);
            tagText = (TextView) itemView.findViewById(R.id.t_update);
            authorText = (TextView) itemView.findViewById(R.id.item_latest);
            layout = (LinearLayout) itemView.findViewById(R.id.item_linlayout);
        }
    }

    /**
     * Puts the section name under a single property key and passes it, the pv and uv event names
     * and the position to EventSender.trackEvent.
     */
    void reportSection(String section, int position) {

        HashMap<String, String> props = new HashMap<>();
        props.put("首页小说专区", section);
        EventSender.trackEvent(context, props, "event_tuijian_xszq_pv",
                "event_tuijian_xszq_uv", position);
    }

    // 拼出形如 [id1,id2] 的作品id列表
    public void buildBookIds(List<ZpMainRecommenWorksBean.MyAreaData> areas) {
        // For an empty list the buffer stays "". A null list throws inside the try, the exception
        // is swallowed, and bookIds becomes "".
        StringBuffer buffer = new StringBuffer("");
        try {
            if (areas.size() > 0) {
                buffer.append("[");
                for (ZpMainRecommenWorksBean.MyAreaData data:areas) {
                    buffer.append(data.getBookid());
                    buffer.append(",");
                }

                // The loop leaves a trailing comma, which is swapped for "]"; for example, ids 3
                // and 9 give "[3,9," and then "[3,9]".
                int insertIndex = buffer.length();
                if (insertIndex > 1) {
                    buffer.deleteCharAt(insertIndex - 1);

                    buffer.append("]");
                }
            }
        } catch (Exception ex) {
        }

        // The field is replaced by a new buffer, so ids from earlier calls are dropped.
        bookIds = buffer;
    }

    /**
     * Returns the live buffer itself rather than a copy.
     */
    public StringBuffer getBookIds() {
        return bookIds;
    }
}
