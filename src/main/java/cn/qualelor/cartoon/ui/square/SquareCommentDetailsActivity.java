/*
 * Shows one comment thread: a header with the main comment, its pictures, like count and delete,
 * report or author controls, a list of replies below it, and an input bar with an emoticon panel
 * for posting replies. onCreate reads the comment, book and page extras, shows a loading dialog,
 * starts the detail request and a resource task, and hands its views to small listener and
 * callback classes that call back into this activity. bindHeader fills the header from mainComment
 * and makes it the default reply target, so sendComment posts each reply against selectedComment
 * inside mainComment's thread. praiseState, pendingCount and the emoticon panel's visibility are
 * shared between the like, loading and key handling paths, and finishWithResult reports the reply
 * count to the caller only when dataChanged is set.
 */
package cn.qualelor.cartoon.ui.square;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareCommentDetailAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CommentPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.MessageListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.CommentLikeTask;
import cn.qualelor.cartoon.request.CommentPostRequest;
import cn.qualelor.cartoon.request.IpLocationTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.RefreshListView;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.MutilEmoticonKeyboard;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareCommentDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    // 自定义变量
    int commentId = -1;
    /**
     * finishWithResult returns a result to the caller only when this flag is true.
     */
    boolean dataChanged = false;
    List<Comment> comments = new ArrayList<Comment>();
    Comment mainComment;
    /**
     * Target of the next reply; sendComment posts nothing while it is null, and prepareReply sets
     * it to mainComment.
     */
    Comment selectedComment;
    PromptDialog promptDialog;
    PromptSelectTextDialog selectTextDialog;
    /**
     * Passed unchanged to CommentPostRequest as the quoted reply text next to the new content.
     */
    String replyContent = "";
    String[] reportReasons;
    int pageType = 0;
    private int targetIdExtra;
    /**
     * Starts as the "targetid" extra copied in onCreate, kept apart from targetIdExtra so the
     * extra itself stays as received.
     */
    int targetId;
    private long lastClickTime = 0;

    public static final String EXTRA_ID = "id";

    public static final String EXTRA_REPLY_COUNT = "reply_count";

    private int bookId;
    private int userId = 0;
    public static final String EXTRA_DEL_ID = "del_id";
    /**
     * Result codes published for callers; finishWithResult itself only ever sets
     * Activity.RESULT_OK.
     */
    public static int RESULT_DELETED = 200;
    public static int RESULT_UPDATED = 201;
    public static final String EXTRA_IS_MESSAGE_CENTER = "ismessagecenter";
    private boolean isMessageCenter;
    public static final int DELAY_MILLIS = 1000;

    /**
     * 点赞状态，0未点，1已点
     */
    int praiseState = 0;
    int unusedCounter = 0;
    private boolean showTop;

    /**
     * Paging counters for the reply list, read and written by the helper listener and callback
     * classes.
     */
    int loadedCount;
    int totalCount;

    /**
     * Counts finished startup loads; onLoadFinished closes the loading dialog once it reaches
     * MAX_LOAD_COUNT and then resets it to 0.
     */
    int pendingCount;
    /**
     * Two because onCreate starts two loads: the comment detail request and the task from
     * loadData.
     */
    private static final int MAX_LOAD_COUNT = 2;

    private LinearLayout commentImageLayout;

    private View deleteView;
    private View reportView;
    private View headView;
    private View lookWorkLayout;
    TextView loadMoreText;
    private TextView nameText;
    TextView commentNumText;
    private TextView timeText;
    private GifTextView commentText;
    private TextView floorText;
    private SimpleDraweeView headImage;
    private ImageView authorImage;
    CheckedTextView praiseView;
    private TextView sendButton;
    MutilEmoticonKeyboard emoticonKeyboard;
    ImageView emojiButton;
    EmoticonsEditText commentEdit;
    protected LoadingDialog loadingDialog;
    RefreshListView listView;

    SquareCommentDetailAdapter adapter;
    private ImageView levelImage;
    private PublishTimeLimiter sessionManager;

    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(mPageName);;
        setContentView(R.layout.square_comment_details);

        // A missing "bookid" or "targetid" extra becomes 0, and a missing comment id becomes -1.
        Intent _intent = getIntent();
        commentId = _intent.getIntExtra(EXTRA_ID, -1);
        bookId = _intent.getIntExtra("bookid", 0);
        targetIdExtra = _intent.getIntExtra("targetid", 0);
        pageType = _intent.getIntExtra("pagetype", 0);
        showTop = _intent.getBooleanExtra("showtop", false);
        isMessageCenter = _intent.getBooleanExtra(EXTRA_IS_MESSAGE_CENTER,
                false);
        final AppContext _appContext = AppUtils.getAppContext(this);

        // Kept as a field so later requests and praise use it; 0 means nobody is logged in, which
        // praise checks before liking.
        userId = _appContext.getUserId();

        targetId = targetIdExtra;
        // The dialog is shown before any request starts, so every path that finishes loading must
        // dismiss it, including the network failure branch in loadCommentDetail.
        loadingDialog = new LoadingDialog(this, true);
        loadingDialog.show();

        sessionManager = new PublishTimeLimiter();

        // The detail load runs before the views below are looked up, so its callback must not use
        // views that onCreate has not set yet.
        loadCommentDetail(commentId, bookId, true);
        loadData();
        findViewById(R.id.back_layout).setOnClickListener(
                new CommentDetailsActionListener(this));
        ((TextView) findViewById(R.id.title_txt))
                .setText(R.string.comment_detail_head_title);

        // ==============键盘监听==============

        emoticonKeyboard = (MutilEmoticonKeyboard) findViewById(R.id.mEmoticonKeyboard);
        emojiButton = (ImageView) findViewById(R.id.iv_emoji);
        commentEdit = (EmoticonsEditText) findViewById(R.id.editText);
        sendButton = (TextView) findViewById(R.id.btn_send);

        commentEdit.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Binds the emoticon panel to this edit text so the emoticons picked there are inserted
        // into it.
        emoticonKeyboard.setupWithEditText(commentEdit);
        commentEdit
                .setOnFocusChangeListener(new CommentInputFocusListener(this));
        commentEdit
                .setOnFocusChangeListener(new EmojiFocusListener(this));
        commentEdit.setOnEditorActionListener(new SendEditorActionListener(this));

        headView = findViewById(R.id.comment_detail_dialog_head);

        // Gives the head a click handler of its own so taps on it are not passed to the views
        // below.
        headView.setOnClickListener(new EmptyClickListener(this));

        // ============对话详情==============

        listView = (RefreshListView) findViewById(R.id.refreshListView);

        listView.setIsPullEnable(true);

        listView.setCacheColorHint(Color.TRANSPARENT);
        int padding_10 = (int) getResources().getDimension(R.dimen.space_10);
        listView.setPadding(0, 0, 0, 0);

        int distance = (int) getResources().getDimension(R.dimen.point_5);

        listView.setSelector(R.drawable.sel_background);
        headerView = LayoutInflater.from(this).inflate(R.layout.square_comment_detail_header, null);
        // The header is added as a non-selectable list row, so reply positions in the list are
        // offset by one header row.
        listView.addHeaderView(headerView, null, false);

        listView.setOnScrollListener(new CommentScrollListener(this));
        listView.setOnRefreshListener(new CommentLoadMoreListener(this));
        listView.setOnItemClickListener(new CommentItemSelectListener(this));

        // The adapter shares the comments list by reference, so callbacks that change that list
        // must then notify the adapter.
        adapter = new SquareCommentDetailAdapter(this, comments, pageType,
                new CommentActionCallback(this));
        listView.setAdapter(adapter);

        // 对话头部
        floorText = (TextView) headerView
                .findViewById(R.id.floor_comment_txt);
        headImage = (SimpleDraweeView) headerView
                .findViewById(R.id.head_comment_img);
        levelImage = (ImageView)headerView.findViewById(R.id.level_img);
        authorImage = (ImageView) headerView.findViewById(R.id.author_img);
        nameText = (TextView) headerView
                .findViewById(R.id.name_comment_txt);
        timeText = (TextView) headerView
                .findViewById(R.id.time_comment_txt);
        commentText = (GifTextView) headerView
                .findViewById(R.id.comment_txt);
        commentNumText = (TextView) headerView
                .findViewById(R.id.comment_num_txt);
        praiseView = (CheckedTextView) headerView
                .findViewById(R.id.square_hot_item_praise);
        praiseView.setOnClickListener(new CommentDetailsRetryListener(this));
        commentImageLayout = (LinearLayout) headerView
                .findViewById(R.id.ll_comment_img);
        loadMoreText = (TextView) headerView.findViewById(R.id.load_txt);

        // showtop decides whether the "load more" text in the header is visible from the start.
        if (showTop) {
            loadMoreText.setVisibility(View.VISIBLE);
        } else {
            loadMoreText.setVisibility(View.GONE);
        }
        loadMoreText
                .setOnClickListener(new CommentDetailsLoginCheckListener(this, _appContext));
        headerView.findViewById(R.id.edit_layout).setOnClickListener(
                new CommentDetailsSubmitListener(this));
        headerView.findViewById(R.id.layout_comment_detail).setOnClickListener(
                new CommentDetailsSendListener(this));

        lookWorkLayout = findViewById(R.id.look_work_layout);

        // One confirm dialog for deleting a comment, built once here and reused by the delete
        // listener.
        promptDialog = new PromptDialog(this, true);
        promptDialog.setCancelText(R.string.no);
        promptDialog.setConfirmText(R.string.yes);
        promptDialog.setPromptText(R.string.del_comment_confirm);
        deleteView = findViewById(R.id.delete_main_comment);
        deleteView.setOnClickListener(new CommentDeleteClickListener(this));

        // Report reasons come from a string array resource and are offered by the report click
        // listener.
        reportReasons = getResources().getStringArray(R.array.report_comment);
        reportView = findViewById(R.id.report_main_comment);
        reportView.setOnClickListener(new ReportClickListener(this));

    }

    protected void sendComment() {
        // Checks run in order: posting rate limit, then login, then the post time is recorded,
        // then the content is validated; an attempt that fails only the content checks is
        // therefore still recorded as a post time.
        if (!sessionManager.isPostAllowed(this)) {
            return;
        }

        if (!checkLogin())
            return;

        sessionManager.recordPostTime();

        String content = commentEdit.getText().toString();
        if(StringUtils.isEmpty(content)){
            AppUtils.showToast(this, getString(R.string.CONTENT_IS_NULL));
            return;
        }
        // Up to 140 characters is accepted; a 141 character reply shows the too-long toast and
        // sends nothing.
        if(content.length() > 140){
            AppUtils.showToast(this, getString(R.string.input_length_to_long));
            return;
        }
        AppContext _appContext = AppUtils.getAppContext(this);

        int userId = _appContext.getUserId();

        // The reply goes to selectedComment inside mainComment's thread; both must be loaded, and
        // since prepareReply sets selectedComment only when mainComment exists, a non-null
        // selection implies a loaded main comment.
        if (selectedComment != null) {
            CommentPostRequest req = new CommentPostRequest(_appContext,
                    userId, 0, 0, content,
                    replyContent, selectedComment.getCommentId(),
                    mainComment.getCommentId(), new CommentRequestCallback(this));

            // Type 2 marks the request as a reply, as opposed to a new top-level comment.
            req.setType(2);

            req.start2();
        }
    }

    /**
     * Replying to the theme clears the text and closes the keyboard; replying to a user clears the
     * text and sets the hint, for example "你对 Tom 说:" for user Tom.
     */
    void resetInput(String username, boolean replyToTheme) {
        if (replyToTheme) {
            commentEdit.setText("");
            AppUtils.hideSoftInput(this);

        } else {
            commentEdit.setText("");
            String promptContent = "你对 " + username + " 说:";
            commentEdit.setHint(promptContent);
        }

    }

    /**
     * Makes the main comment the reply target and sets the input hint to its author; nothing
     * changes until mainComment has loaded.
     */
    protected void prepareReply() {
        if (mainComment != null) {
            selectedComment = mainComment;

            resetInput(selectedComment.getUsername(), false);
        }
    }

    public void loadCommentDetail(int commentId, int bookId, final boolean preload) {

        AppContext IndexContext = AppUtils.getAppContext(this);
        // On a missing connection it shows a toast for two seconds and closes the loading dialog,
        // because no callback will arrive to close it.
        if (!IndexContext.isNetworkConnected()) {

            AppUtils.showToast(this, "网络连接异常，请检查网络设置",
                    2 * 1000);
            if (loadingDialog != null)
                loadingDialog.dismiss();
            return;
        }

        Map<String, Object> queryMap = new HashMap<String, Object>();

        queryMap.put("ui",mPageName);
        queryMap.put("ui_id",mPageName);
        queryMap.put("bid", bookId);
        // Always asks for the first page (start 0) with type 1, filtered by book, comment and
        // current user; preload is passed on to the callback unchanged.
        queryMap.put("start", 0);
        queryMap.put("userid", userId);
        queryMap.put("type", 1);
        queryMap.put("commentid", commentId);
        CommentListRequest req = new CommentListRequest(RequestManager
                .getInstance(this).getClient(), this, UrlConfig.plazaGetCommentUrl,
                queryMap, null, false, new CommentListCallback(this, preload));
        req.execute();

    }

    protected void bindHeader() {
        // Runs first so the main comment becomes the reply target before the header is filled.
        prepareReply();

        // ======================对话头部==========================

        if (mainComment.getUserType() == 2)
            authorImage.setVisibility(View.VISIBLE);
        else
            authorImage.setVisibility(View.GONE);

        // getLevel is used directly as a drawable resource id.
        levelImage.setImageResource(mainComment.getLevel());

        String _head_img = mainComment.getHead();

        Uri uri = Uri.parse(_head_img);
        headImage.setImageURI(uri);

        headImage.setOnClickListener(new AuthorHomeClickListener(this));

        nameText.setText(mainComment.getUsername());
        String floorText_str = mainComment.getFloorId() + "楼";
        floorText.setText(floorText_str);
        String time = CartoonApiUtils.formatDate(mainComment
                .getCreatedAt());
        timeText.setText(time);
        commentText = (GifTextView) findViewById(R.id.comment_txt);
        commentText.insertGif("" + mainComment.getContent());
        commentNumText.setText("" + mainComment.getReplyCount());
        praiseView.setText("" + mainComment.getSupport());
        // The header treats a user level of 0 as not yet liked and any other value as liked, and
        // praiseState follows the same test so praise can refuse a second like.
        if (mainComment.getUserLevel() == 0) {
            praiseView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_square_favor), null, null, null);
            praiseState = 0;
        } else {
            praiseState = 1;
            praiseView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_square_normal_praise), null, null, null);
        }

        showPictures(commentImageLayout, mainComment.getPictures());

        AppContext _appContext = AppUtils.getAppContext(this);
        // In message center mode only the look-work layout is shown; otherwise the comment's owner
        // sees delete and everyone else sees report.
        if (isMessageCenter) {
            lookWorkLayout.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
        } else {
            lookWorkLayout.setVisibility(View.GONE);
            if (_appContext.getUserId() == mainComment.getUserId()) {
                deleteView.setVisibility(View.VISIBLE);
                reportView.setVisibility(View.GONE);
            } else {
                deleteView.setVisibility(View.GONE);
                reportView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Rebuilds the picture column from scratch each time: old views are removed and one full-width
     * image view is added per picture, or the layout is hidden when the list is null or empty.
     */
    private void showPictures(LinearLayout imageLayout, List<CommentPic> pictures) {
        if (pictures == null || pictures.size() == 0) {
            imageLayout.setVisibility(View.GONE);
            return;
        }

        imageLayout.setVisibility(View.VISIBLE);

        imageLayout.removeAllViews();

        // The same imgs list goes to every preview listener while it is still being filled;
        // position is this picture's index in it.
        ArrayList<String> imgs = new ArrayList<>();


        for (int i = 0; i < pictures.size() ; i++) {

            CommentPic pic = pictures.get(i);

            imgs.add(pic.getThumb());
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置图片的外边距
            param.setMargins(0, (int)getResources().getDimension(R.dimen.space_9), 0, 0);

            simpleDraweeView.setLayoutParams(param);

            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.icon_cover);

            // Width divided by height, so a 600 by 300 picture gets 2.0; a height of 0 falls back
            // to 0.5 instead of dividing by zero.
            float aspectRatio = pic.getH() == 0 ? 1 / 2f :(float) pic.getW() / pic.getH();

            simpleDraweeView.setAspectRatio(aspectRatio);

            final int position = i;
            simpleDraweeView.setOnClickListener(new ImagePreviewClickListener(this,imgs,position));
            imageLayout.addView(simpleDraweeView);

            simpleDraweeView.setImageURI(UriUtil.parseUriOrNull(pic.getThumb()));

        }
    }

    /**
     * Requests one page of replies to themeId from offset start with the given type; isMe and
     * nextReplies are handed to the callback to decide how the page is used.
     */
    public void loadReplies(int themeId, int start, boolean isMe, int mode,
                            final boolean nextReplies) {

        AppContext IndexContext = AppUtils.getAppContext(this);
        // Unlike loadCommentDetail, this branch leaves the loading dialog alone and only shows the
        // toast.
        if (!IndexContext.isNetworkConnected()) {

            AppUtils.showToast(this, "网络连接异常，请检查网络设置",
                    2 * 1000);
            return;
        }

        Map<String, Object> queryMap = new HashMap<String, Object>();

        queryMap.put("ui",mPageName);
        queryMap.put("ui_id",mPageName);
        queryMap.put("start", start);
        queryMap.put("userid", userId);
        queryMap.put("type", mode);
        queryMap.put("id", themeId);

        MessageListRequest req = new MessageListRequest(RequestManager
                .getInstance(this).getClient(), this, UrlConfig.plazaGetCommentReplyUrl,
                queryMap, null, false, new CommentLoadCallback(this, isMe, nextReplies));
        req.execute();
    }

    final void praise() {
        // Likes are refused locally once praiseState is 1, and a guest (userId 0) is sent to login
        // instead.
        if (praiseState == 1) {
            Toast.makeText(mThis, "您已点过赞了", Toast.LENGTH_SHORT).show();
            return;
        }
        if (userId == 0) {
            AppUtils.startActivity(mThis, LoginUI.class);
            return;
        }
        // The like view is disabled before the task starts, so further taps are ignored until
        // something enables it again.
        praiseView.setEnabled(false);

        CommentLikeTask likeTask = new CommentLikeTask(this, userId, commentId,
                bookId);

        likeTask.setUiName(mPageName);
        likeTask.setCallback(new PraiseCallback(this));
        likeTask.start2();

    }

    /**
     * Called after each startup load; the dialog stays up until pendingCount has been raised to at
     * least MAX_LOAD_COUNT elsewhere.
     */
    final void onLoadFinished() {
        if (pendingCount >= MAX_LOAD_COUNT) {
            loadingDialog.dismiss();
            pendingCount = 0;
        }

    }

    private boolean checkLogin() {
        return AppUtils.checkLogin(this, null);
    }

    /**
     * Starts the second of the two startup loads that onLoadFinished counts.
     */
    protected void loadData() {
        IpLocationTask task = new IpLocationTask(this,
                new ResourceUrlCallback(this));
        task.start2();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // dispatchKeyEvent runs first; while the emoticon panel is open the back press only closes
        // that panel, so the page finishes only when the panel is already hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && emoticonKeyboard.getVisibility() != View.VISIBLE) {
            finishWithResult();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller gets RESULT_OK with the comment id and current reply count only if the main
     * comment loaded and dataChanged is set; otherwise the activity simply finishes.
     */
    final void finishWithResult() {
        if (mainComment != null && dataChanged) {
            Intent resultData = new Intent();
            resultData.putExtra(EXTRA_ID, mainComment.getCommentId());
            resultData.putExtra(EXTRA_REPLY_COUNT, mainComment.getReplyCount());
            setResult(Activity.RESULT_OK, resultData);
        }


        this.finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Catches only the key release of back while the panel is open, closes the panel and
        // consumes the event; the press itself still reaches onKeyDown, which sees the panel
        // visible and does not finish.
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && emoticonKeyboard.getVisibility() == View.VISIBLE) {
            emoticonKeyboard.setVisibility(View.GONE);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Focus is requested before the keyboard is shown, since the input method attaches to the
     * focused view.
     */
    private void showSoftInput3() {
        commentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEdit, 0);
    }

    final void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        commentEdit.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
    }

    /**
     * Does nothing when the panel is already hidden; otherwise it closes the panel, resets the
     * emoji icon and, if asked, brings back the soft keyboard in its place.
     */
    public void hideEmoticons(boolean isKeyBoardShow) {
        if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
            emoticonKeyboard.setVisibility(View.GONE);
            emojiButton.setImageResource(R.drawable.icon_all_face);
            if (isKeyBoardShow)
                showSoftInput3();
        }
    }

    /**
     * Opening the panel hides the soft keyboard first so the two never show at once, and the icon
     * switches to its selected state; closing only hides the panel and restores the icon.
     */
    public void toggleEmoticons() {
        if (emoticonKeyboard.getVisibility() == View.VISIBLE) {
            emoticonKeyboard.setVisibility(View.GONE);
            emojiButton.setImageResource(R.drawable.icon_all_face);
        } else {
            hideSoftInput();
            emojiButton.setImageResource(R.drawable.icon_face_xuanzhong);
            emoticonKeyboard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        // Tapping the edit text swaps the emoticon panel for the soft keyboard, and the send
        // button runs the whole checked send path.
        switch (viewId) {
            case R.id.iv_emoji:
                toggleEmoticons();
                break;
            case R.id.editText:
                hideEmoticons(true);
                break;
            case R.id.btn_send:
                sendComment();
                break;
            default:
                break;
        }
    }

}
