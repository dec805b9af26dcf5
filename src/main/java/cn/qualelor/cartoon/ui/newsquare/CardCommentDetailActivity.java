/*
 * Screen that shows one comment with its replies and lets the user reply, report or delete.
 * onCreate reads the comment id and options from the launching intent, then initViews adds a
 * header for the main comment above an XRecyclerView of replies and starts two requests:
 * loadCommentDetail for the comment itself and loadComments for its replies. Helper listener and
 * callback classes call back into the package-private methods here (addReply, showCommentMenu,
 * trimAndScrollTo, showWorkPics, bindImageClick), and these share the comments list, replyCount
 * and the keyboard state. On leaving, setResultData hands reply count and praise state back to the
 * caller.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareCommentAdapter2;
import cn.qualelor.cartoon.bean.SquareComment;
import cn.qualelor.cartoon.bean.SquareReplyBean;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.ImageUrlUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.dialog.CommentPermissionDialog;
import cn.qualelor.cartoon.dialog.ReplyDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request2.FansMedalService;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;
import cn.qualelor.cartoon.widget.emotion.CommentDetailXhsKeyBoard;
import cn.qualelor.cartoon.widget.emotion.listener.EmoticonClickListener;
import cn.qualelor.cartoon.widget.emotion.utils.SimpleCommonUtils;
import cn.qualelor.cartoon.widget.emotion.view.FuncLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 帖子回复详情界面
 *
 */
public class CardCommentDetailActivity extends BaseActivity implements FuncLayout.OnFuncKeyBoardListener {
    public static final int PAGE_SIZE = 1000;
    private TextView sendView;
    RelativeLayout checkAllLayout;
    TextView commentNumView;
    /**
     * 广场评论回复列表
     */
    XRecyclerView recyclerView;

    /**
     * Backing list of the reply adapter; addReply appends to it and trimAndScrollTo can shorten a
     * list passed to it.
     */
    List<SquareComment.SquareCommentInfo> comments;

    AppContext appContext;
    /**
     * 评论ID
     */
    int commentId;
    /**
     * 头像
     */
    SimpleDraweeView headerImg;
    /**
     * 作者
     */
    TextView authorView;
    private TextView lookOriginalView;
    /**
     * 发布时间
     */
    TextView timeView;
    /**
     * 评论内容
     */
    TextView commentView;
    /**
     * 回复列表适配器
     */
    SquareCommentAdapter2 adapter;

    /**
     * Reply target id; not read by the code shown here.
     */
    int replyId;

    EditText etChat;

    TextView chooseView;

    /**
     * Comment id sent as "cid" by sendComment; initViews sets it to commentId so a reply goes to
     * the main comment by default.
     */
    int replyCid;

    /**
     * From the "commentType" extra; passed as "type" to loadComments, and when it equals 3
     * childCommentId is used as the start.
     */
    private int commentType;

    LinearLayout medalLayout;
    TextView circleView;
    TextView loveView;
    /**
     * 点赞文本
     */
    TextView praiseView;

    ImageView opusView;

    private CloseLockDialog deleteDialog;

    private String[] reportReasons;
    // 回复数量
    int replyCount = 0;
    /**
     * From the "childCommentId" extra; used as the reply start when commentType is 3.
     */
    int childCommentId;

    /**
     * Index of the reply that trimAndScrollTo scrolls to after it trims the list.
     */
    private int scrollPosition = 0;

    private RelativeLayout commentDetailBg;

    /**
     * The launching intent, reused as the result intent so the caller gets its own extras back
     * along with the new values.
     */
    Intent resultIntent = null;

    /**
     * List position of this comment in the caller, read from "position" (default 0) and returned
     * unchanged in the result.
     */
    int itemPosition = -1;
    /**
     * 正在编辑
     */
    boolean isEditing = false;

    long lastClickTime = 0L;

    /** The copy popup of the main comment, made on its first long press. */
    cn.qualelor.cartoon.dialog.CopyPopupWindow loadingDialog;

    /** The start of the next page of replies, as the last page's answer gave it. */
    int pageIndex;

