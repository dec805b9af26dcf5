/*
 * Backs a list on a comic's detail screen that shows one content set at a time, chosen by
 * displayMode: a single header row, the chapter list, the comment list, or a single tip or error
 * row. getCount and getItemViewType both derive from that mode, so every row in a pass shares one
 * layout. getView binds either chapter rows (cover, read marker, lock state, praise count) or
 * comment rows (author replies, praise, delete or report) from the chapters and items lists the
 * caller supplies. Toggling a chapter's praise checks network and login, then posts a signed form
 * request, while the praised state on screen comes from praisedIds. Row clicks are handled by
 * small listener classes that receive this adapter in their constructors.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import cn.qualelor.cartoon.ui.search.SearchResult;
import cn.qualelor.cartoon.widget.CircleTextProgressbar;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookDetailAdapter2 extends BaseAdapter {
    /** 显示作品详情 */
    private int typeDetail = 0;
    /** 显示作品章节 */
    private int typeChapter = 1;
    /** 显示作品评论 */
    private int typeComment = 2;
    /** 显示提示信息 */
    private int typeTip = 3;
    /** 显示错误信息 */
    private int typeError = 4;
    /**
     * Mode used by the previous getView call. It starts at -1, which matches no mode, so the first
     * chapter or comment row after construction is always inflated fresh rather than taken from
     * convertView.
     */
    private int lastMode = -1;
    Context context;
    private Display display;
    private DisplayMetrics displayMetrics;
    /**
     * Chapter rows in list order. getCount, getItem and the chapter branch of getView index it
     * with no null check, so it must be non-null before the adapter is shown.
     */
    private List<CartoonBookChapterInfo> chapters;
    private CartoonBookDetailInfo bookDetail;
    /**
     * Comment rows for comment mode. getCount calls size() on it whenever that mode is active, so
     * setItems must run before switching to it.
     */
    List<Comment> items;
    private int bookId;
    /**
     * Book-wide lock mode. When it equals LOCK_TYPE_LIMITED_FREE, chapters that are unlocking or
     * locked are drawn with the free label instead of a lock.
     */
    private int lockMode;
    /**
     * Which content set the list shows, compared against the type fields above. getCount,
     * getItemViewType and getView all read it on every call.
     */
    private int displayMode;
    /**
     * Prefix placed in front of any cover or thumb path that does not start with "http"; paths
     * that do are used unchanged.
     */
    private String imageBaseUrl;
    /**作者名*/
    private String authorName = "";
    /** 默认封面图 */
    private String defaultCover;
    private AppContext appContext;
    HomeEventReporter homeEventReporter;
    String[] reportReasons;
    CopyPopupWindow loadingDialog;
    PromptDialog promptDialog;
    /**
     * Chapter ids the user has praised, held as decimal strings. getPraisedFlag compares each one
     * with String.valueOf(cid), so an id stored as "0305" would not match cid 305.
     */
    ArrayList<String> praisedIds;
    CompleteListener completeListener;
    RangeListener rangeListener;
    ActionListener actionListener;
    private PublishTimeLimiter clickThrottle;

    /**
     * Name shown in the author-zone link of comment rows; while it is empty, binding leaves that
     * link's text untouched.
     */
    public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setRangeListener(RangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    /**
     * Changes the mode read by getCount, getItemViewType and getView; getView compares it with
     * lastMode to decide whether a passed-in row may be reused.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public CartoonBookDetailInfo getBookDetail() {
        return bookDetail;
    }

    public void setBookDetail(CartoonBookDetailInfo bookDetail) {
        this.bookDetail = bookDetail;
    }

    public List<Comment> getItems() {
        return items;
    }

    /**
     * Must be set before comment mode is shown, because getCount reads the list's size directly.
     */
    public void setItems(List<Comment> items) {
        this.items = items;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void setChapters(List<CartoonBookChapterInfo> chapters) {
        this.chapters = chapters;
    }

    public ArrayList<String> getPraisedIds() {
        return praisedIds;
    }

    /**
     * Replaces the list that getPraisedFlag scans on every chapter bind and before each praise
     * toggle; null is accepted and reads as nothing praised.
     */
    public void setPraisedIds(ArrayList<String> praisedIds) {
        this.praisedIds = praisedIds;
    }

    public void setLockMode(int lockMode) {
        this.lockMode = lockMode;
    }

    public String getDefaultCover() {
        return defaultCover;
    }

    /**
     * Cover used for chapter rows whose thumb is empty; a value starting with "http" is loaded as
     * is, any other value gets imageBaseUrl in front.
     */
    public void setDefaultCover(String defaultCover) {
        this.defaultCover = defaultCover;
    }

    /**
     * 绑定资源
     * 
     * @param context
     */
    public BookDetailAdapter2(Context context, int bookId, List<CartoonBookChapterInfo> chapters) {
        this.context = context;
        this.chapters = chapters;
        this.bookId = bookId;
        // Fills displayMetrics from the current display once, at construction.
        display = AppUtils.getDisplay(context);
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        clickThrottle = new PublishTimeLimiter();
        clickThrottle.setIntervalMillis(2000);
        // The delete-confirm dialog is built once per adapter with yes and no buttons and the
        // delete-comment prompt text.
        promptDialog = new PromptDialog(context, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        // Report reasons are read from a string-array resource once, here.
        reportReasons = this.context.getResources().getStringArray(R.array.report_comment);
        appContext = AppContext.getInstance();
        homeEventReporter = new HomeEventReporter(context);
    }

    @Override
    public int getCount() {
        // Detail mode and both the tip and error modes give exactly one row. Only chapter and
        // comment modes take the count from a list, so an empty comment list gives zero rows
        // rather than a tip row.
        int count = 1;
        if (getDisplayMode() != typeDetail) {
            if (displayMode == typeChapter) {
                count = chapters.size();
            } else if (getDisplayMode() == typeComment) {
                count = items.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Reads from chapters in every mode; an empty list gives null, otherwise position goes
        // straight to get.
        return chapters.size() == 0 ? null : chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Four view types cover ids 0 to 3; error mode never yields id 4, because getItemViewType
        // maps it to the tip type.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type in a given mode. Any mode other than detail, chapter
        // or comment, including error, falls through to the tip type and its layout.
        return getDisplayMode() == typeDetail ? typeDetail
                : getDisplayMode() == typeChapter ? typeChapter
                        : getDisplayMode() == typeComment ? typeComment : typeTip;
    }

    /**
     * Read directly by PositionClickListener6 when a chapter row's progress area is tapped; it may
     * stay null.
     */
    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }

    public interface ActionListener {
        public void onAction();
    }

    public interface RangeListener {
        public void onRangeChanged(int start, int end);
    }

    public interface CompleteListener {
        public void onComplete();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Only the holder matching the current view type is assigned and the others stay null; the
        // binding below picks its holder by display mode, which agrees with that view type.
        DetailHeaderHolder detailHeaderViewHolder = null;
        ChapterViewHolder chapterViewHolder = null;
        CommentViewHolder commentViewHolder = null;
        TipViewHolder tipViewHolder = null;
        // Header rows reuse convertView whenever one is passed, reading the holder from its tag.
        // They also record the mode, so a later switch to chapters or comments is detected.
        if (getItemViewType(position) == typeDetail) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.strip_man_detail_des_layout, null);
                detailHeaderViewHolder = new DetailHeaderHolder(convertView);
                convertView.setTag(detailHeaderViewHolder);
            } else {
                detailHeaderViewHolder = (DetailHeaderHolder) convertView.getTag();
            }
            lastMode = getDisplayMode();

        } else if (getItemViewType(position) == typeChapter) {
            // A passed-in view is reused only when the previous getView ran in the same mode.
            // Right after a mode change the row is inflated fresh, so a row left over from another
            // mode is not cast to ChapterViewHolder.
            if (lastMode == getDisplayMode()) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.strip_man_chapter_item, null);
                    chapterViewHolder = new ChapterViewHolder(convertView);
                    convertView.setTag(chapterViewHolder);
                } else {
                    chapterViewHolder = (ChapterViewHolder) convertView.getTag();
                }
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.strip_man_chapter_item, null);
                chapterViewHolder = new ChapterViewHolder(convertView);
                convertView.setTag(chapterViewHolder);
            }
            lastMode = getDisplayMode();

        } else if (getItemViewType(position) == typeComment) {
            // Same rule as for chapters: after a mode change the convertView is ignored and a new
            // comment row is inflated.
            if (lastMode == getDisplayMode()) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.strip_man_comment_item, null);
                    commentViewHolder = new CommentViewHolder(convertView);
                    convertView.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                }
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.strip_man_comment_item, null);
                commentViewHolder = new CommentViewHolder(convertView);
                convertView.setTag(commentViewHolder);
            }
            lastMode = getDisplayMode();

        } else if (getItemViewType(position) == typeTip) {
            // Tip and error modes share this layout and reuse convertView whenever one is given,
            // without checking lastMode.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.strip_man_comment_tip_layout, null);
                tipViewHolder = new TipViewHolder(convertView);
                convertView.setTag(tipViewHolder);
            } else {
                tipViewHolder = (TipViewHolder) convertView.getTag();
            }
            lastMode = getDisplayMode();
        }
        // Detail mode ends here with the bare header row; every other mode binds data into the
        // holder chosen above.
        if (getDisplayMode() != typeDetail) {
            if (getDisplayMode() == typeChapter) {
                final CartoonBookChapterInfo item = chapters.get(position);
                Uri uri;
                // An empty thumb falls back to defaultCover, and then to a bundled drawable. The
                // view's tag stores the path it last loaded, so a recycled row already showing the
                // same image skips a new load.
                if (StringUtils.isEmpty(chapters.get(position).getThumb())) {
                    if (!TextUtils.isEmpty(defaultCover)) {
                        if (!defaultCover.equals(chapterViewHolder.coverImage.getTag())) {
                            uri = Uri.parse(defaultCover.startsWith("http") ? defaultCover
                                    : imageBaseUrl + defaultCover);
                            chapterViewHolder.coverImage.setImageURI(uri);
                            chapterViewHolder.coverImage.setTag(defaultCover);
                        }
                    } else {
                        // With no default cover, a res: URI built from the drawable id is loaded
                        // and the tag is set to "", so the next row with a real path will not
                        // match it and will reload.
                        uri = new Uri.Builder().scheme("res")
                                .path(String.valueOf(R.drawable.icon_cover_home01)).build();
                        if (uri != null) {
                            chapterViewHolder.coverImage.setImageURI(uri);
                            chapterViewHolder.coverImage.setTag("");
                        }
                    }
                } else {
                    // The thumb is compared with the tag in its raw form. It is loaded with
                    // imageBaseUrl in front when relative and passed through insertSuffix with
                    // "_s", and the raw thumb is then stored as the tag.
                    if (!chapters.get(position).getThumb()
                            .equals(chapterViewHolder.coverImage.getTag())) {
                        uri = Uri
                                .parse(item.getThumb().startsWith("http") ? CartoonApiUtils
                                        .insertSuffix(item.getThumb(), "_s") : CartoonApiUtils
                                        .insertSuffix(imageBaseUrl + item.getThumb(), "_s"));
                        chapterViewHolder.coverImage.setImageURI(uri);
                        chapterViewHolder.coverImage.setTag(chapters.get(position).getThumb());
                    }
                }
                // The listener is rebuilt on every bind, so it carries this row's current position
                // to itemClickListener.
                chapterViewHolder.processLayout.setOnClickListener(new PositionClickListener6(this, position));
                chapterViewHolder.bookNameText.setText(item.getName());
                chapterViewHolder.updateTimeText.setText(item.getTime());

                // Both read-state lookups run on the calling thread for every bound row: one for
                // the book and one for this chapter.
                final AppContext appcontext = AppUtils.getAppContext(context);
                CartoonBookReadStateInfo info = appcontext.getApiClient().getReadState(
                        appcontext.getUserId(), bookId);
                // The bookmark icon marks the chapter whose cid the book's read state holds; a
                // stored cid of -1 shows no mark.
                if (info.getCid() != -1 && info.getCid() == item.getCid()) {
                    chapterViewHolder.marksImage.setVisibility(View.VISIBLE);
                } else {
                    chapterViewHolder.marksImage.setVisibility(View.GONE);
                }
                // isNotSelect only toggles the download label; it does not affect colours or lock
                // views.
                if (item.isNotSelect()) {
                    chapterViewHolder.downloadText.setVisibility(View.VISIBLE);
                } else {
                    chapterViewHolder.downloadText.setVisibility(View.GONE);
                }
                CartoonBookReadStateInfo chapterInfo = appcontext.getApiClient().findCpReadState(bookId,
                        item.getCid());
                // A chapter with its own read record (non-null, cid not -1) is drawn in the read
                // colour and passes true to bindPraise for the read praise icon; otherwise normal
                // colours and the unread icon are used.
                if (chapterInfo != null && chapterInfo.getCid() != -1) {
                    chapterViewHolder.bookNameText.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                    chapterViewHolder.updateTimeText.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                    chapterViewHolder.downloadText.setTextColor(ContextCompat.getColor(context, R.color.readed_state));
                    bindPraise(chapterViewHolder.commentCheck, chapterViewHolder.commentImage,item,
                            R.color.readed_state, true);
                } else {
                    chapterViewHolder.bookNameText
                            .setTextColor(ContextCompat.getColor(context, R.color.update_txt_color));
                    chapterViewHolder.updateTimeText
                            .setTextColor(ContextCompat.getColor(context, R.color.author_txt_color));
                    chapterViewHolder.downloadText
                            .setTextColor(ContextCompat.getColor(context, R.color.author_txt_color));
                    bindPraise(chapterViewHolder.commentCheck, chapterViewHolder.commentImage,
                            item,  R.color.author_txt_color,false);
                }

                // Each lock branch sets only some views, so a recycled row can keep visibility
                // from an earlier lock type; every branch that shows a chapter as free hides the
                // cover shade.
                if (item.getLock_type() == AppConstants.LOCK_TYPE_NONE) {
                    chapterViewHolder.lockLayout.setVisibility(View.GONE);
                    chapterViewHolder.lockImage.setVisibility(View.GONE);
                    chapterViewHolder.coverShadowImage.setVisibility(View.GONE);
                    chapterViewHolder.freeText.setVisibility(View.GONE);
                } else if (item.getLock_type() == AppConstants.LOCK_TYPE_UNLOCKING) {
                    if (lockMode == AppConstants.LOCK_TYPE_LIMITED_FREE) {
                        chapterViewHolder.lockLayout.setVisibility(View.GONE);
                        chapterViewHolder.coverShadowImage.setVisibility(View.GONE);
                        chapterViewHolder.freeText.setVisibility(View.VISIBLE);
                    } else {
                        chapterViewHolder.lockLayout.setVisibility(View.VISIBLE);
                        chapterViewHolder.lockImage.setVisibility(View.VISIBLE);
                        chapterViewHolder.lockProgress.setVisibility(View.VISIBLE);
                        chapterViewHolder.freeText.setVisibility(View.GONE);

                        // A schedule of 100 hides the progress ring and the cover shade and shows
                        // the lock image. Below 100, the ring shows the schedule as a count, the
                        // unlock image is used, and the cover is dimmed at 0.38 alpha.
                        if (item.getUnlock_schedule() == 100) {
                            chapterViewHolder.lockImage
                                    .setImageResource(R.drawable.iv_strip_lock_white);
                            chapterViewHolder.lockProgress.setVisibility(View.GONE);
                            chapterViewHolder.coverShadowImage.setVisibility(View.GONE);
                        } else {
                            chapterViewHolder.lockImage
                                    .setImageResource(R.drawable.iv_strip_unlock_white);
                            chapterViewHolder.lockProgress
                                    .setProgressType(CircleTextProgressbar.ProgressType.COUNT);
                            chapterViewHolder.lockProgress.setProgress(item.getUnlock_schedule());
                            chapterViewHolder.coverShadowImage.setVisibility(View.VISIBLE);
                            chapterViewHolder.coverShadowImage.setAlpha(0.38f);
                        }
                    }
                } else if (item.getLock_type() == AppConstants.LOCK_TYPE_LIMITED_FREE) {
                    chapterViewHolder.freeText.setVisibility(View.VISIBLE);
                    chapterViewHolder.lockLayout.setVisibility(View.GONE);
                    chapterViewHolder.coverShadowImage.setVisibility(View.GONE);
                } else if (item.getLock_type() == AppConstants.LOCK_TYPE_LOCKED) {
                    // Locked chapters also show as free when the book's lockMode is limited-free;
                    // otherwise the lock image shows without a progress ring.
                    if (lockMode == AppConstants.LOCK_TYPE_LIMITED_FREE) {
                        chapterViewHolder.lockLayout.setVisibility(View.GONE);
                        chapterViewHolder.coverShadowImage.setVisibility(View.GONE);
                        chapterViewHolder.freeText.setVisibility(View.VISIBLE);
                    } else {
                        chapterViewHolder.lockLayout.setVisibility(View.VISIBLE);
                        chapterViewHolder.lockImage.setVisibility(View.VISIBLE);
                        chapterViewHolder.lockProgress.setVisibility(View.GONE);
                        chapterViewHolder.freeText.setVisibility(View.GONE);
                        chapterViewHolder.lockImage.setImageResource(R.drawable.iv_strip_lock_white);
                    }
                }

                // Both praise views get new listeners tied to this row's chapter on every bind, so
                // a recycled row acts on the chapter it now shows.
                chapterViewHolder.commentCheck.setOnClickListener(new ChapterClickListener4(this, item));
                chapterViewHolder.commentImage.setOnClickListener(new ChapterDetailClickListener(this, item));
            } else if (getDisplayMode() == typeComment) {
                // publishTimeLimiter comes from the comment itself and is handed to the delete
                // handler further down.
                final Comment comment = items.get(position);
                PublishTimeLimiter publishTimeLimiter = comment.getExtraInfo();
                String supportStr = "";
                // Reply counts above 99999 are divided by 100000 and get the 万 suffix, so 250000
                // shows as 2万; smaller counts are shown as plain digits.
                if (comment.getReplyCount() > 99999) {
                    int count = comment.getReplyCount() / 100000;
                    supportStr = count + "万";
                } else if (comment.getReplyCount() > 99999999) {
                    int count = comment.getReplyCount() / 100000000;
                    supportStr = count + "亿";
                } else {
                    supportStr = comment.getReplyCount() + "";
                }
                // Row and avatar taps use listeners built on each bind with this position or
                // comment.
                commentViewHolder.rootLayout.setOnClickListener(new ImageClickListener4(this, position));
                commentViewHolder.headImage.setOnClickListener(new PersonalHomeClickListener4(this, comment));
                commentViewHolder.fromCommentText.setText("来自" + comment.getFrom());
                // Author comments show the author divider and hide the praise block. They show a
                // reply block only when replyId is non-zero, and the edit area otherwise.
                if (comment.isAuthor()) {
                    commentViewHolder.authorLine.setVisibility(View.VISIBLE);
                    commentViewHolder.underLineText.setVisibility(View.GONE);
                    commentViewHolder.praiseLayout.setVisibility(View.GONE);
                    if (comment.getReplyId() != 0) {
                        commentViewHolder.editLayout.setVisibility(View.GONE);
                        commentViewHolder.replyLayout.setVisibility(View.VISIBLE);
                        String original = comment.getReplyUsername() + ":" + comment.getReplyContent();
                        // The reply text is "name:content" run through formatText and insertGif.
                        // The next statement casts context to TiaomanNewDetailActivity, so author
                        // replies can only be rendered inside that activity; any other context
                        // throws ClassCastException.
                        commentViewHolder.relayText.insertGif(StringUtils.formatText(original));
                        ((TiaomanNewDetailActivity) context).setCallback(new RecycleOnExitListener(this, commentViewHolder));
                        // The reply-of-reply count goes through formatCount, so 12345 shows as
                        // 1.2万.
                        commentViewHolder.redCommentNumText.setText(""
                                + formatCount(comment.getReplyReplyCount()));
                        commentViewHolder.relayText.setOnClickListener(new TitleClickListener(this, position));
                        commentViewHolder.relayText.setOnLongClickListener(new TitleLongClickListener(this, comment));
                    } else {
                        commentViewHolder.replyLayout.setVisibility(View.GONE);
                        commentViewHolder.editLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Non-author comments show the underline, the reply count and the praise
                    // block, and hide the author divider and the reply block.
                    commentViewHolder.authorLine.setVisibility(View.GONE);
                    commentViewHolder.underLineText.setVisibility(View.VISIBLE);
                    commentViewHolder.replyLayout.setVisibility(View.GONE);
                    commentViewHolder.commentNumText.setVisibility(View.VISIBLE);
                    commentViewHolder.praiseLayout.setVisibility(View.VISIBLE);
                }
                // getHead goes to Uri.parse with no check, so every comment needs a non-null head
                // URL.
                Uri uri = Uri.parse(comment.getHead());
                commentViewHolder.headImage.setImageURI(uri);
                commentViewHolder.praiseNumText.setText(comment.getSupport() + "");

                // Only a praise value of exactly 1 shows the filled praise icon.
                if (comment.getPraise() == 1) {
                    commentViewHolder.praiseImage.setImageDrawable(context.getResources()
                            .getDrawable(R.mipmap.iv_circle_detail_item_praised));
                } else {
                    commentViewHolder.praiseImage.setImageDrawable(context.getResources()
                            .getDrawable(R.mipmap.iv_circle_detail_item_praise));
                }
                // A topIndex above zero shows the pinned label.
                if (comment.getTopIndex() > 0) {
                    commentViewHolder.stickyText.setVisibility(View.VISIBLE);
                } else {
                    commentViewHolder.stickyText.setVisibility(View.GONE);
                }
                if (StringUtils.isEmpty(comment.getUserTitle()) != true) {
                }
                // getLevel is passed straight to setImageResource, so it must hold a drawable
                // resource id.
                commentViewHolder.userLevelImage.setImageResource(comment.getLevel());
                commentViewHolder.nameText.setText(StringUtils.formatText(comment.getUsername()));
                String time = CartoonApiUtils.formatDate(comment.getCreatedAt());
                commentViewHolder.timeText.setText(time);
                String content = comment.getContent();
                // As with replies, the following cast needs the host to be
                // TiaomanNewDetailActivity, and the callback it receives now refers to this row's
                // holder.
                commentViewHolder.commentText.insertGif(StringUtils.formatText(content));
                ((TiaomanNewDetailActivity) context).setCallback(new CommentRecycleListener(this, commentViewHolder));
                commentViewHolder.commentText.setOnClickListener(new ItemClickListener7(this, position));
                commentViewHolder.commentText.setOnLongClickListener(new ItemLongClickListener(this, comment));
                // User type 2 always gets the pen badge. Otherwise the auth image loads when a URL
                // exists, and is cleared when none does.
                if (comment.getUserType() == 2) {
                    commentViewHolder.authorImage.setImageResource(R.drawable.author_pen);
                } else if (comment.getUserAuthUrl() != null) {
                    commentViewHolder.authorImage.setImageURI(Uri.parse(comment.getUserAuthUrl()));
                } else {
                    commentViewHolder.authorImage.setImageURI((Uri) null);
                }
                // Shows the shortened reply count computed at the top of this branch.
                commentViewHolder.commentNumText.setText("" + supportStr);
                if (!StringUtils.isEmpty(comment.getFrom())) {
                    commentViewHolder.chapterText.setText("来自" + comment.getFrom());
                } else {
                    commentViewHolder.chapterText.setText("");
                }
                // When the author name is empty the link text is not set, so a recycled row keeps
                // whatever it showed before.
                if(!StringUtils.isEmpty(authorName)){
                	commentViewHolder.enterAuthorText.setText("进入作者专区"+"("+authorName+") >>");
                }
                commentViewHolder.enterAuthorText.setOnClickListener(new TopActionClickListener(this));
                commentViewHolder.praiseLayout.setOnClickListener(new LikeClickListener(this, comment));
                // A comment by the logged-in user offers delete, and any other comment offers
                // report; both branches set both buttons' visibility, so recycled rows are reset.
                AppContext appcontext = AppUtils.getAppContext(context);
                int userid = appcontext.getUserId();
                if (userid == comment.getUserId()) {
                    commentViewHolder.deleteButton.setVisibility(View.VISIBLE);
                    commentViewHolder.reportButton.setVisibility(View.GONE);
                    commentViewHolder.deleteButton.setOnClickListener(new PromptConfirmClickListener(this, publishTimeLimiter, appcontext, comment));
                } else {
                    commentViewHolder.deleteButton.setVisibility(View.GONE);
                    commentViewHolder.reportButton.setVisibility(View.VISIBLE);
                    commentViewHolder.reportButton.setOnClickListener(new ReportClickListener11(this, appcontext, comment));
                }
            } else if (getDisplayMode() == typeError) {
                // Error mode offers a retry: tapping the image triggers MoreClickListener2, which
                // is built on each bind with this adapter.
                tipViewHolder.tipImage.setImageResource(R.drawable.fail_img);
                tipViewHolder.tipText.setText("请点击图片重新进行加载");
                tipViewHolder.tipImage.setOnClickListener(new MoreClickListener2(this));
            } else if (getDisplayMode() == typeTip) {
                tipViewHolder.tipImage.setImageResource(R.drawable.no_comment_img);
                tipViewHolder.tipText.setText("这里空空的，快去组成评论吧");
            }
        }
        return convertView;
    }

    /**
     * Looks up the header's two labels, update flag and description once per inflated view.
     */
    public class DetailHeaderHolder {
        public TextView descText;
        public TextView label1;
        public TextView label2;
        public TextView updateFlag;

        public DetailHeaderHolder(View rootView) {
            label1 = (TextView) rootView.findViewById(R.id.lable1);
            label2 = (TextView) rootView.findViewById(R.id.lable2);
            updateFlag = (TextView) rootView.findViewById(R.id.update_flag);
            descText = (TextView) rootView.findViewById(R.id.des_txt);
        }
    }

    /**
     * Caches the chapter row's views. Each is looked up once when the row is inflated and rebound
     * on every getView.
     */
    public class ChapterViewHolder {
        public CheckedTextView commentCheck;
        public SimpleDraweeView coverImage;
        public TextView bookNameText;
        public TextView updateTimeText;
        public TextView downloadText;
        public ImageView marksImage;
        public RelativeLayout processLayout;
        public SimpleDraweeView coverShadowImage;
        TextView freeText;
        ImageView lockImage;
        public CircleTextProgressbar lockProgress;
        public RelativeLayout lockLayout;
        ImageView commentImage;

        public ChapterViewHolder(View rootView) {
            commentCheck = (CheckedTextView) rootView.findViewById(R.id.comment_num);
            coverImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_cover);
            bookNameText = (TextView) rootView.findViewById(R.id.tv_bookname);
            updateTimeText = (TextView) rootView.findViewById(R.id.tv_update_time);
            downloadText = (TextView) rootView.findViewById(R.id.tv_download);
            marksImage = (ImageView) rootView.findViewById(R.id.marks_img);
            processLayout = (RelativeLayout) rootView.findViewById(R.id.ll_process);
            coverShadowImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_cover_yinying);
            freeText = (TextView) rootView.findViewById(R.id.tv_xianmian);
            lockImage = (ImageView) rootView.findViewById(R.id.iv_tiaoman_lock);
            lockProgress = (CircleTextProgressbar) rootView.findViewById(R.id.strip_lock_pb);
            lockLayout = (RelativeLayout) rootView.findViewById(R.id.rl_strip_lock);
            commentImage = (ImageView) rootView.findViewById(R.id.comment_img);
        }
    }

    /**
     * Caches the comment row's views, including the reply block, the author divider and the praise
     * area that getView shows or hides for each comment.
     */
    public class CommentViewHolder {

        public SimpleDraweeView headImage;
        public TextView nameText;
        private TextView stickyText;
        private TextView chiefText;
        private ImageView userLevelImage;
        public TextView timeText;
        public GifTextView commentText;
        public TextView commentNumText;
        public View editLayout;
        public View deleteButton;
        public View reportButton;
        private TextView fromCommentText;
        private LinearLayout rootLayout;
        private TextView fromText;
        public View commentLayout;
        private RelativeLayout praiseLayout;
        private ImageView praiseImage;
        private TextView praiseNumText;

        private LinearLayout replyLayout;
        private TextView redCommentNumText;
        private RelativeLayout authorLine;
        private TextView underLineText;
        private TextView chapterText;
        private TextView enterAuthorText;
        private SimpleDraweeView authorImage;
        GifTextView relayText;

        public CommentViewHolder(View rootView) {
            rootLayout = (LinearLayout) rootView.findViewById(R.id.layout);
            headImage = (SimpleDraweeView) rootView.findViewById(R.id.head_comment_img);
            commentLayout = rootView.findViewById(R.id.comment_layout);
            nameText = (TextView) rootView.findViewById(R.id.name_comment_txt);
            timeText = (TextView) rootView.findViewById(R.id.time_comment_txt);
            commentText = (GifTextView) rootView.findViewById(R.id.comment_txt);
            commentNumText = (TextView) rootView.findViewById(R.id.comment_num_txt);
            editLayout = rootView.findViewById(R.id.edit_layout);
            deleteButton = rootView.findViewById(R.id.delete_comment);
            reportButton = rootView.findViewById(R.id.report_comment);
            stickyText = (TextView) rootView.findViewById(R.id.sticky_txt);
            chiefText = (TextView) rootView.findViewById(R.id.chief_txt);
            userLevelImage = (ImageView) rootView.findViewById(R.id.user_level);
            authorLine = (RelativeLayout) rootView.findViewById(R.id.author_comment_line);
            underLineText = (TextView) rootView.findViewById(R.id.under_line);
            enterAuthorText = (TextView) rootView.findViewById(R.id.enter_author_comment);
            chapterText = (TextView) rootView.findViewById(R.id.chapter_txt);
            relayText = (GifTextView) rootView.findViewById(R.id.relay_comment_txt);
            redCommentNumText = (TextView) rootView.findViewById(R.id.red_comment_num_txt);
            fromText = (TextView) rootView.findViewById(R.id.from_txt);
            replyLayout = (LinearLayout) rootView.findViewById(R.id.commentreply);
            praiseLayout = (RelativeLayout) rootView.findViewById(R.id.praise_layout);
            praiseImage = (ImageView) rootView.findViewById(R.id.praise_pic);
            praiseNumText = (TextView) rootView.findViewById(R.id.praise_num_txt);
            authorImage = (SimpleDraweeView) rootView.findViewById(R.id.author_img);
            fromCommentText = (TextView) rootView.findViewById(R.id.from_comment_txt);
        }
    }

    /**
     * Holds the image and text of the single row shared by tip and error modes.
     */
    public class TipViewHolder {
        public TextView tipText;
        public ImageView tipImage;

        public TipViewHolder(View rootView) {
            tipText = (TextView) rootView.findViewById(R.id.tip_txt);
            tipImage = (ImageView) rootView.findViewById(R.id.tip_img);
        }
    }

    /**
     * Counts above 9999 are divided by 10000, rounded half-up to one decimal and given the 万
     * suffix: 15550 becomes 1.555 and then "1.6万". Counts up to 9999 come back as plain digits.
     */
    private String formatCount(int count) {
        String supportStr = "";
        if (count > 9999) {
            float update = (float) count / 10000L;
            // The float is turned into its shortest decimal string before the BigDecimal is built,
            // so rounding works on "1.555" rather than on the float's binary expansion.
            String setScale = String.valueOf(update);
            BigDecimal decimal = new BigDecimal(setScale);
            float result = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            supportStr = String.valueOf(result) + "万";
        } else if (count > 99999999) {
            float update = (float) count / 100000000L;
            String setScale = String.valueOf(update);
            BigDecimal decimal = new BigDecimal(setScale);
            float result = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            supportStr = String.valueOf(result) + "亿";
        } else {
            supportStr = String.valueOf(count);
        }
        return supportStr;
    }

    /**
     * Records the label-button analytics event (pv and uv keys, id 235), then starts
     * CategorySearchActivity with the keyword, clicked flag, label and category from params;
     * isFinish is passed on to AppUtils.startActivity.
     */
    private void openCategorySearch(FragmentActivity fa,
            SearchResult.SearchParams params, boolean isFinish) {
        HashMap<String, String> analysisEvent = new HashMap<>();
        analysisEvent.put("条漫主页_作品标签按钮", "条漫主页_作品标签按钮");
        EventSender
                .trackEvent(fa, analysisEvent,
                        "event_verticalcomic_home_label_pv",
                        "event_verticalcomic_home_label_uv",
                        235);
        Intent intent = new Intent(fa, CategorySearchActivity.class);
        intent.putExtra("text", params.keyword);
        intent.putExtra("click", params.clicked);
        intent.putExtra("label", params.label);
        intent.putExtra("category", params.category);
        AppUtils.startActivity(fa, CategorySearchActivity.class, intent, isFinish);
    }

    // 设置点赞状态
    private void bindPraise(TextView commentNumText,
            ImageView commentImage,CartoonBookChapterInfo item, int textColor,boolean isHasRead) {
        // Praised chapters get the yellow count and the filled icon whether read or not; unpraised
        // ones get the read or unread icon and the caller's text colour.
        int praiseType = getPraisedFlag(item.getCid());// 是否已点赞
        if (praiseType == 1) {
            commentNumText.setTextColor(ContextCompat.getColor(context, R.color.ks_yellow));
            commentImage.setImageResource(R.mipmap.ic_snack_praise_y);
        } else if (praiseType == 0) {
        	if (isHasRead) {
        		commentImage.setImageResource(R.mipmap.ic_snack_praise_readed);
        	}else {
        		commentImage.setImageResource( R.mipmap.ic_snack_praise_n);
			}
            commentNumText.setTextColor(ContextCompat.getColor(context, textColor));
        }
        // getPraise is a string. A null or non-numeric value throws inside parseInt, the exception
        // is swallowed and the count stays 0, so "12" shows AppUtils.formatCount(12) while ""
        // shows the 赞 label.
        int praisedCount = 0;
        try {
            praisedCount = Integer.parseInt(item.getPraise());
        } catch (Exception e) {
        }
        if (praisedCount > 0) {
            commentNumText.setText(String.valueOf(AppUtils.formatCount(praisedCount)));
        } else {
            commentNumText.setText("赞");
        }
    }

    /**
     * Returns 1 when any praised id equals the decimal form of cid, and 0 otherwise; a null or
     * empty list gives 0 without scanning. For example, cid 305 with ["12","305"] gives 1, and the
     * loop still runs to the end after a match.
     */
    private int getPraisedFlag(int cid) {
        if (praisedIds == null || praisedIds.size() <= 0) {
            return 0;
        }
        int isPraised = 0;
        for (String id : praisedIds) {
            isPraised = (String.valueOf(cid).equals(id)) ? 1 : isPraised;
        }
        return isPraised;
    }

    /**
     * Toggles a chapter's praise. With no network only a toast is shown, and a logged-out user is
     * sent to LoginUI. Otherwise op_type is 1 for an unpraised chapter and 0 for a praised one, so
     * cid 305 already in praisedIds sends 0.
     */
    void handleChapterClick(CartoonBookChapterInfo item) {
        if (!appContext.isNetworkConnected()) {
            AppUtils.showToast(context, context.getResources().getString(R.string.no_net),
                    Toast.LENGTH_SHORT);
            return;
        } else {
            if (!appContext.isUserLoggedInFlag()) {
                AppUtils.startActivity(context, LoginUI.class);
            } else {
                int type = getPraisedFlag(item.getCid()) == 0 ? 1 : 0;
                requestPraise(type, item);
            }
        }
    }

    /**
     * Posts user id, op_type and cid as form fields to the praise URL with signing switched on;
     * PraiseResponseCallback2 receives this adapter, the chapter and the op type to handle the
     * reply.
     */
    private void requestPraise(int type, final CartoonBookChapterInfo chapter) {
        PostFormBuilder requestBuilder = OkHttpUtils.post().url(UrlConfig.caricaturePraiseUrl);
        requestBuilder.addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("op_type", String.valueOf(type)).addParams("cid", String.valueOf(chapter.getCid()))
                .sign(true, null).build().execute(new PraiseResponseCallback2(this,chapter,type));
    }

    /**
     * Broadcasts an EventBusMessage with code 7 on the default EventBus; subscribers decide what
     * that code means.
     */
    private void postUpdateEvent() {
        EventBusMessage<Object> updateEvent = new EventBusMessage<Object>();
        updateEvent.setCode(7);
        EventBus.getDefault().post(updateEvent);
    }

}
