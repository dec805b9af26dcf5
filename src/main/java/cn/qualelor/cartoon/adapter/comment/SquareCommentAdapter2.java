/*
 * Binds a list of square comments to RecyclerView rows in a section, with a footer that holds an
 * empty-list message and a spacer. Callers fill the list through replaceAll, mergeComments or the
 * add methods, and they set the current user, the mode, the widths, the image browser and the
 * action listener. bindItemViewHolder then fills each CommentViewHolder and attaches listener
 * objects that keep a back-reference to this adapter and read its package fields. Picture rows get
 * two index-aligned URL lists, sized to the content width and the container width. A highlighted
 * comment is shown and then faded out by a Timer task that posts to the UI thread.
 */
package cn.qualelor.cartoon.adapter.comment;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.bean.SquareComment.SquareCommentReply;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AdvertiseClickListener;
import cn.qualelor.cartoon.widget.UserApproveSignLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Rows come only from comments. None of the list methods here notify the RecyclerView of changes.
 */
public class SquareCommentAdapter2
    extends com.gallezo.a.Section {

    /**
     * Builds the TextView for each reply line in bindItemViewHolder.
     */
    private final UserApproveSignLoader approveLoader;

    /**
     * Views are looked up once per inflated row and reused across rebinds, so every bind must
     * reset each view's visibility, text and listeners.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        public final View newLine;
        public final View commentLine;
        public final LinearLayout contentLayout;
        public final ImageView levelIcon;
        public final SimpleDraweeView headerImage;
        public final TextView authorName;
        public final TextView timeText;
        public final TextView chooseText;
        public final TextView contentText;
        public final ImageView chooseIcon;
        public final TextView floorText;
        public final RelativeLayout bottomLayout;
        public final View freeSpace;
        public final LinearLayout contentLayoutAlt; //  同为ll_content
        public final LinearLayout imageContainer;
        public final RelativeLayout highlightLayout;
        public final SimpleDraweeView authorImage;
        public final LinearLayout commentContainer;
        public final TextView replyCountText;
        public final TextView praiseText;
        public final ImageView idCardIcon;
        public final ImageView activeFlagIcon; // 活动tag
        public final ImageView hostIcon; // 楼主tag
        private LinearLayout medalLayout;
        private TextView circleText;
        private TextView loveText;
        public CommentViewHolder(View itemView) {
            super(itemView);
            newLine = itemView.findViewById(R.id.newLine);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
            levelIcon = (ImageView) itemView.findViewById(R.id.iv_level);
            headerImage = (SimpleDraweeView) itemView.findViewById(R.id.square_hot_item_headerimg);
            authorName = (TextView) itemView.findViewById(R.id.square_hot_item_author);
            timeText = (TextView) itemView.findViewById(R.id.square_comment_time);
            chooseText = (TextView) itemView.findViewById(R.id.tv_choose);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment);
            chooseIcon = (ImageView) itemView.findViewById(R.id.iv_choose);
            floorText = (TextView) itemView.findViewById(R.id.tv_floor);
            bottomLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_comment_bottom);
            freeSpace = itemView.findViewById(R.id.comment_free_space);
            contentLayoutAlt = (LinearLayout) itemView.findViewById(R.id.ll_content);
            commentLine = itemView.findViewById(R.id.comment_line);
            highlightLayout = (RelativeLayout) itemView.findViewById(R.id.rl_hiLight);
            authorImage = (SimpleDraweeView) itemView.findViewById(R.id.author_img);
            commentContainer = (LinearLayout) itemView.findViewById(R.id.ll_commentContent);
            replyCountText = (TextView) itemView.findViewById(R.id.tv_allReply_count);
            praiseText = (TextView) itemView.findViewById(R.id.tv_praise);
            idCardIcon = (ImageView) itemView.findViewById(R.id.user_idCard);
            activeFlagIcon = (ImageView) itemView.findViewById(R.id.iv_active_flag);
            hostIcon = (ImageView) itemView.findViewById(R.id.iv_floorHost);
            imageContainer = (LinearLayout) itemView.findViewById(R.id.ll_comment_img);
            medalLayout = (LinearLayout) itemView.findViewById(R.id.l_xunzhang);
            circleText = (TextView) itemView.findViewById(R.id.t_circle);
            loveText = (TextView) itemView.findViewById(R.id.t_love);
        }
    }

    /**
     * Footer row: a progress bar and a message for the empty state, plus a spacer whose height
     * comes from stickHeight.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;
        public final TextView messageText;
        public final View footerLayout;
        public final View stickView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            messageText = (TextView) itemView.findViewById(R.id.tv_msg);
            footerLayout = itemView.findViewById(R.id.footer);
            stickView = itemView.findViewById(R.id.stickView);
        }
    }

    /**
     * Routes taps on a comment's text, body, reply area and reply lines to onReplyClick. The tag
     * is passed through unchanged, and every caller here passes 1.
     */
    class ReplyClickListener implements View.OnClickListener {
        private final int position;
        private final int floorId;
        private final int commentId;
        private final int tag;

        public ReplyClickListener(int position, int floorId, int commentId, int tag) {
            this.position = position;
            this.floorId = floorId;
            this.commentId = commentId;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                actionListener.onReplyClick(position, floorId, commentId, tag);
            }
        }
    }

    /**
     * Counts footer binds. The empty message can only show from the second bind on, so the first
     * footer bind always hides it.
     */
    int footerBindCount = 0;
    /**
     * Backing list for all rows. It is created in the constructor and changed in place by the list
     * methods, and getComments hands out this same list.
     */
    private List<SquareCommentInfo> comments;
    Context context;
    /**
     * Resource format string that takes the reply count; the result is rendered as HTML.
     */
    private String replyCountFormat;
    /**
     * Used by StringUtils.formatCount to render nonzero praise counts.
     */
    private final DecimalFormat decimalFormat;
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    /**
     * Compared with each comment's userid. A match makes the row show delete instead of report and
     * marks the row's taps as the author's.
     */
    private int currentUserId;
    /**
     * Id of the comment to highlight. highlightPending limits the highlight to the first matching
     * bind after setHighlightCommentId.
     */
    private int highlightCommentId;
    private boolean highlightPending;
    /**
     * When true, each row shows the expand icon instead of the delete or report text.
     */
    private boolean expanded;
    /**
     * Set when no more comments will load. Like an empty list, it lets the footer show its
     * message.
     */
    private boolean noMore;

    /**
     * Height in pixels given to the footer spacer on every footer bind.
     */
    private int stickHeight;

    private Animation animation;
    /**
     * Created on the first highlight and then reused. highlightTask is package-visible because the
     * animation listener cancels it.
     */
    private Timer timer;
    TimerTask highlightTask;
    /**
     * Shared copy popup, created lazily by CommentLongClickListener on the first long press.
     */
    CopyPopupWindow menuDialog;

    /**
     * Content image width: containerWidth minus 66 dp, set in setContainerWidth and zero until
     * then.
     */
    private int imageWidth;
    private int tempSize;
    /**
     * Full width of the list container in pixels, used for the larger browser image URLs.
     */
    private int containerWidth;
    /**
     * Must be set before any picture tap, because ImageClickListener calls it directly.
     */
    com.transferee.b.Transferee imageBrowser;

    private ImageView avatarView;
    /**
     * May stay null; every handler checks it before forwarding.
     */
    CommentActionListener actionListener;

    /**
     * Receives row actions. Positions are indexes into the comment list at bind time.
     */
    public interface CommentActionListener {

        void onCommentTap(int position, int floor_id, int id);

        void onReplyClick(int position, int floor_id, int id, int tag);

        void onCommentAction(int position, boolean isFounder, int commentId, SquareCommentInfo bean);
    }

    /**
     * Reads the reply-count format from resources once and sets up disk-cached image options. The
     * context must be an Activity for highlights to work, because HighlightTask casts it to one.
     */
    public SquareCommentAdapter2(Context context, int resId, DecimalFormat format) {
        super(R.layout.item_empty_section_footer_view, R.layout.x_view_footer_load_more_simple, resId);
        decimalFormat = format;
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheOnDisk(true).build();
        this.context = context;

        replyCountFormat = this.context.getResources().getString(R.string.all_reply_count);

        if (comments == null) {
            comments = new ArrayList<>();
        }

        approveLoader = new UserApproveSignLoader(context);

    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(View view) {
        return new CommentViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    /**
     * Resets the footer to a blank message with no progress bar and sizes the spacer to
     * stickHeight, then decides whether to show the empty message.
     */
    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        super.bindFooterViewHolder(holder);

        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        footerViewHolder.messageText.setText("");
        footerViewHolder.progressBar.setVisibility(View.GONE);

        System.out.println("帖子详情评论距离底部的距离  " + stickHeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        params.height = stickHeight;
        footerViewHolder.stickView.setLayoutParams(params);

        // Example: the first bind has footerBindCount 0, so the footer stays hidden even for an
        // empty list. A later bind with noMore true, or with no comments, shows the footer and its
        // message.
        if((noMore || comments.size() <= 0)  && footerBindCount > 0) {
            footerViewHolder.footerLayout.setVisibility(View.VISIBLE);
            footerViewHolder.messageText.setText("这里空空的,快来组成评论吧");
        } else {
            footerViewHolder.footerLayout.setVisibility(View.GONE);
        }
        footerBindCount++;
    }

    public void setStickHeight(int stickHeight) {
        this.stickHeight = stickHeight;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * Fills one comment row: level, label, highlight, author, medal, content, floor, tags, praise,
     * replies and pictures, in that order.
     */
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        viewHolder.commentLine.setVisibility(View.VISIBLE);
        SquareCommentInfo comment = comments.get(position);

        // getUser_lv_title may be null. The NPE is swallowed and the recycled holder's image cleared.
        try {
            int lvRes = comment.getVIP(comment.getUser_lv_title().getExp_lv_id());
            viewHolder.levelIcon.setImageResource(lvRes);
        } catch (NullPointerException e) {
            e.printStackTrace();
            viewHolder.levelIcon.setImageDrawable(null);
        }

        final int total = comments.size();
        final int authorId = comment.userid;
        // The author check drives both the delete/report label and the isAuthor flag passed to the
        // two tap handlers.
        final boolean isuserAuthor = (currentUserId == authorId);

        // Expanded mode swaps the text label for the expand icon. Otherwise the label reads delete
        // for the user's own comment and report for everyone else's.
        if (expanded) {
            viewHolder.chooseIcon.setVisibility(View.VISIBLE);
            viewHolder.chooseText.setVisibility(View.GONE);
            viewHolder.chooseIcon.setImageResource(R.drawable.icon_expand);
        } else {
            viewHolder.chooseIcon.setVisibility(View.GONE);
            viewHolder.chooseText.setVisibility(View.VISIBLE);
            if (isuserAuthor) {
                viewHolder.chooseText.setText(context.getResources().getString(R.string.bsDel));
            } else {
                viewHolder.chooseText.setText(context.getResources().getString(R.string.square_report));
            }
        }

        // Clearing highlightPending keeps rebinds and recycled rows from showing the overlay
        // again.
        if (highlightCommentId == comment.id && highlightPending) {
            highlightPending = false;
            viewHolder.highlightLayout.setVisibility(View.VISIBLE);

            // A new animation is loaded each time. The task and the listener below share this
            // instance, so the listener fires when the task's animation ends.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_fadeout);
            if (timer == null) {
                timer = new Timer();
            }
            // A task that is already set blocks a second schedule.
            if (highlightTask == null) {
                highlightTask = new HighlightTask(this, viewHolder, animation);
                // 延迟1秒执行动画
                timer.schedule(highlightTask, 1000L);
            }

            // Setting the listener after scheduling works because the animation cannot start
            // before the one-second delay has passed.
            animation.setAnimationListener(new HighlightAnimationListener(this, viewHolder));
        } else {
            // Recycled rows must hide the overlay explicitly.
            viewHolder.highlightLayout.setVisibility(View.GONE);
        }
        // New listener objects are made on every bind so that they capture this row's position and
        // comment.
        viewHolder.chooseIcon.setOnClickListener(new ExpandClickListener(this, position, isuserAuthor, comment));
        viewHolder.chooseText.setOnClickListener(new ReportClickListener(this, position, isuserAuthor, comment));
        viewHolder.headerImage.setImageURI(Uri.parse(comment.head));

        viewHolder.headerImage.setOnClickListener(new AvatarClickListener(this, comment));

        viewHolder.authorName.setOnClickListener(new NameClickListener(this, comment));

        // A null or empty username shows as an empty name.
        viewHolder.authorName.setText(StringUtils.formatText(StringUtils.isEmpty(comment.username) ? "" : comment.username));

        // The certification image shows only when the comment has a non-empty auth URL.
        if (comment.getUser_auth_url() == null || comment.getUser_auth_url().equals("")) {
            viewHolder.authorImage.setVisibility(View.GONE);
        } else {
            viewHolder.authorImage.setVisibility(View.VISIBLE);
            viewHolder.authorImage.setImageURI(Uri.parse(comment.getUser_auth_url()));
        }

        // The same condition sets the name color: the certification color with an auth URL, the
        // update text color without one.
        if(!TextUtils.isEmpty(comment.getUser_auth_url())){
            viewHolder.authorName.setTextColor(context.getResources().getColor(R.color.certification_color));
        }else {
            viewHolder.authorName.setTextColor(context.getResources().getColor(R.color.update_txt_color));
        }


        // Truncation works on the formatted, trimmed name already in the view, not on the raw
        // username.
        String name = viewHolder.authorName.getText().toString().trim();
        int textLength = 0;
        if (!TextUtils.isEmpty(name)) {
            textLength = name.length();
        }
        // With a medal the name is cut to 6 characters plus "...", otherwise to 8. For example,
        // "abcdefghij" becomes "abcdef..." with a medal and "abcdefgh..." without one.
        if (comment.getCur_medal_data() != null && !TextUtils.isEmpty(comment.getCur_medal_data().getFans_name())) {  //有爱心
            viewHolder.medalLayout.setVisibility(View.VISIBLE);
            viewHolder.circleText.setText(comment.getCur_medal_data().getFans_name());
            viewHolder.loveText.setText(comment.getCur_medal_data().getCur_title() + "");
            if (textLength > 6) { //有爱心 并超过6个字
                String newStr = name.substring(0, 6);
                viewHolder.authorName.setText(newStr + "...");
            }
            // Tapping the medal opens its medal URL through AdvertiseClickListener.
            viewHolder.medalLayout.setOnClickListener(new AdvertiseClickListener(context, comment.getCur_medal_data().getMedal_url()));
        } else {
            viewHolder.medalLayout.setVisibility(View.GONE);
            if (textLength > 8) {  //无爱心 超过8个字
                String newStr = name.substring(0, 8);
                viewHolder.authorName.setText(newStr + "...");
            }
        }

        // Empty content hides the text view, and listeners are attached only when there is text to
        // show.
        if (TextUtils.isEmpty(comment.content)) {
            viewHolder.contentText.setVisibility(View.GONE);
        } else {
            viewHolder.contentText.setVisibility(View.VISIBLE);

            String textStr = StringUtils.formatText(comment.content);
            setContentText(textStr, viewHolder.contentText);

            viewHolder.contentText.setOnClickListener(new ReplyClickListener(position, comment.floor_id, comment.id, 1));
            // A long press opens the copy popup, and a tap opens the reply action with tag 1.
            viewHolder.contentText.setOnLongClickListener(new CommentLongClickListener(this, comment));
        }

        // The body, the reply area and the reply-count text all lead to the same reply action as
        // tapping the content.
        viewHolder.contentLayout.setOnClickListener(new ReplyClickListener(position, comment.floor_id, comment.id, 1));
        viewHolder.commentContainer.setOnClickListener(new ReplyClickListener(position, comment.floor_id, comment.id, 1));
        viewHolder.replyCountText.setOnClickListener(new ReplyClickListener(position, comment.floor_id, comment.id, 1));
        // An empty floor string shows "1楼"; otherwise floor_id is shown, so floor_id 12 gives
        // "12楼".
        viewHolder.floorText.setText(StringUtils.isEmpty(comment.getFloor()) ? "1楼" : comment.floor_id + "楼");

        viewHolder.timeText.setText(DateUtils.formatRelativeTimestamp(comment.creat_at));

        if (comment.isActivte()) {
            viewHolder.activeFlagIcon.setVisibility(View.VISIBLE);
            viewHolder.activeFlagIcon.setImageResource(R.mipmap.icon_active_flag);
        } else {
            viewHolder.activeFlagIcon.setVisibility(View.GONE);
        }

        if (comment.isAuthor()) {
            viewHolder.hostIcon.setVisibility(View.VISIBLE);
            viewHolder.hostIcon.setImageResource(R.mipmap.icon_floor_host);
        } else {
            viewHolder.hostIcon.setVisibility(View.GONE);
        }

        List<SquareCommentReply> replyInfos = comment.comment_reply;

        // Zero support shows the word 赞 instead of a count. Nonzero counts go through formatCount
        // with the injected DecimalFormat.
        if (comment.support != 0) {
            viewHolder.praiseText.setText(StringUtils.formatCount(comment.support, decimalFormat));
        } else {
            viewHolder.praiseText.setText("赞");
        }

        // The selected state styles the praise text as already praised.
        viewHolder.praiseText.setSelected(comment.getIsPraise());
        viewHolder.praiseText.setOnClickListener(new PraiseClickListener(this, position, comment));

        // With no replies, the container is cleared as well as hidden, so a recycled row keeps no
        // old reply views.
        if (replyInfos == null || replyInfos.size() == 0) {
            viewHolder.commentContainer.setVisibility(View.GONE);
            viewHolder.commentContainer.removeAllViews();
            viewHolder.replyCountText.setVisibility(View.GONE);
            viewHolder.newLine.setVisibility(View.GONE);

        } else {

            // The all-replies link appears only above two replies: reply_count 3 shows it and 2
            // hides it. Its text is set either way.
            if (comment.reply_count <= 2) {
                viewHolder.replyCountText.setVisibility(View.GONE);
            } else {
                viewHolder.replyCountText.setVisibility(View.VISIBLE);
            }

            viewHolder.newLine.setVisibility(View.VISIBLE);
            String replyCount = String.format(replyCountFormat, comment.reply_count);
            viewHolder.replyCountText.setText(Html.fromHtml(replyCount));
            viewHolder.commentContainer.setVisibility(View.VISIBLE);
            // Old reply views are removed before one TextView per reply is added, so the container
            // matches this comment.
            viewHolder.commentContainer.removeAllViews();

            for (int index = 0; index < replyInfos.size(); index++) {
                SquareCommentReply replyInfo = replyInfos.get(index);
                TextView replyText = approveLoader.getApproveContent(replyInfo);
                viewHolder.commentContainer.addView(replyText);
                replyText.setOnClickListener(new ReplyClickListener(position, comment.floor_id, comment.id, 1));
            }
        }

        // comment_pic_head is the URL prefix joined to each picture's thumb path.
        bindImages(viewHolder.imageContainer, comment.comment_pic, comment.comment_pic_head);

    }

    /**
     * Call before the list is bound. The next bind of the row with this id highlights it once.
     */
    public void setHighlightCommentId(int id) {
        this.highlightCommentId = id;
        highlightPending = true;
    }

    /**
     * Keeps the same list instance, so references returned by getComments stay valid.
     */
    public void replaceAll(List<SquareCommentInfo> commentInfos) {
        this.comments.clear();
        this.comments.addAll(commentInfos);
    }

    /**
     * Removes each existing comment that shares an id with a new one, then appends all the new
     * ones at the end, so updated comments move to the tail. For example, ids [1,2,3] merged with
     * [2,4] give [1,3,2,4]. Each new item removes at most one existing match, and duplicates
     * within newComments are all kept.
     */
    public void mergeComments(List<SquareCommentInfo> newComments) {
        for (int i = 0; i < newComments.size(); i++) {
            for (int j = 0; j < comments.size(); j++) {
                if (comments.get(j).id == newComments.get(i).id) {
                    comments.remove(j);
                    break;
                }
            }
        }

        comments.addAll(newComments);
    }

    public void addComment(SquareCommentInfo commentInfo) {
        comments.add(commentInfo);
    }

    /**
     * Inserting at index 0 shifts every later position by one, so positions captured by bound
     * listeners are out of date until the rows are rebound.
     */
    public void addCommentToTop(SquareCommentInfo commentInfo) {
        comments.add(0, commentInfo);
    }

    /**
     * Returns the live list, not a copy; changes made through it change the rows.
     */
    public List<SquareCommentInfo> getComments() {
        return this.comments;
    }

    public int getCommentCount() {
        return comments.size();
    }

    /**
     * index must be in range or List.remove throws. Later positions shift down by one.
     */
    public void removeComment(int index) {
        this.comments.remove(index);
    }

    public void setCurrentUserId(int userId) {
        this.currentUserId = userId;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Reads the comment's praise state for userId and moves support by one to match it: a praised
     * state adds 1 and an unpraised one subtracts 1, so support 5 becomes 6 or 4. Each call moves
     * the count, so calling it twice for one toggle counts the toggle twice.
     */
    public void updatePraiseState(int userId, int position) {
        SquareCommentInfo item = comments.get(position);

        if (item.getIsPraise(userId)) {
            item.support = item.support + 1;
        } else {
            item.support = item.support - 1;
        }

        item.setIs_praise(item.getIsPraise(userId));

    }

    /**
     * Must run before pictures bind, because imageWidth and both URL sizes derive from it.
     * Example: if 66 dp comes to 198 px, a 1080 px container gives imageWidth 882.
     */
    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
        imageWidth = (int) (this.containerWidth - DensityUtils.dpToPx(context, 66.0F));
    }

    public void setImageBrowser(com.transferee.b.Transferee imageBrowser) {
        this.imageBrowser = imageBrowser;
    }

    public void setActionListener(CommentActionListener listener) {
        this.actionListener = listener;
    }

    private void setContentText(String textStr, TextView contentText) {
        StringUtils.formatLinkText(context, textStr, contentText);
    }

    /**
     * Rebuilds a row's picture strip. It hides the strip when there are no pictures; otherwise it
     * clears old views and inflates one item per picture, with a height that keeps the picture's
     * aspect ratio and a GIF badge for GIF URLs.
     */
    private void bindImages(LinearLayout imgContainer, List<WorkPic> workPics, String prefix) {
        if (workPics == null || workPics.size() == 0) {
            imgContainer.setVisibility(View.GONE);
        } else {
            imgContainer.setVisibility(View.VISIBLE);
            imgContainer.removeAllViews();

            List<String> contentThumbUrls = buildContentThumbUrls(workPics, prefix);
            List<String> cardThumbUrls = buildCardThumbUrls(workPics, prefix);

            for (int index = 0; index < contentThumbUrls.size(); index++) {
                WorkPic workPic = workPics.get(index);
                View view = LayoutInflater.from(context).inflate(R.layout.item_card_detail_img, null, false);
                ImageView iv_card_detail = (ImageView) view.findViewById(R.id.iv_card_detail);
                TextView tv_isGif = (TextView) view.findViewById(R.id.tv_isGif);
                ImageView bg_img = (ImageView) view.findViewById(R.id.bg_img);
                // Display height keeps the picture's aspect ratio at imageWidth. For example,
                // imageWidth 600 with a picture of w 300 and h 200 gives height 400. A zero width
                // falls back to imageWidth, as in the URL builders.
                int picW = workPic.getW() == 0 ? imageWidth : workPic.getW();
                int imageHeight = (int) (((double) imageWidth / picW) * workPic.getH());
                iv_card_detail.getLayoutParams().height = imageHeight;
                bg_img.getLayoutParams().height = imageHeight;
                iv_card_detail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // GIF detection runs on the resized content URL, not on the raw thumb path.
                if (me.nereo.multi_image_selector.MimeTypes.isGifPath(contentThumbUrls.get(index))) {
                    tv_isGif.setVisibility(View.VISIBLE);
                } else {
                    tv_isGif.setVisibility(View.GONE);
                }

                // Images load asynchronously. The callback receives the index, both URL lists and
                // the container, which are the same values bindImageClick takes.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(contentThumbUrls.get(index), iv_card_detail, displayOptions, new ImageLoadedListener(this, index, iv_card_detail, contentThumbUrls, cardThumbUrls, imgContainer));
                imgContainer.addView(view);
            }
        }
    }

    /**
     * Gives one picture a tap handler that opens the image browser at index, using the row's URL
     * lists and container.
     */
    final void bindImageClick(int index, ImageView iv, List<String> contentThumbUrls, List<String> cardThumbUrls, LinearLayout imgContainer) {
        iv.setOnClickListener(new ImageClickListener(this, index, contentThumbUrls, cardThumbUrls, imgContainer)
        );
    }

    /**
     * Collects the first child of every picture item in container order, so view i matches URL i.
     * Each child must be a RelativeLayout whose first child is an ImageView; otherwise the casts
     * throw ClassCastException.
     */
    protected
    @NonNull
    List<ImageView> getImageViews(LinearLayout llImgsCard) {

        List<ImageView> imageViews = new ArrayList<>();
        ImageView imgView;
        for (int i = 0; i < llImgsCard.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) llImgsCard.getChildAt(i);
            imgView = (ImageView) relativeLayout.getChildAt(0);
            imageViews.add(imgView);
        }
        return imageViews;
    }

    /**
     * Builds the larger URLs: the prefix plus the thumb path, resized to containerWidth with a
     * height that keeps the aspect ratio. Example: containerWidth 1000 with a picture of w 500 and
     * h 250 requests 1000 by 500.
     */
    private List<String> buildCardThumbUrls(List<WorkPic> workPics, String thumbPrefix) {
        List<String> imageUrls;

        imageUrls = new ArrayList<>();
        tempSize = containerWidth / 2;
        for (int i = 0; i < workPics.size(); i++) {
            tempSize = (int) (((double) this.containerWidth / workPics.get(i).getW()) * workPics.get(i).getH());
            String url = thumbPrefix + workPics.get(i).getThumb();
            String imageUrl = ImageUrlUtils.getResizedUrl(url, this.containerWidth, tempSize);
            imageUrls.add(imageUrl);

            int h = 0;
            if (workPics.get(i).getH() == 0) {
                h = containerWidth / 2;
            } else {
                h = workPics.get(i).getH();
            }
            int w = 0;
            if (workPics.get(i).getW() == 0) {
                w = containerWidth;
            } else {
                w = workPics.get(i).getW();
            }
            tempSize = (int) (((double) containerWidth / w)) * h;
        }
        return imageUrls;
    }

    /**
     * Works like the card URLs but is sized to imageWidth. For example, imageWidth 882 with w 441
     * and h 300 requests 882 by 600.
     */
    private List<String> buildContentThumbUrls(List<WorkPic> workPics, String thumbPrefix) {
        List<String> imageUrls;
        imageUrls = new ArrayList<>();
        tempSize = imageWidth / 2;

        for (int i = 0; i < workPics.size(); i++) {
            tempSize = (int) (((double) imageWidth / workPics.get(i).getW()) * workPics.get(i).getH());
            String url = thumbPrefix + workPics.get(i).getThumb();
            String imageUrl = ImageUrlUtils.getResizedUrl(url, imageWidth, tempSize);
            imageUrls.add(imageUrl);
            int h = 0;
            if (workPics.get(i).getH() == 0) {
                h = imageWidth / 2;
            } else {
                h = workPics.get(i).getH();
            }
            int w = 0;
            if (workPics.get(i).getW() == 0) {
                w = imageWidth;
            } else {
                w = workPics.get(i).getW();
            }
            tempSize = (int) (((double) imageWidth / w)) * h;
        }
        return imageUrls;
    }



}
