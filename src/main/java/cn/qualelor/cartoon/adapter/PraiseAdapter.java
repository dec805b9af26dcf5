/*
 * Fills BaseCommentAdapter's comment-style rows with praise notices: who praised, when, from which
 * title, the praised text and its author. The viewType fixed at construction picks the wording
 * here and the screen that PraiseDetailClickListener opens. Each bind attaches three handlers. The
 * avatar opens the profile for the item's userid, the name opens the profile for its target
 * userid, and the comment area opens the detail screen.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.LevelIconUtils;

import java.util.ArrayList;

public class PraiseAdapter extends BaseCommentAdapter {
    ArrayList<PraiseListItem> items;
    Context context;

    final int viewType;

    public PraiseAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
    }

    public void setItems(ArrayList<PraiseListItem> items) {
        this.items = items;
    }

    @Override
    protected int getDataSize() {
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    protected void fillItem(CommentViewHolder holder, int i) {
        String nickname = items.get(i).getNickname();
        if (nickname != null) holder.name.setText(StringUtils.formatText(nickname));
        String head = items.get(i).getHead();
        if (head != null) holder.avatar.setImageURI(Uri.parse(head));
        // The level id from the user's level title is mapped to an icon resource.
        int grade = items.get(i).getUser_lv_title().getExp_lv_id();
        int levelResourceId = LevelIconUtils.getLevelIcon(grade);
        holder.levelIcon.setImageResource(levelResourceId);
        holder.avatar.setOnClickListener(new PraiseUserClickListener(this,i));
        holder.name.setOnClickListener(new PraiseTargetClickListener(this,i));

        // event_time is in seconds and is scaled to milliseconds, so 60 becomes 60000.
        String timeString = StringUtils.friendlyTime(StringUtils.toDate(items.get(i).getEvent_time()*1000L));
        if (timeString != null) holder.time.setText(timeString);
        String title = items.get(i).getTitle();
        if(title != null) holder.from.setText("来自《"+title+"》");
        holder.title.setText(items.get(i).getContent());
        StringUtils.formatText(items.get(i).getContent());
        // Only viewType 1 with item type 1 gets the score wording; every other case uses the
        // comment wording.
        if (viewType == 1 && items.get(i).getType() == 1) {
            holder.praise.setText("赞了你的评分");
        } else {
            holder.praise.setText("赞了你的评论");
        }
        // The content area stays hidden; the praised text is shown in the title view instead.
        holder.content.setVisibility(View.GONE);
        holder.source.setText(items.get(i).getTarget_nickname()+":");
        holder.commentLayout.setOnClickListener(new PraiseDetailClickListener(this,i));
    }
}
