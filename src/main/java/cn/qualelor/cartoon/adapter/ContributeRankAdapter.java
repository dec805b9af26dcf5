/*
 * Adapts a list of ContributeItemBean to RecyclerView rows showing rank, avatar, auth icon,
 * nickname and ticket count. onCreateViewHolder inflates item_contribute_rank_list into a
 * ContributeRankViewHolder, and onBindViewHolder fills it through bindRankItem from the inherited
 * items list. Ranks 1 to 3 show a badge image instead of a number. Tapping an avatar goes to
 * ContributeRankClickListener, which reads items and context3 from this adapter to open the user's
 * profile.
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

import com.gallezo.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContributeRankAdapter extends BaseListAdapter<cn.qualelor.cartoon.bean.ContributeItemBean> {
    /**
     * Used for inflation, and read by ContributeRankClickListener to start the profile screen.
     */
    Context context3;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ContributeRankViewHolder
        // instances.
        bindRankItem((ContributeRankViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }


    public ContributeRankAdapter(Context context) {
        super(context);
        context3 = context;

    }

    public ContributeRankViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's own params while leaving the
        // RecyclerView to add the view.
        View itemView = LayoutInflater.from(context3).inflate(R.layout.item_contribute_rank_list, parent, false);
        return new ContributeRankViewHolder(itemView);
    }

    public void bindRankItem(ContributeRankViewHolder holder, int position) {
        // With a null or empty list, nothing is bound.
        if (items == null || items.size() == 0) return;
        int i = items.get(position).getRank_id();
        // Each branch sets visibility on both rankNumber and rankBadge because a recycled holder
        // may come from another branch; for example, rank 2 hides the number and shows the second
        // badge, while rank 7 shows "7" and hides the badge.
        if (i == 1) {
            holder.rankNumber.setVisibility(View.GONE);
            holder.rankBadge.setVisibility(View.VISIBLE);
            holder.rankBadge.setBackgroundResource(R.drawable.iv_fans_1);
        } else if (i == 2) {
            holder.rankNumber.setVisibility(View.GONE);
            holder.rankBadge.setVisibility(View.VISIBLE);
            holder.rankBadge.setBackgroundResource(R.drawable.iv_fans_2);
        } else if (i == 3) {
            holder.rankNumber.setVisibility(View.GONE);
            holder.rankBadge.setVisibility(View.VISIBLE);
            holder.rankBadge.setBackgroundResource(R.drawable.iv_fans_3);
        } else {
            holder.rankNumber.setVisibility(View.VISIBLE);
            holder.rankNumber.setText(i + "");
            holder.rankBadge.setVisibility(View.GONE);
        }


        String headUrl = items.get(position).getHead();
        // A null head URL leaves the previous image in place on a recycled holder; a null auth
        // URL clears the auth icon below.
        if (headUrl != null) {
            Uri uri = Uri.parse(headUrl);
            holder.headImage.setImageURI(uri);


        }
        if(items.get(position).getUser_auth_url()!=null){
            holder.authImage.setImageURI(Uri.parse(items.get(position).getUser_auth_url()));
        } else {
            holder.authImage.setImageURI((Uri) null);
        }

        // The listener keeps the position from bind time, and each rebind replaces it.
        holder.headImage.setOnClickListener(new ContributeRankClickListener(this,position));

        holder.nickname.setText(items.get(position).getNickname());
        // Appending "" turns the ticket value into a string for setText.
        holder.ticketCount.setText(items.get(position).getUse_ticket() + "");

    }


    class ContributeRankViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView headImage;
        TextView nickname;
        TextView ticketCount;
        TextView content;
        TextView rankNumber;
        ImageView rankBadge;
        SimpleDraweeView authImage;

        public ContributeRankViewHolder(View itemView) {
            super(itemView);
            rankNumber = (TextView) itemView.findViewById(R.id.tv_ranknumber);
            nickname = (TextView) itemView.findViewById(R.id.tv_cqname);
            content = (TextView) itemView.findViewById(R.id.tv_cqcontent);
            // The content line is hidden for every row of this list.
            content.setVisibility(View.GONE);
            ticketCount = (TextView) itemView.findViewById(R.id.tv_chongpiao);
            headImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_cqimage);
            rankBadge = (ImageView) itemView.findViewById(R.id.iv_ranknumber);
            authImage = (SimpleDraweeView) itemView.findViewById(R.id.author_img);
        }
    }


}