    List<SquareComment.SquareCommentInfo> commentList = new ArrayList<SquareComment.SquareCommentInfo>();

    /**
     * 评论图片区域
     */
    private LinearLayout commentImgLayout;
    TextView nameView;
    private int screenWidth;// 屏幕的宽度
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    /**
     * Full-screen-width image URLs of the main comment, built in showWorkPics for the image
     * viewer.
     */
    List<String> screenThumbUrls;
    private int imgWidth;// 图片缩放的宽度
    /**
     * Scratch height written by both URL builders, so its value depends on which of them ran last.
     */
    private int imgHeight;// 图片缩放的高度
    int replyIndex;
    SquareReplyBean replyBean;
    // 回复内容
    String replyContent;

    TextView titleView;
    /**
     * Praise state returned to the caller as "is_praise".
     */
    boolean isPraise;
    /**
     * Praise count returned to the caller as "support".
     */
    int supportCount;
    DecimalFormat decimalFormat;
    /**
     * 举报评论的类型
     */
    private static final int REPORT_TYPE_COMMENT = 1;

    /**
     * Spaces replies apart; onCreate sets a 10000 ms interval, so a second send within 10 s is
     * refused with a toast.
     */
    private PublishTimeLimiter timeLimiter;

    /**
     * From the "show_card" extra; decides whether the look-original link is visible.
     */
    private boolean showCard;

    ImageView levelView;
    // 楼主标识
    ImageView floorHostView;

    CommentDetailXhsKeyBoard keyBoard;

    /**
     * Full-screen image viewer; created in onCreate and released in onDestroy.
     */
    com.transferee.b.Transferee transferee;
    int workId;

    ReplyDialog replyDialog;

    SimpleDraweeView authorImg;

