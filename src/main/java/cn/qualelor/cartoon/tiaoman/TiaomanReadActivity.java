/*
 * Runs the vertical-scroll comic reader. It reads the book and chapter ids from the launching
 * intent, builds the chapter list from the network, a cached detail record or the download queue,
 * and asks a ChapterLoader to fetch the chosen chapter's images. Those images come back through
 * onChaptersLoaded into the shared imageList behind the RecyclerView adapter. Chapter moves,
 * purchase prompts and progress saving all work from the shared fields chapterId, chapterList and
 * openMode, so chapterList is kept sorted by chapter index. A danmaku layer tied to the current
 * image lets a signed-in user send coloured bullet comments. onDestroy releases the player,
 * receiver, dialogs and HTTP dispatcher set up in onCreate.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.bean.ReadedChapterRecordBean;
import cn.qualelor.cartoon.bean.ShareRuleInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.DensityUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.danmaku.DanmakuPlayer;
import cn.qualelor.cartoon.danmaku.DanmuManager;
import cn.qualelor.cartoon.dialog.ChapterLockDialog;
import cn.qualelor.cartoon.dialog.CollectRemindDialog;
import cn.qualelor.cartoon.dialog.MedalOpenDialog;
import cn.qualelor.cartoon.dialog.PayLockDialog2;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.dialog.ScreenShotDialog;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.helper.NightModeOverlay;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.imagepages.BrightnessHelper;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.qcbean.SecrtInfo;
import cn.qualelor.cartoon.request.BookScoreRequest;
import cn.qualelor.cartoon.request.BookScoreTask;
import cn.qualelor.cartoon.request.PageUrlRequest;
import cn.qualelor.cartoon.service.TypeBroadcastReceiver;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.ui.ColleagueSyncState;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.umeng.ChannelStats;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.widget.AdShowForever;
import cn.qualelor.cartoon.widget.LoadingAnimDialog;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Reader screen. It is its own TextWatcher to cap the danmaku input, its own global-layout
 * listener to notice the soft keyboard, and its own editor-action listener to send from the
 * keyboard.
 */
