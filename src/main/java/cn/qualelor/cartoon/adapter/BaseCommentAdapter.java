/*
 * Base RecyclerView adapter for comment rows: it inflates one comment layout for every view type,
 * wraps it in a CommentViewHolder, and leaves the data to subclasses. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which route through createHolder and bindItem to the
 * abstract fillItem. getItemCount asks the abstract getDataSize. A subclass therefore supplies
 * only the row count and the code that fills the holder's views.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract  class BaseCommentAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int i) {
        // The cast holds only while createHolder returns a CommentViewHolder; an override
        // returning another holder type would fail here with a ClassCastException.
        CommentViewHolder holder = (CommentViewHolder) recyclerViewHolder;
        bindItem(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored, so all rows share this layout; passing the parent with
        // attachToRoot false lets the layout's own width and height params apply without adding
        // the view twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsquare_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void bindItem(CommentViewHolder holder, int position) {
        fillItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    /**
     * Helper for subclasses that turns a level index into a drawable resource through
     * LevelIconUtils.
     */
    protected int mapLevel(int index) {
        return LevelIconUtils.getLevelIcon(index);
    }

    protected abstract void fillItem(CommentViewHolder holder, int position);

    protected abstract int getDataSize();

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row avoids repeated
     * findViewById calls.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        TextView time;
        TextView from;
        TextView content;
        TextView source;
        LinearLayout commentLayout;
        TextView title;
        LinearLayout grayLayout;
        SimpleDraweeView rezImage;
        ImageView levelIcon;
        ImageView activeIcon;
        TextView praise;
        /*勋章*/
        LinearLayout badgeLayout;
        TextView circleText;
        TextView loveText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_userimage);
            rezImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_rez);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_level);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            from = (TextView) itemView.findViewById(R.id.tv_from);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            source = (TextView) itemView.findViewById(R.id.tv_yuantie);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_comment_item);
            grayLayout = (LinearLayout) itemView.findViewById(R.id.ll_gray);
            activeIcon = (ImageView) itemView.findViewById(R.id.iv_active);
            praise = (TextView) itemView.findViewById(R.id.tv_praise);
            /*勋章*/
            badgeLayout = (LinearLayout) itemView.findViewById(R.id.l_xunzhang);
            circleText = (TextView) itemView.findViewById(R.id.t_circle);
            loveText = (TextView) itemView.findViewById(R.id.t_love);
        }
    }
}
