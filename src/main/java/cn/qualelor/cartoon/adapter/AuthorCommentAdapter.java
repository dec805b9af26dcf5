/*
 * Binds a list of comments to rows of a list view, one row per comment, and routes row actions to
 * listener objects that keep a reference back to this adapter. getView reuses each row's holder,
 * then shows either the praise controls or a quoted reply panel, picks the author or certification
 * badge, shortens long names, and shows one of three actions depending on how the current user
 * relates to the comment. The listeners reach back into the adapter's package-level fields and its
 * dialog methods. Every bound GIF text view is collected so that release can destroy them.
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
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @comment 漫评数据适配器
 */
public class AuthorCommentAdapter extends BaseAdapter {
    /**
     * Package-level so the listener classes can use it for resources, toasts and dialogs.
     */
    Activity activity;
    /**
     * The caller's list is kept as given, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    List<Comment> comments;
    /**
     * Within this adapter it is only read by release, which dismisses it if it is showing.
     */
    CopyPopupWindow menuDialog;
    AuthorManagerDialog optionDialog;
    /**
     * Report reasons loaded once in the constructor from the report_comment array and handed to
     * every report dialog.
     */
    private String[] reportReasons;
    /**
     * One confirm dialog is shared by all rows; showDeleteDialog swaps in a new listener before
     * each showing.
     */
    private PromptDialog deleteDialog;
    int commentType;
    /**
     * Gets both GIF views of a row on every bind, recycled rows included, so one view can appear
     * in it more than once.
     */
    public List<GifTextView> gifViews = new ArrayList<GifTextView>();
    AppContext appContext;
    CountChangeListener countListener;
    PositionCallback positionCallback;

    // Lets the listener classes reach the private report dialog
    static void openReportDialog(AuthorCommentAdapter adapter, Comment comment) {
        adapter.showReportDialog(comment);
    }

    /**
     * Builds the delete prompt (yes/no buttons plus confirm text) and loads the report reasons
     * once, so activity must already be usable for resources here.
     */
    public AuthorCommentAdapter(Activity activity, List<Comment> comments, int commentType, CountChangeListener countlistener) {
        this.activity = activity;
        this.comments = comments;
        this.commentType = commentType;
        this.countListener = countlistener;
        deleteDialog = new PromptDialog(activity, true);
        deleteDialog.setCancelText(R.string.no);
        deleteDialog.setConfirmText(R.string.yes);
        deleteDialog.setPromptText(R.string.del_comment_confirm);
        reportReasons = activity.getResources().getStringArray(
                R.array.report_comment);
        appContext = AppContext.getInstance();
    }

    public interface CountChangeListener {
        void onCountChanged(int begin, int end);
    }

