/*
 * Binds a chat history into rows that show the current user's message on the right or the other
 * party's on the left. The side is decided by comparing each message's sender id with the
 * logged-in user id. Avatars come from two URLs set through setAvatarUrls, and message text is
 * rendered from HTML. A long press on the visible bubble opens a copy dialog for its plain text. A
 * timestamp appears above the first message and above any message sent more than five minutes
 * after the one before it.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ZpConversationImlibBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.CopyDialogHelper;
import cn.qualelor.cartoon.common.TimeUtils;
import cn.qualelor.cartoon.helper.ProfileClickListener;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter {
    private List<ZpConversationImlibBead> conversations;
    private Context context;
    private AppContext appContext;
    private String leftAvatarUrl;
    private String rightAvatarUrl;
    /**
     * Compared with a strict greater-than, so a gap of exactly 300000 ms between messages hides
     * the timestamp.
     */
    private long timeGapThreshold = 1000 * 60 * 5; //5分钟, ms
    private long lastShownTime = 0;


    public ConversationAdapter(List<ZpConversationImlibBead> conversations, Context context) {
        super();
        this.conversations = conversations;
        this.context = context;
        appContext = AppUtils.getAppContext(this.context);
    }

    /**
     * Read only in bindConversation, so rows already bound keep their old avatars until rebound. A
     * null URL is loaded as an empty Uri.
     */
    public void setAvatarUrls(String left, String right) {
        this.leftAvatarUrl = left;
        this.rightAvatarUrl = right;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ConversationViewHolder cell = (ConversationViewHolder) holder;
        bindConversation(cell, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ConversationViewHolder cell = null;
        cell = createConversationHolder(viewGroup, viewType);
        return cell;
    }

    public ConversationViewHolder createConversationHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zp_conversation_imlib, parent, false));
    }

    public void bindConversation(final ConversationViewHolder holder, final int position) {
        // The user id is turned into a string by concatenation so it can be compared with the
        // sender id string.
        if (("" + appContext.getUserId()).equals(conversations.get(position).getSenderUserId())) {//右
            // The unused avatar is INVISIBLE rather than GONE, so it still holds its space, while
            // the unused bubble is GONE.
            holder.leftHead.setVisibility(View.INVISIBLE);
            holder.rightHead.setVisibility(View.VISIBLE);
            holder.leftContent.setVisibility(View.GONE);
            holder.rightContent.setVisibility(View.VISIBLE);
            holder.rightHead.setImageURI(Uri.parse(rightAvatarUrl != null ? rightAvatarUrl : ""));
            // Null content becomes an empty string before HTML parsing.
            holder.rightContent.setText(Html.fromHtml(conversations.get(position).getContent() != null ? conversations.get(position).getContent() : ""));
            holder.rightContent.setBackgroundResource(R.mipmap.rc_ic_bubble_right);
            holder.rightHead.setOnClickListener(new ProfileClickListener(context, conversations.get(position).getSenderUserId()));
        } else {//左
            holder.leftHead.setVisibility(View.VISIBLE);
            holder.rightHead.setVisibility(View.INVISIBLE);
            holder.leftContent.setVisibility(View.VISIBLE);
            holder.rightContent.setVisibility(View.GONE);
            holder.leftHead.setImageURI(Uri.parse(leftAvatarUrl != null ? leftAvatarUrl : ""));
            holder.leftContent.setText(Html.fromHtml(conversations.get(position).getContent() != null ? conversations.get(position).getContent() : ""));
            holder.leftContent.setBackgroundResource(R.mipmap.rc_ic_bubble_left);
            // For the other party's message, the profile opened uses the bean's userid field, not
            // its sender id.
            holder.leftHead.setOnClickListener(new ProfileClickListener(context, conversations.get(position).getUserid()));

        }

        // Each listener captures its bubble's displayed text at bind time, so copying gets the
        // text with HTML markup already stripped. The GONE bubble receives no touches.
        holder.leftContent.setOnLongClickListener(new LongPressCopyListener(holder.leftContent.getText().toString()));
        holder.rightContent.setOnLongClickListener(new LongPressCopyListener(holder.rightContent.getText().toString()));

        // position == 0 is checked first, so position - 1 is never read as -1. For example, times
        // 1000000 and 1400000 differ by 400000, which is more than 300000, so the stamp shows.
        // Times 1000000 and 1200000 differ by only 200000, so it is hidden.
        if (position == 0 || (conversations.get(position).getTime() - conversations.get(position - 1).getTime()) > timeGapThreshold) {
            holder.timeText.setVisibility(View.VISIBLE);
            String timeString = TimeUtils.formatRelativeWithTime(conversations.get(position).getTime(), context);
            holder.timeText.setText(timeString);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return conversations == null ? 0 : conversations.size();
    }

    class ConversationViewHolder extends RecyclerView.ViewHolder {
        private TextView leftContent;
        private TextView rightContent;
        private SimpleDraweeView leftHead;
        private SimpleDraweeView rightHead;
        private TextView timeText;

        public ConversationViewHolder(View view) {
            super(view);
            leftHead = (SimpleDraweeView) view.findViewById(R.id.user_head);
            rightHead = (SimpleDraweeView) view.findViewById(R.id.already_head);
            leftContent = (TextView) view.findViewById(R.id.user_content);
            rightContent = (TextView) view.findViewById(R.id.already_content);
            timeText = (TextView) view.findViewById(R.id.rc_time);
        }
    }


    /**
     * Inner class because it builds its dialog from the adapter's context; its text is fixed when
     * created.
     */
    class LongPressCopyListener implements View.OnLongClickListener {
        private String content = "";

        public LongPressCopyListener(String content) {
            this.content = content;
        }

        @Override
        public boolean onLongClick(View v) {
            CopyDialogHelper copyDialogHelper = new CopyDialogHelper(context);
            // Both bubble ids open the same copy dialog and skip empty text; a view with any other
            // id does nothing.
            switch (v.getId()) {
                case R.id.user_content:
                    if (!TextUtils.isEmpty(content)) {
                        copyDialogHelper.showCopyDialog(v, content, 1);
                    }
                    break;
                case R.id.already_content://本屏自己的回复

                    if(!TextUtils.isEmpty(content)){
                        copyDialogHelper.showCopyDialog(v, content, 1);
                    }

                    break;

            }

            // Returning false leaves the long press unconsumed, so the view's own long-click
            // handling can still run.
            return false;
        }
    }

}
