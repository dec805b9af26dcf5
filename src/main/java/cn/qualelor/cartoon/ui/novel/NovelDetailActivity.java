/*
 * Shows one novel's detail page for the book id passed in the launching intent, and lets the user
 * start reading, open the catalogue, collect, download, share and reward the book. onCreate finds
 * and configures the views and fills the header from a NovelDetailInfo passed in the intent. It
 * then starts independent loads for the book info, the chapter catalogue (from cache or network),
 * coin rank and gift records, illustrations, related books and comments, each with a callback
 * object built with this activity. Package-visible methods such as applyNovelInfo, applyNovelPics,
 * applyOtherBooks and parseCatalogJson take parsed results and update the views. The fields are
 * state shared by these paths: pendingLoads drives the loading dialog, chapterList, readHistory
 * and currentChapter decide where reading starts, and collected with collectBusy track the
 * favourite state.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.ui.search.CategorySearchActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookImageAdapter2;
import cn.qualelor.cartoon.adapter.CommentAdapter7;
import cn.qualelor.cartoon.adapter.CommentListAdapter;
import cn.qualelor.cartoon.adapter.NovelGridAdapter;
import cn.qualelor.cartoon.adapter.NovelLabelAdapter;
import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CoinGive;
import cn.qualelor.cartoon.bean.CoinGiveInfo;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcRead.ChapterActivity;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.BookImageBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.NovelAddCollect;
import cn.qualelor.cartoon.qcbean.NovelDeleteCollect;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.qcbean.NovelDetailPic;
import cn.qualelor.cartoon.qcbean.NovelInfo;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;
import cn.qualelor.cartoon.qcdownload.QcDownloadActivity;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.cartoon.ContributionRankActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager;
import cn.qualelor.cartoon.ui.comment.BookAllCommentActivity;
import cn.qualelor.cartoon.ui.comment.BookAuthorCommentListActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.square.EditorCompleteImagesActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.ExpandableNewTextView;
import cn.qualelor.cartoon.widget.FollowListView;
import cn.qualelor.cartoon.widget.GridImageTxtView;
import cn.qualelor.cartoon.widget.HugeListView;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onClick handles only the cover, the contribution header and the back layout; every other control
 * gets its own listener object built with this activity.
 */
