/*
 * Binds comments to rows built from one layout, and recycles each row's views through a holder
 * kept in the view's tag. A comment with a positive mes id is drawn as a reply, with the replied
 * text, the reply username and the author's own content. Any other comment shows only its own
 * content. Clicks, long presses, delete and report are handed to small listener classes that
 * receive this adapter and the position or comment. Delete is offered only on the signed-in user's
 * own comments and uses the preset confirm dialog; every other comment gets a report button.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter7 extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Every bind of a reply row appends its content view here, rebinds of a recycled view
     * included, and this class never removes entries.
     */
    public List<GifTextView> gifViews = new ArrayList<GifTextView>();

    /**
     * Receives a row position and an action code; this class only stores the instance given to the
     * constructor.
     */
    public interface CommentActionListener {
        void onCommentAction(int position, int action);
    }

    /**
     * Caches a row's child views, filled once when the row is inflated, so a recycled row skips
     * the lookups.
     */
    private class CommentViewHolder {
        public SimpleDraweeView avatar;
        public View commentLayout;
        public TextView nameText;
        public TextView timeText;
        public GifTextView contentText;
        public TextView commentCountText;
        public View editLayout;
        public View deleteButton;
        public View reportButton;
        private GifTextView authorContent;
        private TextView replyUsername;
        private TextView authorCommentNum;
        private TextView floorText;
        private TextView replyFloorText;
        private ImageView authorPic;
        private LinearLayout replyLayout;
        private SimpleDraweeView authorAvatar;
        private ImageView userLevel;
        private TextView chiefText;
        private TextView stickyText;
    }

    Activity activity;
    List<Comment> comments;
    CopyPopupWindow dialog;
    CommentActionListener actionListener;
    int commentType;
    ItemClickListener itemListener;
    PromptDialog promptDialog;
    String[] reportReasons;

    /**
     * A null list is replaced by an empty one, so getCount and getView can rely on comments being
     * non-null. A given list is kept, not copied, so later appends also change the caller's list.
     */
    public CommentAdapter7(Activity activity, List<Comment> comments,
                           int commentType, CommentActionListener actionListener) {
        this.activity = activity;
        if (comments != null) {
            this.comments = comments;
        } else {
            this.comments = new ArrayList<Comment>();
        }

        this.commentType = commentType;
        this.actionListener = actionListener;
        // The delete confirm dialog gets its yes, no and prompt texts once here, so each delete
        // tap only has to show it. The report reasons are loaded once from a string array
        // resource.
        promptDialog = new PromptDialog(activity, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        reportReasons = activity.getResources().getStringArray(
                R.array.report_comment);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * A null list is ignored, which leaves the current rows and the display unchanged.
     */
    public void setComments(List<Comment> comments) {
        if (comments != null) {
            this.comments = comments;
            this.notifyDataSetChanged();
        }
    }

    /**
     * New comments go after the current ones. A null argument changes nothing and triggers no
     * redraw.
     */
    public void addComments(List<Comment> comments) {
        if (comments != null) {

            if (this.comments != null) {
                this.comments.addAll(comments);
            } else {
                this.comments = comments;
            }

            this.notifyDataSetChanged();
        }
    }

    /**
     * The comment is appended at the end, so it appears as the last row after the redraw.
     */
    public void addComment(Comment comment) {
        if (comment != null) {
            if (comments == null) {
                comments = new ArrayList<Comment>();
            }
            comments.add(comment);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the row and not a particular comment when
        // the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder;

        // A fresh row is inflated without a parent and its views are looked up once. The holder
        // stored in the tag lets a recycled row skip findViewById.
        if (convertView == null) {
            convertView = AppUtils.getLayoutInflater((Context) activity)
                    .inflate(R.layout.book_author_comment_item, null);
            holder = new CommentViewHolder();

            holder.avatar = (SimpleDraweeView) convertView
                    .findViewById(R.id.head_comment_img);
            holder.commentLayout = convertView
                    .findViewById(R.id.comment_layout);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.name_comment_txt);
            holder.replyUsername = (TextView) convertView
                    .findViewById(R.id.reply_username);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.time_comment_txt);
            holder.contentText = (GifTextView) convertView
                    .findViewById(R.id.comment_txt);
            holder.authorContent = (GifTextView) convertView
                    .findViewById(R.id.author_comment_txt);
            holder.commentCountText = (TextView) convertView
                    .findViewById(R.id.comment_num_txt);
            holder.authorCommentNum = (TextView) convertView
                    .findViewById(R.id.author_comment_num_txt);
            holder.floorText = (TextView) convertView
                    .findViewById(R.id.floor_txt);
            holder.replyFloorText = (TextView) convertView
                    .findViewById(R.id.reply_floor_txt);
            holder.editLayout = convertView.findViewById(R.id.edit_layout);
            holder.deleteButton = convertView.findViewById(R.id.delete_comment);
            holder.reportButton = convertView.findViewById(R.id.report_comment);
            holder.authorPic = (ImageView) convertView
                    .findViewById(R.id.author_comment_pic);

            holder.replyLayout = (LinearLayout) convertView
                    .findViewById(R.id.layout_commentreply);
            holder.authorAvatar = (SimpleDraweeView) convertView
                    .findViewById(R.id.author_img);
            holder.userLevel = (ImageView) convertView
                    .findViewById(R.id.user_level);
            holder.chiefText = (TextView) convertView
                    .findViewById(R.id.chief_txt);
            holder.stickyText = (TextView) convertView
                    .findViewById(R.id.sticky_txt);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        Comment comment = comments.get(position);
        // The extra info is passed only to the delete listener below.
        PublishTimeLimiter p = comment.getExtraInfo();
        // With an empty head URL the avatar image is cleared.
        if (comment.getHead() != null && !comment.getHead().equals(""))
        {
            Uri uri = Uri.parse(comment.getHead());
            holder.avatar.setImageURI(uri);
        } else {
            holder.avatar.setImageURI((Uri) null);
        }
        // a reply shows the replied comment above the author's own text
        if (comment.getMesId() > 0) {
            // Both branches set the visibility of the same views, because a recycled row may last
            // have been drawn in the other mode.
            holder.editLayout.setVisibility(View.GONE);
            holder.authorContent.setVisibility(View.VISIBLE);
            holder.authorCommentNum.setVisibility(View.VISIBLE);
            holder.replyFloorText.setVisibility(View.GONE);
            holder.replyUsername.setVisibility(View.VISIBLE);
            holder.authorPic.setVisibility(View.VISIBLE);
            // Zero means the replied comment still exists; otherwise a fixed notice replaces its
            // text.
            if (comment.getIsReplyDel() == 0) {
                holder.contentText.insertGif(StringUtils.formatText(comment
                        .getReplyContent()));
            } else {
                holder.contentText.setText("该条评论已被删除！");
            }
            gifViews.add(holder.contentText);
            holder.authorContent.setOnClickListener(new ItemClickListener8(this, position));
            // Long presses differ per view: the replied text gets a comment listener and the
            // author's own text a reply listener.
            holder.contentText
                    .setOnLongClickListener(new CommentLongClickListener(this,
                            comment));
            holder.authorContent.insertGif(StringUtils.formatText(comment.getContent()));
            holder.authorContent
                    .setOnLongClickListener(new ReplyLongClickListener(this, comment));
            // In a reply row the author count shows the reply count and the row count shows the
            // reply-reply count. A plain comment shows its reply count in the row count instead.
            holder.authorCommentNum.setText(comment.getReplyCount() + "");
            holder.floorText.setText(comment.getFloorId() + "#");
            holder.replyFloorText.setText(comment.getReplyFloorId() + "#");
            holder.nameText.setText(StringUtils.formatText(comment.getUsername()));
            String dateStr = CartoonApiUtils.formatDate(comment.getCreatedAt());
            holder.timeText.setText(dateStr);
            holder.commentCountText.setText("" + comment.getReplyReplyCount());
            holder.replyUsername.setText(StringUtils.formatText(comment
                    .getReplyUsername()));
        } else {
            holder.editLayout.setVisibility(View.GONE);

            holder.contentText.insertGif(StringUtils.formatText(comment.getContent()));
            // Only plain rows reset the content background to transparent.
            holder.contentText.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            holder.authorContent.setVisibility(View.GONE);
            holder.authorCommentNum.setVisibility(View.GONE);
            holder.floorText.setText(comment.getFloorId() + "#");
            holder.replyFloorText.setVisibility(View.GONE);
            holder.nameText.setText(StringUtils.formatText(comment.getUsername()));
            String dateStr = CartoonApiUtils.formatDate(comment.getCreatedAt());
            holder.timeText.setText(dateStr);
            holder.commentCountText.setText(comment.getReplyCount() + "");
            holder.replyUsername.setVisibility(View.GONE);
            holder.authorPic.setVisibility(View.GONE);
            holder.contentText
                    .setOnLongClickListener(new NoteLongClickListener(this, comment));
        }

        // These two click listeners are set for every row, so a recycled row does not keep a
        // previous row's position.
        holder.commentLayout.setOnClickListener(new PositionClickListener(this,
                position));
        holder.contentText.setOnClickListener(new IndexClickListener(this, position));
        // User type 2 gets a fixed pen icon; otherwise a null auth URL clears the image.
        if (comment.getUserType() == 2) {
            holder.authorAvatar.setImageResource(R.drawable.author_pen);
        } else {
            if (comment.getUserAuthUrl() != null) {
                holder.authorAvatar.setImageURI(Uri.parse(comment
                        .getUserAuthUrl()));
            } else {
                holder.authorAvatar.setImageURI((Uri) null);
            }
        }

        // A positive top index marks the comment as pinned and shows the sticky label.
        if (comment.getTopIndex() > 0) {
            holder.stickyText.setVisibility(View.VISIBLE);
        } else {
            holder.stickyText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(comment.getUserTitle())) {
        }
        // The level value is passed straight through as a drawable resource id.
        holder.userLevel.setImageResource(comment.getLevel());

        AppContext mApp = AppUtils.getAppContext((Context) activity);
        // the own comment can be deleted, any other one reported
        if (mApp.getUserId() == comment.getUserId()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.reportButton.setVisibility(View.GONE);
            holder.deleteButton
                    .setOnClickListener(new PromptShowListener(this, p, mApp,
                            comment));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.reportButton.setVisibility(View.VISIBLE);
            holder.reportButton.setOnClickListener(new ReportClickListener(this,
                    mApp, comment));
        }
        // Tapping the reply area opens the comment's details through its own listener, for replies
        // and plain comments alike.
        holder.replyLayout
                .setOnClickListener(new CommentDetailsClickListener(this, comment));
        return convertView;
    }


}
