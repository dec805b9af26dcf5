/*
 * Feeds a RecyclerView of contributor avatars from a CoinRankData list kept by reference.
 * onCreateViewHolder and onBindViewHolder delegate to public create and bind methods. Binding
 * loads the head image, sets or clears a medal by position and attaches a RankItemClickListener,
 * which hands the tapped position to the OnRankItemClickListener if one is set.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import com.facebook.common.util.UriUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CoinRankData;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 金币 可贡献金币的排行榜头像
 */

public class CoinRankAdapter extends RecyclerView.Adapter<CoinRankAdapter.CoinRankViewHolder> {

    private Context context;
    private List<CoinRankData> rankList;

    /**
     * The list is stored as given; it must be non-null because getItemCount reads its size, and
     * the caller must notify after changing it.
     */
    public CoinRankAdapter(Context context, List<CoinRankData> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public CoinRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRankViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CoinRankViewHolder holder, int position) {
        bindRankViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public CoinRankViewHolder createRankViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the item's root in XML are not
        // applied.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_cartoon_total_give_head, null);
        return new CoinRankViewHolder(view);
    }

    /**
     * Binds the avatar and the medal for the top three places; other positions show no medal
     * icon.
     */
    public void bindRankViewHolder(CoinRankViewHolder holder, int position) {
        CoinRankData coinRankData = rankList.get(position);
        //加载头像
        if (coinRankData!=null){
            // parseUriOrNull turns a missing head string into a null URI rather than throwing; a
            // null entry leaves the avatar as the recycled holder had it.
            holder.avatar.setImageURI(UriUtil.parseUriOrNull(coinRankData.head));
        }

        if (position==0){
            holder.rankIcon.setImageResource(R.mipmap.icon_one);
        }else if (position==1){
            holder.rankIcon.setImageResource(R.mipmap.icon_thr);
        }else if (position==2){
            holder.rankIcon.setImageResource(R.mipmap.icon_two);
        }else {
            // Clearing the icon is needed because holders are recycled; a holder that once showed
            // position 0 would otherwise keep its medal.
            holder.rankIcon.setImageDrawable(null);
        }
        // Only the avatar is clickable, not the whole item.
        holder.avatar.setOnClickListener(new RankItemClickListener(position));
    }

    class CoinRankViewHolder extends RecyclerView.ViewHolder{

        private SimpleDraweeView avatar;
        private ImageView rankIcon;

        public CoinRankViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            avatar = (SimpleDraweeView) view.findViewById(R.id.head_sdv);
            rankIcon = (ImageView) view.findViewById(R.id.head_v_iv);
        }
    }

    public interface OnRankItemClickListener {
        /**
         * Receives the 0-based adapter position, i.e. the index into the rank list.
         */
        void onItemClick(int rankPosition);
    }

    OnRankItemClickListener listener;

    public void setOnRankItemClickListener(
            OnRankItemClickListener listener) {
        this.listener = listener;
    }

    class RankItemClickListener implements View.OnClickListener{

        final int position;

        RankItemClickListener(int position){
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

}
