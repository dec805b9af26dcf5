/*
 * RecyclerView adapter over BaseListAdapter's items that renders circle rankings: a rank marker,
 * avatar, name and ticket count per row. Ranks 1 to 3, taken from each bean's id, get medal images
 * and other ranks a number. Avatars load only once a base URL has been set, and the avatar's tag
 * remembers the last loaded head path so a recycled row showing the same head skips another
 * request. Clicks go through RankClickListener, which reads items and the listener back from this
 * adapter.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleRankBean;
import cn.qualelor.cartoon.common.ImageUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class CircleRankListAdapter extends com.gallezo.BaseListAdapter {

    String baseUrl;
    /**
     * Context used to inflate rows.
     */
    Context context12;
    /**
     * Package-visible so RankClickListener can call it; while null, row clicks are ignored.
     */
    OnRankClickListener listener;
    int rankOffset = 0;
    boolean showAvatars;

    public CircleRankListAdapter(Context context, OnRankClickListener listener) {
        super(context);
        this.context12 = context;
        this.listener = listener;
    }

    public RankViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout params suited to
        // the RecyclerView.
        View view = LayoutInflater.from(this.context12).inflate(R.layout.item_chongquanlist, parent, false);
        return new RankViewHolder(view);
    }

    public void bindHolder(RankViewHolder holder, final int position) {
        // A null or empty list binds nothing and leaves the recycled row as it was.
        if (this.items == null || this.items.size() == 0) {
            return;
        } else {
            // The bean's id serves as its display rank: id 2 hides the number and shows the second
            // medal, id 7 hides the medal and shows the text 7.
            int rank = ((CircleRankBean) this.items.get(position)).getId();
            if(rank==1){
                holder.rankNumber.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.circle_rank_1);
            }else if(rank==2){
                holder.rankNumber.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.circle_rank_2);
            }else if(rank==3){
                holder.rankNumber.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.circle_rank_3);
            }else {
                holder.rankNumber.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
                holder.rankNumber.setText(rank + "");
            }

            if (baseUrl != null) {
                if (((CircleRankBean) this.items.get(position)).getHead_url() != null) {
                    // The tag holds the head path last loaded into this avatar; a load happens
                    // only when the tag is unset or differs from the row's head path.
                    if (holder.avatar.getTag() == null) {
                        loadHeadImage(position, holder);
                    } else if (!((CircleRankBean) this.items.get(position)).getHead_url().equals(holder.avatar.getTag())) {
                        loadHeadImage(position, holder);
                    }
                }
            }
            // The content line is hidden on every bound row.
            holder.contentText.setVisibility(View.GONE);
            holder.nameText.setText(((CircleRankBean) this.items.get(position)).getCircle_name());
            // The ticket count is concatenated into text so setText gets a string, not an int that
            // would be read as a resource id.
            holder.ticketText.setText(((CircleRankBean) this.items.get(position)).getTicket_num() + "");
            // A new listener per bind captures the current position.
            holder.itemLayout.setOnClickListener(new RankClickListener(this, position));
        }
    }

    /**
     * Builds the URL as base plus head path, resized to the avatar's layout width and height, and
     * tags the avatar with the raw head path rather than the full URL so the comparison in
     * bindHolder matches it.
     */
    private void loadHeadImage(int position, RankViewHolder holder) {
        Uri uri = Uri.parse(ImageUrlUtils.getResizedUrl(baseUrl + ((CircleRankBean) this.items.get(position)).getHead_url(), (holder.avatar.getLayoutParams()).width, (holder.avatar.getLayoutParams()).height));
        holder.avatar.setImageURI(uri);
        holder.avatar.setTag(((CircleRankBean) this.items.get(position)).getHead_url());
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setShowAvatars(boolean showAvatars) {
        this.showAvatars = showAvatars;
    }

    public int getItemCount() {
        // Relies on items being non-null.
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
        return createHolder(p0, p1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder p0, int p1) {
        // The cast holds because createHolder returns a RankViewHolder.
        bindHolder((RankViewHolder) p0, p1);
    }

    public interface OnRankClickListener {
        public void onRankClick(int pos, int circleId);
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView contentText;
        View divider;
        RelativeLayout itemLayout;
        TextView nameText;
        TextView rankNumber;
        TextView ticketText;
        ImageView rankIcon;

        public RankViewHolder(View view) {
            super(view);
            this.rankNumber = (TextView) view.findViewById(R.id.tv_ranknumber);
            this.avatar = (SimpleDraweeView) view.findViewById(R.id.iv_cqimage);
            this.nameText = (TextView) view.findViewById(R.id.tv_cqname);
            this.contentText = (TextView) view.findViewById(R.id.tv_cqcontent);
            this.ticketText = (TextView) view.findViewById(R.id.tv_chongpiao);
            this.rankIcon = (ImageView) view.findViewById(R.id.iv_ranknumber);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            this.divider = view.findViewById(R.id.chongquan_line);
        }
    }
}
