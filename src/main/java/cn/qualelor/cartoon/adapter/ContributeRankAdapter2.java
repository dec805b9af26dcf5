/*
 * Shows a contribution ranking as a RecyclerView of avatar rows, with frame backgrounds that mark
 * the top three places and the current user's row. setData stores the ranked list and the current
 * user, and setCircleId stores the circle id. onCreateViewHolder and onBindViewHolder hand off to
 * inflateHolder and bindHolder. Every bound row gets a ContributeRankClickListener2 that reads
 * this adapter's items, context and circleId at tap time. setData only stores the references and
 * does not trigger a refresh by itself.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ContributeItemBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ContributeRankAdapter2 extends RecyclerView.Adapter<ContributeRankAdapter2.RankHolder>{

    Context context;
    ArrayList<ContributeItemBean> items;
    /**
     * May be null; when it is, no row gets the "mine" label or the mine frame.
     */
    ContributeItemBean currentUser;
    /**
     * Stays 0 until setCircleId is called; this is the value sent with the tap that opens the
     * detail screen.
     */
    int circleId=0;
    @Override
    public void onBindViewHolder(ContributeRankAdapter2.RankHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public ContributeRankAdapter2.RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent,viewType);
    }

    public ContributeRankAdapter2(Context context){
        this.context=context;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public ContributeRankAdapter2.RankHolder inflateHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_rankdetial, parent, false);
        return new ContributeRankAdapter2.RankHolder(view);
    }

    /**
     * Runs in two passes. The first pass sets the mine label and frame from the current user. The
     * position pass then overrides the frame for the top three rows. Example: if the current user
     * is at position 1, the first pass sets shape_rank_mine, then the position-1 branch replaces
     * it with shape_rank_no2, while the mine label stays visible.
     */
    public void bindHolder(ContributeRankAdapter2.RankHolder holder, int position){

        //头像
        String url = items.get(position).getHead();
        // A null or empty head URL leaves the view showing whatever image it already had.
        if (url != null && !url.equals("")) {
            holder.avatar.setImageURI(Uri.parse(url));
        }
        if(currentUser!=null){
            if (currentUser.getUserid() == items.get(position).getUserid()) {
                holder. mineLabel.setVisibility(View.VISIBLE);
                holder.frame.setVisibility(View.VISIBLE);
                holder.frame.setBackgroundResource(R.drawable.shape_rank_mine);
            } else {
                holder.mineLabel.setVisibility(View.GONE);
                holder.frame.setVisibility(View.GONE);
                // The author badge is set only on rows that are not the current user's, and a null
                // URL clears it.
                if (items.get(position).getUser_auth_url() != null) {
                    holder.authorImg.setImageURI(Uri.parse(items.get(position).getUser_auth_url()));
                } else {
                    holder.authorImg.setImageURI((Uri) null);
                }
            }
        }else{
            holder.mineLabel.setVisibility(View.GONE);
        }

        // At position 0 with no current user, the frame is made visible, but no background is set
        // here, so it keeps the one it already has.
        if(position==0){
            holder.frame.setVisibility(View.VISIBLE);
            if(currentUser!=null) {
                if (currentUser.getUserid() == items.get(position).getUserid()) {
                    holder.frame.setBackgroundResource(R.drawable.shape_rank_mine);
                } else {
                    holder.frame.setBackgroundResource(R.drawable.shape_rank_no1);
                }
            }
        }else if (position==1){
            holder.frame.setVisibility(View.VISIBLE);
            holder.frame.setBackgroundResource(R.drawable.shape_rank_no2);
        }else if (position==2){
            holder.frame.setVisibility(View.VISIBLE);
            holder.frame.setBackgroundResource(R.drawable.shape_rank_no3);
        }else{
            // Below third place, the frame shows only on the current user's row. With no current
            // user, the frame is hidden.
            if(currentUser!=null) {
                if (currentUser.getUserid() == items.get(position).getUserid()) {
                    holder.frame.setVisibility(View.VISIBLE);
                } else {
                    holder.frame.setVisibility(View.GONE);
                }
            } else {
                holder.frame.setVisibility(View.GONE);
            }
        }
        // Every row gets the same action whatever its position; the listener itself ignores which
        // row was tapped.
        holder.layout.setOnClickListener(new ContributeRankClickListener2(this));
    }

    @Override
    public int getItemCount() {
        // Returns 0 both for a null list and for an empty one.
        if (items != null && items.size()!=0) {
            return items.size();
        }
        return 0;
    }

    public void setData(ArrayList<ContributeItemBean> items, ContributeItemBean currentUser) {
        this.items = items;
        this.currentUser = currentUser;
    }

    /**
     * Looks up the row's views once per inflated layout, so bindHolder only sets values on them.
     */
    class RankHolder extends  RecyclerView.ViewHolder{

        SimpleDraweeView avatar;//头像
        View frame;//显示头像背景框
        TextView mineLabel;//我的标签
        SimpleDraweeView authorImg;//作者头像
        private RelativeLayout layout;

        public RankHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_userimage);
            frame = itemView.findViewById(R.id.view_kuang);
            mineLabel = (TextView) itemView.findViewById(R.id.tv_mine);
            authorImg=(SimpleDraweeView)itemView.findViewById(R.id.author_img);
            layout = (RelativeLayout)itemView.findViewById(R.id.rlayou);
        }
    }
}
