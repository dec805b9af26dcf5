/*
 * Fills reply rows for BaseCommentAdapter from a list of Comment objects: the author's name,
 * avatar, certification badge, fan medal, time, source work, the reply text and the comment it
 * answers. getDataSize and fillItem override the base class's hooks; items comes from setItems,
 * and the click listeners in this package read items, context and pageType back through the
 * adapter. Names are shortened further when a medal badge is shown.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.model.Comment;

import java.util.Date;
import java.util.List;

public class ReplyListAdapter extends BaseCommentAdapter {
    /**
     * May be null until setItems is called; getDataSize treats null as empty.
     */
    List<Comment> items ;
    /**
     * Passed on unchanged as pagetype by ReplyDetailClickListener.
     */
    int pageType;
    Context context;
    /**
     * Read once from resources; fillItem fills it with the replied-to user's name and the reply
     * content.
     */
    private final String replyOtherFormat  ;
    public ReplyListAdapter(Context context,int pageType){
        this.context = context;
        this.pageType = pageType;
        replyOtherFormat = context.getResources().getString(R.string.reply_other_content);
    }
    /**
     * Stores the list without copying; rows change only once the adapter is notified.
     */
    public void setItems(List<Comment> items){
        this.items = items;
    }

    @Override
    protected int getDataSize() {
        if(items!=null&&items.size()!=0){
            return items.size();
        }else{
            return 0;
        }
    }
    @Override
    protected void fillItem(CommentViewHolder viewHolder,int position){
        // A null nick leaves the text view untouched, so the later truncation works on whatever
        // text it already holds.
        String nick = items.get(position).getUsername();
        if (nick != null){
            viewHolder.name.setText(StringUtils.formatText(nick));
        }
        String url = items.get(position).getHead();
        if (url != null){
            Uri uri = Uri.parse(url);
            viewHolder.avatar.setImageURI(uri);
        }
        // A certified user gets a badge image and the certification colour; otherwise the badge is
        // made INVISIBLE, keeping its space, and the name gets the normal colour.
        if(!TextUtils.isEmpty(items.get(position).getUserAuthUrl())){
            viewHolder.rezImage.setImageURI(Uri.parse(items.get(position).getUserAuthUrl()));
            viewHolder.rezImage.setVisibility(View.VISIBLE);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.certification_color));
        }else{
            viewHolder.rezImage.setVisibility(View.INVISIBLE);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        }
        // The name is read back from the view after formatting, so truncation measures the text
        // actually shown.
        String username01 = viewHolder.name.getText().toString().trim();

        int nameLength = 0;
        if(!TextUtils.isEmpty(username01)){
            nameLength = username01.length();
        }
        if(items.get(position).getMedalBead()!=null&&!TextUtils.isEmpty(items.get(position).getMedalBead().getFans_name())) {
            viewHolder.badgeLayout.setVisibility(View.VISIBLE);
            viewHolder.circleText.setText(items.get(position).getMedalBead().getFans_name());
            viewHolder.loveText.setText(items.get(position).getMedalBead().getCur_title()+"");
            // With a medal shown, names longer than six characters are cut: abcdefghij becomes
            // abcdef...
            if(nameLength>6){
                String  name = username01.substring(0, 6);
                viewHolder.name.setText(name + "...");
            }
            viewHolder.badgeLayout.setOnClickListener(new AdvertiseClickListener(context, items.get(position).getMedalBead().getMedal_url()));
        }else{
            viewHolder.badgeLayout.setVisibility(View.GONE);
            // Without a medal the limit is eight characters: abcdefghij becomes abcdefgh...
            if(nameLength>8){
                String  name = username01.substring(0, 8);
                viewHolder.name.setText(name + "...");
            }
        }
        // Avatar and name both open the author's profile; their listeners are recreated on each
        // bind with the current position.
        viewHolder.avatar.setOnClickListener(new ReplyAvatarClickListener(this,position));
        viewHolder.name.setOnClickListener(new ReplyNameClickListener(this,position));
        // Multiplying by 1000L scales createdAt to milliseconds in long arithmetic; as int,
        // 1500000000 * 1000 would overflow.
        Date date = StringUtils.toDate( items.get(position).getCreatedAt()*1000L);
        String timeStr = StringUtils.formatTime(date);
        if (timeStr != null){
            viewHolder.time.setText(timeStr);
        }

        String from = items.get(position).getBookTitle();
        if (from != null){
            viewHolder.from.setText("来自《" + from + "》");
        }
        // praiseCount holds this reply's formatted content and goes into the format string after
        // the replied-to user's name.
        String praiseCount = StringUtils.formatText(items.get(position).getContent());
        if(praiseCount!=null){
            String replyOutsideContent = String.format(
                    replyOtherFormat, items.get(position).getReplyUsername(),praiseCount);
            viewHolder.praise.setText(StringUtils.formatText(replyOutsideContent));
        }
        // source prefixes the quoted comment with its author's name and a colon.
        viewHolder.source.setText(StringUtils.formatText(items.get(position).getReplyUsername())+":");
        // An isReplyDel of 0 shows the original comment; any other value shows a deletion notice
        // and clears the author prefix.
        if(items.get(position).getIsReplyDel() == 0){
            String replys = StringUtils.formatText(items.get(position).getReplyContent());
            if(replys != null){
                viewHolder.title.setText(replys);
            }
        }else{
            viewHolder.title.setText("原评论已被删除");
            viewHolder.source.setText("");
        }
        // getLevel is passed straight to setImageResource as a drawable resource id.
        int levelRes = items.get(position).getLevel();
        viewHolder.levelIcon.setImageResource(levelRes);
        viewHolder.commentLayout.setOnClickListener(new ReplyDetailClickListener(this,position));
    }
}