    public void setPositionCallback(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    public interface PositionCallback {
        void onPosition(int position);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent; the holder lookups are done once here and cached in the
            // view's tag.
            convertView = AppUtils.getLayoutInflater(activity).inflate(
                    R.layout.strip_man_author_comment_item, null);
            holder = new CommentViewHolder();
            holder.medalLayout = (LinearLayout) convertView.findViewById(R.id.l_xunzhang);
            holder.medalTxt = (TextView) convertView.findViewById(R.id.t_circle);
            holder.curTitleTxt = (TextView) convertView.findViewById(R.id.t_love);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.authorImg = (SimpleDraweeView) convertView.findViewById(R.id.author_img);
            holder.headImg = (SimpleDraweeView) convertView.findViewById(R.id.head_comment_img);
            holder.commentLayout = convertView.findViewById(R.id.comment_layout);
            holder.nameTxt = (TextView) convertView.findViewById(R.id.name_comment_txt);
            holder.timeTxt = (TextView) convertView.findViewById(R.id.time_comment_txt);
            holder.commentTxt = (GifTextView) convertView.findViewById(R.id.comment_txt);
            holder.commentNumTxt = (TextView) convertView.findViewById(R.id.comment_num_txt);
            holder.editLayout = convertView.findViewById(R.id.edit_layout);
            holder.deleteBtn = convertView.findViewById(R.id.delete_comment);
            holder.reportBtn = convertView.findViewById(R.id.report_comment);
            holder.authorReportLayout = convertView.findViewById(R.id.ll_author_report);
            holder.stickyTxt = (TextView) convertView.findViewById(R.id.sticky_txt);
            holder.chiefTxt = (TextView) convertView.findViewById(R.id.chief_txt);
            holder.userLevelImg = (ImageView) convertView.findViewById(R.id.user_level);
            holder.relayCommentTxt = (GifTextView) convertView.findViewById(R.id.relay_comment_txt);
            holder.redCommentNumTxt = (TextView) convertView.findViewById(R.id.red_comment_num_txt);
            holder.fromTxt = (TextView) convertView.findViewById(R.id.from_txt);

            holder.replyLayout = (LinearLayout) convertView
                    .findViewById(R.id.layout_commentreply);

            holder.praiseNumLl = (LinearLayout) convertView.findViewById(R.id.praise_num_ll);
            holder.praiseNumIv = (ImageView) convertView.findViewById(R.id.praise_num_iv);
            holder.praiseNumTv = (TextView) convertView.findViewById(R.id.praise_num_tv);

            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        final Comment comment = comments.get(position);
        // Limiter carried by the comment, passed to the delete guard so the delete click can be
        // throttled.
        final PublishTimeLimiter checker = comment.getExtraInfo();

        // A reply id of 0 marks a top-level comment, which shows the praise button; any other
        // value shows the quoted reply panel instead.
        if (comment.getReplyId() == 0) {
            // Visibility is only changed when it differs, which covers rows recycled from the
            // other branch.
            if (holder.replyLayout.getVisibility() == View.VISIBLE) {
                holder.replyLayout.setVisibility(View.GONE);
            }

            if (holder.editLayout.getVisibility() == View.GONE) {
                holder.editLayout.setVisibility(View.VISIBLE);
            }

            if (holder.praiseNumLl.getVisibility() == View.GONE) {
                holder.praiseNumLl.setVisibility(View.VISIBLE);
            }

            // A praise value of 1 means the current user has praised; any other value shows the
            // empty icon.
            if (comment.getPraise() == 1) {
                holder.praiseNumIv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
            } else {
                holder.praiseNumIv.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
            }

            holder.praiseNumTv.setText(String.valueOf(comment.getSupport()));

            // A new listener is made on every bind so a recycled row acts on its current comment,
            // not the previous one.
            holder.praiseNumLl.setOnClickListener(new PraiseClickListener8(this, comment));
        } else {
            if (holder.praiseNumLl.getVisibility() == View.VISIBLE) {
                holder.praiseNumLl.setVisibility(View.GONE);
            }

            if (holder.editLayout.getVisibility() == View.VISIBLE) {
                holder.editLayout.setVisibility(View.GONE);
            }

            if (holder.replyLayout.getVisibility() == View.GONE) {
                holder.replyLayout.setVisibility(View.VISIBLE);
            }

            // The quoted reply is drawn with the replied-to user's name in front of the formatted
            // reply text.
            holder.relayCommentTxt.insertGif(comment.getReplyUsername(),
                    StringUtils.formatText(comment.getReplyContent()));
            // Reply count shortened by formatCount, for example 12345 shows as 1.2万.
            holder.redCommentNumTxt.setText("" + formatCount(comment.getReplyReplyCount()));

            holder.relayCommentTxt.setOnClickListener(new PositionClickListener5(this, position));
            holder.relayCommentTxt.setOnLongClickListener(new ItemLongClickMenuListener(this, comment));
        }

        if (comment.getReplyFloorId() == 0) {

        } else {
        }


        // The avatar is loaded from the comment's head URL string.
        Uri uri = Uri.parse(comment.getHead());
        holder.headImg.setImageURI(uri);

        holder.headImg.setOnClickListener(new ProfileClickListener(this, comment));

        // Any positive top index marks the comment as pinned.
        if (comment.getTopIndex() > 0)
            holder.stickyTxt.setVisibility(View.VISIBLE);
        else
            holder.stickyTxt.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(comment.getUserTitle())) {
        } else {
        }

        holder.layout.setOnClickListener(new IndexClickListener2(this, position));

        holder.fromTxt.setText("来自" + comment.getFrom());
        // The level value is used directly as an image resource id.
        holder.userLevelImg.setImageResource(comment.getLevel());

        holder.nameTxt.setText(StringUtils.formatText(comment.getUsername()));

        String t = CartoonApiUtils.formatDate(comment.getCreatedAt());

        holder.timeTxt.setText(t);
        holder.commentTxt.insertGif(StringUtils.formatText(comment.getContent()));
        // Both GIF views are recorded so release can destroy them later.
        gifViews.add(holder.relayCommentTxt);
        gifViews.add(holder.commentTxt);

        holder.commentTxt.setOnClickListener(new SlotClickListener(this, position));

        holder.commentTxt.setOnLongClickListener(new LongClickCopyListener(this, comment));

        // A user type of 2 shows the author pen. Otherwise the auth URL image is used if present.
        // With neither, the icon is cleared.
        if (comment.getUserType() == 2) {// 作者标示
            holder.authorImg.setImageResource(R.drawable.author_pen);
        } else if (comment.getUserAuthUrl() != null) {// 大V用户
            holder.authorImg
                    .setImageURI(Uri.parse(comment.getUserAuthUrl()));
        } else {
            holder.authorImg.setImageURI((Uri) null);
        }

        // Name colour uses the certification colour only for a non-empty auth URL.
        if (!TextUtils.isEmpty(comment.getUserAuthUrl()))
            holder.nameTxt.setTextColor(activity.getResources().getColor(
                    R.color.certification_color));
        else
            holder.nameTxt.setTextColor(activity.getResources().getColor(
                    R.color.update_txt_color));

        // Reads back the text already set on the view, so the length check counts the formatted,
        // trimmed name.
        String name = holder.nameTxt.getText().toString().trim();
        int len = !TextUtils.isEmpty(name) ? name.length() : 0;

        // With a medal shown there is less room: names over 6 characters are cut, for example
        // "abcdefgh" becomes "abcdef...". Without a medal the limit is 8.
        if (comment.getMedalBead() != null && !TextUtils.isEmpty(comment.getMedalBead().getFans_name())) {
            holder.medalLayout.setVisibility(View.VISIBLE);
            holder.medalTxt.setText(comment.getMedalBead().getFans_name());
            holder.curTitleTxt.setText(comment.getMedalBead().getCur_title() + "");
            if (len > 6) {
                String s = name.substring(0, 6);
                holder.nameTxt.setText(s + "...");
            }
            holder.medalLayout.setOnClickListener(new AdvertiseClickListener(activity, comment.getMedalBead().getMedal_url()));
        } else {
            holder.medalLayout.setVisibility(View.GONE);
            if (len > 8) {
                String s = name.substring(0, 8);
                holder.nameTxt.setText(s + "...");
            }
        }


        holder.commentNumTxt.setText(formatCount(comment.getReplyCount())
                + "");

        int authorUserId = comment.getAuthorUserId();

        // A positive user id equal to the comic author's id gets the author menu. A matching
        // comment owner gets delete. Anyone else, logged out included, gets report.
        if (appContext.getUserId() > 0
                && appContext.getUserId() == authorUserId) {

            holder.authorReportLayout.setVisibility(View.VISIBLE);
            holder.deleteBtn.setVisibility(View.GONE);
            holder.reportBtn.setVisibility(View.GONE);
            holder.authorReportLayout.setOnClickListener(new ShowDialogClickListener2(this, comment));
        } else if (appContext.getUserId() > 0
                && appContext.getUserId() == comment.getUserId()) {

            //删除评论
            holder.authorReportLayout.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.reportBtn.setVisibility(View.GONE);
            // Delete goes through a guard that receives the comment's time limiter.
            holder.deleteBtn.setOnClickListener(new ActionGuardClickListener(this, checker, comment));
        } else {
            //举报评论
            holder.authorReportLayout.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.GONE);
            holder.reportBtn.setVisibility(View.VISIBLE);
            holder.reportBtn.setOnClickListener(new CommentReportClickListener2(this, comment));
        }
        return convertView;
    }

    /**
     * A new selection dialog is made on each call; the chosen reason is handled by
     * PromptSelectTextListener for this comment.
     */
    void showReportDialog(Comment comment) {
        PromptSelectTextDialog mReportDialog = new PromptSelectTextDialog(
                activity, -1, reportReasons, new PromptSelectTextListener(this, comment));
        mReportDialog.setTitleTxt(R.string.report_title);
        mReportDialog.show();

    }

    /**
     * Because the dialog is shared, confirm always acts on the comment passed in the latest call.
     */
    final void showDeleteDialog(Comment comment) {
        deleteDialog.setOnPromptListener(new PromptConfirmListener(this, comment));
        deleteDialog.show();
    }

    private class CommentViewHolder {
        public LinearLayout layout;
        public SimpleDraweeView headImg;
        public View commentLayout;
        public TextView nameTxt;
        public TextView timeTxt;
        public GifTextView commentTxt;
        public TextView commentNumTxt;
        public View editLayout;
        public View deleteBtn;
        public View reportBtn;
        private TextView stickyTxt, chiefTxt;
        private ImageView userLevelImg;
        private GifTextView relayCommentTxt;
        private TextView redCommentNumTxt, fromTxt;
        private LinearLayout replyLayout;
        private SimpleDraweeView authorImg;
        private View authorReportLayout;
        private LinearLayout praiseNumLl;
        private ImageView praiseNumIv;
        private TextView praiseNumTv;
        private LinearLayout medalLayout;
        private TextView medalTxt,curTitleTxt;
    }

    /**
     * Counts above 9999 are shown in 万 and counts above 99999999 in 亿, with one decimal rounded
     * half up. For example, 12345 gives 1.2345, which becomes "1.2万", and 99999 rounds to "10.0万".
     * Counts of 9999 or less, negatives included, are returned as plain digits.
     */
    private String formatCount(int rnum) {
        String countStr = String.valueOf(rnum);
        if (rnum > 99999999) {
            // Goes through the float's string form so BigDecimal rounds the shown digits.
            String num = String.valueOf((float) rnum / 100000000);
            countStr = String.valueOf(
                    new BigDecimal(num).setScale(1, BigDecimal.ROUND_HALF_UP)
                            .floatValue()) + "亿";
        } else if (rnum > 9999) {
            String num = String.valueOf((float) rnum / 10000);
            countStr = String.valueOf(
                    new BigDecimal(num).setScale(1, BigDecimal.ROUND_HALF_UP)
                            .floatValue()) + "万";
        }
        return countStr;
    }

    /**
     * Destroys every recorded GIF view and then nulls the list, so getView must not run
     * afterwards. The popup is dismissed only inside the non-null check, so a second call does
     * nothing.
     */
    public void release() {
        if (gifViews != null) {
            for (GifTextView textview : gifViews) {
                textview.destroy();
            }
            gifViews.clear();
            gifViews = null;
            if (menuDialog != null) {
                if (menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                menuDialog = null;
            }
        }
    }

}