    /**
     * Replies posted from this screen, newest first.
     */
    List<SquareComment.SquareCommentInfo> newReplies = new ArrayList<SquareComment.SquareCommentInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything after the layout and image setup depends on appContext; if it is null, no
        // views are bound and no request is made.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_card_comment_detail);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        initImageOptions();
        transferee = com.transferee.b.Transferee.create(mThis);
        decimalFormat = new DecimalFormat("#.0");
        this.appContext = AppUtils.getAppContext((Context) this);
        if (null != appContext) {
            resultIntent = getIntent();
            commentId = getIntent().getIntExtra("commentId", 0);
            commentType = getIntent().getIntExtra("commentType", 0);
            childCommentId = getIntent().getIntExtra("childCommentId", 0);
            // Defaults to 0 when the extra is missing, replacing the field's -1.
            itemPosition = getIntent().getIntExtra("position", 0);
            this.workId = getIntent().getIntExtra("work_id", -1);
            this.showCard = getIntent().getBooleanExtra("show_card", false);
            deleteDialog = new CloseLockDialog(mThis, "删除评论", "确定要删除该评论吗?");
            reportReasons = getResources().getStringArray(R.array.report_comment_2);
            timeLimiter = new PublishTimeLimiter();
            timeLimiter.setToastResId(R.string.reply_time_space);
            // 10000 ms means one reply per 10 seconds.
            timeLimiter.setIntervalMillis(10000L);
            HashMap<String, String> m = new HashMap<String, String>();
            m.put("广场_回复详情", "广场_回复详情");
            // Records a page-view and unique-view event for this screen along with the given map.
            EventSender.trackEvent(mThis, m, "event_plaza_circle_reply_pv",
                    "event_plaza_circle_reply_uv", 271);
            initViews();
            initEmoticons();
        }
    }

    protected void initImageOptions() {

        // RGB_565 halves memory per pixel compared with ARGB_8888 but drops transparency; the same
        // options also go to the full-screen viewer's loader below.
        displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)// RGB_565不带透明通道，节约内存
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)// 加载图片不缩放
                .considerExifParams(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();
        // Registers a Universal Image Loader backed loader for the viewer with the same display
        // options.
        com.transferee.loader.UniversalImageLoader.create(mThis, displayOptions);
    }

    private void initViews() {
        // Replies go to the main comment until something else changes replyCid.
        replyCid = commentId;
        findViewById(R.id.back_img).setOnClickListener(new CardCommentBackListener(this));
        findViewById(R.id.btn_send).setVisibility(View.GONE);
        lookOriginalView = (TextView) findViewById(R.id.tv_look_original);
        if (showCard) {
            lookOriginalView.setVisibility(View.VISIBLE);
        } else {
            lookOriginalView.setVisibility(View.GONE);
        }
        lookOriginalView.setOnClickListener(new OpenWorkDetailListener(this));
        titleView = (TextView) findViewById(R.id.title_txt);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_comment_detail);

        keyBoard = (CommentDetailXhsKeyBoard) findViewById(R.id.ek_bar);

        etChat = keyBoard.getEtChat();
        // Caps typed input at 801 characters.
        etChat.setFilters(new InputFilter[]{new InputFilter.LengthFilter(801)});

        sendView = keyBoard.getSendView();
        commentDetailBg = (RelativeLayout) findViewById(R.id.rl_comment_detail_bg);
        // The header holds the main comment; bindHeaderViews must run before checkAllLayout and
        // commentView are used below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.square_detail_comment_header, null);
        // 绑定HeaderView中的控件
        bindHeaderViews(headerView);
        checkAllLayout = (RelativeLayout) headerView.findViewById(R.id.rl_check_all_comment);
        commentNumView = (TextView) headerView.findViewById(R.id.tv_commentNum);
        etChat.addTextChangedListener(new CommentLengthWatcher(this));
        checkAllLayout.setVisibility(View.GONE);
        // 把HeaderView添加到列表
        recyclerView.addHeaderView(headerView);
        commentView.setOnLongClickListener(new CommentLongClickListener(this));
        headerView.setOnClickListener(new ReplyClickListener(this));
        recyclerView.setOnScrollListener(new CommentScrollListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off; only load-more is handled, through CardCommentRefreshListener.
        recyclerView.setPullRefreshEnabled(false);
        comments = new ArrayList<>();
        // The adapter keeps a reference to comments, so later changes to that list show after
        // notifyDataSetChanged.
        adapter = new SquareCommentAdapter2(this, comments);
        recyclerView.setAdapter(adapter);
        loadCommentDetail();
        // Type 3 starts the reply list at childCommentId; any other type starts at 0.
        if (commentType == 3) {
            loadComments(childCommentId, commentType, false);
        } else {
            loadComments(0, commentType, false);
        }
        adapter.setReplyListener(new ReplyItemListener(this));
        adapter.setDataChangedListener(new CommentCountDecrementListener(this));
        commentDetailBg.setOnClickListener(new InputToggleClickListener(this));
        recyclerView.setLoadingListener(new CardCommentRefreshListener(this));
        sendView.setOnClickListener(new CardCommentDebounceListener(this));
        checkAllLayout.setOnClickListener(new CardCommentHideListener(this));
        etChat.setOnFocusChangeListener(new CardCommentFocusListener(this));
    }

    public void initEmoticons() {
        SimpleCommonUtils.initEmoticonsEditText(keyBoard.getEtChat());
        keyBoard.addOnFuncKeyBoardListener(this);
        keyBoard.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
    }

    EmoticonClickListener emoticonClickListener = new CardCommentEmoticonListener(this);

    final void setResultData() {
        // Only possible when onCreate got an appContext; otherwise the screen closes without a
        // result.
        if (resultIntent != null) {
            resultIntent.putExtra("position", itemPosition);
            resultIntent.putExtra("reply_count", replyCount);
            resultIntent.putExtra("is_praise", isPraise);
            resultIntent.putExtra("support", supportCount);
            setResult(RESULT_OK, resultIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set and the activity finished before the key goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultData();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the keyboard and focus so it does not stay open after the screen closes.
        hideKeyboard();
        setResultData();
        finish();
    }

    final void sendComment() {
        // Checks run in order: logged in, phone bound, interval passed, text not empty; the first
        // that fails stops the send, and only the login and phone checks open another screen.
        if (!appContext.isUserLoggedInFlag()) {
            AppUtils.checkLogin(this);
            return;
        }
        if (TextUtils.isEmpty(appContext.getMobile())) {
            AppUtils.showBindPhone(this);
            return;
        }
        // The limiter is asked before the text is checked, so an empty send still counts against
        // the interval if the limiter records the try.
        if (!timeLimiter.tryPostWithToast(mThis, true)) {
            return;
        }
        replyContent = validateContent(etChat.getText().toString());
        if (null == replyContent) {
            return;
        }
        String url = UrlConfig.plazaWriteReplyAltUrl;
        // Signed form post of user id, target comment id (replyCid) and text;
        // ReplyResponseCallback handles the answer, which presumably leads on to addReply.
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("cid", String.valueOf(replyCid))
                .addParams("content", replyContent)
                .sign(true, null).tag(this);

        builder.build().execute(new ReplyResponseCallback(this, mThis, SquareReplyBean.class, true));
    }

    /**
     * 显示键盘
     */
    final void showKeyboard() {
        // Marks editing before focus is requested so listeners that read isEditing see the new
        // state.
        this.isEditing = true;
        etChat.requestFocus();
        InputMethodManager m = (InputMethodManager) etChat.getContext().getSystemService(INPUT_METHOD_SERVICE);
        m.showSoftInput(etChat, 0);
    }

    /**
     * 隐藏键盘
     */
    final void hideKeyboard() {
        this.isEditing = false;
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        etChat.clearFocus();
        // The plain-text hint here differs from the resource hint that addReply sets.
        etChat.setHint("说点什么吧");
        im.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
    }

    void addReply(SquareReplyBean squareReplyBean, String content) {
        // Clears the input after a reply has been sent.
        etChat.setText("");
        etChat.setHint(R.string.editor_text_input_hint);
        // Builds the list row locally from the server answer, using the typed text as content; cid
        // becomes reply_id and mid becomes reply_main_id.
        SquareComment.SquareCommentInfo info = new SquareComment.SquareCommentInfo();
        info.id = squareReplyBean.id;
        info.reply_id = squareReplyBean.cid;
        info.head = squareReplyBean.head;
        info.username = squareReplyBean.username;
        info.content = content;

        info.creat_at = squareReplyBean.time;
        info.userid = squareReplyBean.userid;
        info.target_userid = squareReplyBean.target_userid;
        info.target_username = squareReplyBean.target_username;
        info.work_id = squareReplyBean.work_id;
        info.thid = squareReplyBean.thid;
        info.reply_main_id = squareReplyBean.mid;
        info.user_lv_title = squareReplyBean.user_lv_title;
        FansMedalService fansMedalService = new FansMedalService(this);
        // The medal comes from the locally cached fans medal, not from the server answer.
        info.cur_medal_data = fansMedalService.getCachedFansMedal();
        // The count is taken from the server, not incremented, so it stays right even if other
        // users replied meanwhile.
        replyCount = squareReplyBean.reply_count;

        commentNumView.setText(StringUtils.formatCount(replyCount, decimalFormat));
        // newReplies keeps the newest first, and that newest entry is appended to the end of the
        // visible list.
        newReplies.add(0, info);
        if (newReplies.size() != 0) {
            comments.add(newReplies.get(0));
        }
        adapter.notifyDataSetChanged();
    }

    private String validateContent(String content) {
        // Returns null after showing a toast when the text is empty, otherwise the text unchanged.
        if (StringUtils.isEmpty(content)) {
            AppUtils.showToast(mThis, getString(R.string.CONTENT_IS_NULL));
            content = null;
        } else if (content.length() < 1) {
            AppUtils.showToast(mThis, getString(R.string.input_length_to_short));
            content = null;
        }
        return content;
    }

    void loadComments(int start, int type, boolean needCache) {
        // Fetches one page of replies for commentId from start, of the given type, with sort 0;
        // CommentsResponseCallback gets start, needCache and type to handle the page.
        GetBuilder builder = OkHttpUtils.get().url(UrlConfig.plazaGetCommentReplyAltUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("id", String.valueOf(commentId))
                .addParams("start", String.valueOf(start))
                .addParams("type", String.valueOf(type))
                .addParams("sort", String.valueOf(0))
                .tag(this);

        builder.build().execute(new CommentsResponseCallback(this,
                mThis, SquareComment.class, start, needCache, type));
    }

    private void bindHeaderViews(View convertView) {
        levelView = (ImageView) convertView.findViewById(R.id.iv_level);
        floorHostView = (ImageView) convertView
                .findViewById(R.id.iv_floorHost);
        chooseView = (TextView) convertView.findViewById(R.id.tv_choose);
        // 绑定头像
        authorImg = (SimpleDraweeView) convertView
                .findViewById(R.id.author_img);
        headerImg = (SimpleDraweeView) convertView
                .findViewById(R.id.square_hot_item_headerimg);
        // nameView and authorView are bound to the same TextView, so writing to either one changes
        // the same text.
        nameView = (TextView) convertView
                .findViewById(R.id.square_hot_item_author);
        authorView = (TextView) convertView
                .findViewById(R.id.square_hot_item_author);

        // 绑定发布时间
        timeView = (TextView) convertView
                .findViewById(R.id.square_comment_time);

        // 绑定评论内容
        commentView = (TextView) convertView.findViewById(R.id.tv_comment);

        opusView = (ImageView) convertView.findViewById(R.id.tv_comment_opus);

        // 绑定点赞数
        praiseView = (TextView) convertView.findViewById(R.id.tv_praise);
        // 徽章区域
        medalLayout = (LinearLayout) convertView.findViewById(R.id.l_xunzhang);
        circleView = (TextView) convertView.findViewById(R.id.t_circle);

        loveView = (TextView) convertView.findViewById(R.id.t_love);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_floor);
        // The floor label is hidden because the main comment has no floor number here.
        textView.setVisibility(View.GONE);
        // 评论图片区域
        commentImgLayout = (LinearLayout) convertView.findViewById(R.id.ll_comment_img);
    }

    private void loadCommentDetail() {
        // Fetches the main comment by cid; CommentHolder fills the header from the answer.
        GetBuilder builder = OkHttpUtils.get().url(UrlConfig.plazaGetCommentAltUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("cid", String.valueOf(commentId))
                .tag(this);

        builder.build().execute(new CommentHolder(this, mThis, SquareComment.SquareCommentInfo.class));
    }

    /**
     * 显示评论操作菜单
     */
    void showCommentMenu(int pos, SquareComment.SquareCommentInfo item) {
        // Position 0 is the main comment: its owner gets a delete confirmation and anyone else
        // gets the report dialog; every other position opens the permission dialog.
        if (pos != 0) {
            showCommentOptions(item);
        } else {

            // Ownership is judged by comparing the logged-in user id with the comment's userid.
            if (appContext.getUserId() == item.userid) {
                if (null != deleteDialog) {
                    deleteDialog.setListener(new DeleteCommentDialogListener(this, item));
                    deleteDialog.show();
                }
            } else {
                // The reasons come from R.array.report_comment_2; ReplyPromptListener gets the
                // choice, presumably leading to reportComment.
                PromptSelectTextDialog dialog = new PromptSelectTextDialog(mThis, -1, reportReasons,
                        new ReplyPromptListener(this, item));
                dialog.setTitleTxt(R.string.report_title);
                dialog.show();
            }
        }
    }

    private void showCommentOptions(final SquareComment.SquareCommentInfo item) {
        CommentPermissionDialog mDialog = new CommentPermissionDialog(mThis, item);
        // ExitWithResultListener handles the dialog result.
        mDialog.setListener(new ExitWithResultListener(this));
        mDialog.show();
    }

    /**
     * 举报评论
     */
    void reportComment(SquareComment.SquareCommentInfo item, int type) {
        // target_type is always 1 (comment); cause_type is the chosen report reason.
        OkHttpUtils.post().url(UrlConfig.addReportUrl)
                .addParams("target_type", String.valueOf(REPORT_TYPE_COMMENT))
                .addParams("target_id", String.valueOf(item.id))
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("cause_type", String.valueOf(type))
                .tag(mThis).build().execute(new ReportResponseCallback(this));
    }

    final void deleteComment(SquareComment.SquareCommentInfo item) {

        // Signed post that sends the comment owner's user id and the comment id;
        // DeleteResponseCallback handles the answer.
        PostFormBuilder builder = OkHttpUtils.post().url(UrlConfig.delCommentAltUrl)
                .addParams("userid", String.valueOf(item.userid))
                .addParams("cid", String.valueOf(item.id))
                .sign(true, null)
                .tag(mThis);

        builder.build().execute(new DeleteResponseCallback(this, mThis));
    }

    public List<SquareComment.SquareCommentInfo> trimAndScrollTo(int id, List<SquareComment.SquareCommentInfo> data) {

        // The loop does not stop at a match, so the last entry with that id wins; with no match
        // the target stays at index 0.
        int targetIdx = 0;
        List<SquareComment.SquareCommentInfo> dataSwap = new ArrayList<SquareComment.SquareCommentInfo>();
        for (int i = 0; i < data.size(); i++) {
            if (id == data.get(i).id) {
                targetIdx = i;
            }
        }
        // When the target is past index 3, only the three replies before it are kept and the
        // "check all" row appears. Example: target at 7 drops indices 0 to 3, leaving it at index
        // 3, which becomes scrollPosition.
        if (targetIdx > 3) {
            checkAllLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                if (i < targetIdx - 3) {
                    dataSwap.add(data.get(i));
                }
            }
            // removeAll changes the list the caller passed in, which is also the list returned.
            data.removeAll(dataSwap);
            for (int i = 0; i < data.size(); i++) {
                if (id == data.get(i).id) {
                    scrollPosition = i;
                }
            }

        } else {
            scrollPosition = targetIdx;
            checkAllLayout.setVisibility(View.GONE);
        }
        // Scroll index counts data entries only; the header row is not added in.
        recyclerView.smoothScrollToPosition(scrollPosition);
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (transferee != null) {
            transferee.destroy();
            transferee = null;
        }
        // Cancels requests tagged with this activity so their callbacks do not run against a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 显示评论图片
     * 根据图片宽来设置图片的高
     */
    void showWorkPics(List<WorkPic> pics, String thumb) {
        // Null or empty pics hide the image area.
        if (pics == null || pics.size() == 0) {
            commentImgLayout.setVisibility(View.GONE);
            return;
        }
        commentImgLayout.setVisibility(View.VISIBLE);
        // Clears the images of any earlier call so a reload does not stack them.
        commentImgLayout.removeAllViews();
        // Images span the screen less 24 dp. Example: 1080 px wide at density 3 gives 1080 - 72 =
        // 1008 px.
        int picWidth = (int) (screenWidth - DensityUtils.dpToPx(mThis, 24.0F));
        // buildThumbUrls reads imgWidth, so it has to be set first.
        imgWidth = picWidth;
        List<String> thumbnailUrlList = buildThumbUrls(pics, thumb);
        screenThumbUrls = buildScreenThumbUrls(pics, thumb);
        // 循环添加图片
        for (int i = 0; i < thumbnailUrlList.size(); i++) {
            // pics and the URL list are matched by index; both URL builders add one entry per
            // picture in order.
            final WorkPic pic = pics.get(i);
            View imgLayout = LayoutInflater.from(mThis).inflate(R.layout.item_card_detail_img, null, false);
            ImageView image = (ImageView) imgLayout.findViewById(R.id.iv_card_detail);
            ImageView bgImg = (ImageView) imgLayout.findViewById(R.id.bg_img);
            TextView isGif = (TextView) imgLayout.findViewById(R.id.tv_isGif);
            // Height keeps the picture's aspect ratio: a 500 x 1000 picture at 1008 px width gives
            // 1008 / 500 * 1000 = 2016 px.
            int imgHeight = (int) (((double) picWidth / (double) pic.getW()) * (double) pic.getH());
            image.getLayoutParams().height = imgHeight;
            bgImg.getLayoutParams().height = imgHeight;
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The GIF label follows the file path of the thumbnail URL.
            if (me.nereo.multi_image_selector.MimeTypes.isGifPath(thumbnailUrlList.get(i))) {
                isGif.setVisibility(View.VISIBLE);
            } else {
                isGif.setVisibility(View.GONE);
            }
            // ImageLoadListener gets the index and URL list, which it needs for bindImageClick.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(thumbnailUrlList.get(i), image, displayOptions,
                    new ImageLoadListener(this, i, image, thumbnailUrlList));
            // 图片视图添加到容器
            commentImgLayout.addView(imgLayout);
        }
    }

    void bindImageClick(int position, ImageView image, List<String> screenThumbnailUrlList) {
        // The click opens the viewer on the full-screen URLs at this image's index.
        image.setOnClickListener(new ImageClickListener(this, position, screenThumbnailUrlList, image));
    }

    @android.support.annotation.NonNull
    protected List<ImageView> getImageViews(ImageView image) {
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < commentImgLayout.getChildCount(); i++) {
            // Each child must be a RelativeLayout whose first child is the picture, as
            // item_card_detail_img provides, or the cast fails.
            RelativeLayout sub = (RelativeLayout) commentImgLayout.getChildAt(i);
            imageViews.add((ImageView) sub.getChildAt(0));
        }
        return imageViews;
    }

    /**
     * Same sizing as buildThumbUrls but based on the full screen width, giving larger URLs for the
     * full-screen viewer.
     */
    private List<String> buildScreenThumbUrls(final List<WorkPic> pics, String thumb) {
        List<String> screenThumbnailUrlList = new ArrayList<>();
        int defaultHeight = screenWidth / 2;
        imgHeight = defaultHeight;
        int s;
        int h;
        int w;
        for (int i = 0; i < pics.size(); i++) {
            s = screenWidth;
            // Height scales with width: a 500 x 1000 picture on a 1080 px screen asks for 1080 x
            // 2160.
            imgHeight = (int) (((double) screenWidth / (double) pics.get(i).getW()) * (double) pics.get(i).getH());
            // The thumb prefix joined with each picture's thumb path gives the source URL, resized
            // to the given width and height.
            screenThumbnailUrlList.add(ImageUrlUtils.getResizedUrl(thumb + pics.get(i).getThumb(), s, imgHeight));
            h = pics.get(i).getH() == 0 ? screenWidth / 2 : pics.get(i).getH();
            w = pics.get(i).getW() == 0 ? screenWidth : pics.get(i).getW();
            imgHeight = (int) ((double) screenWidth / (double) w) * h;
        }
        return screenThumbnailUrlList;
    }

    private List<String> buildThumbUrls(final List<WorkPic> pics, String thumb) {
        List<String> urlList = new ArrayList<>();
        int defaultHeight = imgWidth / 2;
        imgHeight = defaultHeight;
        int s;
        int h;
        int w;
        for (int i = 0; i < pics.size(); i++) {
            // Same sizing rule as buildScreenThumbUrls, with the inline width imgWidth set by
            // showWorkPics.
            s = imgWidth;
            imgHeight = (int) (((double) imgWidth / (double) pics.get(i).getW()) * (double) pics.get(i).getH());
            urlList.add(ImageUrlUtils.getResizedUrl(thumb + pics.get(i).getThumb(), s, imgHeight));
            h = pics.get(i).getH() == 0 ? imgWidth / 2 : pics.get(i).getH();
            w = pics.get(i).getW() == 0 ? imgWidth : pics.get(i).getW();
            imgHeight = (int) ((double) imgWidth / (double) w) * h;
        }
        return urlList;
    }

    @Override
    public void OnFuncPop(int i) {
        // Opening the emoticon or function panel counts as editing.
        this.isEditing = true;
    }

    @Override
    public void OnFuncClose() {
        // Closing the panel also leaves isEditing true.
        this.isEditing = true;
    }
}
