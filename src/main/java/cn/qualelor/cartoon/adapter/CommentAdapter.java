/*
 * Renders a list of Comment objects in a ListView, showing avatar, badges, name, medal, time,
 * GIF-capable text, reply count and praise count. getView reuses rows through a holder stored in
 * the view tag. It then attaches small listener classes, which read back this adapter's
 * package-private fields: activity, comments, mode, appContext and the callbacks. The current user
 * decides the row actions: the cartoon's author gets a more button, the comment's own writer gets
 * delete and everyone else gets report. Deletion goes through the shared confirmation PromptDialog
 * and reporting through a PromptSelectTextDialog, and getView requires the hosting activity to be
 * a CartoonAllCommentActivity.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.AuthorManagerDialog;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.ui.comment.CartoonAllCommentActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter
        extends BaseAdapter {
    /**
     * The hosting activity. getView casts it to CartoonAllCommentActivity.
     */
    Activity activity;
    /**
     * The backing list is shared with the caller, and CommentDeleteCallback removes deleted
     * comments from it directly.
     */
    List<Comment> comments;
    ItemClickListener itemClickListener;
    AuthorManagerDialog dialog;
    DeletedListener deletedListener;
    ReplyListener replyListener;
    /**
     * One dialog serves every row. showDeleteDialog replaces its listener before each show.
     */
    private PromptDialog promptDialog;
    /**
     * Created on the first long press and reused afterwards.
     */
    CopyPopupWindow popupMenu;
    AppContext appContext;
    /**
     * Set only by the five-argument constructor. PraiseResponseCallback checks it to decide
     * whether to send praise analytics events.
     */
    boolean authorMode;
    /**
     * When 0, CommentPraiseClickListener uses giveCommentPraiseUrl. The value is also passed to
     * the delete task as its mode and to the report task as its target type.
     */
    int mode;
    /**
     * Every bound content view is appended here. GifViewsReleaser destroys them, clears the list
     * and sets this field to null.
     */
    public List<GifTextView> gifViews = new ArrayList<GifTextView>();
    /**
     * Loaded from R.array.report_comment. ReportSelectListener3 submits the index the user picks
     * from this array.
     */
    private String[] reportReasons;
    private String source;


    /**
     * authorMode keeps its default false here.
     */
    public CommentAdapter(Activity activity, List<Comment> list, int mode, DeletedListener deletedListener) {
        this.activity = activity;
        this.comments = list;
        this.mode = mode;
        this.deletedListener = deletedListener;
        this.promptDialog = new PromptDialog(activity, true);
        this.promptDialog.setCancelText(R.string.no);
        this.promptDialog.setConfirmText(R.string.yes);
        this.promptDialog.setPromptText(R.string.del_comment_confirm);
        this.reportReasons = activity.getResources().getStringArray(R.array.report_comment);
        this.appContext = AppContext.getInstance();
    }

    public CommentAdapter(Activity activity, boolean isFavor, List<Comment> list, int mode, DeletedListener deletedListener) {
        this.activity = activity;
        this.comments = list;
        this.mode = mode;
        this.deletedListener = deletedListener;
        this.promptDialog = new PromptDialog(activity, true);
        this.promptDialog.setCancelText(R.string.no);
        this.promptDialog.setConfirmText(R.string.yes);
        this.promptDialog.setPromptText(R.string.del_comment_confirm);
        this.reportReasons = activity.getResources().getStringArray(R.array.report_comment);
        // Stores the isFavor argument as authorMode, which turns on praise analytics.
        this.authorMode = isFavor;
        this.appContext = AppContext.getInstance();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        View target = convertView;
        // A new row is inflated without a parent. Its looked-up views are cached in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            target = AppUtils.getLayoutInflater((Context) this.activity).inflate(R.layout.item_cartoon_comment_read_finish, null);
            holder = new CommentViewHolder();
            holder.medalLayout = (LinearLayout) target.findViewById(R.id.l_xunzhang);
            holder.medalCircle = (TextView) target.findViewById(R.id.t_circle);
            holder.medalLove = (TextView) target.findViewById(R.id.t_love);
            holder.avatar = (SimpleDraweeView) target.findViewById(R.id.head_comment_img);
            holder.commentLayout = target.findViewById(R.id.comment_layout);
            holder.nameText = (TextView) target.findViewById(R.id.name_comment_txt);
            holder.timeText = (TextView) target.findViewById(R.id.time_comment_txt);
            holder.contentText = (GifTextView) target.findViewById(R.id.comment_txt);
            holder.commentNum = (TextView) target.findViewById(R.id.comment_num_txt);
            holder.editLayout = target.findViewById(R.id.edit_layout);
            holder.deleteText = (TextView) target.findViewById(R.id.delete_comment_tv);
            holder.reportText = (TextView) target.findViewById(R.id.report_comment_tv);
            holder.authorAvatar = (SimpleDraweeView) target.findViewById(R.id.author_img);
            holder.stickyText = (TextView) target.findViewById(R.id.sticky_txt);
            holder.chiefText = (TextView) target.findViewById(R.id.chief_txt);
            holder.userLevel = (ImageView) target.findViewById(R.id.user_level);
            holder.praiseLayout = (RelativeLayout) target.findViewById(R.id.praise_layout);
            holder.praiseNum = (TextView) target.findViewById(R.id.praise_num_txt);
            holder.praisePic = (ImageView) target.findViewById(R.id.praise_pic);
            holder.authorCommentLine = (RelativeLayout) target.findViewById(R.id.author_comment_line);
            holder.line = (LinearLayout) target.findViewById(R.id.line);
            holder.moreDown = (ImageView) target.findViewById(R.id.iv_more_down);
            target.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        Comment comment = this.comments.get(position);
        // Handed to ConfirmClickListener when the current user wrote this comment.
        PublishTimeLimiter publishTime = comment.getExtraInfo();
        Uri uri = Uri.parse(comment.getHead());
        holder.avatar.setImageURI(uri);
        holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, comment));
        // User type 2 gets the pen badge, otherwise a certification image if an auth url exists,
        // otherwise no badge. In all three branches authorCommentLine is hidden and the divider
        // shown.
        if (comment.getUserType() == 2) {
            holder.authorAvatar.setImageResource(R.drawable.author_pen);
            holder.authorCommentLine.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else if (comment.getUserAuthUrl() != null) {
            holder.authorAvatar.setImageURI(Uri.parse(comment.getUserAuthUrl()));
            holder.authorCommentLine.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        } else {
            // The badge is cleared explicitly because a recycled row may still hold the previous
            // comment's badge.
            holder.authorAvatar.setImageDrawable(null);
            holder.authorCommentLine.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.praiseNum.setText(comment.getSupport() + "");
        // A praise value of 1 shows the filled icon, and any other value shows the outline icon.
        if (comment.getPraise() == 1) {
            holder.praisePic.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
        } else {
            holder.praisePic.setImageDrawable(this.activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
        }
        // A positive topIndex marks the comment as pinned.
        if (comment.getTopIndex() > 0) {
            holder.stickyText.setVisibility(View.VISIBLE);
        } else {
            holder.stickyText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(comment.getUserTitle())) {
        }
        // The level value is used directly as a drawable resource id.
        holder.userLevel.setImageResource(comment.getLevel());
        holder.nameText.setText(StringUtils.formatText(comment.getUsername()));
        // A non-empty auth url colors the name with the certification color.
        if (!TextUtils.isEmpty(comment.getUserAuthUrl())) {
            holder.nameText.setTextColor(this.activity.getResources().getColor(R.color.certification_color));
        } else {
            holder.nameText.setTextColor(this.activity.getResources().getColor(R.color.update_txt_color));
        }
        // The name is read back after formatting and trimming, and its length decides whether it
        // is truncated below.
        String userName = holder.nameText.getText().toString().trim();
        int length = 0;
        if (!TextUtils.isEmpty(userName)) {
            length = userName.length();
        }
        // A medal is shown only when the comment has one with a non-empty fans name. Its click
        // opens the medal url through AdvertiseClickListener.
        if (comment.getMedalBead() != null && !TextUtils.isEmpty(comment.getMedalBead().getFans_name())) {
            holder.medalLayout.setVisibility(View.VISIBLE);
            holder.medalCircle.setText(comment.getMedalBead().getFans_name());
            holder.medalLove.setText("" + comment.getMedalBead().getCur_title());
            // Beside a medal, names longer than 6 characters are cut. For example, "abcdefghij"
            // becomes "abcdef...".
            if (length > 6) {
                String subName = userName.substring(0, 6);
                holder.nameText.setText(subName + "...");
            }
            holder.medalLayout.setOnClickListener(new AdvertiseClickListener(this.activity, comment.getMedalBead().getMedal_url()));
        } else {
            holder.medalLayout.setVisibility(View.GONE);
            // Without a medal, the name view gets an 8-character length filter, and longer names
            // are cut to their first 8 characters before the ellipsis is appended.
            holder.nameText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            if (length > 8) {
                String subName = userName.substring(0, 8);
                holder.nameText.setText(subName + "...");
            }
        }
        String datetime = CartoonApiUtils.formatDate(comment.getCreatedAt());
        // When a source is set, it is appended after the date behind a fixed label.
        if (!TextUtils.isEmpty(this.source)) {
            datetime = datetime + "  来自" + this.source;
        }
        holder.timeText.setText(datetime);
        // insertGif renders the formatted content, including any GIF content, into the view.
        holder.contentText.insertGif(StringUtils.formatText(comment.getContent()));
        // Appended on every bind, recycled or new, so GifViewsReleaser can destroy whatever has
        // been collected.
        this.gifViews.add(holder.contentText);
        ((CartoonAllCommentActivity) this.activity).setCallback(new GifViewsReleaser(this));
        holder.contentText.setOnLongClickListener(new CommentLongClickListener3(this, comment));
        holder.authorCommentLine.setOnClickListener(new CommentReplyClickListener(this));
        holder.commentNum.setText(comment.getReplyCount() + "");
        // Tapping the row or its text both report the same position to itemClickListener.
        holder.commentLayout.setOnClickListener(new CommentItemClickListener(this, position));
        holder.contentText.setOnClickListener(new CommentTextClickListener2(this, position));
        holder.praiseLayout.setOnClickListener(new CommentPraiseClickListener(this, comment));
        int cartoonAuthorId = comment.getAuthorUserId();
        // A non-positive current user id never matches, so such a user falls through to the report
        // option. The cartoon author's check comes first, so the author sees the more button even
        // on their own comments.
        if (this.appContext.getUserId() > 0 && this.appContext.getUserId() == cartoonAuthorId) {
            holder.deleteText.setVisibility(View.GONE);
            holder.reportText.setVisibility(View.GONE);
            holder.moreDown.setVisibility(View.VISIBLE);
            holder.moreDown.setOnClickListener(new ShowDialogClickListener(this, comment));
        } else {
            holder.moreDown.setVisibility(View.GONE);
            if (this.appContext.getUserId() > 0 && this.appContext.getUserId() == comment.getUserId()) {
                holder.deleteText.setVisibility(View.VISIBLE);
                holder.reportText.setVisibility(View.GONE);
                holder.deleteText.setOnClickListener(new ConfirmClickListener(this, publishTime, comment));
            } else {
                holder.deleteText.setVisibility(View.GONE);
                holder.reportText.setVisibility(View.VISIBLE);
                holder.reportText.setOnClickListener(new CommentReportClickListener(this, comment));
            }
        }
        return target;
    }


    /**
     * 删除确认框
     */
    void showDeleteDialog(final Comment comment) {
        // Because the dialog is shared, confirming always deletes the comment most recently passed
        // here.
        this.promptDialog.setOnPromptListener(new CommentDeleteListener(this, comment));
        this.promptDialog.show();

    }

    /**
     * 举报对话框
     */
    final void showReportDialog(final Comment comment) {
        // Choosing a reason immediately hands its index to ReportSelectListener3, which submits
        // the report.
        PromptSelectTextDialog pdBuilder = new PromptSelectTextDialog(this.activity, -1,
                this.reportReasons, new ReportSelectListener3(this, comment));
        pdBuilder.setTitleTxt(R.string.report_title);
        pdBuilder.show();

    }

    public static interface DeletedListener {
        /**
         * Receives the chapter id and sub-index that CommentDeleteTask reports after a successful
         * delete.
         */
        public void onCommentDeleted(int main, int sub);
    }

    private class CommentViewHolder {
        private LinearLayout medalLayout;
        private TextView medalCircle;
        private TextView medalLove;
        public SimpleDraweeView avatar;
        public View commentLayout;
        public TextView nameText;
        public TextView timeText;
        public GifTextView contentText;
        public TextView commentNum;
        public View editLayout;
        public TextView deleteText;
        public TextView reportText;
        private SimpleDraweeView authorAvatar;
        private TextView stickyText;
        private TextView chiefText;
        private ImageView userLevel;
        private ImageView praisePic;
        private TextView praiseNum;
        private RelativeLayout praiseLayout;
        private RelativeLayout authorCommentLine;
        private LinearLayout line;
        private ImageView moreDown;


        private CommentViewHolder() {
        }
    }

    public static interface ItemClickListener {
        /**
         * Receives the tapped row's position from either the row layout or its content text.
         */
        public void onItemClick(int pos);
    }

    public static interface ReplyListener {
        /**
         * Fired from a tap on authorCommentLine.
         */
        public void onReply();
    }

}
