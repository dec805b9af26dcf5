/*
 * Binds a list of comments to RecyclerView rows and wires each row's taps to small listener
 * classes that call back into this adapter. onCreateViewHolder inflates a CommentViewHolder, and
 * bindCommentHolder fills it from one comment: reply count, avatar, praise state, level, medal,
 * name, and the author, delete or report action that fits the logged-in user. The listeners read
 * and change the adapter's package fields (context, comments, gifViews, longPressDialog,
 * itemActionListener), for example removing a deleted comment and refreshing. Each bind also adds
 * the row's GIF views to gifViews and registers a release callback with the host activity; that
 * callback destroys those views and sets the list to null.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.ViewClickListener;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter6 extends RecyclerView.Adapter {

    // 该列表中循环展示的评论
    List<ZpComicCommentsRequerBead> comments = null;
    /**
     * Grows on every bind, rebinds of recycled holders included, since nothing removes entries
     * before a host activity's release callback clears the list and sets it to null.
     */
    List<GifTextView> gifViews = new ArrayList<>();
    /**
     * Besides inflating and loading resources, this context decides which host activity gets a
     * release callback, and listeners use it for dialogs, toasts and starting screens.
     */
    Context context;

    // 删除dialog
    private final PromptDialog promptDialog;
    // 长按弹出对话框
    CopyPopupWindow longPressDialog;
    // 举报评论
    private final String[] reportOptions;
    // 全局变量
    private AppContext appContext;

    /**
     * Target for whole-row clicks, forwarded by CommentViewHolder.onClick; while it is null, row
     * taps do nothing.
     */
    private ViewClickListener itemClickListener;
    /**
     * Receives the bound position when a comment's text is tapped, through
     * CommentItemClickListener2.
     */
    IndexListener itemActionListener;

    /**
     * The cast holds because onCreateViewHolder only ever returns holders made by
     * createCommentHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 调用 bindCommentHolder(...)
        bindCommentHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 调用 createCommentHolder(...)
        return createCommentHolder(parent, viewType);
    }

    /**
     * The delete prompt is built once and reused; showDeleteDialog only swaps its listener per
     * comment. The report labels come from a string array, and the index of the one picked is what
     * CommentReportSelectListener sends.
     */
    public CommentAdapter6(Context context, List<ZpComicCommentsRequerBead> comments) {
        this.context = context;
        this.comments = comments;

        promptDialog = new PromptDialog(this.context, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);

        reportOptions = this.context.getResources().getStringArray(R.array.report_comment);
        appContext = AppContext.getInstance();
    }

    /**
     * Passing the parent with attachToRoot false gives the row the RecyclerView's layout params
     * while leaving attachment to the RecyclerView.
     */
    public CommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.strip_man_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    public void bindCommentHolder(CommentViewHolder holder, final int position) {
        ZpComicCommentsRequerBead comment = comments.get(position);
        String comment_num = "";
        // Counts above 99999999 are shown in units of 100000000 with 亿, and counts above 99999 in
        // units of 10000 with 万, using integer division that drops the remainder: 123456789 gives
        // "1亿", 150000 gives "15万", 99999 stays "99999".
        if (comment.getReply_count() > 99999999) {
            comment_num = comment.getReply_count() / 100000000 + "亿";
        } else if (comment.getReply_count() > 99999) {
            comment_num = comment.getReply_count() / 10000 + "万";
        } else {
            comment_num = comment.getReply_count() + "";
        }

        // The listener captures the comment object itself, so it still opens the right user if
        // positions shift later.
        holder.avatar.setOnClickListener(new CommentUserClickListener(this, comment));

        if (!TextUtils.isEmpty(comment.getFrom())) {
            holder.fromCommentText.setText("来自" + comment.getFrom());
        }

        // The author comment line is hidden on every bind, whatever the comment holds.
        holder.authorCommentLine.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(comment.getHead())) {

            final Uri uri = Uri.parse(comment.getHead());
            holder.avatar.setImageURI(uri);
        }

        // praise_num_txt
        holder.praiseNumText.setText("" + comment.getSupport());
        // praise_pic
        if (comment.getIs_praise() == 1) {
            // iv_circle_detail_item_praised
            holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(
                    R.mipmap.iv_circle_detail_item_praised));
        } else {
            // Any is_praise value other than 1 shows the not-praised icon.
            holder.praiseIcon.setImageDrawable(context.getResources().getDrawable(
                    R.mipmap.iv_circle_detail_item_praise));
        }
        // top_index
        if (comment.getTop_index() > 0) {
            // Any positive top index shows the pinned label; zero or below hides it.
            holder.stickyText.setVisibility(View.VISIBLE);
        } else {
            holder.stickyText.setVisibility(View.GONE);
        }

        // The chief label is hidden on every bind.
        holder.chiefText.setVisibility(View.GONE);
        // 设置用户等级
        if (comment.getUser_lv_title() != null) {
            // LevelIconUtils turns the experience level id into the drawable resource shown as the
            // level icon.
            holder.userLevelIcon.setImageResource(LevelIconUtils
                    .getLevelIcon(comment.getUser_lv_title().getExp_lv_id()));
        }

        if (!TextUtils.isEmpty(comment.getUsername())) {
            holder.nameText.setText(StringUtils.formatText(comment.getUsername()));
        }
        // The creation time string is converted with StringUtils.toLong and then formatted by
        // CartoonApiUtils.formatDate for display.
        final String createTime = CartoonApiUtils.formatDate(StringUtils.toLong(comment.getCreat_at()));
        // time_comment_txt
        holder.timeText.setText(createTime);
        holder.contentText.insertGif(StringUtils.formatText(comment.getContent()));

        if (holder != null) {
            if (holder.relayContentText != null) {
                // Both GIF text views of this row are tracked so the host's release callback can
                // destroy them.
                gifViews.add(holder.relayContentText);
            }
            if (holder.contentText != null) {
                gifViews.add(holder.contentText);
            }
        }

        // Registers a release callback with whichever of the three host activities the context is;
        // each callback destroys this adapter's gifViews. Registration repeats on every bind.
        if (context instanceof TiaomanNewDetailActivity) {
            ((TiaomanNewDetailActivity) context).setCallback(new TiaomanDetailGifCallback(this));
        }

        if (context instanceof TiaomanReadActivity) {
            ((TiaomanReadActivity) context).setDestroyCallback(new TiaomanReadGifCallback(this));
        }

        if (context instanceof CartoonDetailsActivity) {
            ((CartoonDetailsActivity) context)
                    .setDestroyListener(new CartoonDetailsGifCallback(this));
        }
        // Tags the two GIF views with the row position, the relay view with 0 and the main content
        // with 1.
        holder.relayContentText.setItem(position, 0);
        holder.contentText.setItem(position, 1);

        // Tapping the content reports the position captured now to itemActionListener, so it is
        // the index at bind time.
        holder.contentText.setOnClickListener(new CommentItemClickListener2(this, position));
        // 长按响应:弹出对话框
        holder.contentText.setOnLongClickListener(new CommentLongClickListener8(this, comment));

        // User type 2 gets a fixed pen badge ahead of any auth badge URL; with neither, the badge
        // is cleared so a recycled row shows none.
        if (comment.getUser_type() == 2) {
            holder.authorAvatar.setImageResource(R.drawable.author_pen);

        } else if (comment.getUser_auth_url() != null) {
            // author_img
            holder.authorAvatar.setImageURI(Uri.parse(comment.getUser_auth_url()));
        } else {
            holder.authorAvatar.setImageDrawable(null);
        }

        // The name colour follows only the auth URL, not the user type, so a type 2 user without a
        // URL gets the normal colour.
        if (!TextUtils.isEmpty(comment.getUser_auth_url())) {
            // name_comment_txt
            holder.nameText.setTextColor(context.getResources().getColor(
                    R.color.certification_color));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(
                    R.color.update_txt_color));
        }

        holder.replyNumText.setText("" + comment_num);
        final int _name_length;
        // Length is measured on the trimmed text the name view now shows, which is the text cut
        // down below.
        String _name_str = holder.nameText.getText().toString().trim();
        if (!TextUtils.isEmpty(_name_str)) {
            _name_length = _name_str.length();
        } else {
            _name_length = 0;
        }

        if (comment.getCur_medal_data() != null
                && !TextUtils.isEmpty(comment.getCur_medal_data().getFans_name())) {
            // l_xunzhang
            holder.medalLayout.setVisibility(View.VISIBLE);
            // t_circle
            holder.circleText.setText(comment.getCur_medal_data().getFans_name());
            // t_love
            holder.loveText.setText("" + comment.getCur_medal_data().getCur_title());
            // With a medal shown the name keeps 6 characters before "...": a 10-character name
            // becomes its first 6 plus "...".
            if (_name_length > 6) {
                _name_str = _name_str.substring(0, 6);
                holder.nameText.setText(_name_str + "...");
            }

            // Tapping the medal opens its medal URL through AdvertiseClickListener.
            holder.medalLayout.setOnClickListener(new AdvertiseClickListener(
                    context, comment.getCur_medal_data().getMedal_url()));
        } else {
            holder.medalLayout.setVisibility(View.GONE);
            // Without a medal there is more room, so the cut is at 8: a 9-character name becomes
            // its first 8 plus "...".
            if (_name_length > 8) {
                _name_str = _name_str.substring(0, 8);
                holder.nameText.setText(_name_str + "...");
            }
        }
        // The chapter text is always reset, cleared when the comment has no source.
        if (!StringUtils.isEmpty(comment.getFrom())) {
            // chapter_txt 来自：
            holder.chapterText.setText("来自" + comment.getFrom());
        } else {
            holder.chapterText.setText("");
        }

        holder.praiseLayout.setOnClickListener(new CommentPraiseClickListener3(this, comment));
        // Exactly one action shows per row. If the logged-in user (id above 0) matches, as text,
        // the comment's author_userid, the author option shows; else if that user wrote the
        // comment, delete shows; otherwise report shows. The author check runs first, so a user
        // who matches both sees the author option and not delete.
        if ((appContext.getUserId() > 0
                && String.valueOf(appContext.getUserId()).equals(comment.getAuthor_userid()))) {
            if (holder.authorReportView.getVisibility() == View.GONE) {
                holder.authorReportView.setVisibility(View.VISIBLE);
            }
            if (holder.reportView.getVisibility() == View.VISIBLE) {
                holder.reportView.setVisibility(View.GONE);
            }
            if (holder.deleteView.getVisibility() == View.VISIBLE) {
                holder.deleteView.setVisibility(View.GONE);
            }
            holder.authorReportView.setOnClickListener(new CommentOptionClickListener(this, comment));
        } else if (appContext.getUserId() > 0 && appContext.getUserId() == comment.getUserid()) {
            holder.authorReportView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.reportView.setVisibility(View.GONE);
            holder.deleteView.setOnClickListener(new CommentDeleteClickListener3(this, comment));
        } else {
            holder.authorReportView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.GONE);
            holder.reportView.setVisibility(View.VISIBLE);
            holder.reportView.setOnClickListener(new CommentReportClickListener3(this, comment));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return comments == null ? 0 : comments.size();
    }

    public void setItemClickListener(ViewClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Looks up each subview once per inflated row so binds only set values, and forwards whole-row
     * clicks to the adapter's itemClickListener.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView stickyText;
        private TextView chiefText;
        private ImageView userLevelIcon;
        private RelativeLayout authorCommentLine;
        private TextView enterAuthorCommentText;
        private TextView chapterText;
        private TextView fromText;
        private LinearLayout replyLayout;
        private SimpleDraweeView authorAvatar;
        private TextView fromCommentText;
        private LinearLayout medalLayout;
        private TextView circleText;
        private TextView loveText;

        public SimpleDraweeView avatar;
        public TextView nameText;
        public TextView timeText;
        public GifTextView contentText;
        public TextView replyNumText;
        public View editLayout;
        public View deleteView;
        public View reportView;
        public View authorReportView;

        private GifTextView relayContentText;
        private TextView redReplyNumText;
        private RelativeLayout praiseLayout;
        private ImageView praiseIcon;
        private TextView praiseNumText;

        public CommentViewHolder(View itemView) {
            super(itemView);

            avatar = (SimpleDraweeView) itemView.findViewById(R.id.head_comment_img);
            nameText = (TextView) itemView.findViewById(R.id.name_comment_txt);
            timeText = (TextView) itemView.findViewById(R.id.time_comment_txt);
            contentText = (GifTextView) itemView.findViewById(R.id.comment_txt);
            replyNumText = (TextView) itemView.findViewById(R.id.comment_num_txt);

            // edit_layout
            editLayout = itemView.findViewById(R.id.edit_layout);

            // delete_comment
            deleteView = itemView.findViewById(R.id.delete_comment);
            // report_comment
            reportView = itemView.findViewById(R.id.report_comment);
            // ll_author_report
            authorReportView = itemView.findViewById(R.id.ll_author_report);

            stickyText = (TextView) itemView.findViewById(R.id.sticky_txt);
            chiefText = (TextView) itemView.findViewById(R.id.chief_txt);
            userLevelIcon = (ImageView) itemView.findViewById(R.id.user_level);
            authorCommentLine = (RelativeLayout) itemView.findViewById(R.id.author_comment_line);
            enterAuthorCommentText = (TextView) itemView
                    .findViewById(R.id.enter_author_comment);
            chapterText = (TextView) itemView.findViewById(R.id.chapter_txt);
            relayContentText = (GifTextView) itemView.findViewById(R.id.relay_comment_txt);
            redReplyNumText = (TextView) itemView.findViewById(R.id.red_comment_num_txt);
            fromText = (TextView) itemView.findViewById(R.id.from_txt);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.commentreply);
            praiseLayout = (RelativeLayout) itemView.findViewById(R.id.praise_layout);
            // praise_pic
            praiseIcon = (ImageView) itemView.findViewById(R.id.praise_pic);
            // praise_num_txt
            praiseNumText = (TextView) itemView.findViewById(R.id.praise_num_txt);
            // author_img
            authorAvatar = (SimpleDraweeView) itemView.findViewById(R.id.author_img);
            // from_comment_txt
            fromCommentText = (TextView) itemView.findViewById(R.id.from_comment_txt);
            // l_xunzhang
            medalLayout = (LinearLayout) itemView.findViewById(R.id.l_xunzhang);
            // t_circle
            circleText = (TextView) itemView.findViewById(R.id.t_circle);
            // t_love
            loveText = (TextView) itemView.findViewById(R.id.t_love);

            // The holder listens for row clicks itself and reads itemClickListener at click time,
            // so a listener set after binding still applies.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onViewClick(v);
            }
        }
    }

    public void setItemActionListener(IndexListener listener) {
        itemActionListener = listener;
    }

    /**
     * 显示删除提示框
     */
    void showDeleteDialog(ZpComicCommentsRequerBead comment) {
        AppContext appContext = AppContext.getInstance();
        // Nothing happens unless the user is logged in. The shared prompt gets a new listener
        // bound to this comment each time, so confirming deletes the comment whose button opened
        // it.
        if (appContext.isUserLoggedInFlag()) {
            // 调用 自定义弹出对话框
            promptDialog.setOnPromptListener(new CommentDeleteListener2(this, appContext, comment));
            promptDialog.show();
        }
    }

    /**
     * 显示举报选项框
     */
    final void showReportDialog(ZpComicCommentsRequerBead comment) {
        // A new selection dialog is built for each report; the chosen option index goes to
        // CommentReportSelectListener, which files the report for this comment.
        PromptSelectTextDialog promptDialog = new PromptSelectTextDialog(context, -1,
                reportOptions, new CommentReportSelectListener(this, comment));
        promptDialog.setTitleTxt(R.string.report_title);
        promptDialog.show();
    }
}
