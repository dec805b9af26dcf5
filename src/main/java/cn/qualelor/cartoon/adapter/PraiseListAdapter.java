/*
 * RecyclerView adapter for a list of praise entries: each row shows the praising user's avatar,
 * name, title and level icon, the praised comment's text with GIF support, its source work and the
 * event time. The adapter keeps the item list passed in and does not change it. Taps on the avatar
 * open the user's profile through PraiseAvatarClickListener, and taps on the comment area open the
 * comment detail screen through PraiseCommentClickListener, which reads the mode and activity
 * fields back from the adapter.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * <p>Description  :   评论部分,赞二级界面适配器.</p>
 */
public class PraiseListAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so PraiseCommentClickListener can choose the page type and request code from
     * it.
     */
    int mode;
    /**
     * 赞适配器Item项设置.
     * 
     */
    public class PraiseViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView avatar;
        TextView nameText;
        TextView timeText;
        TextView targetNameText;
        GifTextView contentText;
        TextView fromText;
        TextView chiefText;// 酋长星级
        ImageView levelIcon;// 等级小标
        LinearLayout commentLayout;
        public PraiseViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(
                    R.id.head_comment_img);
            nameText = (TextView) itemView
                    .findViewById(R.id.name_comment_txt);
            timeText = (TextView) itemView
                    .findViewById(R.id.time_comment_txt);
            targetNameText = (TextView) itemView
                    .findViewById(R.id.comment_username);
            contentText = (GifTextView) itemView
                    .findViewById(R.id.comment_txt);
            fromText = (TextView) itemView
                    .findViewById(R.id.tv_comment_from);
            chiefText = (TextView) itemView
                    .findViewById(R.id.chief_txt);
            levelIcon = (ImageView) itemView
                    .findViewById(R.id.user_level);
            commentLayout = (LinearLayout)itemView.findViewById(R.id.comment_layout);
        }


   }
    /**
     * Used to inflate rows and, by the click listeners, to start activities, including
     * startActivityForResult for comment details.
     */
    Activity activity;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private ArrayList<PraiseListItem> praiseItems;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns PraiseViewHolder, so this cast holds.
        bindPraiseItem((PraiseViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPraiseViewHolder(parent, viewType);
    }

    /**
     * 构造函数.
     * @param mode 为1时详情页pagetype为0，否则为1
     */
    public PraiseListAdapter(Activity activity,
                              ArrayList<PraiseListItem> praiseItems,int mode) {
        this.activity = activity;
        this.praiseItems = praiseItems;
        this.mode = mode;
    }

    /**
     * 构建视图Holder.
     * 
     */
    public PraiseViewHolder createPraiseViewHolder(ViewGroup parent, int position) {
        // Inflating against parent without attaching applies the row root's XML layout parameters
        // and leaves attaching to RecyclerView.
        View convertView = LayoutInflater.from(activity).inflate(R.layout.comment_praise_item,
                parent,false);
        return new PraiseViewHolder(convertView);
    }

    /**
     * Item项的显示样式.
     * 
     */
    public void bindPraiseItem(PraiseViewHolder holder,
                                 int position) {
        // item is captured for the click listeners; the rest of the method rereads the same entry
        // by position.
        final PraiseListItem item = praiseItems.get(position);
        Uri headUri = Uri.parse(item.getHead());
        holder.avatar.setImageURI(headUri);
        holder.nameText.setText(StringUtils.formatText(praiseItems.get(
                position).getNickname()));
        holder.targetNameText.setText(StringUtils.formatText(
                praiseItems.get(position).getTarget_nickname()));
        holder.contentText.insertGif(StringUtils.formatText(praiseItems
                .get(position).getContent()));
        // Example: a title of X shows as 来自:《X》.
        holder.fromText.setText("来自:《" + praiseItems
                .get(position).getTitle() + "》");
        String timeStr = CartoonApiUtils.formatDate(praiseItems
                .get(position).getEvent_time());
        holder.timeText.setText(timeStr);
        // getUser_title() must not be null here; an empty current title hides the chief text so a
        // recycled row does not keep an old title.
        if(!StringUtils.isEmpty(praiseItems.get(position).getUser_title().getCur_title())){
            holder.chiefText.setVisibility(View.VISIBLE);
            holder.chiefText.setText(praiseItems.get(
                    position).getUser_title().getCur_title());
        }else{
            holder.chiefText.setVisibility(View.GONE);
        }
        
        // getUser_lv_title() must also be non-null; its exp_lv_id is turned into a drawable by
        // getLevelIconRes.
        int levelRes = getLevelIconRes(praiseItems.get(position)
                .getUser_lv_title().getExp_lv_id());
        holder.levelIcon.setImageResource(levelRes);
        // Listeners are recreated on every bind, so each one points at the item now in this row.
        holder.avatar.setOnClickListener(new PraiseAvatarClickListener(this,item));
        holder.commentLayout.setOnClickListener(new PraiseCommentClickListener(this,item));
    }

    /**
     * Ids are positions, so an item's id changes when items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return praiseItems.size();
    }

    /**
     * Wraps LevelIconUtils.getLevelIcon; bindPraiseItem uses the result as a drawable resource id.
     */
    public int getLevelIconRes(int level) {
        return LevelIconUtils.getLevelIcon(level);

    }
}
