/*
 * Shows MyJoinCircleBean circles in a RecyclerView in one of two modes fixed at construction. In
 * ranking mode a row shows a rank badge or number, the gap to the circle above and the ticket
 * count. In edit mode those are hidden and a checkbox shows each bean's isSelect. Covers load from
 * baseUrl plus the head path, resized to the view's layout size. RankCircleClickListener reads
 * editMode, selectedPos and both listener fields directly, so they are package-private.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.MyJoinCircleBean;
import cn.qualelor.cartoon.common.ImageUrlUtils;

import com.gallezo.BaseListAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Circle ranking list; in edit mode the items are selectable instead.
 */
public class RankCircleAdapter extends  BaseListAdapter<MyJoinCircleBean> {
    /**
     * While this is null no cover is ever loaded, so it must be set before rows bind for covers to
     * show.
     */
    private String baseUrl;
    boolean editMode=false;
    /**
     * -1 means nothing is selected. It changes through setSelectedPos or an edit-mode click.
     */
    int selectedPos=-1;
    OnCircleItemClickListener  itemClickListener;
    OnCircleSelectListener  selectListener;


    public class RankCircleViewHolder extends RecyclerView.ViewHolder {

        TextView rankNum;
        SimpleDraweeView cover;
        TextView name;
        TextView content;
        TextView voteCount;
        ImageView rankIcon;
        TextView ticket;
        RelativeLayout rankLayout;
        RelativeLayout itemLayout;
        View divider;
        public CheckBox checkBox;

        public RankCircleViewHolder(View itemView) {
            super(itemView);
            rankNum=(TextView)itemView.findViewById(R.id.tv_ranknumber);
            cover=(SimpleDraweeView) itemView.findViewById(R.id.iv_cqimage);
            name=(TextView)itemView.findViewById(R.id.tv_cqname);
            content=(TextView)itemView.findViewById(R.id.tv_cqcontent);
            voteCount=(TextView)itemView.findViewById(R.id.tv_chongpiao);
            rankIcon=(ImageView)itemView.findViewById(R.id.iv_ranknumber);
            ticket=(TextView)itemView.findViewById(R.id.tv_ticket);
            rankLayout=(RelativeLayout)itemView.findViewById(R.id.rl_num);
            itemLayout=(RelativeLayout)itemView.findViewById(R.id.rl_item);
            divider = itemView.findViewById(R.id.chongquan_line);
            checkBox=(CheckBox) itemView.findViewById(R.id.icon_select);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindItem((RankCircleViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public RankCircleAdapter(Context context, boolean editMode) {
        super(context);
        this.editMode=editMode;
    }

    public RankCircleViewHolder createHolder(ViewGroup parent,int viewType){
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.item_chongquanlist, parent, false);
        return new RankCircleViewHolder(inflate);
    }

    public void setBaseUrl(String baseUrl){
        this.baseUrl=baseUrl;
    }

    public void bindItem(final RankCircleViewHolder holder, final int position){


        if (editMode) {
            holder.rankLayout.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.ticket.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            // In edit mode the checkbox state comes from each bean, not from selectedPos.
            holder.checkBox.setChecked(items.get(position).isSelect());

        } else {
            holder.rankLayout.setVisibility(View.VISIBLE);

            int rankNumber=items.get(position).getRank_num();
            // Ranks 1 to 3 swap the number text for a badge drawable; every other rank shows the
            // number as text.
            if (rankNumber==1){
                holder.rankNum.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.circle_rank_1);
                holder.divider.setVisibility(View.VISIBLE);
            }else if (rankNumber==2){
                holder.rankNum.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.circle_rank_2);
                holder.divider.setVisibility(View.VISIBLE);
            } else if (rankNumber==3){
                holder.rankNum.setVisibility(View.GONE);
                holder.rankIcon.setVisibility(View.VISIBLE);
                holder.rankIcon.setBackgroundResource(R.drawable.circle_rank_3);
                // The rank-3 divider shows only when the list holds more than three items.
                if (items.size()>3)
                    holder.divider.setVisibility(View.VISIBLE);
                else
                    holder.divider.setVisibility(View.GONE);
            }else{
                holder.rankNum.setVisibility(View.VISIBLE);
                holder.rankIcon.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
                holder.rankNum.setText(rankNumber+"");
            }
            // The count is the number of 虫票 still needed to pass the circle above. Zero shows
            // "暂为本周第一" (currently first this week); 15 shows "超过上一名还需15虫票".
            int chaju=items.get(position).getCount();
            holder.content.setVisibility(View.VISIBLE);
            if (chaju==0){
                holder.content.setText("暂为本周第一");
            }else{
                holder.content.setText("超过上一名还需"+chaju+"虫票");
            }
            holder.voteCount.setText(items.get(position).getTicket_num()+"");
            holder.ticket.setVisibility(View.VISIBLE);
        }

        // The cover's tag holds the head path last loaded. Rebinding the same circle skips the
        // reload, and a different path replaces both the image and the tag.
        if(baseUrl != null && items.get(position).getHead_url() != null && !items.get(position).getHead_url().equals(holder.cover.getTag())){
            Uri uri = Uri.parse(ImageUrlUtils.getResizedUrl(baseUrl + items.get(position).getHead_url(), holder.cover.getLayoutParams().width, holder.cover.getLayoutParams().height));
            holder.cover.setImageURI(uri);
            holder.cover.setTag(items.get(position).getHead_url());
        }
        holder.name.setText(items.get(position).getCircle_name());

        // The same position goes in twice: the listener uses the first for callbacks and the
        // second for the selection.
        holder.itemLayout.setOnClickListener(new RankCircleClickListener(this,position, position,holder));

    }

    public void setSelectedPos(int pos){
        selectedPos=pos;
    }


    /**
     * Returns null when nothing is selected. Otherwise it writes selectedPos into the bean through
     * setPos before returning it.
     */
    public MyJoinCircleBean getSelectedBean(){
        MyJoinCircleBean bean=null;
        if (selectedPos>=0){
            bean=items.get(selectedPos);
        }
        if (bean!=null){
            bean.setPos(selectedPos);
        }
        return bean;
    }

    public interface OnCircleItemClickListener{
        void onItemClick(int position, int id);
    }
    public void setItemClickListener(OnCircleItemClickListener listener ){
        this.itemClickListener=listener;
    }

    public interface OnCircleSelectListener{
        /**
         * Called with the tapped position and the previous selectedPos, before the selection is
         * updated.
         */
        void onSelectChanged(int position, int selectedPos, List<MyJoinCircleBean> items);
    }
                          public void setSelectListener(OnCircleSelectListener listener){
                              this.selectListener=listener;
                          }

}