public class TiaomanReadActivity extends BaseActivity implements TextWatcher,
        ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {

    /**
     * Static so the static start() launcher can pass it to the new instance. When true,
     * loadChapters builds the chapter list only from downloaded tasks.
     */
    private static boolean sOfflineMode;
    /**
     * The three open modes are passed to ChapterLoader as the mode argument and come back in
     * onChaptersLoaded. NEXT and PREV replace imageList, and CURRENT merges into it.
     */
    private static final int MODE_NEXT = 1;
    private static final int MODE_PREV = -1;
    private static final int MODE_CURRENT = 0;
    /**
     * Re-entry guard for start(). It is set when a launch begins and cleared in onResume, so
     * repeated taps while the reader is opening start only one screen.
     */
    private static boolean sLaunching;

    /**
     * When true, back skips checkCollectPrompt and falls straight through to the default key
     * handling.
     */
    boolean skipCollectPrompt;
    protected com.nostra13.universalimageloader.core.DisplayImageOptions imageLoader;
    BookImageInfo currentImage;
    boolean editorVisible;
    boolean loadingShown;
    PushPermissionDialog collectDialog;
    CollectRemindDialog collectPopup;
    View danmaOpLayout;
    View danmaOpNumLayout;
    RelativeLayout danmaEditLayout;
    TextView danmaNumText;
    Button editButton;
    RadioButton displayButton;
    RadioButton danmuSwitch;
    TextView titleText;
    FrameLayout danmakuLayout;
    int screenHeight;
    int screenWidth;
    protected int previousColor;
    boolean wxShared;
    boolean wbShared;
    RelativeLayout rootLayout;
    private RelativeLayout editContainer;
    // 交互动画
    Animation topInAnim;
    Animation bottomInAnim;
    Animation topOutAnim;
    Animation bottomOutAnim;
    // 亮度动画
    private Animation brightnessInAnim;
    private Animation brightnessOutAnim;
    AppContext appContext2;
    ScreenShotDialog screenShotDialog;
    DanmakuPlayer danmaEngine;
    danmaku.engine.core.controller.BitmapSource danmaView;
    ImageView screenshotButton;
    private View decorView;
    private TextView danmaCountView;
    AdInfo adInfo;
    AdInfo pendingAdInfo;
    protected int selectedColor;
    protected LinearLayout colorLayout;
    EditText danmaEditText;
    Button rightButton;
    TextView commentNumText;
    LinearLayoutManager layoutManager;
    List<BookPrivateInfo> chapterPrivateInfos;
    DanmuManager danmaSender;
    CartoonBookDetailInfo bookDetail;
    protected String extraInfo;
    int pendingAction;
    int sourceType;
    ChapterLockDialog buyDialog;
    PayLockDialog2 rechargeDialog;
    PayDialogBean payInfo;
    boolean buyPending;
    com.d.a.a.volley.VolleyDispatcher httpClient;
    int scrollPosition;
    String cdnUrl;
    boolean qqShared;
    private Button detailButton;
    ShareRuleInfo shareRule;
    private TextView sendButton;
    HomeEventReporter eventReporter;
    /**
     * Upward scroll currently applied to the decor view while the keyboard is up. onGlobalLayout
     * adds it back, because the edit box's window position already includes this scroll.
     */
    private int scrollOffset;
    ReadingReporter readTimeTracker;
    private long readStartTime;
    private DanmakuPlayer.DanmakuConfig danmaConfig;
    NightModeOverlay brightnessHelper;
    private TypeBroadcastReceiver networkReceiver;
    PublishTimeLimiter readTimer;
    private int openMode;
    private com.transferee.b.Transferee imagePageLoader;
    /**
     * Set on creation and by event code 16. The next onResume then shows the loading dialog once
     * and clears it.
     */
    private boolean needReload;
    private ShareDialog shareDialog;
    private TiaomanReadActivity.DestroyCallback destroyCallback;
    RelativeLayout backLayout;
    TextView nextChapterButton;
    TextView prevChapterButton;
    CheckBox collectCheck;
    ImageButton commentButton;
    ImageButton shareButton;
    RelativeLayout titleLayout;
    LinearLayout bottomLayout;
    ImageView brightnessButton;
    TextView shareCountText;
    TiaomanRecyclerView imageRecycler;
    ChapterPagerAdapter imageAdapter;
    ChapterLoader imagePager;
    protected String bookName;
    protected String bookThumb;
    protected boolean isFromDown;
    String images;
    ImageButton shangButton;
    private int scrollDistance = 0;
    /**
     * Sent as the "type" parameter of the chapter comment count request.
     */
    private int chapterType = 2;
    String emptyText = "";
    private Handler danmaHandler = null;
    boolean panelShown = false;
    boolean editorActive = false;
    /**
     * The -1 values mean "not set yet". readIntentExtras overwrites all three before any loader
     * runs.
     */
    int bookId = -1;
    int chapterId = -1;
    int chapterPos = -1;
    /**
     * Stays null until loadChapters creates it, and onDestroy sets it back to null. Methods that
     * index into it check for null or empty first, except findChapterIndex.
     */
    List<CartoonBookChapterInfo> chapterList = null;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    List<BookImageInfo> imageList = new ArrayList<>();
    LoadingAnimDialog loadingDialog = null;
    /**
     * Index of currentImage. refreshImages resets it to 0, and setCurrentPage moves it.
     */
    private int currentImageIndex = 0;
    protected int readMode = MODE_NEXT;
    /**
     * Milliseconds. It is used both as the player's delay and as the wait before a queued message
     * sends text typed while the player was stopped.
     */
    long danmaDelay = 100L;
    /**
     * The three colour arrays are parallel by slot: slot i's button, its selected mark, and its
     * colour value.
     */
    protected View[] colorButtons = new View[6];
    protected View[] colorMarks = new View[6];
    protected int[] colorValues = new int[6];
    private boolean clipDanmaColor = false;
    /**
     * Passed to the danmaku player as its per-page count. The 20-character input cap in
     * onTextChanged is separate.
     */
    int danmaMaxLength = 15;
    boolean isLastChapter = false;
    private boolean isPreview = false;
    /**
     * Normally true. A recharge screen that returns no data sets it false, so the next onResume
     * skips the pay-dialog reopen logic once and then sets it true again.
     */
    boolean skipResume = true;
    /**
     * Cleared by event code 17, after which onChaptersLoaded stops calling uploadReadProgress.
     */
    private boolean showHistory = true;
    /**
     * The chapter being bought, normally just one entry. confirmBuy sends it as JSON in the "cid"
     * parameter.
     */
    ArrayList<CartoonBookChapterInfo> selectedChapters = new ArrayList<>();
    private Animation.AnimationListener animListener = new DanmuAnimationListener(this);

    /**
     * Treats the window as showing a keyboard when the root view extends more than a third of the
     * display height below the visible frame. For example, a root of 1920 px with a visible bottom
     * of 1100 px gives 820 px, which is more than 640, so the keyboard counts as up.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        int heightDifference = decorView.getRootView().getHeight() - r.bottom;
        if (heightDifference > getWindowManager().getDefaultDisplay().getHeight() / 3) {
            // 键盘弹出：把输入框移到键盘上方
            int[] location = new int[2];
            editContainer.getLocationInWindow(location);
            // Amount by which the edit box plus 2 dp overlaps the keyboard. Example: box top 1500,
            // height 120, 2 dp = 6 px, visible bottom 1100, no earlier scroll gives 526. After
            // scrolling, the box reports 974, and adding back the 526 keeps the same offset on the
            // next pass.
            int offset = location[1] + editContainer.getHeight()
                    + (int) DensityUtils.dpToPx(this, 2.0F) - r.bottom + scrollOffset;
            // A box that already sits above the keyboard gives zero or less, and the current
            // scroll is then left alone.
            if (offset > 0) {
                decorView.scrollTo(0, offset);
                scrollOffset = offset;
            }
            // While typing, the colour picker replaces the danmaku on/off switch, and the
            // keyboard-down branch swaps them back.
            danmuSwitch.setVisibility(View.GONE);
            colorLayout.setVisibility(View.VISIBLE);
        } else {
            // 键盘消失
            decorView.scrollTo(0, 0);
            scrollOffset = 0;
            danmuSwitch.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tiaomanread);
        setPageName("TiaomanReadActivity");
        // Makes the first onResume show the loading dialog.
        needReload = true;
        MobclickAgent.onEvent(this, "event_djmarkstarview");
        EventSender.trackUmsEvent(this, "event_djmarkstarview", 0, null);
        MobclickAgent.onEvent(this, "event_cartoon_details");
        // Registers ShowMedalDialog for EventBus messages. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        httpClient = new com.d.a.a.volley.VolleyDispatcher(this);
        eventReporter = new HomeEventReporter(this);
        eventReporter.reportSuperS2("进入条漫阅读", 522);
        readTimeTracker = new ReadingReporter(this);
        readTimer = new PublishTimeLimiter();
        readTimer.setIntervalMillis(1000L);
        // Keeps the screen awake while reading. onPause and onBackPressed clear the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        imageLoader = AppContext.getImageOptions((Context) this);
        // Pairs with finishActivity in onDestroy.
        ActivityStackManager.getInstance().push(this);
        appContext2 = AppUtils.getAppContext((Context) this);
        BrightnessHelper.getInstance(appContext2);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        decorView = getWindow().getDecorView();
        // 监听键盘弹出与收起
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Must run before any loader or request below, because they all read bookId and chapterId.
        readIntentExtras();
        if (isLastChapter) {
            reportTailEvent();
        }
        // After process recreation, the saved position takes precedence over the intent's cpos.
        if (savedInstanceState != null) {
            chapterPos = savedInstanceState.getInt("STATE_POSITION");
        }
        // Views must exist before loadChapters, because offline loading reaches updateTitle, which
        // writes titleText, synchronously.
        initViews();
        collectDialog = new PushPermissionDialog(this);
        initImagePager();
        loadChapters();
        initDanmaku();
        // Uses whatever chapter list exists now. A list that is still loading from the network is
        // empty here, which reads as last chapter until refreshChapters recomputes it.
        if (findNextChapterIndex() == -1) {
            isLastChapter = true;
        } else {
            isLastChapter = false;
        }
        if (imagePageLoader == null) {
            imagePageLoader = com.transferee.b.Transferee.create(this);
        }
        // The adapter holds the same imageList that onChaptersLoaded later clears or extends, so
        // it needs notifyDataSetChanged after each change.
        imageAdapter = new ChapterPagerAdapter(this, imagePageLoader, imageList, images, readMode, isLastChapter,
                bookId, new ReaderTailListener(this));
        loadShareRules();
        if (bookDetail != null) {
            imageAdapter.setChapterListState(bookDetail.getThid());
        }
        imageRecycler.setAdapter(imageAdapter);
        if (bookDetail != null) {
            imageAdapter.setFinishStatus(bookDetail.getState());
        }
        // Picks the source for the first chapter. A non-zero status other than "downloading" reads
        // local files, a connected device fetches online, and an offline partial download reads
        // whatever is local. Offline with status 0 loads nothing. loadingDialog is still null here
        // because showLoading first runs in onResume.
        int downloadStatus = CartoonApiUtils.getDownloadStatus(bookId, chapterId, this);
        if (downloadStatus != 0 && downloadStatus != R.string.DOWN_LOADING) {
            imagePager.loadChapter(bookId, chapterId, chapterPos, openMode, true, false);
            if (loadingDialog != null) {
                loadingDialog.setIsfromdown(true);
            }
        } else if (appContext2.isNetworkConnected()) {
            imagePager.refreshChapter(bookId, chapterId, chapterPos, openMode, true, false);
            if (loadingDialog != null) {
                loadingDialog.setIsfromdown(false);
            }
        } else if (!appContext2.isNetworkConnected() && downloadStatus == R.string.DOWN_LOADING) {
            imagePager.loadChapter(bookId, chapterId, chapterPos, openMode, true, false);
        }
        // Purchase and collect-state lookups run only for a non-zero book id.
        if (bookId != 0) {
            loadBuyState(this);
            loadBookState0();
        }
        collectPopup = new CollectRemindDialog(this, new CollectPopupCallback(this));
        danmaSender = new DanmuManager(this);
        loadForeverAd(bookId);
        loadAuthor(bookId);
        loadCollectStatus(bookId);
        loadBookExtra();
        // 夜间模式
        brightnessHelper = new NightModeOverlay();
        brightnessHelper.updateNightMode(this, false, false);
        // 监听亮度切换广播
        networkReceiver = new TypeBroadcastReceiver();
        networkReceiver.setListener(new ReadServiceListener(this));
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("changeBrightness");
        registerReceiver(networkReceiver, mFilter);
    }

    private void onPrepare() {}

    /**
     * Signed GET of the share reward rules for this user. PrizeRuleCallback handles the reply, and
     * shareBook later passes shareRule to its dialog.
     */
    private void loadShareRules() {
        OkHttpUtils.get().url(UrlConfig.shareRuleInfoUrl)
                .addParams("userid", String.valueOf(appContext2.getUserId()))
                .sign(true, null)
                .build()
                .execute(new PrizeRuleCallback(this, activity, ShareRuleInfo.class));
    }

    /**
     * True when no earlier time is stored (0) or the stored time falls on a different day from
     * time. For example, stored 0 gives true, and stored earlier the same day gives false.
     */
    boolean shouldRecordAd(int productId, Long time, int merchantId) {
        Long lastTime = appContext2.getApiClient().getSameWorksTime(productId, merchantId, 0, 0);
        return lastTime.longValue() == 0L || !StringUtils.isSameDay(lastTime.longValue(), time.longValue());
    }

    private void loadBookState0() {
        appContext2.getUserId();
        loadBookState(0);
    }

    /**
     * Signed GET with the user and book ids. index is passed through to HitTimeCallback2
     * unchanged.
     */
    private void loadBookState(int index) {
        OkHttpUtils.get().url(UrlConfig.hitCollectUrl)
                .addParams("userid", String.valueOf(appContext2.getUserId()))
                .addParams("bid", String.valueOf(bookId))
                .sign(true, null)
                .build()
                .execute(new HitTimeCallback2(this, index));
    }

    /**
     * Reads the stored count for kind 2, adds one and writes it back. recordAdClick does the same
     * with kind 1.
     */
    void recordAdShow(int merchantId, int productId, int positionId) {
        int showNum = appContext2.getApiClient().getAdExposureCount(productId, merchantId, positionId, 2) + 1;
        appContext2.getApiClient().saveAdExposure(productId, merchantId, positionId, showNum, 2);
    }

    /**
     * Runs when the activity is reopened with a new intent. Only a cid different from the one
     * shown triggers a load, and the new chapter always opens in MODE_NEXT, which replaces
     * imageList.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (skipResume) {
            int cid = intent.getIntExtra("cid", 0);
            if (cid != chapterId) {
                // The loader takes a 1-based position, so index + 1. A cid missing from the list
                // gives -1 and therefore 0.
                int index = findChapterIndex(cid);
                int downloadStatus = CartoonApiUtils.getDownloadStatus(bookId, cid, this);
                if (downloadStatus != 0 && downloadStatus != R.string.DOWN_LOADING) {
                    // Within the local branch only a fully downloaded chapter loads. Any other
                    // non-zero status other than "downloading" loads nothing.
                    if (downloadStatus == R.string.Have_down_loaded) {
                        imagePager.loadChapter(bookId, cid, index + 1, 1, true, false);
                        if (loadingDialog != null) {
                            loadingDialog.setIsfromdown(true);
                        }
                    }
                } else {
                    if (appContext2.isNetworkConnected()) {
                        imagePager.refreshChapter(bookId, cid, index + 1, 1, true, false);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.setIsfromdown(false);
                    }
                }
                // chapterId is switched only after the load is issued, which is why the loader
                // receives cid directly. updateTitle then looks up the new chapter's name.
                hideReadControls();
                chapterId = cid;
                updateTitle();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loading dialog only on the first resume or after event 16, not on every return
        // to the screen.
        if (needReload) {
            showLoading();
            needReload = false;
        }
        // Allows start() to launch a reader again now that this one is up.
        sLaunching = false;
        reportChapterView();
        loadRecordStatus();
        appContext2 = AppContext.getInstance();
        if (readTimeTracker != null) {
            // Flushes the reading-time tracker, then restarts the timing window that onPause turns
            // into seconds read.
            readTimeTracker.flush();
        }
        readStartTime = System.currentTimeMillis();
        // Returning signed in, for example from the login screen, closes an open recharge or buy
        // dialog and reopens the chapter in the same mode so its pay state is fetched again. A
        // false flag just re-arms itself.
        if (skipResume) {
            if (appContext2.isUserLoggedInFlag()) {
                if (rechargeDialog != null && rechargeDialog.isShowing()) {
                    dismissDialog(rechargeDialog);
                    openChapter(openMode);
                } else if (buyDialog != null && buyDialog.isShowing()) {
                    dismissDialog(buyDialog);
                    openChapter(openMode);
                }
            }
        } else {
            skipResume = true;
        }
        // Greys the next-chapter button when no chapter follows the current one.
        if (findNextChapterIndex() == -1) {
            nextChapterButton.setTextColor(getResources().getColor(R.color.new_line));
        } else {
            nextChapterButton.setTextColor(getResources().getColor(R.color.copyrights));
        }
    }

    void recordAdClick(AdInfo adInfo) {
        // Clicks are counted only for ads that carry both a merchant and a product id, under kind
        // 1.
        if (adInfo != null && adInfo.merchant_id != 0 && adInfo.product_id != 0) {
            int clickNum = appContext2.getApiClient().getAdExposureCount(adInfo.product_id, adInfo.merchant_id,
                    adInfo.position_id, 1) + 1;
            appContext2.getApiClient().saveAdExposure(adInfo.product_id, adInfo.merchant_id, adInfo.position_id,
                    clickNum, 1);
        }
    }

    /**
     * Fills the ids and book data from the intent. A missing "images" extra falls back to the CDN
     * base URL, and missing int extras read as 0.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        bookId = extras.getInt("id");
        chapterId = extras.getInt("cid");
        chapterPos = extras.getInt("cpos");
        bookName = extras.getString("bookname");
        bookThumb = extras.getString("bookthumb");
        isFromDown = extras.getBoolean("isfromdown", false);
        isLastChapter = extras.getBoolean("isLastChapter", false);
        images = extras.getString("images", UrlConfig.cdnBaseUrl);
    }

    private void initImagePager() {
        imagePager = new ChapterLoader(appContext2);
        imagePager.setListener(new ImagePagesListener(this));
    }

    /**
     * Receives a loaded chapter's images. It stores the mode and preview flag, merges or replaces
     * imageList, restores the saved page, then either starts pay handling for a preview or
     * schedules danmaku and uploads history for a readable chapter.
     */
    final void onChaptersLoaded(boolean isPreview, List<BookImageInfo> images, PayDialogBean payInfo2, int openMode,
            boolean isNeedPay) {
        this.openMode = openMode;
        this.isPreview = isPreview;
        if (chapterList != null && chapterList.size() != 0) {
            // Tells the adapter whether the chapter shown is the last one in the list.
            if (chapterId == chapterList.get(chapterList.size() - 1).getCid()) {
                imageAdapter.setLoggedIn(true);
            } else {
                imageAdapter.setLoggedIn(false);
            }
        }
        // A preview chapter locks scrolling so only the visible part can be seen before paying.
        if (isPreview) {
            if (imageRecycler != null) {
                imageRecycler.setNoScroll(true);
            }
        } else if (imageRecycler != null) {
            imageRecycler.setNoScroll(false);
        }
        switch (this.openMode) {
            case TiaomanReadActivity.MODE_PREV:
                imageList.clear();
                imageList.addAll(images);
                break;
            // Merges by image id so a reload of the same chapter never duplicates pages. Example:
            // the list holds ids 5 and 6 and the new images are 6 and 7, which gives 5, 6, 7.
            case TiaomanReadActivity.MODE_CURRENT:
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    BookImageInfo im = images.get(i);
                    boolean isNew = true;
                    for (BookImageInfo ima : imageList) {
                        if (ima.getId() == im.getId()) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        imageList.add(im);
                    }
                }
                break;
            case TiaomanReadActivity.MODE_NEXT:
                imageList.clear();
                imageList.addAll(images);
                break;
            default:
                break;
        }
        // Resets to the top and the first image before the saved-page restore below can move it.
        refreshImages();
        // 跳转到上次阅读的页
        if (appContext2 != null && bookDetail != null) {
            CartoonBookReadStateInfo info = appContext2.getApiClient().getReadState(appContext2.getUserId(), bookId);
            // Jumps only when the saved state belongs to this very chapter and its page is past
            // the first. For example, saved cid 88 at page 12 while chapterId is 88 scrolls to 12.
            if (info.getChapterpage() > 0 && info.getCid() > 0 && chapterId > 0 && info.getCid() == chapterId) {
                imageRecycler.scrollToPosition(info.getChapterpage());
                setCurrentPage(info.getChapterpage());
            }
        }
        // A preview waits 1 s before refreshing danmaku, then runs pay handling. A full chapter
        // refreshes danmaku after 500 ms when danmaku is on, or otherwise reloads after 1 s, and
        // uploads history.
        if (isPreview) {
            if (appContext2.isSaveDanmaShow()) {
                new Handler().postDelayed(new RefreshRunnable2(this), 1000L);
            }
            handlePayState(payInfo2, isNeedPay);
        } else {
            if (appContext2.isSaveDanmaShow()) {
                new Handler().postDelayed(new RefreshRunnable2(this), 500L);
            } else {
                new Handler().postDelayed(new ReloadRunnable(this), 1000L);
            }
            if (showHistory) {
                uploadReadProgress();
            }
            uploadReadHistory();
        }
        loadRecordStatus();
    }

    /**
     * Chooses between the buy dialog, automatic purchase and the recharge dialog. The balance is
     * coin plus limit_coin, and a null pay info does nothing.
     */
    private void handlePayState(PayDialogBean payInfo2, boolean isNeedPay) {
        if (payInfo2 != null) { // 条漫付费处理
            int price = payInfo2.getPrice();
            int userKstoneAccount = payInfo2.getCoin() + payInfo2.getLimit_coin();
            // With a sale factor, the price needed is price × sale. Example: price 60, sale 0.8
            // needs 48, so a balance of 50 is enough. Without one, the full price is compared, and
            // discount only goes to the dialog.
            if (payInfo2.getDiscount_sale() > 0.0) {// 折扣
                double sale = payInfo2.getDiscount_sale();
                if (userKstoneAccount >= price * sale) {
                    // is_auto 0 asks the user. Any other value buys straight away, and the value
                    // is passed on as the pay type.
                    if (payInfo2.getIs_auto() == 0) {
                        showPayDialog(userKstoneAccount, sale, isNeedPay);
                    } else {
                        requestAutoPay(payInfo2.getIs_auto());
                    }
                } else if (appContext2.isUserLoggedInFlag()) {// 如果已登陆，则显示余额不足对话框
                    showRechargeDialog(userKstoneAccount, isNeedPay, sale);
                } else {
                    // A user who is not logged in sees the normal buy dialog even when short of
                    // coins.
                    showPayDialog(userKstoneAccount, sale, isNeedPay);
                }
            } else {
                double discount = payInfo2.getDiscount();
                if (userKstoneAccount >= price) {
                    if (payInfo2.getIs_auto() == 0) {
                        showPayDialog(userKstoneAccount, discount, isNeedPay);
                    } else {
                        requestAutoPay(payInfo2.getIs_auto());
                    }
                } else if (appContext2.isUserLoggedInFlag()) {// 如果已登陆，则显示余额不足对话框
                    showRechargeDialog(userKstoneAccount, isNeedPay, discount);
                } else {
                    showPayDialog(userKstoneAccount, discount, isNeedPay);
                }
            }
        }
    }

    // 正常购买对话框
    private void showPayDialog(int userKstoneAccount, double discount, boolean isNeedPay2) {
        if (buyDialog == null) {
            buyDialog = new ChapterLockDialog(this);
            buyDialog.setListener(new UnlockDialogListener(this));
            buyDialog.setOnKeyListener(new ExitDialogBackListener(this));
        }
        int tarIndex = getTargetChapterIndex();
        // Only a target index from 1 to size-1 replaces the selection. 0 or -1 leave the previous
        // selection in place.
        if (tarIndex > 0 && chapterList != null && tarIndex < chapterList.size()) {
            selectedChapters.clear();
            selectedChapters.add(chapterList.get(tarIndex));
        }
        new Handler().postDelayed(new ShowBuyDialogRunnable(this, userKstoneAccount, discount), 200L);
    }

    // 余额不足对话框
    private void showRechargeDialog(int userKstoneAccount, boolean isNeedPay2, double discount) {
        if (rechargeDialog == null) {
            rechargeDialog = new PayLockDialog2(this);
            rechargeDialog.setPayListener(new PayDialogCallback3(this));
            rechargeDialog.setOnKeyListener(new ProgressDialogBackListener(this));
        }
        buyPending = isNeedPay2;
        int tarIndex = getTargetChapterIndex();
        if (tarIndex > 0 && chapterList != null && tarIndex < chapterList.size()) {
            selectedChapters.clear();
            selectedChapters.add(chapterList.get(tarIndex));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", appContext2.getUserId());
        params.put("ui", 0);
        params.put("ui_id", 0);
        if (httpClient == null) {
            httpClient = new com.d.a.a.volley.VolleyDispatcher(this);
        }
        com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
        request.setParams(params);
        request.setUrl(UrlConfig.chargeGoodsListUrl);
        ChapterListLoadCallback callback = new ChapterListLoadCallback(this, userKstoneAccount, discount);
        httpClient.dispatch(request, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK must see every result so its share callbacks can fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result of the recharge screen. New coins go into payInfo and pay handling runs again
        // with the remembered flag, so a sufficient balance now leads to the buy dialog or
        // automatic purchase.
        if (requestCode == 100) {
            // 充值
            if (data != null) {
                String coinStr = data.getStringExtra("cur_coin");
                if (coinStr != null) {
                    int coin = Integer.parseInt(coinStr);
                    payInfo.setCoin(coin);
                }
                Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
                handlePayState(payInfo, buyPending);
            } else {
                // A recharge screen that returns nothing makes the next onResume skip reopening
                // the chapter.
                skipResume = false;
            }
        } else if (requestCode == 10 && resultCode == 10) {
            // 分享
            String content = data.getStringExtra("content");
            qqShared = data.getBooleanExtra("qqshare", false);
            wxShared = data.getBooleanExtra("wxshare", false);
            wbShared = data.getBooleanExtra("wbshare", false);
            // Only one share runs, with QQ first, then WeChat, then Weibo. The platform codes
            // passed on are 4, 2 and 0.
            if (qqShared) {
                shareToPlatform(content, 4);
            } else if (wxShared) {
                shareToPlatform(content, 2);
            } else if (wbShared) {
                shareToPlatform(content, 0);
            }
            if (wxShared || qqShared || wbShared) {
                MobclickAgent.onEvent(this, "event_discuss_share_num");
                EventSender.trackUmsEvent(this, "event_discuss_share_num", 0, null);
            }
        }
        // The comment screen returns the user's score, which the adapter shows at once.
        if (resultCode == 1 && data != null) {// 评论界面返回当前视图
            int num = data.getIntExtra("score", 0);
            data.getStringExtra("content");
            if (imageAdapter != null) {
                imageAdapter.setUserScore(num);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param platform 4 为 QQ，2 为微信，0 为微博
     */
    public void shareToPlatform(String content, int platform) {
        if (platform == 4 && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            AppUtils.showToast(this, getString(R.string.uninstall_qq));
            // 尝试调用微信分享
            if (wxShared) {
                shareToPlatform(content, 2);
            } else if (wbShared) {
                shareToPlatform(content, 0);
            }
        } else if (platform == 2 && !UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            AppUtils.showToast(this, getString(R.string.uninstall_weixin));
            // 尝试调用微博分享
            if (wbShared) {
                shareToPlatform(content, 0);
            }
        } else {
            if (platform == 0) {
                AppUtils.showToast(this, "正在分享到微博...");
            } else if (platform == 2) {
                AppUtils.showToast(this, "正在分享到微信...");
            } else {
                AppUtils.showToast(this, "正在分享到QQ空间...");
            }
            // Waits two seconds without blocking the UI thread, so the toast is seen before the
            // share screen opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShareContent umengContent = ShareHelper.buildBookShare(TiaomanReadActivity.this, bookDetail.getThumb_large(),
                            bookDetail.getTitle(), "" + chapterId, "" + bookId, content, platform);
                    ShareHelper.shareToPlatform(new ShareAction(TiaomanReadActivity.this), platform, new ShareResultListener5(TiaomanReadActivity.this, content), umengContent);
                }
            }, 2000L);
        }
    }

    /**
     * 用户选择付费触发
     */
    private void requestAutoPay(int type) {
        try {
            if (!appContext2.isNetworkConnected()) {
                Toast.makeText(this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
            } else {
                // Any exception in the steps below, including a target index of -1, is caught at
                // the end and only printed, so no request is sent.
                int index = getTargetChapterIndex();
                selectedChapters.clear();
                selectedChapters.add(chapterList.get(index));
                SecrtInfo secrtInfo = new SecrtInfo(appContext2.getUserId());
                String secrtInfoStr = new Gson().toJson(secrtInfo);
                EncryptMD5CustomAES desHellper = new EncryptMD5CustomAES();
                String secrtStr = desHellper.encode(secrtInfoStr, "AES_KEY_PLACEHOLDER");
                Map<String, Object> params = new HashMap<>();
                params.put("ident_type", 0);
                params.put("en_secrt", secrtStr);
                params.put("userid", appContext2.getUserId());
                params.put("ui", 0);
                params.put("ui_id", 0);
                // The signature is computed over the map, so every other parameter has to be added
                // before this line.
                params.put("sign", QuickAsy.getSign(params));
                DataRequest autoPayRequest = new DataRequest(httpClient, this, UrlConfig.preparePayUrl, 2, params,
                        new PayInfoTypeToken4(this).getType(), false, new PayIdentDecryptCallback(this, desHellper, type));
                autoPayRequest.setParseMode(1);
                autoPayRequest.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认购买章节
     */
    void confirmBuy(String secrt, int payType) {
        PayIdent payIdent = new PayIdent(secrt);
        Gson gson3 = new Gson();
        String secrtInfoStr = gson3.toJson(payIdent);
        String secrtStr2 = new EncryptMD5CustomAES().encode(secrtInfoStr, "AES_KEY_PLACEHOLDER");
        String cids = gson3.toJson(selectedChapters);
        Map<String, Object> params = new HashMap<>();
        params.put("ident_type", 0);
        params.put("en_secrt", secrtStr2);
        params.put("userid", appContext2.getUserId());
        params.put("cid", cids);
        params.put("auto", payType);
        params.put("ui", 0);
        params.put("ui_id", 0);
        // Signs after all other fields are in, using the "confirm_buy_chapter" tag.
        params.put("sign", QuickAsy.getSign(params, "confirm_buy_chapter"));
        DataRequest confirmRequest = new DataRequest(httpClient, this, UrlConfig.confirmBuyChapterUrl, 2, params,
                new ConfirmBuyTypeToken6(this).getType(), false, new BuyChapterCallback2(this));
        confirmRequest.setParseMode(1);
        confirmRequest.reload();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.tiaoman_read_rl);
        screenshotButton = (ImageView) findViewById(R.id.iv_screenshot);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(new TopBarBackClickListener(this));
        editContainer = (RelativeLayout) findViewById(R.id.rl_edit);
        danmakuLayout = (FrameLayout) findViewById(R.id.danmaku_layout);
        danmakuLayout.setVisibility(View.VISIBLE);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        // The title bar starts hidden and appears only through showControls.
        titleLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title_txt);
        titleLayout.setOnClickListener(new SilentClickListener(this));
        commentNumText = (TextView) findViewById(R.id.tv_comment_num);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomLayout.setOnClickListener(new SilentClickListenerTwo(this));
        shareCountText = (TextView) findViewById(R.id.tv_share_jiang);
        brightnessButton = (ImageView) findViewById(R.id.iv_brightness);
        // The brightness and screenshot buttons also start hidden and appear with the title bar.
        brightnessButton.setVisibility(View.GONE);
        screenshotButton.setVisibility(View.GONE);
        // The icon shows the mode a tap would switch to, so night mode shows the day icon.
        if (appContext2.isNightMode()) {
            brightnessButton.setImageResource(R.drawable.icon_tiaoman_day);
        } else {
            brightnessButton.setImageResource(R.drawable.icon_tiaoman_night);
        }
        brightnessButton.setOnClickListener(new NightModeClickListener(this));
        screenshotButton.setOnClickListener(new ShareDialogClickListener(this));
        nextChapterButton = (TextView) findViewById(R.id.btn_next_chapter);
        nextChapterButton.setOnClickListener(new NextPageClickListener(this));
        prevChapterButton = (TextView) findViewById(R.id.btn_before_chapter);
        prevChapterButton.setOnClickListener(new PrevPageClickListener(this));
        collectCheck = (CheckBox) findViewById(R.id.cb_collect);
        collectCheck.setOnClickListener(new FavoriteClickListener(this));
        commentButton = (ImageButton) findViewById(R.id.ibtn_comment);
        commentButton.setOnClickListener(new CommentClickListener3(this));
        shareButton = (ImageButton) findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
        rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new ChapterListClickListener2(this));
        detailButton = (Button) findViewById(R.id.btn_detail);
        detailButton.setOnClickListener(new DetailClickListener(this));
        // All four bar animations share animListener. The two brightness animations have their own
        // show and hide listeners.
        topInAnim = AnimationUtils.loadAnimation(appContext2, R.anim.tiaoman_top_in);
        topInAnim.setAnimationListener(animListener);
        topOutAnim = AnimationUtils.loadAnimation(appContext2, R.anim.tiaoman_top_out);
        topOutAnim.setAnimationListener(animListener);
        bottomInAnim = AnimationUtils.loadAnimation(appContext2, R.anim.push_bottom_foot_in);
        bottomInAnim.setAnimationListener(animListener);
        bottomOutAnim = AnimationUtils.loadAnimation(appContext2, R.anim.push_bottom_foot_out);
        bottomOutAnim.setAnimationListener(animListener);
        brightnessInAnim = AnimationUtils.loadAnimation(appContext2, R.anim.brightness_bottom_in);
        brightnessInAnim.setAnimationListener(new ShowViewsAnimationListener(this));
        brightnessOutAnim = AnimationUtils.loadAnimation(appContext2, R.anim.brightne_bottom_out);
        brightnessOutAnim.setAnimationListener(new HideViewsAnimationListener(this));
        imageRecycler = (TiaomanRecyclerView) findViewById(R.id.tiaomanRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageRecycler.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Handles what = 1 messages posted by onSendClick when text must wait for the player to
        // start.
        danmaHandler = new ReadMessageHandler(this);
        imageRecycler.addOnScrollListener(new ReadScrollListener(this));
    }

    /**
     * Opens the comment screen for request code 12. Chapter name, comment count, thumb and CDN
     * extras are added only when the current chapter is in the list.
     */
    final void openComment() {
        Intent intent = new Intent(this, TiaomanCommentActivity.class);
        intent.putExtra("bookid", bookId);
        intent.putExtra("bookname", bookName);
        intent.putExtra("chapterid", chapterId);
        intent.putExtra("isFromChapter", true);
        int index = findCurrentChapterIndex();
        if (index > -1) {
            CartoonBookChapterInfo chapter = chapterList.get(index);
            if (chapter != null) {
                if (chapter.getName() != null) {
                    intent.putExtra("chapter_name", chapter.getName());
                }
                intent.putExtra("chapter_comment_num", chapter.getComment_nums());
                intent.putExtra("thumb", chapter.getThumb());
                intent.putExtra("cdn", cdnUrl);
            }
        }
        startActivityForResult(intent, 12);
    }

    /**
     * Flips the stored night flag, swaps the icon to the opposite mode, and redraws the overlay.
     */
    final void toggleNightMode() {
        if (appContext2.isNightMode()) {
            appContext2.setNightMode(false);
            brightnessButton.setImageResource(R.drawable.icon_tiaoman_night);
        } else {
            appContext2.setNightMode(true);
            brightnessButton.setImageResource(R.drawable.icon_tiaoman_day);
        }
        if (brightnessHelper != null) {
            brightnessHelper.updateNightMode(this, false, true);
        }
    }

    /**
     * Reacts to a new visible position. On a real change inside the loader's page list, it updates
     * currentImage from the loader's pages, requests that image's danmaku, closes the editor and
     * loads its count. Any non-negative position also hides the bars if they are shown.
     */
    public void setCurrentPage(int position) {
        if (position >= 0) {
            if (currentImageIndex != position) {
                // The bound is the loader's page list, not imageList. A position past it is
                // ignored and leaves currentImageIndex unchanged.
                if (imagePager == null || imagePager.getPages() == null
                        || position >= imagePager.getPages().size()) {
                    return;
                }
                currentImageIndex = position;
                if (currentImageIndex >= imagePager.getPages().size()) {
                    return;
                }
                currentImage = imagePager.getPages().get(currentImageIndex);
                if (currentImage != null && danmaEngine != null) {
                    danmaSender.requestDanmu(bookId, chapterId, currentImage.getId(), danmaEngine, null);
                }
                closeDanmakuEdit(false, true);
                hideEditPanel();
                loadImageInfo();
            }
            if (panelShown) {
                hideReadControls();
            }
        }
    }

    /**
     * Scrolls back to the first image and makes it current. With an empty imageList, currentImage
     * keeps its old value. It then refreshes the count and title and reports the chapter view.
     */
    public void refreshImages() {
        imageRecycler.scrollToPosition(0);
        if (imageAdapter != null) {
            imageAdapter.setCommentChapterId(chapterId);
            imageAdapter.notifyDataSetChanged();
        }
        int len = imageList.size();
        if (currentImage == null) {}
        // The list shows from its first image, which is the current one now.
        currentImageIndex = 0;
        if (currentImageIndex >= 0 && currentImageIndex < len) {
            currentImage = imageList.get(currentImageIndex);
        }
        loadImageInfo();
        updateTitle();
        reportChapterView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases cached images and lets the screen sleep once back has been handled.
        flushCache();
        clearKeepScreenOn();
    }

    /**
     * Sets up the danmaku player and its edit controls. The player shows at most 20 lines with
     * danmaDelay and danmaMaxLength. Its touches are forwarded through TouchForwardListener, and
     * its initial visibility follows the saved preference.
     */
    protected void initDanmaku() {
        danmaConfig = new DanmakuPlayer.DanmakuConfig(false);
        danmaConfig.sourceTag = UrlConfig.danmuUrl;
        danmaConfig.maxLines = 20;
        danmaConfig.delayMs = danmaDelay;
        danmaConfig.onePageCount = danmaMaxLength;
        danmaConfig.formatter = new ChapterUrlBuilder(this);
        danmaEngine = new DanmakuPlayer(this, false, danmaConfig);
        danmaView = danmaEngine.getView();
        danmaView.getSelfView().setOnTouchListener(new TouchForwardListener(this));
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        danmaOpLayout = findViewById(R.id.danma_op_layout);
        danmaOpNumLayout = findViewById(R.id.danma_op_num_layout);
        shangButton = (ImageButton) findViewById(R.id.ibtn_shang);
        shangButton.setOnClickListener(new RewardClickListener(this));
        danmaNumText = (TextView) findViewById(R.id.danma_op_num_text);
        danmaEditLayout = (RelativeLayout) findViewById(R.id.danma_edit_layout);
        danmaEditText = (EditText) findViewById(R.id.danma_edit);
        danmaCountView = (TextView) findViewById(R.id.danma_num_tv);
        // Hides the edit layout and empties it before the listeners below are attached.
        clearDanmakuEdit();
        findViewById(R.id.close_btn).setOnClickListener(new ReadToggleClickListener(this));
        danmaEditText.setOnEditorActionListener(this);
        danmaEditText.addTextChangedListener(this);
        sendButton = (TextView) findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new SendDanmuClickListener(this));
        editButton = (Button) findViewById(R.id.edit_btn_h);
        displayButton = (RadioButton) findViewById(R.id.display_btn_h);
        danmuSwitch = (RadioButton) findViewById(R.id.iv_danmu);
        resetPanels();
        danmaOpNumLayout.setOnClickListener(new ToggleClickListener());
        // Restores the user's saved on/off choice for danmaku.
        if (appContext2.isSaveDanmaShow()) {
            enableDanmaku();
        } else {
            disableDanmaku();
        }
        clipDanmaColor = appContext2.isDanmakuClip();
        if (danmaEngine != null) {
            danmaEngine.setShadow(clipDanmaColor);
        }
        editButton.setOnClickListener(new LoginCheckClickListener(this));
        danmuSwitch.setOnClickListener(new DanmuSwitchClickListener(this));
        ColorPickClickListener colorClick = new ColorPickClickListener(this);
        Resources r = getResources();
        colorButtons[0] = findViewById(R.id.color_btn1);
        colorMarks[0] = findViewById(R.id.color_k1);
        colorValues[0] = r.getColor(R.color.white);
        // Slot 0 starts marked. selectedColor stays -1, which getDanmakuColor reads as slot 0.
        colorMarks[0].setVisibility(View.VISIBLE);
        colorButtons[0].setOnClickListener(colorClick);
        colorButtons[1] = findViewById(R.id.color_btn2);
        colorMarks[1] = findViewById(R.id.color_k2);
        colorValues[1] = r.getColor(R.color.blue_danmu);
        colorButtons[1].setOnClickListener(colorClick);
        colorButtons[2] = findViewById(R.id.color_btn3);
        colorMarks[2] = findViewById(R.id.color_k3);
        colorValues[2] = r.getColor(R.color.gree_danmu);
        colorButtons[2].setOnClickListener(colorClick);
        colorButtons[3] = findViewById(R.id.color_btn4);
        colorMarks[3] = findViewById(R.id.color_k4);
        colorValues[3] = r.getColor(R.color.yellow_danmu);
        colorButtons[3].setOnClickListener(colorClick);
        colorButtons[4] = findViewById(R.id.color_btn5);
        colorMarks[4] = findViewById(R.id.color_k5);
        colorValues[4] = r.getColor(R.color.red_danmu);
        colorButtons[4].setOnClickListener(colorClick);
        colorButtons[5] = findViewById(R.id.color_btn6);
        colorMarks[5] = findViewById(R.id.color_k6);
        colorValues[5] = r.getColor(R.color.pink_danmu);
        colorButtons[5].setOnClickListener(colorClick);
        previousColor = -1;
        selectedColor = -1;
        // Assigned here during onCreate, so it is set before the first layout pass calls
        // onGlobalLayout, which toggles it.
        colorLayout = (LinearLayout) findViewById(R.id.color_layout);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps input at 20 characters. Example: pasting 25 trims to the first 20 and moves the
        // cursor to the end. Re-entry through setText sees exactly 20 and stops.
        if (s != null && s.length() > 20) {
            danmaEditText.setText(s.toString().substring(0, 20));
            danmaEditText.setSelection(20);
            AppUtils.showToast(activity, "最多输入20个字哦");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send button turns highlighted only when there is text to send.
        if (danmaEditText.getText().length() > 0) {
            sendButton.setTextColor(getResources().getColor(R.color.ks_yellow));
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.new_line));
        }
    }

    /**
     * Returns true only when it actually opened the panel. A second call while it is open changes
     * nothing.
     */
    protected boolean showDanmakuEdit() {
        boolean shown = false;
        if (!editorVisible) {
            syncDanmakuCheck();
            editorVisible = true;
            editButton.setVisibility(View.VISIBLE);
            displayButton.setVisibility(View.GONE);
            shown = true;
        }
        return shown;
    }

    protected void syncDanmakuCheck() {
        if (danmaEngine != null) {
            if (danmaEngine.isVisible()) {
                danmuSwitch.setChecked(true);
            } else {
                danmuSwitch.setChecked(false);
            }
        }
    }

    protected void resetPanels() {
        updatePanels(true, true);
    }

    protected void updatePanels(boolean anim, boolean animOnly) {
        if (!animOnly) {
            hideEditPanel();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions without a key event send nothing. Returning false keeps the editor's
        // default handling.
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                onSendClick();
            } else {
                onSendClick();
            }
        }
        return false;
    }

    /**
     * 选中弹幕颜色
     */
    protected void selectColor(int which) {
        // Only a new index changes anything. Afterwards exactly the chosen slot's mark is visible.
        // For example, choosing 2 hides marks 0, 1, 3, 4 and 5.
        if (selectedColor != which) {
            selectedColor = which;
            int len = colorMarks.length;
            for (int i = 0; i < len; i++) {
                colorMarks[i].setVisibility(i == which ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    private void setControlsVisible(boolean visible) {
        // Clears running animations first so a late end callback cannot act on the new state. A
        // false argument only clears them.
        titleLayout.clearAnimation();
        bottomLayout.clearAnimation();
        brightnessButton.clearAnimation();
        screenshotButton.clearAnimation();
        if (visible) {
            titleLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            brightnessButton.setVisibility(View.VISIBLE);
            screenshotButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the bars as shown, animates them in, closes the editor and pauses danmaku while the
     * bars cover the page.
     */
    final void showControls() {
        panelShown = true;
        setControlsVisible(true);
        titleLayout.startAnimation(topInAnim);
        bottomLayout.startAnimation(bottomInAnim);
        brightnessButton.startAnimation(brightnessInAnim);
        screenshotButton.startAnimation(brightnessInAnim);
        hideEditPanel();
        setOverlayVisible(true);
        clearDanmakuEdit();
        pauseDanmaku();
    }

    final void hideReadControls() {
        hideControlsAnimated(true);
    }

    /**
     * Animates the bars out. resume decides whether the danmaku player continues, and
     * hideReadControls always passes true.
     */
    private void hideControlsAnimated(boolean resume) {
        panelShown = false;
        setControlsVisible(false);
        titleLayout.startAnimation(topOutAnim);
        bottomLayout.startAnimation(bottomOutAnim);
        brightnessButton.startAnimation(brightnessOutAnim);
        screenshotButton.startAnimation(brightnessOutAnim);
        setOverlayVisible(false);
        if (resume) {
            resumeDanmaku();
        }
    }

    /**
     * Returns true only when it actually closed the panel.
     */
    protected boolean hideEditPanel() {
        boolean hidden = false;
        if (editorVisible) {
            editorVisible = false;
            displayButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            hidden = true;
        }
        return hidden;
    }

    protected void setOverlayVisible(boolean visible) {
        danmaOpLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the dialog once with the offline flag and reuses it. loadingShown tracks it for other
     * code.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingAnimDialog(this, true, isFromDown);
            loadingDialog.setMyCallBacklistener(new LoadingDismissCallback2(this));
        }
        loadingDialog.show();
        loadingShown = true;
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.disdialog();
            }
            loadingShown = false;
        }
    }

    protected void openEditor() {
        // Shows the edit layout; closeDanmakuEdit() hides it and resets editorActive to false.
        editorActive = true;
        danmaEditLayout.setVisibility(View.VISIBLE);
        selectColor(0);
    }

    protected void clearDanmakuEdit() {
        closeDanmakuEdit(false, true);
    }

    /**
     * Always hides the keyboard and the edit layout. clear empties the text, and hideControls also
     * animates the bars away.
     */
    protected void closeDanmakuEdit(boolean hideControls, boolean clear) {
        AppUtils.hideSoftInput(this);
        danmaEditLayout.setVisibility(View.GONE);
        if (clear) {
            danmaEditText.setText("");
        }
        if (hideControls) {
            hideReadControls();
        }
        editorActive = false;
    }

    /**
     * Not logged in opens the login screen, and logged in without a phone number asks the user to
     * bind one. Otherwise it sends the text. Offline, the text is kept so the user can retry.
     */
    protected void onSendClick() {
        if (appContext2.isUserLoggedInFlag()) {
            if (TextUtils.isEmpty(appContext2.getMobile())) {
                AppUtils.showBindPhone(this);
            } else {
                String data = danmaEditText.getText().toString();
                // A stopped player is started first. The text is posted as message 1 after
                // danmaDelay so it is sent once the player runs.
                if (!danmaEngine.isRunning()) {
                    enableDanmaku();
                    // 等弹幕开启后再发送
                    String copy = new String(data);
                    Message msg = danmaHandler.obtainMessage(1, copy);
                    danmaHandler.sendMessageDelayed(msg, danmaDelay);
                } else {
                    sendDanmakuText(data);
                }
                if (!appContext2.isNetworkConnected()) {
                    closeDanmakuEdit(true, false);
                } else {
                    closeDanmakuEdit(true, true);
                }
            }
        } else {
            AppUtils.startActivity(activity, LoginUI.class);
        }
    }

    /**
     * Sends only when an image is current and the text is not empty. The colour is set on the
     * danmaku object and also passed with the image, book and user ids.
     */
    protected void sendDanmakuText(String text) {
        if (currentImage != null && !StringUtils.isEmpty(text)) {
            danmaku.engine.core.data.model.CommentContent danmaku = danmaEngine.createText(text);
            if (danmaku != null) {
                int color = getDanmakuColor();
                danmaku.color = color;
                danmaEngine.sendDanmaku(danmaku, currentImage.getId(), bookId, appContext2.getUserId(), color, 0, 0,
                        0, 0, new DanmuSendCallback(this, text, color));
            }
        }
    }

    /**
     * No selection (-1) falls back to slot 0.
     */
    protected int getDanmakuColor() {
        int index = selectedColor;
        if (index < 0) {
            index = 0;
        }
        return colorValues[index];
    }

    /**
     * Hides the view and unchecks the switch. It pauses only a player that is ready and playing.
     */
    protected void disableDanmaku() {
        if (danmaEngine != null) {
            danmaEngine.hideView();
            danmuSwitch.setChecked(false);
            if (danmaEngine.isReady() && danmaEngine.isPlaying()) {
                pauseDanmaku();
            }
        }
    }

    /**
     * Shows the view and checks the switch. It resumes only a player that is ready and paused.
     */
    protected void enableDanmaku() {
        if (danmaEngine != null) {
            danmaEngine.getView().show();
            danmuSwitch.setChecked(true);
            if (danmaEngine.isReady() && !danmaEngine.isPlaying()) {
                resumeDanmaku();
            }
        }
    }

    protected void pauseDanmaku() {
        if (danmaEngine != null && danmaEngine.isReady()) {
            danmaEngine.pause();
        }
    }

    protected void resumeDanmaku() {
        if (danmaEngine != null && danmaEngine.isReady()) {
            danmaEngine.resume();
        }
    }

    protected void loadImageInfo() {
        if (currentImage != null) {
            loadDanmaCount();
        }
    }

    /**
     * GET of the danmaku count for the current image. The request id is the image id, so
     * DanmuCountCallback can tell which image a reply belongs to.
     */
    private void loadDanmaCount() {
        HashMap<String, String> params = new HashMap<>();
        if (currentImage != null) {
            params.put("cid", "" + currentImage.getId());
        }
        OkHttpUtils.get().params(params).url(UrlConfig.danmuCountUrl)
                .sign(true, null)
                .id(currentImage.getId())
                .build()
                .execute(new DanmuCountCallback(this));
    }

    /**
     * Offline-mode launches use downloads only. Online loads the remote detail, which reads the
     * cached copy first. Offline without that mode reads the cached detail and then the downloads.
     */
    private void loadChapters() {
        if (chapterList == null) {
            chapterList = new ArrayList<>();
        }
        if (sOfflineMode) {
            loadLocalChapters();
        } else if (appContext2.isNetworkConnected()) {
            // 远程加载
            loadBookDetailRemote();
        } else {
            // 本地加载
            loadBookDetailLocal();
            loadLocalChapters();
        }
    }

    /**
     * Requests the chapter list. Every request parameter is repeated into a map for the signature
     * tagged "get_chapter_list", so adding a parameter means adding it in both places.
     */
    protected void loadChapterList() {
        int userid = appContext2.getUserId();
        ApiRequest req = new ApiRequest(this, CartoonChapterObj.class, new ChapterListCallback4(this));
        req.setErrorListener(new EmptyFailListener(this));
        req.setRawListener(new ReadEndHandler(this));
        req.setUrl(UrlConfig.chapterListUrl);
        req.addParam("id", Integer.valueOf(bookId));
        req.addParam("userid", Integer.valueOf(userid));
        req.addParam("view_type", Integer.valueOf(1));
        req.addParam("ui", pageName);
        req.addParam("ui_id", Integer.valueOf(0));
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", bookId);
        params.put("userid", userid);
        params.put("view_type", 1);
        params.put("ui", pageName);
        params.put("ui_id", 0);
        req.addParam("sign", QuickAsy.getSign(params, "get_chapter_list"));
        req.execute();
    }

    /**
     * Copies the detail's chapters into chapterList, sorts them by ascending chapter index, and
     * recomputes the last-chapter state. setLoggedIn receives that result, as in onChaptersLoaded.
     * Nothing changes while chapterList is null.
     */
    final void refreshChapters() {
        if (chapterList != null) {
            chapterList.clear();
            chapterList.addAll(bookDetail.getChapterList());
            Collections.sort(chapterList, new ChapterIndexComparator());
            updateTitle();
            if (findNextChapterIndex() == -1) {
                isLastChapter = true;
                if (imageAdapter != null) {
                    imageAdapter.setLoggedIn(true);
                }
            } else {
                isLastChapter = false;
                if (imageAdapter != null) {
                    imageAdapter.setLoggedIn(false);
                }
            }
            if (imageAdapter != null) {
                imageAdapter.setCommentChapterId(chapterId);
                imageAdapter.notifyDataSetChanged();
            }
        }
        if (isLastChapter) {
            nextChapterButton.setTextColor(getResources().getColor(R.color.new_line));
        } else {
            nextChapterButton.setTextColor(getResources().getColor(R.color.copyrights));
        }
    }

    /**
     * 远程加载书籍信息
     */
    private void loadBookDetailRemote() {
        if (bookDetail == null) {
            bookDetail = new CartoonBookDetailInfo();
        }
        if (bookId != -1) {
            if (bookId > 0) {
                bookDetail.setId(bookId);
            }
            // 先加载本地信息
            loadBookDetailLocal();
            int userid = appContext2.getUserId();
            ApiRequest req = new ApiRequest(this, null, new ChapterStateCallback(this));
            req.setErrorListener(new EmptyFailListener(this));
            req.setUrl(UrlConfig.bookInfoV3Url);
            req.addParam("id", Integer.valueOf(bookId));
            req.addParam("userid", Integer.valueOf(userid));
            req.execute();
        }
    }

    /**
     * 本地加载书籍信息
     */
    private void loadBookDetailLocal() {
        String detail = AppUtils.getAppContext((Context) activity).getDataManager().getCache(bookId, 1);
        if (!TextUtils.isEmpty(detail)) {
            try {
                if (bookDetail == null) {
                    bookDetail = new CartoonBookDetailInfo();
                }
                bookDetail.parseFromJson(new JSONObject(detail));
                loadChapterList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从已下载的章节加载目录
     */
    protected void loadLocalChapters() {
        chapterList.clear();
        CartoonDownloadData downloadData = DownloadQueue.getInstance().getDownData(bookId, this);
        int finished = downloadData.getNormalGroup().size();
        for (int i = 0; i < finished; i++) {
            DownloadTask task = downloadData.getNormalGroup().get(i);
            if (!task.isSelected()) {
                CartoonBookChapterInfo info = new CartoonBookChapterInfo();
                info.setCid(task.getTaskId());
                info.setName(task.getUrl());
                info.setTotal(task.getPageCountFinished());
                info.setChapterIndex(task.getRetryCount());
                info.setThumb(task.getCoverPath());
                chapterList.add(info);
            }
        }
        int unfinished = downloadData.getDowningGroup().size();
        for (int i = 0; i < unfinished; i++) {
            DownloadTask task = downloadData.getDowningGroup().get(i);
            if (!task.isSelected()) {
                CartoonBookChapterInfo info = new CartoonBookChapterInfo();
                info.setCid(task.getTaskId());
                info.setName(task.getUrl());
                info.setTotal(task.getPageCountFinished());
                info.setChapterIndex(task.getRetryCount());
                chapterList.add(info);
            }
        }
        // Sorting by chapter index keeps the two groups in reading order, which the previous and
        // next lookups depend on.
        Collections.sort(chapterList, new ChapterIndexComparator());
        updateTitle();
    }

    /**
     * Writes the current chapter's name to the title. It also saves read progress each time it
     * finds the chapter, so every title update records where the user is.
     */
    protected void updateTitle() {
        int chapterIndex = findCurrentChapterIndex();
        if (chapterIndex > -1) {
            CartoonBookChapterInfo chapter = chapterList.get(chapterIndex);
            if (chapter != null) {
                saveReadProgress();
                if (chapter.getName() != null) {
                    titleText.setText(chapter.getName());
                }
            }
        }
    }

    private void saveReadProgress() {
        // Preview chapters are never saved as read.
        if (!isPreview) {
            int userId = appContext2.getUserId();
            ColleagueSyncState.saveBookReadState(appContext2, userId, bookId, chapterId, bookName, bookThumb, false);
        }
    }

    protected int findCurrentChapterIndex() {
        if (chapterList != null && chapterList.size() != 0) {
            for (int i = 0; i < chapterList.size(); i++) {
                CartoonBookChapterInfo info = chapterList.get(i);
                if (chapterId == info.getCid()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Linear search by cid. Unlike findCurrentChapterIndex, it needs a non-null chapterList.
     */
    protected int findChapterIndex(int cid) {
        for (int i = 0; i < chapterList.size(); i++) {
            if (cid == chapterList.get(i).getCid()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps openMode to a list index. Example: at index 4 of 10, PREV gives 3, CURRENT gives 4 and
     * NEXT gives 5. Any other mode falls back to chapterPos.
     */
    private int getTargetChapterIndex() {
        int loc;
        switch (openMode) {
            case MODE_PREV:
                loc = findPrevChapterIndex();
                break;
            case MODE_CURRENT:
                loc = findChapterIndex(chapterId);
                break;
            case MODE_NEXT:
                loc = findNextChapterIndex();
                break;
            default:
                loc = chapterPos;
                break;
        }
        return loc;
    }

    protected int findPrevChapterIndex() {
        int chapterIndex = findCurrentChapterIndex();
        // The first chapter or an unknown current chapter gives -1.
        return chapterIndex != -1 && chapterIndex > 0 ? chapterIndex - 1 : -1;
    }

    /**
     * Example: with 10 chapters and the current at index 9, the result is -1, so the current
     * chapter is the last.
     */
    protected int findNextChapterIndex() {
        int size = chapterList != null ? chapterList.size() : 0;
        int index = findCurrentChapterIndex();
        return index != -1 && index + 1 < size ? index + 1 : -1;
    }

    /**
     * Opens the chapter chosen by mode through the same source rules as onCreate. It returns false
     * when no such chapter exists, shows a "first page" or "last page" toast for PREV or NEXT, and
     * closes the loading dialog.
     */
    protected boolean openChapter(int mode) {
        boolean proceed = false;
        if (pendingAdInfo != null) {
            recordAdClick(pendingAdInfo);
        }
        loadingShown = true;
        openMode = mode;
        int index = getTargetChapterIndex();
        if (index == -1) {
            if (openMode == MODE_NEXT) {
                nextChapterButton.setTextColor(getResources().getColor(R.color.new_line));
            }
        } else {
            // Opening the final chapter greys the next button and reports the tail event.
            if (index + 1 == chapterList.size()) {
                nextChapterButton.setTextColor(getResources().getColor(R.color.new_line));
                reportTailEvent();
            } else {
                nextChapterButton.setTextColor(getResources().getColor(R.color.copyrights));
            }
            int cid = chapterList.get(index).getCid();
            int downloadStatus = CartoonApiUtils.getDownloadStatus(bookId, cid, this);
            if (downloadStatus != 0 && downloadStatus != R.string.DOWN_LOADING) {
                imagePager.loadChapter(bookId, cid, index + 1, mode, true, false);
                if (loadingDialog != null) {
                    loadingDialog.setIsfromdown(true);
                }
            } else {
                if (appContext2.isNetworkConnected()) {
                    imagePager.refreshChapter(bookId, cid, index + 1, mode, true, false);
                } else if (!appContext2.isNetworkConnected() && downloadStatus == R.string.DOWN_LOADING) {
                    imagePager.loadChapter(bookId, cid, index + 1, mode, true, false);
                }
                if (loadingDialog != null) {
                    loadingDialog.setIsfromdown(false);
                }
            }
            proceed = true;
        }
        if (openMode == MODE_NEXT) {
            if (!proceed) {
                AppUtils.showToast(this, "已经是最后页了");
                dismissLoading();
            }
        } else if (openMode == MODE_PREV && !proceed) {
            AppUtils.showToast(this, "已经是最前页了");
            dismissLoading();
        }
        return proceed;
    }

    /**
     * Called on back. It stops the player, then stores history and progress, then drops cached
     * images.
     */
    final void saveAndExit() {
        if (danmaEngine != null) {
            danmaEngine.release();
        }
        recordReadingHistory();
        saveReadProgress();
        flushCache();
    }

    /**
     * Saves the full read state for a non-preview chapter: name, 1-based order, first visible page
     * and total chapter count, which is 0 when the detail has no chapter list. It saves nothing
     * unless an image is current.
     */
    final void recordReadingHistory() {
        if (!isPreview) {
            CollectFragment.needRefresh = true;
            int userId = appContext2.getUserId();
            // When getReadProgress returns more than 60, the stored read states are removed before
            // this one is saved.
            if (ColleagueSyncState.getReadProgress(appContext2, userId) > 60) {
                ColleagueSyncState.removeReadState(appContext2, userId);
            }
            String chapterName = "";
            if (chapterList != null && chapterList.size() != 0) {
                for (CartoonBookChapterInfo cp : chapterList) {
                    // Keeps the name of the last chapter whose cid matches, or the empty string
                    // when none do.
                    chapterName = chapterId == cp.getCid() ? cp.getName() : chapterName;
                }
            }
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            if (currentImage != null) {
                if (bookDetail != null && bookDetail.getChapterList() != null
                        && bookDetail.getChapterList().size() > 0) {
                    ColleagueSyncState.saveReadStateWithProgress(appContext2, userId, bookId, chapterId,
                            getChapterOrder(chapterId), bookName, bookThumb, 1, chapterName, false,
                            firstVisiblePosition, bookDetail.getChapterList().size());
                } else {
                    ColleagueSyncState.saveReadStateWithProgress(appContext2, userId, bookId, chapterId,
                            getChapterOrder(chapterId), bookName, bookThumb, 1, chapterName, false,
                            firstVisiblePosition, 0);
                }
            }
        }
    }

    /**
     * 1-based position of chapterId in the detail's chapter list, using the last match. Example: a
     * match at index 2 gives 3, and no match gives 0.
     */
    private int getChapterOrder(int chapterId) {
        int order = 0;
        if (bookDetail != null && bookDetail.getChapterList() != null) {
            int length = bookDetail.getChapterList().size();
            for (int i = 0; i < length; i++) {
                order = chapterId == bookDetail.getChapterList().get(i).getCid()
                        ? i + 1 : order;
            }
        }
        return order;
    }

    private void flushCache() {
        AppUtils.getAppContext((Context) this).getDataManager().clearMemoryCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearKeepScreenOn();
        if (readTimeTracker != null && bookId > 0) {
            // Whole seconds since onResume. Example: 95 400 ms gives 95. Under one second is not
            // reported, and neither is a book id of 0 or less.
            long duration = (System.currentTimeMillis() - readStartTime) / 1000L;
            if (duration > 0L) {
                readTimeTracker.reportRead(bookId, duration);
            }
        }
        UmengAnalytics.trackPageEnd(activity, pageName);
        ChannelStats.endPage(activity, pageName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        System.out.println(keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the loading dialog up, back finishes the activity, and the checks below still
            // run.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                finish();
            }
            if (panelShown) {
                hideReadControls();
                return handled;
            }
            if (editorActive) {
                closeDanmakuEdit(true, false);
                return handled;
            }
            // When the prompt runs, it calls finish() itself or shows a popup, which back then
            // leaves up. Otherwise super.onKeyDown() below handles back.
            saveAndExit();
            // When the prompt runs, it calls finish() itself or shows a popup, which back then
            // leaves up. Otherwise super.onKeyDown() below handles back.
            if (!skipCollectPrompt) {
                checkCollectPrompt();
                if (collectPopup != null && collectPopup.isShowing()) {
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (panelShown) {
                hideReadControls();
                return true;
            }
            showControls();
            return true;
        }
        handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Asks CollectManager2 whether the book is collected. SaveSwitchCallback receives the answer,
     * and -1 skips the lookup.
     */
    protected void loadCollectStatus(int bookId) {
        if (bookId != -1) {
            AppContext appContext = AppUtils.getAppContext((Context) this);
            CollectManager2.checkCollect(appContext, appContext.getUserId(), bookId, new SaveSwitchCallback(this));
        }
    }

    /**
     * Collecting always goes through saveCollect. Uncollecting is remote for a logged-in user and
     * local otherwise.
     */
    protected void collectBook(boolean collect) {
        AppContext appContext = AppUtils.getAppContext((Context) activity);
        int userId = appContext.getUserId();
        if (collect) {
            saveCollect(userId);
        } else if (appContext.isUserLoggedInFlag()) {
            CollectManager2.deleteCollectRemote(appContext, bookId, userId,
                    new CollectSelectionListener(this, appContext, userId));
        } else {
            CollectManager2.removeCollectLocal(appContext, bookId, 0, true);
        }
    }

    /**
     * Builds the collect entry with type 1. A logged-in user saves remotely, and a guest saves
     * locally with a toast and closes the collect popup on success. The push-permission prompt is
     * considered in every case.
     */
    final void saveCollect(int userId) {
        BookCacheEntry cache = new BookCacheEntry();
        cache.setBookId(bookId);
        cache.setTitle(bookName);
        cache.setThumbUrl(bookThumb);
        cache.setUserId(userId);
        cache.setCollectType(1);
        if (appContext2.isUserLoggedInFlag()) {
            CollectManager2.addCollectRemote(this, cache, userId, new CollectSuccessListener(this, cache));
        } else if (CollectManager2.addCollectLocal(appContext2, cache, 0, true)) {
            Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
            if (collectPopup != null && collectPopup.isShowing()) {
                collectPopup.dismiss();
            }
        }
        CartoonApiUtils.showPushNotification(appContext2, collectDialog);
    }

    /**
     * Fetches the book's give state for this user. CoinResponseHandler handles the reply.
     */
    private void loadBuyState(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", appContext2.getUserId());
        params.put("bookid", bookId);
        params.put("ui", 0);
        params.put("ui_id", 0);
        com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(context);
        request.setMultipart(false);
        request.setUrl(UrlConfig.bookGiveUrl);
        request.setParams(params);
        CoinResponseHandler callback = new CoinResponseHandler(this);
        httpClient.dispatch(request, callback);
    }

    /**
     * Reports the book view for logged-in users only. The signature covers the four fields added
     * before it.
     */
    public void uploadReadProgress() {
        if (appContext2.isUserLoggedInFlag()) {
            int userId = appContext2.getUserId();
            Map<String, Object> params = new HashMap<>();
            params.put("ui_id", 0);
            params.put("ui", pageName);
            params.put("bid", bookId);
            params.put("userid", userId);
            params.put("sign", QuickAsy.getSign(params));
            com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
            request.setMultipart(true);
            request.setUrl(UrlConfig.viewBookUrl);
            request.setParams(params);
            ScoreResponseHandler callback = new ScoreResponseHandler(this);
            if (httpClient == null) {
                httpClient = new com.d.a.a.volley.VolleyDispatcher(this);
            }
            httpClient.dispatch(request, callback);
        }
    }

    /**
     * Requests private recommendations with the device id, signed with the "sm_rec_sign" tag.
     */
    protected void loadRecommend() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", appContext2.getUserId());
        params.put("bookid", bookId);
        params.put("deviceId", appContext2.getIshumeiDeviceId());
        params.put("ui", "0");
        params.put("ui_id", "0");
        params.put("sign", QuickAsy.getSign(params, "sm_rec_sign"));
        com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
        request.setParams(params);
        request.setMultipart(true);
        request.setUrl(UrlConfig.privateRecommendUrl);
        BookListResponseHandler callback = new BookListResponseHandler(this);
        httpClient.dispatch(request, callback);
    }

    /**
     * GET of this user's own score for the book. CartoonScoreResponseHandler handles it.
     */
    final void loadBookExtra() {
        OkHttpUtils.get().url(UrlConfig.selfBookScoreUrl)
                .addParams("book_id", String.valueOf(bookId))
                .addParams("userid", String.valueOf(appContext2.getUserId()))
                .build()
                .execute(new CartoonScoreResponseHandler(this));
    }

    /**
     * Submits score, and GradeSuccessListener receives the same score on success.
     */
    final void submitScore(int score) {
        AppContext appContext = AppUtils.getAppContext((Context) this);
        new BookScoreTask(this, appContext.getUserId(), bookId, score, new GradeSuccessListener(this, score)).start2();
    }

    protected void loadScoreState() {
        AppContext appContext = AppUtils.getAppContext((Context) this);
        new BookScoreRequest(this, appContext.getUserId(), bookId, new ScoreDisplayListener(this)).start2();
    }

    protected void updateChapterState(int bookId, int chapterId) {
        AppUtils.getAppContext((Context) this).getApiClient().markChapterRead(bookId, chapterId);
    }

    /**
     * Builds the share content for the current chapter with its list index. The dialog is created
     * once, with the share rule known at that time, and reused afterwards. Offline shows the
     * network error instead.
     */
    final void shareBook() {
        if (appContext2.isNetworkConnected()) {
            ShareContent umengContent = ShareHelper.buildChapterShare(bookDetail, "" + chapterId, (Context) this,
                    "" + findChapterIndex(chapterId));
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this, new ShareAction(this), shareRule);
                shareDialog.setOnShareListener(new ShareResultListener6(this));
            }
            shareDialog.setUmengContent(umengContent);
            shareDialog.show();
        } else {
            appContext2.showNetworkError();
        }
    }

    /**
     * Reports a completed share with a loading indicator, for logged-in users only.
     */
    void reportShare(String platform) {
        if (AppUtils.getAppContext((Context) this).isUserLoggedInFlag()) {
            int userId = AppUtils.getAppContext((Context) this).getUserId();
            ApiRequest req = new ApiRequest(this, null, new GetScoreResponseHandler(this));
            req.setUrl(UrlConfig.shareSuccessUrl);
            req.setSigned(true);
            req.addParam("userid", Integer.valueOf(userId));
            req.addParam("bid", Integer.valueOf(bookId));
            req.addParam("platform", platform);
            req.setShowLoading(true);
            req.execute();
        }
    }

    /**
     * 上报阅读该章
     */
    final void reportChapterView() {
        int userid = AppUtils.getAppContext((Context) this).getUserId();
        ApiRequest req = new ApiRequest(this, null, new EmptyResponseHandler(this));
        req.setErrorListener(new EmptyFailListener(this));
        req.setUrl(UrlConfig.addViewHistoryUrl);
        req.addParam("userid", Integer.valueOf(userid));
        req.addParam("bookid", Integer.valueOf(bookId));
        req.addParam("chapterid", Integer.valueOf(chapterId));
        req.execute();
    }

    /**
     * Fetches author info for the book, with separate success and failure handlers.
     */
    public void loadAuthor(int bookId) {
        int userid = appContext2.getUserId();
        ApiRequest req = new ApiRequest(activity, AuthorInfo.class, new AuthorInfoHandler(this));
        req.setErrorListener(new AuthorFailListener(this));
        req.setUrl(UrlConfig.bookAuthorInfoUrl);
        req.addParam("userid", Integer.valueOf(userid));
        req.addParam("bid", Integer.valueOf(bookId));
        req.execute();
    }

    /**
     * Requests the fixed ad for this book. AdRefreshListener handles updates.
     */
    private void loadForeverAd(int bookId) {
        AdShowForever adShowForever = new AdShowForever(this, AppConstants.VALUE_3_R, bookId);
        adShowForever.getAdInfo();
        adShowForever.setAdShowForeverListener(new AdRefreshListener(this));
    }

    /**
     * Static entry point, synchronized with sLaunching so only one reader starts at a time.
     * Downloads open straight away with the CDN base URL. Online launches first fetch the page URL
     * through PageUrlRequest, and offline launches open with the CDN base.
     */
    public static synchronized void start(int bookId, int chapterId, int chapterPos, boolean isLastChapter,
            Context context, String bookName, String bookThumb, String author, boolean isFromDown) {
        String name = "";
        // A null or empty book name becomes the empty string.
        if (bookName != null && !bookName.isEmpty()) {
            name = new String(bookName);
        }
        // 防止重复打开
        if (context != null && !sLaunching) {
            sLaunching = true;
            if (isFromDown) {
                TiaomanReadActivity.sOfflineMode = isFromDown;
                launch(bookId, chapterId, chapterPos, isLastChapter, context, UrlConfig.cdnBaseUrl, name, bookThumb,
                        author, isFromDown);
            } else {
                TiaomanReadActivity.sOfflineMode = false;
                if (AppContext.getInstance().isNetworkConnected()) {
                    new PageUrlRequest(context, 0, new PayRetryListener(bookId, chapterId, chapterPos,
                            isLastChapter, context, name, bookThumb, author, isFromDown)).start2();
                } else {
                    launch(bookId, chapterId, chapterPos, isLastChapter, context, UrlConfig.cdnBaseUrl, name,
                            bookThumb, author, isFromDown);
                }
            }
        }
    }

    /**
     * The context must be an Activity because it starts for result with request code 10. The
     * author extra is added only when present.
     */
    public static void launch(int bookId, int chapterId, int chapterPos, boolean isLastChapter, Context context,
            String images, String bookName, String bookThumb, String author, boolean isFromDown) {
        if (context != null) {
            Intent intent = new Intent(context, TiaomanReadActivity.class);
            intent.putExtra("id", bookId);
            intent.putExtra("cpos", chapterPos);
            intent.putExtra("cid", chapterId);
            intent.putExtra("isLastChapter", isLastChapter);
            intent.putExtra("images", images);
            intent.putExtra("bookname", bookName);
            intent.putExtra("bookthumb", bookThumb);
            if (author != null) {
                intent.putExtra("author", author);
            }
            intent.putExtra("isfromdown", isFromDown);
            ((Activity) context).startActivityForResult(intent, 10);
        }
    }

    /**
     * Errors from dismiss are ignored, and cancel runs every time a dialog is given.
     */
    void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
            dialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        dismissLoading();
        if (danmaConfig != null) {
            if (danmaConfig.formatter != null) {
                danmaConfig.formatter = null;
            }
            danmaConfig = null;
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (brightnessHelper != null) {
            brightnessHelper.hideOverlay(false);
            brightnessHelper = null;
        }
        if (danmaEngine != null) {
            danmaEngine.release();
            danmaEngine = null;
        }
        if (imageAdapter != null) {
            imageAdapter.release();
            imageAdapter = null;
        }
        if (imageRecycler != null) {
            imageRecycler = null;
        }
        imageList.clear();
        if (imagePager != null) {
            // Detaches the loader's listener so a late reply cannot reach this destroyed activity.
            imagePager.setListener((ChapterLoader.ChapterLoadCallback) null);
            imagePager = null;
        }
        dismissDialog(shareDialog);
        dismissDialog(loadingDialog);
        dismissDialog(collectDialog);
        dismissDialog(rechargeDialog);
        dismissDialog(buyDialog);
        dismissDialog(collectPopup);
        if (chapterList != null) {
            chapterList.clear();
            chapterList = null;
        }
        if (destroyCallback != null) {
            destroyCallback.onDestroyed();
        }
        if (httpClient != null) {
            httpClient.stop();
            httpClient.cancel();
            httpClient = null;
        }
        if (danmaSender != null) {
            danmaSender.clear();
        }
        if (danmaHandler != null) {
            danmaHandler = null;
        }
        ActivityStackManager.getInstance().finishActivity(this);
    }

    /**
     * The callback runs once, near the end of onDestroy.
     */
    public void setDestroyCallback(TiaomanReadActivity.DestroyCallback callback) {
        this.destroyCallback = callback;
    }

    protected void openUrl(int bookId) {
        Navigator.openCartoonDetailById(this, bookId);
    }

    /**
     * 按已读章节数决定是否弹出收藏提示
     */
    final void checkCollectPrompt() {
        SharedPreferences sharedPreferences = getSharedPreferences("READ_CHAPTER", Context.MODE_PRIVATE);
        int manyChapters = sharedPreferences.getInt("read_chapter_b", 10);
        int fewChapters = sharedPreferences.getInt("read_chapter_a", 3);
        ArrayList<CartoonBookReadStateInfo> list = appContext2.getApiClient().getCpReadStates(bookId);
        if (list != null) {
            int size = list.size();
            if (size >= manyChapters) {
                showCollectPopup10(size);
            } else if (list.size() >= fewChapters) {
                showCollectPopup3(size);
            } else {
                finish();
            }
        } else {
            saveReadRecord(1, 0, 0);
        }
    }

    /**
     * Shows the popup only the first time the ten-chapter threshold is reached for this book,
     * storing the shown flag and keeping the three-chapter flag. If it was already shown, the
     * activity finishes.
     */
    private void showCollectPopup10(int readCount) {
        ReadedChapterRecordBean bean = appContext2.getApiClient().getReadedChapter(bookId);
        if (bean != null) {
            int isshown3 = bean.getIsshown3();
            if (bean.getIsshown10() == 0) {
                saveReadRecord(readCount, isshown3, 1);
                if (collectPopup != null && !collectPopup.isShowing()) {
                    MobclickAgent.onEvent(this, "event_collect_popup_10");
                    EventSender.trackUmsEvent(this, "event_collect_popup_10", 0, null);
                    collectPopup.show();
                }
            } else {
                finish();
            }
        } else {
            saveReadRecord(readCount, 0, 1);
            if (collectPopup != null && !collectPopup.isShowing()) {
                MobclickAgent.onEvent(this, "event_collect_popup_10");
                EventSender.trackUmsEvent(this, "event_collect_popup_10", 0, null);
                collectPopup.show();
            }
        }
    }

    /**
     * Same rule for the three-chapter threshold, keeping the stored ten-chapter flag.
     */
    void showCollectPopup3(int readCount) {
        ReadedChapterRecordBean bean = appContext2.getApiClient().getReadedChapter(bookId);
        if (bean != null) {
            int isshown3 = bean.getIsshown3();
            int isshown10 = bean.getIsshown10();
            if (isshown3 == 0) {
                saveReadRecord(readCount, 1, isshown10);
                if (collectPopup != null && !collectPopup.isShowing()) {
                    MobclickAgent.onEvent(this, "event_collect_popup_3");
                    EventSender.trackUmsEvent(this, "event_collect_popup_3", 0, null);
                    collectPopup.show();
                }
            } else {
                finish();
            }
        } else {
            saveReadRecord(readCount, 1, 0);
            if (collectPopup != null && !collectPopup.isShowing()) {
                MobclickAgent.onEvent(this, "event_collect_popup_3");
                EventSender.trackUmsEvent(this, "event_collect_popup_3", 0, null);
                collectPopup.show();
            }
        }
    }

    /**
     * Stores the count and both shown flags for the book and device. The flags are 1 once shown.
     */
    private void saveReadRecord(int readCount, int shown3, int shown10) {
        ReadedChapterRecordBean rec = new ReadedChapterRecordBean();
        rec.setIsshown3(shown3);
        rec.setIsshown10(shown10);
        rec.setReadedbumber(readCount);
        rec.setBookid(bookId);
        rec.setDevicenumber(appContext2.getIshumeiDeviceId());
        appContext2.getApiClient().saveReadedChapter(rec);
    }

    /**
     * Requests the comment count for a chapter, with separate success, failure, raw and finish
     * handlers.
     */
    public void loadComments(int chapterId) {
        int userId = appContext2.getUserId();
        ApiRequest req = new ApiRequest(this, null, new CommentCountHandler(this));
        req.setErrorListener(new CommentFailListener(this));
        req.setRawListener(new EmptyStringCallback(this));
        req.setFinishListener(new BlankRefreshCallback(this));
        req.setUrl(UrlConfig.chapterCommentNumUrl);
        req.addParam("bid", Integer.valueOf(bookId));
        req.addParam("start", Integer.valueOf(0));
        req.addParam("type", Integer.valueOf(chapterType));
        req.addParam("author", Integer.valueOf(0));
        req.addParam("chapterid", Integer.valueOf(chapterId));
        req.addParam("userid", Integer.valueOf(userId));
        req.execute();
    }

    /**
     * Posts the read chapter to history only when online, not a preview and signed in with a
     * positive user id.
     */
    private void uploadReadHistory() {
        if (appContext2.isNetworkConnected() && !isPreview && appContext2.getUserId() > 0) {
            OkHttpUtils.post().url(UrlConfig.updateOneHistoryUrl)
                    .addParams("userid", String.valueOf(appContext2.getUserId()))
                    .addParams("bid", String.valueOf(bookId))
                    .addParams("cid", String.valueOf(chapterId))
                    .sign(true, "history")
                    .build()
                    .execute(new CheckResultHandler(this));
        }
    }

    /**
     * EventBus handler on the main thread. Code 4 shows a purchase dialog, 5 shows the page's
     * danmaku count, 15 retitles, 16 arms the loading dialog, 17 stops progress uploads and 18
     * uploads progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowMedalDialog(EventBusMessage<String> eventBusMessage) {
        if (eventBusMessage != null) {
            switch (eventBusMessage.getCode()) {
                case 4: // 商品购买弹出
                    try {
                        if (eventBusMessage.hasKey("TiaomanReadActivity")) {
                            ConfirmPayInfo confirmPayInfo =
                                    (ConfirmPayInfo) eventBusMessage.getValue("TiaomanReadActivity");
                            new MedalOpenDialog(this, confirmPayInfo).show();
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 5: // 刷新当前页面的弹幕数量
                    try {
                        if (eventBusMessage.getData() != null) {
                            String text = String.format("本页%s弹幕", eventBusMessage.getData());
                            if (danmaCountView.getVisibility() == View.GONE) {
                                danmaCountView.setVisibility(View.VISIBLE);
                            }
                            danmaCountView.setText(text);
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 15: {
                    String chapterName = eventBusMessage.getMessage();
                    if (!TextUtils.isEmpty(chapterName)) {
                        titleText.setText(chapterName);
                    }
                    break;
                }
                case 16:
                    needReload = true;
                    break;
                case 17:
                    showHistory = false;
                    break;
                case 18:
                    uploadReadProgress();
                    break;
                default:
                    break;
            }
        }
    }

    private void reportTailEvent() {
        MobclickAgent.onEvent(this, "event_cartoon_tail");
    }

    /**
     * Offline shows a toast on every call, which includes each resume. Online posts a signed check
     * for the chapter.
     */
    private void loadRecordStatus() {
        if (!appContext2.isNetworkConnected()) {
            AppUtils.showToast(this, getResources().getString(R.string.no_net), Toast.LENGTH_SHORT);
        } else {
            OkHttpUtils.post().url(UrlConfig.isPraiseUrl)
                    .addParams("userid", String.valueOf(appContext2.getUserId()))
                    .addParams("cid", String.valueOf(chapterId))
                    .sign(true, null)
                    .build()
                    .execute(new PraiseResponseHandler(this));
        }
    }

    /**
     * Notified once from onDestroy, through setDestroyCallback.
     */
    public interface DestroyCallback {
        void onDestroyed();
    }

    /**
     * Orders by chapter index, highest first.
     */
    public class ChapterIndexDescComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            CartoonBookChapterInfo n1 = (CartoonBookChapterInfo) o1;
            return ((CartoonBookChapterInfo) o2).getChapterIndex() - n1.getChapterIndex();
        }
    }

    /**
     * Orders by chapter index, lowest first. refreshChapters and loadLocalChapters rely on this
     * order.
     */
    public class ChapterIndexComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            CartoonBookChapterInfo n1 = (CartoonBookChapterInfo) o1;
            CartoonBookChapterInfo n2 = (CartoonBookChapterInfo) o2;
            return n1.getChapterIndex() - n2.getChapterIndex();
        }
    }

    /**
     * Request task that fetches the danmaku count for one image and shows it in danmaNumText.
     */
    class DanmaCountTask extends BaseRequestTask {
        int imageId;

        public DanmaCountTask(Context context, int imageId) {
            super(context);
            this.imageId = imageId;
        }

        @Override
        protected void onResult(Message msg) {
            super.onResult(msg);
            ApiResponse.ResponseParser obj = (ApiResponse.ResponseParser) msg.obj;
            try {
                JSONObject resultJSON = obj.getJson();
                if (resultJSON.has("data")) {
                    JSONObject data = resultJSON.getJSONObject("data");
                    int num;
                    // A null row_sum counts as 0. Above 99 shows "99+", so 150 shows "99+" while
                    // 42 shows "42".
                    if (data.isNull("row_sum")) {
                        num = 0;
                    } else {
                        num = data.getInt("row_sum");
                    }
                    String text = "" + num;
                    String shown = num > 99 ? "99+" : text;
                    TiaomanReadActivity.this.danmaNumText.setText(shown);
                    // Stores the count only if the same image is still current when the reply
                    // arrives.
                    if (TiaomanReadActivity.this.currentImage != null
                            && TiaomanReadActivity.this.currentImage.getId() == imageId) {
                        TiaomanReadActivity.this.currentImage.setDanmaCount(num);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            obj.reset();
        }

        @Override
        protected String getRequestUrl() throws ApiException {
            return fetchGet(UrlConfig.danmuCountUrl + "?cid=" + imageId);
        }

        @Override
        protected String handleResponse(String url, Message msg) throws ApiException {
            return super.handleResponse(url, msg);
        }

        /**
         * Start and failure both reset the label to "0".
         */
        @Override
        protected void onStart(Message msg) {
            TiaomanReadActivity.this.danmaNumText.setText("0");
        }

        @Override
        protected void onException(Message msg) {
            TiaomanReadActivity.this.danmaNumText.setText("0");
        }
    }

    /**
     * Toggles the danmaku edit panel, opening it when closed and closing it when open.
     */
    private class ToggleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (TiaomanReadActivity.this.editorVisible) {
                TiaomanReadActivity.this.hideEditPanel();
            } else {
                TiaomanReadActivity.this.showDanmakuEdit();
            }
        }
    }
}
