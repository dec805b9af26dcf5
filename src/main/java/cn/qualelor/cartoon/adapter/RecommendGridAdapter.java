/*
 * Binds home section items into a three-column grid of covers. Each cell shows the cover, the
 * title, the item's label names joined on one line and a corner tag taken from tag_name or else
 * computed by LabelUtils. A cell tap goes to RecommendClickListener2, which reads the
 * package-visible context, mode, channel, sectionType and statsHelper and calls back into
 * reportClick. reportClick turns sectionType into a short section code and sends an exposure with
 * the clicked book id and the bracketed id list from buildBookIds. setData only rebuilds that id
 * list; the list shown stays the one given to the constructor, so it should receive the same items
 * for reports to match.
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
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.LabelUtils;
import cn.qualelor.cartoon.stats.ReadingReporter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页分类板块网格型封面列表
 */
public class RecommendGridAdapter extends RecyclerView.Adapter<RecommendGridAdapter.RecommendViewHolder>{

    Context context;
    int mode = 0;
    int channel = 0;
    int sectionType;
    /**
     * The width the columns share, used to size cover heights; 0 or less keeps the layout's own
     * height.
     */
    private int totalWidth = 0;
    /**
     * Stays empty until setData or buildBookIds runs, so earlier exposures send an empty id list.
     */
    private StringBuffer bookIds = new StringBuffer("");
    HomeEventReporter statsHelper;
    private ReadingReporter recordHelper;
    private List<ZpMainRecommenWorksBean.MyAreaData> areas;

    public RecommendGridAdapter(Context context, List<ZpMainRecommenWorksBean.MyAreaData> areas, int totalWidth) {

        this.context = context;
        this.areas = areas;
        this.totalWidth = totalWidth;
        statsHelper = new HomeEventReporter(context);
        recordHelper = new ReadingReporter(context);
    }

    /**
     * The displayed areas list is not replaced here.
     */
    public void setData(List<ZpMainRecommenWorksBean.MyAreaData> areas) {

        buildBookIds(areas);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RecommendViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newhome_gridview, parent, false));
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {

        ZpMainRecommenWorksBean.MyAreaData item = areas.get(position);

        if (!TextUtils.isEmpty(item.getThumb())) {
            holder.coverImage.setImageURI((Uri.parse(item.getThumb())));
        } else {
            // A null URI clears the cover left over from a recycled cell.
            holder.coverImage.setImageURI((Uri) null);
        }

        if(!TextUtils.isEmpty(item.getTitle())) {
            holder.nameText.setText( item.getTitle());
        }

        try {
            // Switches the cover to a software layer; any exception is printed and binding
            // continues.
            holder.coverImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }catch (Exception ex) {
            ex.printStackTrace();
        }


        List<ZpMainRecommenWorksBean.MyLabel> labels = item.getLabel();
        if (labels != null && labels.size() > 0) {

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < labels.size(); i++) {

                // Each name is followed by a space; for example, labels A and B give "A B ".
                buffer.append(labels.get(i).getLabelname() + " ");
            }

            if (!TextUtils.isEmpty(buffer.toString().trim())) {
                // The blank check skips label lists whose names are all blank. Otherwise the
                // trailing space is cut and the text trimmed, so "A B " becomes "A B". With no
                // labels, the text from an earlier bind stays.
                buffer.delete(buffer.length() - 1, buffer.length());
                holder.latestText.setText(buffer.toString().trim());
            }
        }



        // tag_name takes priority over any computed label. The view is made visible again because
        // a recycled holder may have been left GONE.
        if (!TextUtils.isEmpty(item.getTag_name())) {
            if (holder.updateTag.getVisibility() == View.GONE) {
                holder.updateTag.setVisibility(View.VISIBLE);
            }
            holder.updateTag.setText(item.getTag_name());
            holder.updateTag.setBackgroundColor(context.getResources().getColor(R.color.view_tab_youhui));
        } else {

            String result = LabelUtils.resolveLabel(item.getAverage_score(), item.getGx_type(), item.getIs_new_works(),
                    channel, item.getGrade_num());

            if (!TextUtils.isEmpty(result)) {

                holder.updateTag.setVisibility(View.VISIBLE);
                holder.updateTag.setText(result);
                holder.updateTag.setBackgroundColor(context.getResources().getColor(R.color.weiman_text_choose));
            } else {
                // The tag is hidden when there is neither a tag_name nor a computed label.
                holder.updateTag.setVisibility(View.GONE);
            }
        }

        if (totalWidth > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.coverImage.getLayoutParams();
            // The height is the column width (a third of totalWidth) divided by 0.75. For example,
            // totalWidth 900 gives a 300 column and a 400 px height, truncated to an int.
            params.height = (int) (totalWidth / 3.0 / 0.75);
            holder.coverImage.setLayoutParams(params);
        }

        // Each bind attaches a new listener carrying this item and its position.
        holder.layout.setOnClickListener(new RecommendClickListener2(this, item, position));
    }

    @Override
    public int getItemCount() {
        return areas == null ? 0 : areas.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView coverImage;
        private TextView nameText;
        private TextView latestText;
        private TextView updateTag;
        private LinearLayout layout;


        public RecommendViewHolder(View itemView) {
            super(itemView);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
            nameText = (TextView) itemView.findViewById(R.id.item_name);
            latestText = (TextView) itemView.findViewById(R.id.item_latest);
            updateTag = (TextView) itemView.findViewById(R.id.t_update);
            layout = (LinearLayout) itemView.findViewById(R.id.item_linlayout);
        }
    }

    /**
     * Called by RecommendClickListener2 only for comic-mode taps.
     */
    final void reportClick(int position) {
        String s = "";

        switch (sectionType) {
            case 1:
                s = "gfsz";
                break;
            case 2:
                s = "xzzc";
                break;
            case 3:
                s = "gggx";
                break;
            case 4:
                s = "xysn";
                break;
            case 5:
                s = "hwjx";
                break;
            case 6:
                s = "cnxh";
                break;

            // Any other sectionType sends an empty section code.
            default:
                break;
        }

        // The bounds check keeps a stale position from indexing past the end of areas.
        if (recordHelper != null && areas != null && position < areas.size()) {
            recordHelper.reportExposure(areas.get(position).getBookid(),
                    getBookIds().toString(), s, "shouye");
        }
    }

    // 拼出形如 [id1,id2] 的作品id列表
    public void buildBookIds(List<ZpMainRecommenWorksBean.MyAreaData> areas) {
        // For an empty list the buffer stays "". A null list throws inside the try, the exception
        // is swallowed, and bookIds also becomes "".
        StringBuffer buffer = new StringBuffer("");
        try {
            if (areas.size() > 0) {
                buffer.append("[");
                for (ZpMainRecommenWorksBean.MyAreaData data:areas) {
                    buffer.append(data.getBookid());
                    buffer.append(",");
                }

                // After the loop the buffer ends with a comma, and with at least one item its
                // length is over 1. The comma is then replaced by "]"; for example, ids 5 and 7
                // build "[5,7," and end as "[5,7]".
                int insertIndex = buffer.length();
                if (insertIndex > 1) {
                    buffer.deleteCharAt(insertIndex - 1);

                    buffer.append("]");
                }
            }
        } catch (Exception ex) {
        }

        // The field is replaced by a new buffer, not appended to, so a second call never mixes in
        // old ids.
        bookIds = buffer;
    }

    /**
     * Returns the live buffer itself, so a caller that edits it changes what later reports send.
     */
    public StringBuffer getBookIds() {
        return bookIds;
    }
}
