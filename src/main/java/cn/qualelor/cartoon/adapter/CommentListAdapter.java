/*
 * Binds a list of Comment objects to list rows and connects each row's taps to small listener
 * classes in this package, which read the adapter's package-private fields. getView inflates rows
 * and caches their views through a holder. It fills in avatar, name, time, content and praise
 * state, then picks one of three action sets by comparing the logged-in user id with the comment's
 * author id and poster id. Delete and report flows share one PromptDialog and one report-option
 * array, both built in the constructor. The delete callback removes the comment from the same list
 * object the caller passed in, then refreshes the rows.
 */
package cn.qualelor.cartoon.adapter;

import android.app.Activity;
import android.net.Uri;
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
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    /**
     * Backing list held by reference, not copied. DeleteResultListener removes entries from it
     * directly, so the caller's list shrinks too.
     */
    List<Comment> comments;
    /**
     * Passed as the mode to CommentDeleteTask and as the target type to ReportCommentTask.
     * PraiseClickListener picks UrlConfig's praise URL when this is 0 and ApiUrls otherwise.
     */
    int type;
    Activity activity;
    private int mode;
    /**
     * Created on the first long press by CommentLongClickListener2 and reused for every later long
     * press on any row.
     */
    CopyPopupWindow menuDialog;
    /**
     * Starts empty, and while it is empty getView leaves the chapter label untouched.
     */
    private String source = "";
    AuthorListener authorListener;
    ReplyListener replyListener;
    private PromptDialog promptDialog;
    DeleteListener deleteListener;
    /**
     * Loaded once from resources in the constructor and offered by every report dialog that
     * showReportDialog opens.
     */
    private String[] reportOptions;
    /**
     * Gets the row's content view appended on every getView call, recycled views included. This
     * class itself never removes entries.
     */
    public List<GifTextView> gifTexts = new ArrayList<GifTextView>();
    /**
     * Only when this is true does a successful new praise send the analytics events in
     * PraiseResponseListener. The four-argument constructor leaves it false.
     */
    boolean praiseStatsEnabled;

    /**
     * Leaves praiseStatsEnabled false. The shared delete prompt gets its texts once here, so
     * confirmDelete only has to swap its listener.
     */
    public CommentListAdapter(Activity activity, List<Comment> comments, int type, DeleteListener deleteListener) {
        this.activity = activity;
        this.comments = comments;
        this.type = type;
        this.deleteListener = deleteListener;
        promptDialog = new PromptDialog(activity, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        reportOptions = activity.getResources().getStringArray(R.array.report_comment);
    }

    /**
     * Same setup as the four-argument constructor, plus the switch for praise analytics.
     */
    public CommentListAdapter(Activity activity,
                              boolean praiseStatsEnabled,
                              List<Comment> comments,
                              int type,
                              DeleteListener deleteListener) {
        this.activity = activity;
        this.comments = comments;
        this.type = type;
        this.deleteListener = deleteListener;
        promptDialog = new PromptDialog(activity, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        reportOptions = activity.getResources().getStringArray(R.array.report_comment);
        this.praiseStatsEnabled = praiseStatsEnabled;
    }

    /**
     * Read by CommentClickListener and CommentTextClickListener when a click happens, not when the
     * row is bound.
     */
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Read by AuthorCommentClickListener when a click happens, so it may be set before or after
     * rows are bound.
     */
    public void setAuthorListener(AuthorListener authorListener) {
        this.authorListener = authorListener;
    }

    /**
     * A non-empty value is shown on every row's chapter label as "来自" followed by the value.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setMode(int mode) {
        this.mode = mode;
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
        // Ids are just positions, so after a deletion every later comment's id moves down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder as the view tag, so the findViewById lookups run only
        // once per inflated row.
        CommentHolder holder = null;
        if (convertView == null) {
            convertView = AppUtils.getLayoutInflater(activity).inflate(R.layout.item_read_finish_comment, null);
            holder = new CommentHolder();
            holder.headImage = (SimpleDraweeView) convertView.findViewById(R.id.head_comment_img);
            holder.commentLayout = convertView.findViewById(R.id.comment_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_comment_txt);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_comment_txt);
            holder.contentText = (GifTextView) convertView.findViewById(R.id.comment_txt);
            holder.commentNumText = (TextView) convertView.findViewById(R.id.comment_num_txt);
            holder.editLayout = convertView.findViewById(R.id.edit_layout);
            holder.deleteButton = convertView.findViewById(R.id.delete_comment);
            holder.reportButton = convertView.findViewById(R.id.report_comment);
            holder.authorReportLayout = convertView.findViewById(R.id.ll_author_report);
            holder.authorImage = (SimpleDraweeView) convertView.findViewById(R.id.author_img);
            holder.stickyText = (TextView) convertView.findViewById(R.id.sticky_txt);
            holder.chiefText = (TextView) convertView.findViewById(R.id.chief_txt);
            holder.userLevelImage = (ImageView) convertView.findViewById(R.id.user_level);
            holder.praiseLayout = (RelativeLayout) convertView.findViewById(R.id.praise_layout);

            holder.praiseNumText = (TextView) convertView.findViewById(R.id.praise_num_txt);
            holder.praisePic = (ImageView) convertView.findViewById(R.id.praise_pic);
            holder.authorCommentLine = (RelativeLayout) convertView.findViewById(R.id.author_comment_line);
            holder.enterAuthorComment = (TextView) convertView.findViewById(R.id.enter_author_comment);
            holder.chapterText = (TextView) convertView.findViewById(R.id.chapter_txt);
            holder.lineView = (LinearLayout) convertView.findViewById(R.id.line);
            holder.badgeLayout = (LinearLayout) convertView.findViewById(R.id.l_xunzhang);
            holder.circleText = (TextView) convertView.findViewById(R.id.t_circle);
            holder.loveText = (TextView) convertView.findViewById(R.id.t_love);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }

        Comment comment = comments.get(position);
        // Publishing limiter of this comment. Only the delete handler for the user's own comment
        // uses it.
        PublishTimeLimiter permission = comment.getExtraInfo();

        //头像图片
        Uri headUri = Uri.parse(comment.getHead());
        holder.headImage.setImageURI(headUri);
        /**用户认证头像*/
        if (comment.getUserAuthUrl() != null) {
            holder.authorImage.setImageURI(Uri.parse(comment.getUserAuthUrl()));
        } else {
            holder.authorImage.setImageURI((Uri) null);
        }

        // Hidden for every row, whatever the comment holds.
        holder.authorCommentLine.setVisibility(View.GONE);
        holder.praiseNumText.setText(comment.getSupport() + "");
        // A praise value of 1 shows the praised icon; any other value shows the plain one.
        if (comment.getPraise() == 1) {
            holder.praisePic.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
        } else {
            holder.praisePic.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
        }


        // Any positive top index shows the sticky label; zero or a negative value hides it.
        if (comment.getTopIndex() > 0) {
            holder.stickyText.setVisibility(View.VISIBLE);
        } else {
            holder.stickyText.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(comment.getUserTitle())) {

        }

        if (!TextUtils.isEmpty(source)) {
            holder.chapterText.setText("来自" + source);
        }

        // The level value is used directly as a drawable resource id.
        holder.userLevelImage.setImageResource(comment.getLevel());
        holder.nameText.setText(StringUtils.formatText(comment.getUsername()));
        String time = CartoonApiUtils.formatDate(comment.getCreatedAt());
        holder.timeText.setText(time);
        holder.contentText.insertGif(StringUtils.formatText(comment.getContent()));
        gifTexts.add(holder.contentText);

        // The name length is measured after formatting and trimming. Names are cut to 6 characters
        // when a medal badge shows and to 8 when it does not. For example, "abcdefghij" becomes
        // "abcdef..." with a badge and "abcdefgh..." without one.
        String nameStr = holder.nameText.getText().toString().trim();
        int leng = 0;
        if (!TextUtils.isEmpty(nameStr)) {
            leng = nameStr.length();
        }
        if (comment.getMedalBead() != null && !TextUtils.isEmpty(comment.getMedalBead().getFans_name())) {
            holder.badgeLayout.setVisibility(View.VISIBLE);
            holder.circleText.setText(comment.getMedalBead().getFans_name());
            holder.loveText.setText("" + comment.getMedalBead().getCur_title());
            if (leng > 6) {
                nameStr = nameStr.substring(0, 6);
                holder.nameText.setText(nameStr + "...");
            }
            // A tap on the badge opens the medal URL through AdvertiseClickListener.
            holder.badgeLayout.setOnClickListener(new AdvertiseClickListener(activity, comment.getMedalBead().getMedal_url()));
        } else {
            holder.badgeLayout.setVisibility(View.GONE);
            if (leng > 8) {
                nameStr = nameStr.substring(0, 8);
                holder.nameText.setText(nameStr + "...");
            }
        }

        // Listeners are created anew on each bind, so they hold this comment and position rather
        // than the data a recycled row showed before.
        holder.contentText.setOnLongClickListener(new CommentLongClickListener2(this, comment));

        holder.authorCommentLine.setOnClickListener(new AuthorCommentClickListener(this));

        holder.commentNumText.setText("" + comment.getReplyCount());
        holder.commentLayout.setOnClickListener(new CommentClickListener(this, position));
        holder.contentText.setOnClickListener(new CommentTextClickListener(this, position));
        holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, comment));

        // Three exclusive cases follow. If the user is the comment's author (authorUserId), a
        // combined more-actions entry shows; this is checked first, so it wins when the user is
        // also the poster. The poster gets delete only. Everyone else gets report only, including
        // a logged-out user whose id is 0 or less.
        AppContext contxt = AppUtils.getAppContext(activity);
        if (contxt.getUserId() > 0 && contxt.getUserId() == comment.getAuthorUserId()) {
            if (holder.authorReportLayout.getVisibility() == View.GONE) {
                holder.authorReportLayout.setVisibility(View.VISIBLE);
            }

            if (holder.reportButton.getVisibility() == View.VISIBLE) {
                holder.reportButton.setVisibility(View.GONE);
            }

            if (holder.deleteButton.getVisibility() == View.VISIBLE) {
                holder.deleteButton.setVisibility(View.GONE);
            }
            holder.authorReportLayout.setOnClickListener(new MoreClickListener(this, comment));
        } else if (contxt.getUserId() > 0 && contxt.getUserId() == comment.getUserId()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.reportButton.setVisibility(View.GONE);
            if (holder.authorReportLayout.getVisibility() == View.VISIBLE) {
                holder.authorReportLayout.setVisibility(View.GONE);
            }
            // Delete must pass the publish limiter and a login check before the confirm prompt
            // appears.
            holder.deleteButton.setOnClickListener(new DeleteCommentClickListener(this, permission, contxt, comment));
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.reportButton.setVisibility(View.VISIBLE);
            if (holder.authorReportLayout.getVisibility() == View.VISIBLE) {
                holder.authorReportLayout.setVisibility(View.GONE);
            }

            holder.reportButton.setOnClickListener(new ReportCommentClickListener(this, comment));
        }

        return convertView;
    }

    /**
     * Replaces the shared prompt's listener on every call, so confirming deletes the comment
     * requested most recently. Called from the delete button and from option 1 of the author menu.
     */
    void confirmDelete(final Comment comment) {
        promptDialog.setOnPromptListener(new DeleteConfirmListener(this, comment));

        promptDialog.show();
    }

    /**
     * Builds a new selection dialog on each call. The chosen reason goes to ReportOptionListener,
     * which sends the report for this comment; both callers check login before calling this.
     */
    final void showReportDialog(final Comment comment) {
        PromptSelectTextDialog selectDialog = new PromptSelectTextDialog(activity, -1,
                reportOptions, new ReportOptionListener(this, comment));
        selectDialog.setTitleTxt(R.string.report_title);
        selectDialog.show();
    }

    /**
     * Child views of one inflated row, stored as that row's tag.
     */
    private class CommentHolder {
        private SimpleDraweeView authorImage;
        private TextView stickyText;
        private TextView chiefText;
        public SimpleDraweeView headImage;
        public TextView nameText;
        public TextView timeText;
        public GifTextView contentText;
        public TextView commentNumText;
        public View commentLayout;
        public View editLayout;
        public View deleteButton;
        public View reportButton;
        public View authorReportLayout;

        private ImageView userLevelImage;
        private RelativeLayout praiseLayout;
        private TextView praiseNumText;
        private ImageView praisePic;
        private RelativeLayout authorCommentLine;
        private TextView enterAuthorComment;
        private TextView chapterText;
        private LinearLayout lineView;
        private LinearLayout badgeLayout;
        private TextView circleText;
        private TextView loveText;

    }

    public interface ReplyListener {
        /**
         * The position is the adapter position captured when the row was last bound.
         */
        void onReplyClick(int position);
    }

    public interface DeleteListener {
        /**
         * Called by DeleteResultListener with the two ids the delete task reports. It runs after
         * the comment has left the list and before notifyDataSetChanged.
         */
        void onDeleted(int type, int targetId);
    }

    public interface AuthorListener {
        /**
         * Carries no argument, so the receiver cannot tell which row was tapped.
         */
        void onAuthorClick();
    }
}
