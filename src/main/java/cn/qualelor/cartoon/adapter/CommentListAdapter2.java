/*
 * Fills comment rows for BaseCommentAdapter from a list of MyCommentItemBean given through
 * setComments. Each row shows the name, avatar, certification mark, medal badge, active flag, time
 * and source, the comment text wrapped in a reply format string, and the text being replied to.
 * getDataSize reports the row count and fillItem binds one position. The avatar, name and
 * whole-row listeners created here keep the adapter and position and read the shared comments list
 * when tapped, so the list must still hold that index at click time.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.MyCommentItemBean;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;

import java.util.ArrayList;

public class CommentListAdapter2
extends BaseCommentAdapter {
    /**
     * Package-visible so the row click listeners can start activities from it.
     */
    Context context;
    private final String replyFormat;
    /**
     * Shared with AvatarClickListener, NameClickListener and ReplyClickListener2, which index into
     * it by position on click.
     */
    ArrayList<MyCommentItemBean> comments;

    public CommentListAdapter2(Context context) {
        this.context = context;
        // Read once here and used in String.format with two arguments: the target user name and
        // the content.
        this.replyFormat = context.getResources().getString(R.string.reply_other_content);
    }

    /**
     * Keeps a reference to the given list; null is allowed and yields zero rows.
     */
    public void setComments(ArrayList<MyCommentItemBean> arrayList) {
        this.comments = arrayList;
    }

    @Override
    protected int getDataSize() {
        // Null and empty lists both report zero rows.
        if (this.comments == null || this.comments.size() == 0) {
            return 0;
        }
        return this.comments.size();
    }

    @Override
    protected void fillItem(BaseCommentAdapter.CommentViewHolder commentViewHolder, int n) {
        // The target name is read now but used only for the source label further down.
        String string = this.comments.get(n).getUsername();
        String string2 = this.comments.get(n).getTarget_username();
        if (string != null) {
            commentViewHolder.name.setText(StringUtils.formatText(string));
        }
        String string3 = this.comments.get(n).getHead();
        if (string3 != null) {
            commentViewHolder.avatar.setImageURI(Uri.parse(string3));
        }
        // A non-empty auth URL shows the certification image and switches the name color;
        // otherwise the image is made INVISIBLE, so it still keeps its space in the layout.
        if (!TextUtils.isEmpty(this.comments.get(n).getUser_auth_url())) {
            commentViewHolder.rezImage.setImageURI(Uri.parse(this.comments.get(n).getUser_auth_url()));
            commentViewHolder.rezImage.setVisibility(View.VISIBLE);
            commentViewHolder.name.setTextColor(this.context.getResources().getColor(R.color.certification_color));
        } else {
            commentViewHolder.rezImage.setVisibility(View.INVISIBLE);
            commentViewHolder.name.setTextColor(this.context.getResources().getColor(R.color.update_txt_color));
        }
        // The length is taken from the trimmed text currently shown in the name view, not from the
        // raw username.
        String nameText = commentViewHolder.name.getText().toString().trim();
        int n3 = !TextUtils.isEmpty(nameText) ? nameText.length() : 0;
        // names are shortened more when a fan medal is shown next to them
        if (this.comments.get(n).getCur_medal_data() != null && !TextUtils.isEmpty(this.comments.get(n).getCur_medal_data().getFans_name())) {
            commentViewHolder.badgeLayout.setVisibility(View.VISIBLE);
            commentViewHolder.circleText.setText(this.comments.get(n).getCur_medal_data().getFans_name());
            // Prefixing with an empty string turns the title into text whatever its type.
            commentViewHolder.loveText.setText("" + this.comments.get(n).getCur_medal_data().getCur_title());
            // With a badge the limit is 6 characters: a 10-character name becomes its first 6
            // characters plus an ellipsis, while without a badge the cut is at 8.
            if (n3 > 6) {
                String shortName = nameText.substring(0, 6);
                commentViewHolder.name.setText(shortName + "...");
            }
            // Tapping the badge hands the medal URL to AdvertiseClickListener.
            commentViewHolder.badgeLayout.setOnClickListener(new AdvertiseClickListener(this.context, this.comments.get(n).getCur_medal_data().getMedal_url()));
        } else {
            commentViewHolder.badgeLayout.setVisibility(View.GONE);
            if (n3 > 8) {
                String shortName = nameText.substring(0, 8);
                commentViewHolder.name.setText(shortName + "...");
            }
        }
        if (this.comments.get(n).isActivte()) {
            commentViewHolder.activeIcon.setVisibility(View.VISIBLE);
            commentViewHolder.activeIcon.setImageResource(R.mipmap.icon_active_flag);
        } else {
            commentViewHolder.activeIcon.setVisibility(View.GONE);
        }
        // New listeners are set on every bind, replacing those left on the recycled row from its
        // previous position.
        commentViewHolder.avatar.setOnClickListener(new AvatarClickListener(this, n));
        commentViewHolder.name.setOnClickListener(new NameClickListener(this, n));
        // The long literal keeps the seconds-to-milliseconds product in long arithmetic.
        String string4 = StringUtils.formatTime(StringUtils.toDate(this.comments.get(n).getCreat_at() * 1000L));
        if (string4 != null) {
            commentViewHolder.time.setText(string4);
        }
        String string5 = this.comments.get(n).getFrom();
        // A thid of 0 hides the source line; otherwise a non-empty from value is shown after a
        // fixed prefix.
        if (this.comments.get(n).getThid() == 0) {
            commentViewHolder.from.setVisibility(View.GONE);
        } else if (string5 != null && !StringUtils.isEmpty(string5)) {
            commentViewHolder.from.setText("\u6765\u81ea" + string5);
        }
        String string6 = StringUtils.formatText(this.comments.get(n).getContent());
        if (string6 != null) {
            StringBuilder builder = new StringBuilder("");
            // One fixed bracketed marker is appended per page: a page_count of 2 adds it twice
            // after the content.
            if (this.comments.get(n).getPage_count() > 0) {
                for (int i = 0; i < this.comments.get(n).getPage_count(); ++i) {
                    builder.append("[\u56fe\u7247]");
                }
            }
            String formatted = String.format(this.replyFormat, this.comments.get(n).getTarget_username(), string6 + builder.toString());
            // The formatted text goes through the emoticon filter, which renders it into the
            // praise view.
            SimpleCommonUtils.spannableEmoticonTextFilter(commentViewHolder.praise, StringUtils.formatText(formatted));
        }
        // Types 1 and 2 set the same label, the target name followed by a colon; any other type
        // leaves the view's earlier text.
        int replyFromType = this.comments.get(n).getReply_from_type();
        if (replyFromType == 1) {
            commentViewHolder.source.setText(StringUtils.formatText(string2) + ":");
        } else if (replyFromType == 2) {
            commentViewHolder.source.setText(StringUtils.formatText(string2) + ":");
        }
        // When is_reply_del is 0 the replied-to content is shown, with page markers added only
        // when the reply type is not 1.
        if (this.comments.get(n).getIs_reply_del() == 0) {
            String replyContent;
            if (this.comments.get(n).getReply_data().getPage_count() > 0 && replyFromType != 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < this.comments.get(n).getReply_data().getPage_count(); ++i) {
                    builder.append("[\u56fe\u7247]");
                }
                replyContent = StringUtils.formatText(this.comments.get(n).getReply_data().getContent() + builder.toString());
            } else {
                replyContent = StringUtils.formatText(this.comments.get(n).getReply_data().getContent());
            }
            if (replyContent != null) {
                SimpleCommonUtils.spannableEmoticonTextFilter(commentViewHolder.title, replyContent);
            }
        } else {
            // Otherwise a fixed notice is shown, one text for type 1 and another for every other
            // type, and the source label is cleared.
            if (replyFromType == 1) {
                commentViewHolder.title.setText("\u539f\u5e16\u5df2\u88ab\u5220\u9664");
            } else {
                commentViewHolder.title.setText("\u539f\u8bc4\u8bba\u5df2\u88ab\u5220\u9664");
            }
            commentViewHolder.source.setText("");
        }
        // The base adapter's mapLevel turns the experience level id into the drawable resource
        // shown as the level icon.
        int level = this.mapLevel(this.comments.get(n).getUser_lv_title().getExp_lv_id());
        commentViewHolder.levelIcon.setImageResource(level);
        // The reply type is passed along so the tap opens either a post screen or a comment
        // screen.
        commentViewHolder.commentLayout.setOnClickListener(new ReplyClickListener2(this, n, replyFromType));
    }
}