public class NovelDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra holding the book id as a string; it is parsed to int in several places, so a
     * missing or non-numeric id makes Integer.parseInt throw NumberFormatException there.
     */
    public static final String EXTRA_BOOK_ID = "bookid";
    public static final String PAGE_NAME = "NovelDetailActivity";
    /**
     * Request code used when the download and chapter screens are started for a result;
     * onActivityResult treats RESULT_OK with this code as the book now being collected.
     */
    public static final int REQUEST_CODE_ACTIVITY = 209;

    /**
     * Count of finished loads at which dismissLoadingIfDone closes the dialog; onCreate shows the
     * dialog only while fewer than this many have counted, and a catalogue cache hit counts one
     * synchronously.
     */
    private static final int LOADING_TASK_COUNT = 2;
    private static final int SCROLL_TAB_COUNT = 6;
    private static final int AUTO_SCROLL_DELAY_MS = 2000;
    /**
     * More than this many illustrations shows the "more" arrow: 11 pictures show it, 10 hide it.
     */
    private static final int PIC_PREVIEW_THRESHOLD = 10;

    // Core views
    TextView titleText;
    SimpleDraweeView coverImage;
    CheckedTextView favorButton;
    TextView nameText;
    TextView statusText;
    TextView authorText;
    TextView viewsText;
    ExpandableNewTextView descriptionView;
    TextView chapterCountText;
    TextView dateText;
    RecyclerView picRecycler;
    FollowListView labelsView;
    TextView authorLinkText;
    TextView commentTabText;
    TextView allCommentButton;
    GridImageTxtView otherGrid;
    ImageView sameMoreButton;
    GridImageTxtView sameGrid;
    // Layouts
    LinearLayout picLayout;
    LinearLayout labelLayout;
    LinearLayout otherLayout;
    LinearLayout sameLayout;
    TextView allAuthorCommentButton;
    HugeListView authorListView;
    LinearLayout authorLayout;
    List<Comment> authorComments = new ArrayList<Comment>();
    List<Comment> comments = new ArrayList<Comment>();
    LinearLayout novelCommentLayout;
    ViewFlipper tabFlipper;
    TextView commentTipText;
    TextView authorCommentTipText;
    ImageView otherMoreButton;
    TextView startReadText;
    ImageView illustrationMoreButton;
    ImageView tabIndicator;
    /**
     * Index 0 is the author-comment tab and index 1 the book-comment tab, as wired in setupViews;
     * moveTabIndicator and selectTab read the title and container at the same index to place the
     * indicator.
     */
    private TextView[] tabTitles = new TextView[2];
    private View[] tabViews = new View[2];
    RelativeLayout authorTabLayout;
    RelativeLayout commentTabLayout;
    RelativeLayout headLayout;
    FrameLayout startReadLayout;
    LinearLayout newestChapterLayout;
    TextView insetAuthorText;
    TextView contributionCountText;
    ScrollView contributionScrollView;
    LinearLayout contributionNewsLayout;
    LinearLayout contributionTopLayout;
    LinearLayout contributionContentLayout;
    RelativeLayout contributionContainer;
    ImageButton fansButton;
    TextView commentNumText;
    protected CommentAdapter7 authorCommentAdapter;
    protected CommentListAdapter commentsAdapter;
    /**
     * Chapter catalogue set by parseCatalogJson; null until cache or network data is parsed, so
     * openReader, bindChapterPreview and onResume test for null or empty first.
     */
    ArrayList<ChapterInfo> chapterList;
    private String cdnHost;
    /**
     * Refreshed from AppContext in each onResume; bindChapterPreview and refreshCollectState read
     * this field, so before the first onResume it still holds 0.
     */
    private int userId;
    AppContext appContext;
    String picSrcHost;
    private ShareDialog shareDialog;
    /**
     * -1 means no tab has been selected yet; onWindowFocusChanged uses this to pick the comment
     * tab on first focus, and moveTabIndicator animates only once it is set.
     */
    private int currentTab = -1;
    ArrayList<NovelDetailInfo.NovelDetailLabel> labelList;
    private NovelLabelAdapter labelAdapter;
    List<NovelDetailInfo> otherBooks;
    private NovelGridAdapter otherAdapter;
    List<NovelDetailInfo> sameBooks;
    private NovelGridAdapter sameAdapter;
    Activity activity;
    /**
     * Number of loads counted so far; loadCatalogCache adds one on a cache hit and
     * dismissLoadingIfDone resets it to 0 once it reaches LOADING_TASK_COUNT.
     */
    int pendingLoads;
    int scrollIndex = 0;
    List<BookImageBean> picList;
    private BookImageAdapter2 picAdapter;
    /**
     * Starts true and is cleared in onPause through markPaused.
     */
    boolean visible = true;
    /**
     * Book data taken from the book-info response by applyNovelInfo; null until then, so the cover
     * preview, chapter list, download and reader extras check it before use.
     */
    NovelDetailInfo novelInfo;
    VolleyDispatcher requestManager;
    String bookId;
    boolean collected = false;// 是否收藏
    /**
     * Blocks a second collect request while one is pending; set before the network check and
     * cleared when that check aborts or when setCollectedState runs.
     */
    private boolean collectBusy;
    protected LoadingDialog loadingDialog = null;
    /**
     * Created with the activity on the main thread, so runnables posted to it, such as the
     * auto-scroll task, run on the UI thread.
     */
    Handler mainHandler = new Handler();
    PublishTimeLimiter dataHelper;
    CacheManager catalogCache;
    // ==================================== 打赏===========================================
    private CheckedTextView rewardButton;
    /**
     * Last reading position from the local store, reloaded on every onResume; when present,
     * openReader resumes at its chapter id and mindex.
     */
    private BookHistoryBean readHistory;
    /**
     * onCreate already starts the comment and related loads, so the first onResume only clears
     * this flag and later resumes repeat those loads.
     */
    private boolean firstResume = true;
    /**
     * Chapter handed to the reader; onResume sets it to the first chapter when there is no
     * history, and openReader replaces it with the chapter matching the history.
     */
    private ChapterInfo currentChapter;

    /**
     * Optional preview data from the "info" extra; fills the header before the network reply,
     * keeps its cover over the fetched one, and seeds the book info sent to the all-comments
     * screen.
     */
    NovelDetailInfo intentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(PAGE_NAME);
        CollectManager.clearFlags();
        setContentView(R.layout.activity_novel_detail);
        // The map is created by its field initializer when the activity is constructed, so it
        // exists here; keys must equal the gift names in the server data exactly, since
        // getContributionNewsView matches them with contains.
        propIconMap.put("虫娘的角角", R.drawable.props_angle);
        propIconMap.put("催更卡", R.drawable.props_card);
        propIconMap.put("应援棒", R.drawable.props_baton);
        propIconMap.put("咸鱼", R.drawable.props_fish);
        propIconMap.put("明显不许的手办", R.drawable.props_dont);
        propIconMap.put("情书", R.drawable.props_letter);
        // Order matters: initData sets appContext, activity and bookId, which the adapters in
        // setupViews and every load below use, and bindNovelDetail writes into views that
        // findViews must have found first.
        initData();
        findViews();
        setupViews();
        bindNovelDetail();

        // These loads run independently and their results may arrive in any order; only
        // loadCatalogCache can finish synchronously here, on a cache hit.
        loadBookInfoAsync();
        loadCatalogCache();
        loadCoinRank();
        loadCoinGiveInfo();
        loadNovelPics();
        loadAuthorBooks();
        loadOtherBooks(bookId, 0);
        loadBookComments(bookId, 0);
        // With LOADING_TASK_COUNT at 2, a cache hit alone leaves pendingLoads at 1, so the dialog
        // still shows unless two loads have already counted.
        if (pendingLoads < LOADING_TASK_COUNT) {
            loadingDialog = new LoadingDialog(this, true);
            loadingDialog.show();
        }
    }

    /**
     * Fills the header from the intent's preview data so the page shows something before the book
     * info arrives; each text falls back to "" when empty, and nothing happens without an "info"
     * extra.
     */
    private void bindNovelDetail() {
        if (intentInfo != null) {
            if (!TextUtils.isEmpty(intentInfo.getThumb_big())) {
                Uri uri = Uri.parse(intentInfo.getThumb_big());
                coverImage.setImageURI(uri);
            }
            statusText.setText(TextUtils.isEmpty(intentInfo.getStatusText()) ? "" : intentInfo.getStatusText());
            setTitleText(TextUtils.isEmpty(intentInfo.getTitle()) ? "" : intentInfo.getTitle());

            String author = getResources().getString(R.string.pic_novel_author_title) + (TextUtils.isEmpty(intentInfo.getAuthor()) ? "" : intentInfo.getAuthor());
            authorText.setText(author);
            viewsText.setText(AppUtils.formatCount(intentInfo.getViews()));
            descriptionView.setExpandableText(TextUtils.isEmpty(intentInfo.getDescription()) ? "" : intentInfo.getDescription());
            // updatetime is in seconds; multiplying by 1000L makes it a long before Date takes it
            // as milliseconds, avoiding int overflow.
            String time = "更新于" + (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(intentInfo.getUpdatetime() * 1000L));
            dateText.setText(time);
        }
    }

    /**
     * Does nothing until pendingLoads reaches LOADING_TASK_COUNT; then it closes the dialog if
     * showing and resets the counter, so for example a cache hit (1) plus one more counted load
     * (2) closes it.
     */
    final void dismissLoadingIfDone() {
        if (pendingLoads >= LOADING_TASK_COUNT) {
            if ((loadingDialog != null) && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            pendingLoads = 0;
        }
    }

    private void initData() {
        appContext = AppUtils.getAppContext((Context) this);
        // If AppContext cannot be obtained, none of the fields below is set, leaving bookId,
        // requestManager, catalogCache and intentInfo null.
        if (appContext != null) {
            // The flag lives on the shared AppContext, so the cache-clean thread starts once for
            // that context, not once per detail page.
            if (!appContext.cacheCleanStarted) {
                appContext.startCacheCleanThread();
                appContext.cacheCleanStarted = true;
            }
            catalogCache = appContext.getDataManager();
            bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
            activity = this;
            requestManager = new VolleyDispatcher(this);
            dataHelper = new PublishTimeLimiter();
            // getSerializableExtra returns null when the extra is absent, which bindNovelDetail
            // and applyNovelInfo treat as "no preview".
            intentInfo = (NovelDetailInfo) getIntent().getSerializableExtra("info");
        }

    }

    /**
     * Must run after setContentView; the cover, contribution header and back layout route to
     * onClick, the rest to dedicated listener objects.
     */
    private void findViews() {
        titleText = (TextView) findViewById(R.id.title_txt);
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_novel_detail_show);
        coverImage.setOnClickListener(this);
        favorButton = (CheckedTextView) findViewById(R.id.ctv_novel_detail_favor);
        favorButton.setOnClickListener(new DetailBackClickListener(this));
        nameText = (TextView) findViewById(R.id.tv_novel_detail_info_name);
        statusText = (TextView) findViewById(R.id.tv_novel_detail_info_status);
        authorText = (TextView) findViewById(R.id.tv_novel_detail_info_author);
        viewsText = (TextView) findViewById(R.id.tv_novel_detail_info_views);
        descriptionView = (ExpandableNewTextView) findViewById(R.id.tv_novel_detail_info_content);
        chapterCountText = (TextView) findViewById(R.id.tv_novel_detail_info_count);
        dateText = (TextView) findViewById(R.id.tv_novel_detail_info_date);
        picRecycler = (RecyclerView) findViewById(R.id.recycle_pic);
        labelsView = (FollowListView) findViewById(R.id.labels_view);
        authorLinkText = (TextView) findViewById(R.id.author_txt);
        commentTabText = (TextView) findViewById(R.id.comment_txt);
        allCommentButton = (TextView) findViewById(R.id.all_comment_btn);
        otherGrid = (GridImageTxtView) findViewById(R.id.other_gridview);
        sameMoreButton = (ImageView) findViewById(R.id.iv_novel_detail_same_go);
        sameGrid = (GridImageTxtView) findViewById(R.id.same_gridview);
        picLayout = (LinearLayout) findViewById(R.id.ll_novel_detail_pic);
        labelLayout = (LinearLayout) findViewById(R.id.ll_square_label);
        otherLayout = (LinearLayout) findViewById(R.id.ll_square_other);
        sameLayout = (LinearLayout) findViewById(R.id.ll_square_same);
        allAuthorCommentButton = (TextView) findViewById(R.id.all_author_comment_btn);
        authorListView = (HugeListView) findViewById(R.id.author_area_list);
        authorLayout = (LinearLayout) findViewById(R.id.novel_author_linlay);
        novelCommentLayout = (LinearLayout) findViewById(R.id.novel_comment_linlay);
        tabFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        commentTipText = (TextView) findViewById(R.id.commene_tip);
        authorCommentTipText = (TextView) findViewById(R.id.author_commene_tip);
        otherMoreButton = (ImageView) findViewById(R.id.iv_novel_detail_other_go);
        otherMoreButton.setOnClickListener(new DetailRefreshClickListener(this));
        startReadText = (TextView) findViewById(R.id.tv_gotoread);
        illustrationMoreButton = (ImageView) findViewById(R.id.iv_novel_detail_illustration_go);
        illustrationMoreButton.setOnClickListener(new DetailShareClickListener(this));
        tabIndicator = (ImageView) findViewById(R.id.imgTransTab);
        authorTabLayout = (RelativeLayout) findViewById(R.id.author_layout);
        commentTabLayout = (RelativeLayout) findViewById(R.id.comment_layout);
        headLayout = (RelativeLayout) findViewById(R.id.rl_novel_detail_head);
        startReadLayout = (FrameLayout) findViewById(R.id.fl_novel_detail_start_read);
        startReadLayout.setOnClickListener(new ReloadClickListener2(this));
        newestChapterLayout = (LinearLayout) findViewById(R.id.ll_novel_detail_chapter_newest);
        insetAuthorText = (TextView) findViewById(R.id.tv_novel_detail_info_pic_author);
        contributionCountText = (TextView) findViewById(R.id.tv_contribution_power_count);
        contributionScrollView = (ScrollView) findViewById(R.id.sv_contribution_news);
        contributionNewsLayout = (LinearLayout) findViewById(R.id.rl_contribution_news);
        contributionTopLayout = (LinearLayout) findViewById(R.id.rv_contribution_top);
        contributionContentLayout = (LinearLayout) findViewById(R.id.ll_contribution_news_content);
        contributionContainer = (RelativeLayout) findViewById(R.id.rl_contribution_content);
        fansButton = (ImageButton) findViewById(R.id.ibtn_fans);
        commentNumText = (TextView) findViewById(R.id.comment_num_txt);

        ((RelativeLayout) findViewById(R.id.rl_contribution_top)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.back_layout)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_novel_detail_chapter)).setOnClickListener(new FirstActionClickListener(this));
        ((ImageView) findViewById(R.id.iv_novel_detail_download)).setOnClickListener(new SecondActionClickListener(this));
        ((CheckedTextView) findViewById(R.id.ctv_novel_detail_share)).setOnClickListener(new ThirdActionClickListener(this));
    }

    private void setupViews() {
        titleText.setText(R.string.novel_detail_title);
        // 按屏幕宽度设置封面高度，保持72:43的长宽比
        ViewGroup.LayoutParams para;
        para = coverImage.getLayoutParams();
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Integer division runs first: on a 1080 px wide screen 1080/72 = 15 and 15*43 = 645 px;
        // on 1000 px, 1000/72 = 13 gives 559, so the height is always a multiple of 43.
        para.height = (outMetrics.widthPixels / 72) * 43;
        coverImage.setLayoutParams(para);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startReadLayout.getLayoutParams();
        // Bottom margin is space_45 minus half of space_75; the right margin is a sixteenth of the
        // screen width, e.g. 1080/16 = 67 px.
        int verticalMargin = (int) (getResources().getDimension(R.dimen.space_45) - (getResources().getDimension(R.dimen.space_75) / 2));
        layoutParams.setMargins(0, 0, outMetrics.widthPixels / 16, verticalMargin);
        startReadLayout.setLayoutParams(layoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecycler.setLayoutManager(linearLayoutManager);
        // The adapters keep these list objects; the apply methods clear and refill the same
        // instances and then notify, so these fields must never be reassigned to new lists.
        picList = new ArrayList<BookImageBean>();
        picAdapter = new BookImageAdapter2(picList, activity);
        picAdapter.setOnItemClickListener(new BigImageClickListener2(this));
        picRecycler.setAdapter(picAdapter);

        labelList = new ArrayList<NovelDetailInfo.NovelDetailLabel>();
        labelAdapter = new NovelLabelAdapter(activity, 0, labelList);
        labelsView.setAdapter(labelAdapter);
        labelsView.setOnItemClickListener(new NovelLabelClickListener2(this));

        otherBooks = new ArrayList<NovelDetailInfo>();
        otherAdapter = new NovelGridAdapter(otherBooks, activity, R.layout.edgridviewitem, false);
        otherGrid.setAdapter(otherAdapter);
        otherGrid.setOnItemClickListener(new DetailGridClickListener(this));

        sameBooks = new ArrayList<NovelDetailInfo>();
        sameAdapter = new NovelGridAdapter(sameBooks, activity, R.layout.edgridviewitem, false);
        sameGrid.setAdapter(sameAdapter);
        sameGrid.setOnItemClickListener(new DetailListClickListener(this));

        // Index pairs built here are what moveTabIndicator and selectTab measure; the title's left
        // offset is added to its container's left to get the tab centre.
        tabTitles[0] = authorLinkText;
        tabViews[0] = authorTabLayout;
        authorTabLayout.setOnClickListener(new TabZeroClickListener(this));
        tabTitles[1] = commentTabText;
        tabViews[1] = commentTabLayout;
        commentTabLayout.setOnClickListener(new TabOneClickListener(this));

        fansButton.setOnClickListener(new ContributionRankClickListener2(this));

        allAuthorCommentButton.setOnClickListener(new DetailLoadClickListener(this));
        authorCommentAdapter = new CommentAdapter7(this, authorComments, 1, new DetailPageLoadListener(this));
        authorListView.setAdapter(authorCommentAdapter);
        authorCommentAdapter.setItemListener(new DetailCommentItemClickListener(this));

        allCommentButton.setOnClickListener(new DetailRetryClickListener(this));
        HugeListView commentsList = (HugeListView) findViewById(R.id.comments_list);
        commentsAdapter = new CommentListAdapter(this, comments, 1, new DetailPageLoadListener2(this));
        commentsAdapter.setReplyListener(new DetailCommentEntryClickListener(this));
        commentsList.setAdapter(commentsAdapter);
        commentsList.setOnItemClickListener(new EmptyItemClickListener(this));

        rewardButton = (CheckedTextView) findViewById(R.id.da_shang_layout);
        rewardButton.setOnClickListener(new RewardClickListener2(this));

        contributionContentLayout.setOnClickListener(new GiveClickListener(this));

        // Starting state: only the book-comment layout is in the flipper and the author layout is
        // GONE; applyTabSelection uses these visibilities to decide whether a swap is needed.
        authorLayout.setVisibility(View.GONE);
        tabFlipper.removeAllViews();
        tabFlipper.addView(novelCommentLayout);
    }

    /**
     * Opens a full-size viewer for the cover, preferring thumb_large and falling back to
     * thumb_big; does nothing until book info has loaded.
     */
    private void openCoverImage() {
        if (novelInfo != null) {
            Intent intent = new Intent(activity, EditorCompleteImagesActivity.class);
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(TextUtils.isEmpty(novelInfo.getThumb_large()) ? novelInfo.getThumb_big() : novelInfo.getThumb_large());
            intent.putStringArrayListExtra("paths", paths);
            startActivity(intent);
        }
    }

    /**
     * Integer.parseInt throws if bookId is not numeric; type 1 is passed along with the id.
     */
    private void openContributionRank() {
        Intent intent = new Intent(activity, ContributionRankActivity.class);
        intent.putExtra("id", Integer.parseInt(bookId));
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Requests the first page (start 0) of the coin rank for this book, reading the current user
     * id from AppContext at call time.
     */
    private void loadCoinRank() {
        int userId = AppUtils.getAppContext((Context) activity).getUserId();
        ApiRequest request = new ApiRequest(activity, CoinRank.class, new RankLoadCallback(this));
        request.setUrl(ApiUrls.BOOK_COIN_RANK_URL);
        request.addParam("book_id", bookId);
        request.addParam("userid", userId);
        request.addParam("start", 0);
        request.execute();
    }

    /**
     * Requests the first page of gift records for this book with book_type 1 and home 1; results
     * come back through CoinGiveLoadCallback.
     */
    private void loadCoinGiveInfo() {
        int userId = AppUtils.getAppContext((Context) activity).getUserId();
        ApiRequest request = new ApiRequest(activity, CoinGiveInfo.class, new CoinGiveLoadCallback(this));
        request.setUrl(UrlConfig.cartoonGiveAltUrl);
        request.addParam("bookid", bookId);
        request.addParam("userid", userId);
        request.addParam("book_type", 1);
        request.addParam("start", 0);
        request.addParam("home", 1);
        request.execute();
    }

    // 每条贡献消息是一个view
    View getContributionNewsView(CoinGive coinGive) {
        // Inflated without a parent, so the caller decides where the row is added; the count shows
        // as "X" plus the number, e.g. "X3".
        View view = View.inflate(activity, R.layout.item_contribution_strip_news, null);
        SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.head_img);
        TextView contentText = (TextView) view.findViewById(R.id.tv_contribution_news_content);
        TextView timeText = (TextView) view.findViewById(R.id.tv_contribution_news_time);
        TextView goodsName = (TextView) view.findViewById(R.id.tv_goodsname);
        TextView goodsCount = (TextView) view.findViewById(R.id.tv_goodcount);

        contentText.setText(coinGive.getNickname());
        goodsName.setText(coinGive.getGoods_name());
        goodsCount.setText("X" + coinGive.getGoods_count());
        timeText.setText(CartoonApiUtils.formatDate(coinGive.getCreatetime()));

        // Unknown gift names leave the image view untouched.
        if (propIconMap.keySet().contains(coinGive.getGoods_name())) {// 根据商品名设置图片
            imageView.setImageURI(Uri.parse("res:///" + String.valueOf(propIconMap.get(coinGive.getGoods_name()))));
        }
        return view;
    }

    /**
     * Filled in onCreate; because this is a field initializer it already exists when onCreate
     * runs, even though it is declared after methods that use it.
     */
    private Map<String, Integer> propIconMap = new HashMap<String, Integer>();

    private void markPaused() {
        visible = false;
    }

    /**
     * Needs at least two news rows to scroll; schedules AutoScrollTask2 with the row count after
     * AUTO_SCROLL_DELAY_MS (2000 ms) on mainHandler, and each later onResume calls this again.
     */
    final void startNewsScroll() {
        int itemCount = contributionContentLayout.getChildCount();
        if (itemCount < 2) {
            return;
        }
        AutoScrollTask2 scrollTask = new AutoScrollTask2(this, itemCount);
        mainHandler.postDelayed(scrollTask, AUTO_SCROLL_DELAY_MS);
    }

    /**
     * Finishes every NovelDetailActivity on the stack, this one included, before opening the other
     * book's detail page.
     */
    void openBookPage(String bookId, NovelDetailInfo info) {
        ActivityStackManager.getInstance().finishActivities(NovelDetailActivity.class);
        CartoonApiUtils.openNovelDetail(activity, bookId, info);
    }

    /**
     * Back action: finishes every NovelDetailActivity instance tracked by ActivityStackManager,
     * not only this one.
     */
    private void popFromStack() {
        ActivityStackManager.getInstance().finishActivities(NovelDetailActivity.class);
    }

    /**
     * Does nothing until book info has loaded; passes the current collected state to the chapter
     * screen.
     */
    final void openChapterList() {
        if (novelInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, ChapterActivity.class);
        intent.putExtra("id", bookId);
        intent.putExtra("name", novelInfo.getTitle());
        intent.putExtra("thumb", novelInfo.getThumb());
        intent.putExtra("collected",collected);
        startActivity(intent);
    }

    /**
     * Anonymous users are sent to login; otherwise the download screen starts for a result, so a
     * RESULT_OK return marks the book collected. Name and thumb are added only when book info
     * exists.
     */
    final void openDownload() {
        if (!appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(activity, LoginUI.class);
        } else {
            Intent intent = new Intent(activity, QcDownloadActivity.class);
            intent.putExtra("id", bookId);
            if (novelInfo != null) {
                intent.putExtra("name", novelInfo.getTitle());
                intent.putExtra("thumb", novelInfo.getThumb());
            }
            startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
        }
    }

    /**
     * Does nothing until the catalogue has loaded with at least one chapter.
     */
    final void openReader() {
        if (chapterList == null || chapterList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ReadActivity.class);
        if (currentChapter == null) {
            // Default start point when onResume has not already chosen one.
            currentChapter = chapterList.get(0);
        }
        // Scans for the history's chapter id; if no chapter matches, currentChapter keeps its
        // earlier value while the cid and mindex extras still come from the history.
        if (readHistory != null) {
            int cid = readHistory.getCid();
            for (int i = 0; i < chapterList.size(); i++) {
                if (chapterList.get(i).getCid() == cid) {
                    currentChapter = chapterList.get(i);
                    break;
                }
            }
            int mindex = readHistory.getMindex();
            if (novelInfo != null) {
                intent.putExtra("bookName", StringUtils.isEmpty(novelInfo.getTitle()) ? "" : novelInfo.getTitle());
                intent.putExtra("bookThumb", StringUtils.isEmpty(novelInfo.getThumb()) ? "" : novelInfo.getThumb());
            }
            intent.putExtra("cid", cid);
            // mindex is sent as a String, not an int.
            intent.putExtra("mindex", "" + mindex);
        } else {
            // Without history the reader needs book info for its extras, so nothing starts until
            // book info has loaded.
            if (novelInfo == null) {
                return;
            }
            if (novelInfo != null) {
                intent.putExtra("bookid", novelInfo.getBookid());
                intent.putExtra("bookName", StringUtils.isEmpty(novelInfo.getTitle()) ? "" : novelInfo.getTitle());
                intent.putExtra("bookThumb", StringUtils.isEmpty(novelInfo.getThumb()) ? "" : novelInfo.getThumb());
            }
        }
        intent.putExtra("chapterinfo", currentChapter);
        // The reader reads the chapters from the shared list, not from the intent.
        AppConstants.chapterList = (ArrayList<ChapterInfo>) chapterList.clone();
        intent.putExtra("collected", collected);
        // Same key as the "bookid" put in the no-history branch; an Intent keeps the last value
        // put for a key, so the reader receives this parsed int.
        intent.putExtra("bookid", Integer.parseInt(bookId));
        startActivity(intent);
    }

    // 添加或取消收藏
    final void toggleCollect() {
        // Anonymous users go to login and no request is made.
        if (!appContext.isUserLoggedInFlag()) {
            AppUtils.startActivity(activity, LoginUI.class);
        } else {
            // Only one add or remove request at a time; further taps are ignored until collectBusy
            // is cleared.
            if (!collectBusy) {
                collectBusy = true;
                CollectManager.initialLoad = true;
                // A true result aborts the toggle and clears the guard so the user can try again.
                if (appContext.checkNetworkAndAlert()) {
                    collectBusy = false;
                    return;
                }
                int userId = appContext.getUserId();
                // The request type follows the collected field, not the button's checked state.
                if (!collected) { // 添加收藏
                    ApiRequest request = new ApiRequest(this, NovelAddCollect.class, new FavoriteAddCallback2(this, userId));
                    request.setErrorListener(new DetailPullRefreshListener(this));
                    request.setCacheable(true);
                    request.addParam("bid", bookId);
                    request.addParam("userid", userId);
                    request.setUrl(ApiUrls.ADD_COLLECT_URL);
                    request.execute();
                } else { // 取消收藏
                    ApiRequest request = new ApiRequest(this, NovelDeleteCollect.class, new FavoriteRemoveCallback2(this, userId));
                    request.setErrorListener(new DetailPullRefreshListener2(this));
                    // Removal sends the ids as a JSON array text: bookId "123" becomes bid
                    // ["123"], while adding sends the plain id.
                    JSONArray array = new JSONArray();
                    array.put(bookId);
                    String bookids = array.toString();
                    request.setCacheable(true);
                    request.addParam("bid", bookids);
                    request.addParam("userid", userId);
                    request.setUrl(ApiUrls.DEL_COLLECT_URL);
                    request.execute();
                }
            }
        }
    }

    /**
     * Cache type 4 holds the catalogue JSON per numeric book id; a hit counts toward the loading
     * dialog and is parsed synchronously on the UI thread, while a miss goes to the network.
     */
    private void loadCatalogCache() {
        String data = catalogCache.getCache(Integer.parseInt(bookId), 4);
        if (!TextUtils.isEmpty(data)) {
            pendingLoads++;
            try {
                parseCatalogJson(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loadCatalogFromNetwork();
        }
    }

    /**
     * LinkedHashMap keeps the parameters in insertion order; anonymous users send userid 0. The
     * request goes through this activity's VolleyDispatcher, which onDestroy stops and cancels.
     */
    private void loadCatalogFromNetwork() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("id", bookId);
        params.put("userid", appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
        params.put("ui", "CatalogueFragment");
        params.put("ui_id", 0);
        LoadingDialog2 request = new LoadingDialog2(this);
        request.setMultipart(false);
        request.setUrl(ApiUrls.CHAPTER_LIST_URL);
        request.setParams(params);
        ChapterListRequestCallback callback = new ChapterListRequestCallback(this);
        requestManager.dispatch(request, callback);
        requestManager.start();
    }

    /**
     * Gson parses the whole body into BaseBean through the type token and its data is cast to the
     * chapter list; the same text is then parsed again with org.json only to read "cdn".
     */
    void parseCatalogJson(String json) throws JSONException {
        Gson gson = new Gson();
        Type type = new ChapterListTypeToken2(this).getType();
        BaseBean myResultType = gson.fromJson(json, type);
        chapterList = (ArrayList<ChapterInfo>) myResultType.getData();

        JSONObject object = new JSONObject(json);
        // getString throws JSONException when "cdn" is missing; chapterList is already set by
        // then, but the save task and preview below are skipped.
        cdnHost = object.getString("cdn");
        // ApiUrls.CDN_URL is a static, so this host applies to the whole app, not only this page.
        ApiUrls.CDN_URL = cdnHost;
        loadChapterListAsync();
        bindChapterPreview();
    }

    /**
     * Runs ChapterSaveTask with this activity each time a catalogue is parsed.
     */
    private void loadChapterListAsync() {
        ChapterSaveTask saveTask = new ChapterSaveTask(this);
        saveTask.execute();
    }

    /**
     * Shows at most the three newest chapters, newest first: with 5 chapters it shows indices 4,
     * 3, 2; with 2 it shows 1, 0. Old rows are removed first so repeated calls do not duplicate
     * them.
     */
    private void bindChapterPreview() {
        if (chapterList == null || chapterList.size() <= 0) {
            newestChapterLayout.setVisibility(View.GONE);
        } else {
            newestChapterLayout.setVisibility(View.VISIBLE);
            newestChapterLayout.removeAllViews();
            int newestChapter = chapterList.size();
            int worldSize = Math.min(chapterList.size(), 3);
            // 从最新一章开始，最多显示三章
            for (int i = 0; i < worldSize; i++) {
                final ChapterInfo chapterInfo = chapterList.get(newestChapter - 1 - i);
                TextView textView = (TextView) View.inflate(activity, R.layout.tv_chapter, null);
                textView.setText(chapterInfo.getName());
                // Chapters with a stored read record for the userId field are drawn light gray.
                if (appContext.getApiClient().getQcNovelReaded(userId, chapterInfo.getBookid(), chapterInfo.getCid()) != null) {
                    textView.setTextColor(getResources().getColor(R.color.gray_light));
                }
                textView.setOnClickListener(new ChapterClickListener2(this, chapterInfo, textView));
                newestChapterLayout.addView(textView);
            }
            chapterCountText.setVisibility(View.VISIBLE);
            // The total count shows only when at least one chapter exists.
            chapterCountText.setText("共" + chapterList.size() + "章");
        }
    }

    /**
     * Opens the chapter screen at position 2 for a result; unlike openChapterList it does not wait
     * for book info.
     */
    final void openChapterAtPosition() {
        Intent intent = new Intent(activity, ChapterActivity.class);
        intent.putExtra("id", bookId);
        if (novelInfo != null) {
            intent.putExtra("name", novelInfo.getTitle());
            intent.putExtra("thumb", novelInfo.getThumb());
        }
        intent.putExtra("position", 2);
        startActivityForResult(intent, REQUEST_CODE_ACTIVITY);
    }

    final void showShareDialog() {
        ShareContent shareContent = ShareHelper.buildNovelShareSimple(novelInfo, this);
        // The dialog and its listener are built once and reused; the share content is rebuilt from
        // the current novelInfo on every call, and novelInfo may still be null before book info
        // arrives.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, new ShareAction(this));
            shareDialog.setOnShareListener(new ShareResultListener2(this));
        }
        shareDialog.setUmengContent(shareContent);
        shareDialog.show();
    }


    /**
     * Reports a share on the given platform for this book with a signed request; anonymous users
     * send nothing.
     */
    void sendShareStat(String plat) {
        if (AppUtils.getAppContext((Context) this).isUserLoggedInFlag()) {
            int userid = AppUtils.getAppContext((Context) this).getUserId();
            ApiRequest request = new ApiRequest(this, null, new ScoreCallback(this));
            request.setUrl(ApiUrls.SHARE_SUCCESS_URL);
            request.setCacheable(true);
            request.addParam("userid", userid);
            request.addParam("bid", bookId);
            request.addParam("platform", plat);
            request.setSigned(true);
            request.execute();
        }
    }

    /**
     * The field is updated even without a button; the busy guard is cleared only when favorButton
     * exists, i.e. after findViews.
     */
    protected void setCollectedState(boolean collected) {
        this.collected = collected;
        if (favorButton != null) {
            favorButton.setChecked(collected);
            if (collected) {
                favorButton.setText(getResources().getString(R.string.del_collect));
            } else {
                favorButton.setText(getResources().getString(R.string.add_collect));
            }
            collectBusy = false;
        }
    }

    /**
     * Runs NovelInfoLoadTask2 with this activity; loadNovelInfo is the method here that builds the
     * book-info request.
     */
    private void loadBookInfoAsync() {
        NovelInfoLoadTask2 task = new NovelInfoLoadTask2(this);
        task.execute();
    }

    final void loadNovelInfo() {
        int userId = AppUtils.getAppContext((Context) this).getUserId();
        // A true network-check result aborts the load and closes the loading dialog if it is
        // showing.
        if (appContext.checkNetworkAndAlert()) {
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    if ((loadingDialog != null) && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }
            return;
        } else {
            // Three listeners are attached: NovelInfoCallback2 for the parsed reply,
            // CacheSaveCallback for the raw body, and CountRefreshCallback when the request
            // finishes.
            ApiRequest request = new ApiRequest(this, NovelInfo.class, new NovelInfoCallback2(this));
            request.setRawListener(new CacheSaveCallback(this));
            request.setFinishListener(new CountRefreshCallback(this));
            request.setUrl(ApiUrls.BOOK_INFO_URL);
            request.addParam("id", bookId);
            request.addParam("userid", userId);
            request.execute();
        }
    }

    /**
     * Requests the first page (start 0) of illustrations for this book; applyNovelPics is the
     * method that shows them.
     */
    private void loadNovelPics() {
        int userId = AppUtils.getAppContext((Context) this).getUserId();
        ApiRequest request = new ApiRequest(this, NovelDetailPic.class, new NovelDetailPicCallback2(this));
        request.setUrl(ApiUrls.BOOK_PIC_URL);
        request.addParam("id", bookId);
        request.addParam("userid", userId);
        request.addParam("start", 0);
        request.execute();
    }

    /**
     * Builds a request to the author-comment endpoint for the given book, with TopCommentsCallback
     * and start 0; anonymous users send userid 0.
     */
    public void loadOtherBooks(String bookid, int start) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", "NovelDetailActivity");
        params.put("ui_id", "NovelDetailActivity");
        params.put("bid", bookid);
        params.put("userid", (appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0));
        params.put("start", 0);

        CommentListRequest request = new CommentListRequest(RequestManager.getInstance(this).getClient(), this, ApiUrls.AUTHOR_COMMENT_URL, params, null, false, new TopCommentsCallback(this));
    }

    /**
     * Builds a request to the book-comment endpoint for the first page, with type 0 and commentid
     * 0, handled by CommentsCallback.
     */
    public void loadBookComments(String bookid, int start) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ui", "NovelDetailActivity");
        params.put("ui_id", "NovelDetailActivity");
        params.put("bid", bookid);
        params.put("userid", (appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0));
        params.put("start", 0);
        params.put("type", 0);
        params.put("commentid", 0);
        CommentListRequest request = new CommentListRequest(RequestManager.getInstance(this).getClient(), this, ApiUrls.COMMENT_URL, params, null, false, new CommentsCallback(this));
    }

    /**
     * Shows the total in the tab badge in short form, e.g. 12345 becomes "1.2万".
     */
    void refreshCommentCount(int total) {
        String totalText = formatCount(total);
        if (commentNumText != null) {
            commentNumText.setText(totalText);
        }
        if (totalText.equals("0")) {
            if (allCommentButton != null) {
                allCommentButton.setText(R.string.main_view_more);
            }
        } else {
            if (allCommentButton != null) {
                allCommentButton.setText(R.string.main_view_more);
            }
        }
    }

    /**
     * Counts up to 9999 print as plain digits; larger ones are divided by 10000 and rounded to one
     * decimal with the 万 suffix.
     */
    private String formatCount(int count) {
        String fs;
        if (count > 9999) {
            float result = (float) count / 10000;
            String resultStr = String.valueOf(result);
            BigDecimal bd = new BigDecimal(resultStr);
            // HALF_UP at one decimal: 12500 gives 1.25 then 1.3; 99960 gives 9.996 then 10.0,
            // printed "10.0万".
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            fs = String.valueOf(bd.floatValue()) + "万";
        } else {
            fs = String.valueOf(count);

        }
        return fs;
    }

    /**
     * An empty bookId becomes 0 here instead of reaching Integer.parseInt and throwing.
     */
    protected void openAuthorComments() {
        Intent intent = new Intent(activity, BookAuthorCommentListActivity.class);
        intent.putExtra("bookid", (!StringUtils.isEmpty(bookId) ? Integer.parseInt(bookId) : 0));
        intent.putExtra("type", 1);
        AppUtils.startActivity(activity, BookAuthorCommentListActivity.class, intent);
    }


    /**
     * bookid goes out as a string; when preview data exists, a new NovelDetailInfo carrying only
     * id, thumb and title is attached as "novelbookinfo".
     */
    protected void openAllComments() {
        Intent intent = new Intent(activity, BookAllCommentActivity.class);
        intent.putExtra("bookid", StringUtils.valueOf((Object) bookId));
        intent.putExtra("type", 1);
        if (intentInfo != null) {
            NovelDetailInfo info = new NovelDetailInfo();
            info.setBookid(intentInfo.getBookid());
            info.setThumb(intentInfo.getThumb());
            info.setTitile(intentInfo.getTitle());
            intent.putExtra("novelbookinfo", info);
        }
        startActivity(intent);
    }

    /**
     * Each list's empty tip shows when it has no items; the all-comments button stays visible
     * either way, while the all-author-comments button hides when there are no author comments.
     */
    protected void updateCommentTips() {
        if (comments == null || comments.size() == 0) {
            commentTipText.setVisibility(View.VISIBLE);
            allCommentButton.setVisibility(View.VISIBLE);
        } else {
            commentTipText.setVisibility(View.GONE);
            allCommentButton.setVisibility(View.VISIBLE);
        }
        if (authorComments == null || authorComments.size() == 0) {
            authorCommentTipText.setVisibility(View.VISIBLE);
            allAuthorCommentButton.setVisibility(View.GONE);
        } else {
            authorCommentTipText.setVisibility(View.GONE);
            allAuthorCommentButton.setVisibility(View.VISIBLE);
        }
    }

    void applyNovelPics(NovelDetailPic pics) {
        // Empty or missing data returns early, so the section keeps its earlier state.
        if (pics.data == null || pics.data.size() == 0) {
            return;
        }
        // picList is the adapter's own list, so it is refilled in place before notifying; src_host
        // becomes the prefix the adapter puts before each image path.
        picList.clear();
        picList.addAll(pics.data);
        picSrcHost = pics.src_host;
        picAdapter.setUrlPrefix(pics.src_host);
        picLayout.setVisibility(View.VISIBLE);
        picAdapter.notifyDataSetChanged();
        if (picList.size() > PIC_PREVIEW_THRESHOLD) {
            illustrationMoreButton.setVisibility(View.VISIBLE);
        } else {
            illustrationMoreButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI first so share callbacks from the social SDK complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A successful return from the download or chapter screens marks
        // the book as collected.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ACTIVITY:
                    setCollectedState(true);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Callers passing false for applyCollect keep the current collected state; when true and the
     * server says collected, the book is also stored locally with the user id so
     * refreshCollectState finds it later.
     */
    void applyNovelInfo(NovelInfo novelInfo, boolean applyCollect) {
        if (novelInfo == null || novelInfo.data == null) {
            return;
        }
        this.novelInfo = novelInfo.data;
        if (applyCollect) {
            setCollectedState(novelInfo.getCollect());
            if (novelInfo.getCollect()) {
                appContext.getApiClient().saveQcNovelCollect(novelInfo.data.getBookid(), appContext.getUserId(), novelInfo.data.getTitle(), novelInfo.data.getThumb());
            }
        }


        // The fetched cover replaces the image only when the intent supplied no big cover.
        if (intentInfo == null || TextUtils.isEmpty(intentInfo.getThumb_big())) {
            Uri uri = Uri.parse(novelInfo.data.getThumb_big());
            coverImage.setImageURI(uri);
        }


        // This status text is overwritten below by the status_bz branch; only branches 2 and the
        // final else also set a colour, so branch 1 keeps the current one.
        statusText.setText(novelInfo.data.getStatusText());
        setTitleText(novelInfo.data.getTitle());
        String author = getResources().getString(R.string.pic_novel_author_title) + novelInfo.data.getAuthor();

        // get_coin == 1 shows the reward button; any other value hides it.
        if (this.novelInfo.getGet_coin() == 1) {
            rewardButton.setVisibility(View.VISIBLE);
        } else {
            rewardButton.setVisibility(View.GONE);
        }
        authorText.setText(author);
        // A non-zero author user id underlines the author name; setFlags(0) clears every paint
        // flag, anti-alias included.
        if (this.novelInfo.getAuthor_userid() != 0) {
            authorText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            authorText.getPaint().setAntiAlias(true);// 抗锯齿
        } else {
            authorText.getPaint().setFlags(0);
        }
        authorText.setOnClickListener(new AuthorClickListener2(this));
        viewsText.setText(AppUtils.formatCount(novelInfo.data.getViews()));
        descriptionView.setExpandableText(novelInfo.data.getDescription());
        String time = "更新于" + (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(novelInfo.data.getUpdatetime() * 1000L));
        dateText.setText(time);
        List<NovelDetailInfo.NovelDetailLabel> label = novelInfo.data.getLabel();
        List<NovelDetailInfo.NovelDetailLabel> labeltwo = novelInfo.data.getLabeltwo();
        // Labels are applied only when at least one list has items, with the first list's labels
        // before the second's.
        if ((label != null && label.size() > 0) || (labeltwo != null && labeltwo.size() > 0)) {
            applyLabels(label, labeltwo);
        }
        if (this.novelInfo.getStatus_bz() == 1) {
            String gxText = this.novelInfo.getGxTypeText();
            statusText.setText(gxText);
        } else if (this.novelInfo.getStatus_bz() == 2) {//停载
            statusText.setText("已停载");
            statusText.setTextColor(getResources().getColor(R.color.yitingzai));
        } else {
            statusText.setText("已完结");
            statusText.setTextColor(getResources().getColor(R.color.yiwanjie));
        }
        // The illustrator line is written only when a name is present; otherwise the view keeps
        // whatever it held.
        if (!TextUtils.isEmpty(this.novelInfo.getInset_author_name())) {
            String insetAuthor = getResources().getString(R.string.pic_author_title) + this.novelInfo.getInset_author_name();
            insetAuthorText.setText(insetAuthor);
        }
    }

    private void setTitleText(String title) {
        nameText.setText(title);
    }

    /**
     * Merges both label lists into the adapter's shared list in order, then shows the label
     * section.
     */
    private void applyLabels(List<NovelDetailInfo.NovelDetailLabel> labels, List<NovelDetailInfo.NovelDetailLabel> labelstwo) {
        labelList.clear();
        if (labels != null) {
            labelList.addAll(labels);
        }
        if (labelstwo != null) {
            labelList.addAll(labelstwo);
        }
        labelLayout.setVisibility(View.VISIBLE);
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Requests books from the author-books endpoint for this book with except set to the same id,
     * first page, type 0; OtherInfoCallback2 handles the reply.
     */
    private void loadSimilarBooks() {
        int userId = AppUtils.getAppContext((Context) this).getUserId();
        ApiRequest request = new ApiRequest(this, NovelOtherInfo.class, new OtherInfoCallback2(this));
        request.setUrl(ApiUrls.AUTHOR_BOOKS_URL);
        request.addParam("bid", bookId);
        request.addParam("except", bookId);
        request.addParam("type", 0);
        request.addParam("start", 0);
        request.addParam("userid", userId);
        request.execute();
    }


    /**
     * Opens the full list screen for this book id.
     */
    final void openMoreList() {
        Intent intent = new Intent(this, NovelMoreListActivity.class);
        intent.putExtra("bookid", bookId);
        startActivity(intent);
    }

    void applyOtherBooks(NovelOtherInfo otherInfo) {
        // Empty or missing data returns early and the section stays as it was.
        if (otherInfo.data == null || otherInfo.data.size() == 0) {
            return;
        }
        otherBooks.clear();
        otherBooks.addAll(otherInfo.data);
        otherAdapter.notifyDataSetChanged();
        otherLayout.setVisibility(View.VISIBLE);
        // A more flag of 1 shows the arrow to the full list; any other value hides it.
        if (otherInfo.more == 1) {
            otherMoreButton.setVisibility(View.VISIBLE);
        } else {
            otherMoreButton.setVisibility(View.GONE);
        }
    }


    /**
     * Requests related books from the same-books endpoint; OtherInfoRefreshCallback2 handles the
     * reply.
     */
    private void loadAuthorBooks() {
        int userId = AppUtils.getAppContext((Context) this).getUserId();
        ApiRequest request = new ApiRequest(this, NovelOtherInfo.class, new OtherInfoRefreshCallback2(this));
        request.setUrl(ApiUrls.SAME_BOOKS_URL);
        request.addParam("bid", bookId);
        request.addParam("userid", userId);
        request.execute();
    }

    void applySameBooks(NovelOtherInfo sameInfo) {
        // Same pattern as applyOtherBooks: no data leaves the section untouched, more == 1 shows
        // its arrow.
        if (sameInfo.data == null || sameInfo.data.size() == 0) {
            return;
        }
        sameBooks.clear();
        sameBooks.addAll(sameInfo.data);
        sameAdapter.notifyDataSetChanged();
        sameLayout.setVisibility(View.VISIBLE);
        if (sameInfo.more == 1) {
            sameMoreButton.setVisibility(View.VISIBLE);
        } else {
            sameMoreButton.setVisibility(View.GONE);
        }
    }

    // tab栏的切换
    void applyTabSelection(int index, boolean update) {
        // With update false only the indicator moves; with true the flipper content swaps.
        moveTabIndicator(index);
        if (update) {
            if (index == 0) {
                // The swap happens only when the target layout is GONE, so selecting the tab
                // already shown does not rebuild the flipper.
                if (authorLayout.getVisibility() == View.GONE) {
                    commentNumText.setBackgroundResource(R.drawable.comment_num_gray_bg);
                    commentNumText.setTextColor(getResources().getColor(R.color.comment_txt_color));
                    tabTitles[0].setTextColor(getResources().getColor(R.color.comment_title_select));
                    tabTitles[1].setTextColor(getResources().getColor(R.color.comment_title));
                    tabFlipper.removeAllViews();
                    tabFlipper.addView(authorLayout);
                    novelCommentLayout.setVisibility(View.GONE);
                }
            } else {
                if (novelCommentLayout.getVisibility() == View.GONE) {
                    commentNumText.setBackgroundResource(R.drawable.comment_num_bg);
                    commentNumText.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
                    tabTitles[0].setTextColor(getResources().getColor(R.color.comment_title));
                    tabTitles[1].setTextColor(getResources().getColor(R.color.comment_title_select));
                    tabFlipper.removeAllViews();
                    tabFlipper.addView(novelCommentLayout);
                    authorLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (currentTab == -1) {
                selectTab(1);
            }
        }
    }

    // 移动tab的滑动条
    private void moveTabIndicator(int index) {
        // Example: tab container left 0, title left 40, title width 100, indicator width 30 gives
        // 0 + 40 + 50 - 15 = 75 px as the indicator's target offset.
        TextView title = tabTitles[index];
        View tabView = tabViews[index];
        // Before selectTab has run currentTab is -1, so this method does nothing and the index is
        // not stored.
        if (currentTab != -1) {
            TextView fromTitle = tabTitles[currentTab];
            View fromView = tabViews[currentTab];
            int fromCenterX = fromView.getLeft() + fromTitle.getLeft() + (fromTitle.getWidth() / 2) - tabIndicator.getWidth() / 2;
            int toCenterX = tabView.getLeft() + title.getLeft() + (title.getWidth() / 2) - tabIndicator.getWidth() / 2;
            TranslateAnimation animation = new TranslateAnimation(fromCenterX, toCenterX, 0, 0);
            animation.setDuration(100);
            // fillAfter keeps the indicator at the end offset, since the animation does not change
            // its layout position.
            animation.setFillAfter(true);
            tabIndicator.startAnimation(animation);
            currentTab = index;
        }
    }

    /**
     * Used for the first placement: it animates from the indicator's layout left rather than from
     * a previous tab, records the index, and recolours the badge and titles.
     */
    protected void selectTab(int index) {
        TextView title = tabTitles[index];
        View tabView = tabViews[index];
        int toCenterX = tabView.getLeft() + title.getLeft() + (title.getWidth() / 2) - tabIndicator.getWidth() / 2;
        int fromCenterX = tabIndicator.getLeft();
        TranslateAnimation animation = new TranslateAnimation(fromCenterX, toCenterX, 0, 0);
        animation.setDuration(100);
        animation.setFillAfter(true);
        tabIndicator.startAnimation(animation);
        currentTab = index;
        if (index == 0) {
            commentNumText.setBackgroundResource(R.drawable.comment_num_gray_bg);
            commentNumText.setTextColor(getResources().getColor(R.color.comment_txt_color));
            tabTitles[0].setTextColor(getResources().getColor(R.color.text_recommend));
            tabTitles[1].setTextColor(getResources().getColor(R.color.comment_title));
        } else {
            commentNumText.setBackgroundResource(R.drawable.comment_num_bg);
            commentNumText.setTextColor(getResources().getColor(R.color.square_detail_bottom_text));
            tabTitles[0].setTextColor(getResources().getColor(R.color.comment_title));
            tabTitles[1].setTextColor(getResources().getColor(R.color.text_recommend));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed before refreshCollectState below, which reads this field.
        userId  = appContext.getUserId();
        if (!firstResume) {
            loadBookComments(bookId, 0);
            loadOtherBooks(bookId, 0);
            refreshCollectState();
            startNewsScroll();
        } else {
            firstResume = false;
        }
        // Reading history decides the button label. Without history, reading starts at the first
        // loaded chapter, if there is one.
        readHistory = appContext.getApiClient().getReadPosition(Integer.parseInt(bookId), appContext.getUserId());
        if (readHistory != null) {
            startReadText.setText(R.string.novel_continue_read);
        } else {
            if (chapterList != null && !chapterList.isEmpty()) {
                currentChapter = chapterList.get(0);
            }
            startReadText.setText(R.string.novel_begin_read);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        markPaused();
    }

    // 恢复收藏的状态
    final void refreshCollectState() {
        // Collected exactly when the local store holds a record for this book and the current user
        // id.
        setCollectedState(appContext.getApiClient().getQcNovelCollect(Integer.parseInt(bookId), userId) != null);
    }


    @Override
    protected void onDestroy() {
        // The dispatcher is stopped, its requests cancelled and the reference dropped, so no
        // further catalogue replies arrive through it.
        super.onDestroy();
        if (shareDialog != null) {
            shareDialog = null;
        }
        if (requestManager != null) {
            requestManager.stop();
            requestManager.cancel();
            requestManager = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void onBackKeyDown() {
        super.onBackKeyDown();
    }


    /**
     * Copies keyword, clicked flag, label and category id from params into the search intent;
     * collect is passed on to AppUtils.startActivity.
     */
    final void openSearchCategory(Activity activity, NovelSearchResultActivity.NovelSearchParams params, boolean collect) {
        Intent intent = new Intent(activity, CategorySearchActivity.class);
        intent.putExtra("text", params.keyword);
        intent.putExtra("click", params.clicked);
        intent.putExtra("label", params.label);
        intent.putExtra("category", params.categoryId);
        AppUtils.startActivity(activity, CategorySearchActivity.class, intent, collect);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_contribution_top:
                this.openContributionRank();
                break;
            case R.id.back_layout:
                this.popFromStack();
                break;
            case R.id.iv_novel_detail_show:
                openCoverImage();
                break;
            default:
                break;
        }
    }


}
