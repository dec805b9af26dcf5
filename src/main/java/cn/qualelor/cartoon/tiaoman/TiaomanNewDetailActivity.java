/*
 * Shows the detail page of one strip comic, chosen by the "bookid" intent extra, with a header, a
 * two-tab pager (details and catalogue) and actions for reading, collecting, sharing, downloading,
 * rewarding, buying chapters and a lucky draw. onCreate binds the views and seeds bookDetail from
 * a serialized extra. It then reads the cached detail and starts network requests whose callback
 * objects are handed this activity and call back into its package-visible methods such as
 * applyBookDetail, initTabs, setChapterCount and dismissLoadingIfReady. Fields like bookDetail,
 * readCid/readPos, coin/price/discount and chapterInfo are written by those callbacks, by onResume
 * and by onActivityResult, and are read by the click handlers and the pay dialogs. EventBus
 * delivers chapter lists, share-hint and medal/refresh messages between registration in onCreate
 * and unregistration in onDestroy.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FragmentTitlePagerAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.CoinGive;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.bean.ShareRuleInfo;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.MedalOpenDialog;
import cn.qualelor.cartoon.dialog.LotteryDialog;
import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;
import cn.qualelor.cartoon.qcbean.PayIdent;
import cn.qualelor.cartoon.request.BookBuyTask;
import cn.qualelor.cartoon.stats.TiaomanShareRefreshEvent;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;
import cn.qualelor.cartoon.ui.search.SearchResult;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

public class TiaomanNewDetailActivity extends BaseActivity implements
        View.OnClickListener, DataCallback,
        CollectManager2.AddCollectTask.AddCollectListener, CollectManager2.DeleteCollectTask.DeleteCollectListener {
    /**
     * Application singleton, assigned in onCreate; it supplies the user id, the login and network
     * checks and the local API client.
     */
    AppContext appContext;
    public String pageName = "TiaomanNewDetailActivity";

    /**
     * Mirrors the collect button's checked state and is written only by updateCollectButton; while
     * true, applyBookDetail pushes each fresh detail into the collect store.
     */
    boolean collected = false;

    /**
     * 用于判断当期界面的所有请求是否加载完成
     */
    private int loadTarget = 2;
    /**
     * Blocks a second collect toggle while one is pending; toggleCollect sets it and only
     * updateCollectButton clears it.
     */
    private boolean isCollecting = false;
    private DisplayMetrics displayMetrics;
    /**
     * Read from the "isfinish" extra in onCreate, onNewIntent and the REQUEST_CODE_REGISTER
     * result; openReader finishes this page when it is true and the last chapter is opened in "倒序"
     * order.
     */
    private boolean isFinish;
    private Display display;
    private TextView downloadTitleTv;
    private TextView shareTitleTv;
    private View headerView;
    /**
     * Lives in the inflated header; its text "正序" or "倒序" is also the sort state that onClick
     * toggles and openReader reads.
     */
    private TextView sortTxt;
    private CheckedTextView readBtn;// 继续看/开始阅读
    private CheckedTextView collectBtn;// 收藏按钮
    private SimpleDraweeView coverImage;
    /**
     * Replaced by the serialized extra, filled from cached JSON in loadBookDetail, replaced again
     * by applyBookDetail, and set to null in onDestroy, so readers must null-check it.
     */
    public CartoonBookDetailInfo bookDetail;
    private TextView nameTv;
    TextView titleTv;
    private AppBarLayout appBar;
    View dividerLine;

    /**
     * First pager page; created once in setupTabs and given the lucky-draw listener and image
     * transfer helper.
     */
    TiaomanDetailFragment3 chapterFragment;

    /**
     * Set when sharing starts so that the next onActivityResult is forwarded to the share API and
     * then cleared.
     */
    private boolean shareInProgress = false;
    /**
     * Defaults to 0 when the extra is absent; the guards in this class only compare against -1.
     */
    int bookId;
    private ReadingReporter readingReporter;
    protected CartoonDownloadData downloadData;
    protected DownloadQueue downloadQueue;
    TextView shareHintTv;
    //支付功能
    CartoonBookChapterInfo chapterInfo;
    /**
     * Current coin balance, compared in checkBuyAndPay against price or price times discount;
     * onActivityResult updates it from the "cur_coin" extra.
     */
    private int coin;
    private double discount;
    private int price;
    PayReadDialog buyChapterDialog;
    PayDialog rechargeDialog;
    PayDialogBean payInfo;
    /**
     * Request dispatcher created lazily by showRechargeDialog or loadChapterContent and shared
     * with requestBuyChapters; stopped, cancelled and cleared in onDestroy.
     */
    com.d.a.a.volley.VolleyDispatcher requestClient;
    /**
     * Reused between purchases: cleared and refilled with the cids of selectedChapters in
     * requestBuyChapters.
     */
    ArrayList<Integer> selectedChapterIds;

    //幸运抽奖
    RelativeLayout luckyDrawLayout;
    ImageView luckyDrawImage;
    private ImageView luckyDrawClose;
    /**
     * "1" sends a tap on the draw layout to claimLuckyDraw, any other non-null value to
     * requestLuckyDraw; null makes the tap do nothing.
     */
    String luckyDrawState;
    /**
     * When non-null, the close button saves the draw state under this key, converted with
     * StringUtils.toInt.
     */
    String luckyDrawKey;
    int luckyDrawCount;
    int luckyDrawClosed;//0表示打开,1表示关闭
    boolean luckyDrawRequested;//是否已请求领取奖励

    LotteryDialog buyDialog;
    /**
     * Request codes matched in onActivityResult; a READER result carries the refreshed coin
     * balance.
     */
    private static final int REQUEST_CODE_READER = 100;
    private static final int REQUEST_CODE_REGISTER = 10;
    private static final int REQUEST_CODE_LOGIN = 12;
    TiaomanDetailFragment3.OnLuckDrawListener chapterListener;

    public boolean autoBuyEnabled;
    int pageIndex;

    ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView chapterCountTv;
    private TiaomanChapterFragment infoFragment;
    private FragmentTitlePagerAdapter pagerAdapter;
    private List<Fragment> fragments = null;
    private List<String> tabTitles = null;
    private TextView[] tabNumberViews = new TextView[3];
    private int pendingTab = -1;


    private PushPermissionDialog pushPermissionDialog;


    /**
     * Counts finished loads; dismissLoadingIfReady compares it with loadTarget and resets it to 0
     * once the dialog is closed.
     */
    int loadCount = 0;


    /**
     * Chapters handed to the pay dialogs; both show methods reset it to just chapterInfo, and
     * requestBuyChapters reads the cids from it.
     */
    private ArrayList<CartoonBookChapterInfo> selectedChapters = new ArrayList<CartoonBookChapterInfo>();
    /**
     * Maps prop names to their drawables; filled in onCreate and set to null in onDestroy.
     */
    private Map<String, Integer> propsIconMap = new HashMap<String, Integer>();
    /**
     * 读取到的章节id和章节位置
     */
    private int readCid = -1;
    private int readPos = -1;
    /**
     * Intent extra name under which a serialized CartoonBookDetailInfo may arrive.
     */
    public String detailExtraKey = "info";
    /**
     * Filled through EventBus by receviChapterList and reversed in place each time the sort label
     * flips.
     */
    List<CartoonBookChapterInfo> chapterList = new ArrayList<>();
    int chapterPos = 0;
    protected LoadingDialog loadingDialog = null;
    /**
     * The read button and openLabelSearch proceed only when its tryPost returns true; onCreate
     * sets its interval to 2000 ms.
     */
    private PublishTimeLimiter networkHelper;
    ShareRuleInfo shareRuleInfo;
    private ShareDialog shareDialog;
    /**
     * Set through setCallback; its onRelease is called from onDestroy.
     */
    private Callback2 callback;
    /**
     * Created in onCreate, passed to the chapter fragment, destroyed and cleared in onDestroy.
     */
    private com.transferee.b.Transferee transferHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        // Registered before any request starts so that posts answering them reach the MAIN-thread
        // subscribers; undone in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_tiaoman_new_deatil);

        // 友盟统计
        Map<String, String> map = new HashMap<>();
        map.put("进入条漫主页", "进入条漫主页");
        // Page-view analytics event sent once on each creation.
        EventSender.trackEvent(getApplicationContext(), map,
                "event_verticalcomic_home_pv", "event_verticalcomic_home_uv", 226);
        MobclickAgent.onEvent(this, "event_cartoon");
        //初始化道具信息
        propsIconMap.put("虫娘的角角", R.drawable.props_angle);
        propsIconMap.put("催更卡", R.drawable.props_card);
        propsIconMap.put("应援棒", R.drawable.props_baton);
        propsIconMap.put("咸鱼", R.drawable.props_fish);
        propsIconMap.put("明显不许的手办", R.drawable.props_dont);
        propsIconMap.put("情书", R.drawable.props_letter);

        appContext = AppContext.getInstance();
        // A missing "bookid" extra yields 0, which loadBookDetail and onResume do not reject
        // because they only test for -1.
        bookId = getIntent().getIntExtra("bookid", 0);
        isFinish = getIntent().getBooleanExtra("isfinish", false);


        // The shared flag makes the cache-clean thread start only once per application instance,
        // however many detail pages are opened.
        if (!appContext.cacheCleanStarted) {
            appContext.startCacheCleanThread();
            appContext.cacheCleanStarted = true;
        }

        shareTitleTv = (TextView) findViewById(R.id.cartoon_title_share_tv);
        downloadTitleTv = (TextView) findViewById(R.id.cartoon_title_download_iv);
        shareTitleTv.setTextColor(getResources().getColor(R.color.ks_yellow));
        downloadTitleTv.setTextColor(getResources().getColor(R.color.ks_yellow));
        shareHintTv = (TextView) findViewById(R.id.tv_share_jiang);
        shareTitleTv.setText(R.string.frame_title_question_share);
        downloadTitleTv.setText(R.string.bookselfTitle_DownLoad);
        shareTitleTv.setOnClickListener(this);
        downloadTitleTv.setOnClickListener(this);

        luckyDrawLayout = (RelativeLayout) findViewById(R.id.rl_lucky_draw);
        luckyDrawImage = (ImageView) findViewById(R.id.iv_lucky_draw);
        luckyDrawClose = (ImageView) findViewById(R.id.iv_lucky_draw_x);
        luckyDrawLayout.setOnClickListener(this);
        luckyDrawClose.setOnClickListener(this);
        collectBtn = (CheckedTextView) findViewById(R.id.collect_btn);
        readBtn = (CheckedTextView) findViewById(R.id.read_btn);

        viewPager = (ViewPager) findViewById(R.id.view_pager);


        // An empty instance exists so that loadBookDetail can parse cached JSON into it;
        // loadDetailFromIntent replaces it when the extra is present.
        bookDetail = new CartoonBookDetailInfo();

        loadDetailFromIntent();

        networkHelper = new PublishTimeLimiter();
        networkHelper.setIntervalMillis(2000L);

        display = AppUtils.getDisplay(this);
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        downloadQueue = DownloadQueue.getInstance();

        // Download state for this book, used by the read button to open a chapter while offline.
        downloadData = downloadQueue.getDownData(bookId, appContext);

        // Static flag asking the collection list to reload, since this page can change
        // collections.
        CollectFragment.needRefresh = true;
        int userId = appContext.getUserId();
        // Only a logged-in user (id above 0) whose book is already collected triggers
        // loadBuyState(1).
        if (userId > 0 && CollectManager2.isCollected(appContext, bookId, userId)) {
            loadBuyState(1);
        }

        // Views are bound before the requests start so that the header fields exist when
        // applyBookDetail fills them.
        bindViews();
        loadBookDetail();
        loadShareRule();

        readingReporter = new ReadingReporter(this);

        loadingDialog = new LoadingDialog(this, true);
        // Closed by applyBookDetail, by dismissLoadingIfReady once loadCount reaches loadTarget,
        // or by onDestroy.
        loadingDialog.show();
        pushPermissionDialog = new PushPermissionDialog(this);

        transferHelper = com.transferee.b.Transferee.create(this);

    }


    /**
     * Signed GET to the collect-hit URL with userid and bid; HitTimeCallback receives this
     * activity and the draw value.
     */
    private void loadBuyState(final int draw) {
        OkHttpUtils.get().url(UrlConfig.hitCollectUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("bid", String.valueOf(bookId))
                .sign(true, null)
                .build()
                .execute(new HitTimeCallback(this, draw));
    }


    /**
     * Signed GET for the share rules; the callback receives this activity and ShareRuleInfo.class
     * as the parse target.
     */
    private void loadShareRule() {
        OkHttpUtils.get().url(UrlConfig.shareRuleInfoUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .sign(true, null)
                .build()
                .execute(new ShareRuleCallback(this, mThis, ShareRuleInfo.class));
    }

    /**
     * Finds the tab layout and builds the pager; meant to be called once bookDetail holds data,
     * because the fragments receive it.
     */
    final void initTabs() {
        //绑定tab
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        setupTabs();
    }

    /**
     * Creates each fragment only once but binds the current bookDetail to both on every call; any
     * exception is printed and leaves the tabs partly set up.
     */
    private void setupTabs() {
        try {
            if (bookDetail != null) {
                if (fragments == null) {
                    fragments = new ArrayList<>();
                }
                if (chapterFragment == null) {
                    chapterFragment = new TiaomanDetailFragment3();
                    chapterListener = new LuckDrawListener(this);
                    chapterFragment.setLuckDrawListener(chapterListener);
                    fragments.add(chapterFragment);
                }
                chapterFragment.setBookData(bookId, bookDetail);
                chapterFragment.setImageTransferee(transferHelper);

                if (infoFragment == null) {
                    infoFragment = new TiaomanChapterFragment();
                    fragments.add(infoFragment);
                }
                infoFragment.setBookInfo(bookId, bookDetail);


                if (tabTitles == null) {
                    tabTitles = new ArrayList<>();
                }
                // Placeholder titles; the custom views set below show "详情" and "目录" instead.
                tabTitles.add("1");
                tabTitles.add("2");

                if (pagerAdapter == null) {
                    pagerAdapter =
                            new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
                }
                // A limit of 2 keeps both pages alive when switching, so neither fragment reloads.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(pagerAdapter);

                // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must
                // be attached after this call.
                tabLayout.setupWithViewPager(viewPager);
                //注入自定义布局
                TabLayout.Tab tab1 = tabLayout.getTabAt(0);
                tab1.setCustomView(R.layout.tab_custom_view);
                // The details tab starts selected, and its number view is hidden because only the
                // catalogue shows a count.
                TextView detailTv = (TextView) tab1.getCustomView().findViewById(R.id.tab_custom_tv);
                detailTv.setSelected(true);
                tab1.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(true);//默认选中
                (tab1.getCustomView().findViewById(R.id.tab_custom_number_tv)).setVisibility(View.GONE);
                detailTv.setText("详情");

                TabLayout.Tab tab2 = tabLayout.getTabAt(1);
                tab2.setCustomView(R.layout.tab_custom_view);
                TextView catalogTv = (TextView) tab2.getCustomView().findViewById(R.id.tab_custom_tv);
                // Kept so that setChapterCount can write the catalogue count later; it is made
                // visible here.
                chapterCountTv = (TextView) tab2.getCustomView().findViewById(R.id.tab_custom_number_tv);
                if (chapterCountTv.getVisibility() == View.GONE) {
                    chapterCountTv.setVisibility(View.VISIBLE);

                }
                catalogTv.setText("目录");
                // TabSelectionListener gets this activity to react to tab changes.
                tabLayout.setOnTabSelectedListener(new TabSelectionListener(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ignored until setupTabs has found the count view; for example, 42 is shown as "42".
     */
    public void setChapterCount(int i) {
        if (chapterCountTv != null)
            chapterCountTv.setText(i + "");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null)
            isFinish = intent.getBooleanExtra("isfinish", false);
    }

    /**
     * With loadTarget 2, one load leaves the dialog up; the second raises loadCount to 2, closes
     * the dialog and resets the count to 0 for the next cycle.
     */
    final void dismissLoadingIfReady() {
        if (loadCount >= loadTarget) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadCount = 0;
        }
    }


    /**
     * Replaces the placeholder detail only when the extra is present.
     */
    private void loadDetailFromIntent() {
        if (getIntent().getSerializableExtra(detailExtraKey) != null) {
            bookDetail = (CartoonBookDetailInfo) getIntent().getSerializableExtra(detailExtraKey);
        }
    }


    /**
     * The header layout is inflated with no parent; only its sort label is kept and wired here.
     */
    private void bindViews() {
        coverImage = (SimpleDraweeView) findViewById(R.id.strip_man_cover);
        nameTv = (TextView) findViewById(R.id.cartoon_name_tv);
        titleTv = (TextView) findViewById(R.id.cartoon_title_tv);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        dividerLine = findViewById(R.id.cartoon_line_1);
        findViewById(R.id.cartoon_title_back_iv).setOnClickListener(new BackClickListener4(this));


        headerView = LayoutInflater.from(this).inflate(R.layout.strip_detailo_header_chapter_item, null);
        sortTxt = (TextView) headerView.findViewById(R.id.sort_txt);

        // AppBarOffsetListener receives this activity to react to collapsing of the app bar.
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        sortTxt.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        readBtn.setOnClickListener(this);
    }


    /**
     * With a discount sale the cost is price times discount: price 100 and discount 0.8 need 80
     * coins, so 90 coins and is_auto 0 open the buy dialog; 90 coins with is_auto non-zero show
     * nothing; 50 coins open the recharge dialog.
     */
    private void checkBuyAndPay(PayDialogBean payInfo) {
        if (payInfo.getDiscount_sale() > 0) {
            if (coin >= (price * discount)) {
                if (payInfo.getIs_auto() == 0)
                    showBuyChapterDialog();
            } else
                showRechargeDialog();
        } else {
            if (coin >= price) {
                if (payInfo.getIs_auto() == 0)
                    showBuyChapterDialog();
            } else
                showRechargeDialog();
        }

    }

    /**
     * Built once and reused; each call rebinds title, balance, discount, chapter name and the
     * one-chapter selection.
     */
    private void showBuyChapterDialog() {
        if (buyChapterDialog == null) {
            buyChapterDialog = new PayReadDialog(this, new ChapterUnlockListener(this));
        }
        selectedChapters.clear();
        selectedChapters.add(chapterInfo);
        String title = bookDetail != null ? bookDetail.getTitle() : "";
        buyChapterDialog.bindData(title, coin+"", discount,
                chapterInfo.getName(), selectedChapters, payInfo);
        buyChapterDialog.show();
    }

    /**
     * The dialog is bound first; for a logged-in user a goods-list request is sent and
     * GoodsCallback2 gets this activity, while a guest sees the dialog straight away.
     */
    private void showRechargeDialog() {
        if (rechargeDialog == null) {
            rechargeDialog = new PayDialog(this, new PayDialogListener4(this));
        }
        selectedChapters.clear();
        selectedChapters.add(chapterInfo);
        String title = bookDetail != null ? bookDetail.getTitle() : "";
        rechargeDialog.bindChapters(title, coin+"",
                chapterInfo.getName(), selectedChapters, payInfo,discount);

        if (appContext.isUserLoggedInFlag()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userid", appContext.getUserId());
            map.put("ui", 0);
            map.put("ui_id", 0);
            if (requestClient == null) {
                requestClient = new com.d.a.a.volley.VolleyDispatcher(appContext);
            }

            final com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
            request.setParams(map);
            request.setUrl(UrlConfig.chargeGoodsListUrl);
            requestClient.dispatch(
                    request,
                    new GoodsCallback2(this));
        } else {
            rechargeDialog.show();
        }
    }


    /**
     * The pay identity is turned into JSON with Gson and encoded by EncryptMD5CustomAES, and the
     * selected cids travel as a JSON array, so cids 12 and 15 give "[12,15]"; isAuto is passed
     * through as "auto".
     */
    private void requestBuyChapters(String identInfo, int isAuto) {
        PayIdent payIdent = new PayIdent(identInfo);
        Gson gson = new Gson();
        String identJson = gson.toJson(payIdent);
        EncryptMD5CustomAES encryptHelper = new EncryptMD5CustomAES();
        String encryptedIdent = encryptHelper.encode(identJson, "YOUR_AES_KEY_HERE");
        if (selectedChapterIds == null) {
            selectedChapterIds = new ArrayList<>();
        } else {
            selectedChapterIds.clear();
        }

        for (int i = 0; i < selectedChapters.size(); i++) {
            selectedChapterIds.add(selectedChapters.get(i).getCid());
        }
        String cidJson = gson.toJson(selectedChapterIds);
        Map<String, Object> map = new HashMap<>();
        map.put("ident_type", 0);
        map.put("en_secrt", encryptedIdent);
        map.put("userid", appContext.getUserId());
        map.put("cid", cidJson);
        map.put("auto", isAuto);
        map.put("ui", 0);
        map.put("ui_id", 0);
        // The sign is computed over every other parameter, so it must be added last; a parameter
        // put after it would not be covered.
        map.put("sign", QuickAsy.getSign(map, "confirm_buy_chapter"));

        // The result is parsed into the type given by ConfirmBuyTypeToken5, and
        // ConfirmBuyCallback5 gets this activity; reload starts the request.
        DataRequest searchRequest = new DataRequest(requestClient,
                appContext, UrlConfig.confirmBuyChapterUrl, 2, map,
                new ConfirmBuyTypeToken5(this).getType(),
                false,
                new ConfirmBuyCallback5(this));
        searchRequest.setParseMode(1);
        searchRequest.reload();
    }

    /**
     * Shows a toast and stops for id -1. Otherwise a cached detail (cache kind 1) is parsed first
     * so the page has data before the network answers, counting as one load; a JSON error is
     * printed and not counted. A fresh signed request is sent in either case.
     */
    private void loadBookDetail() {

        if (bookId == -1) {
            AppUtils.showToast(this, R.string.CartoonBookId_Error);
            return;
        }

        String bookInfo = AppUtils.getAppContext(mThis).getDataManager().getCache(bookId, 1);
        if (!TextUtils.isEmpty(bookInfo)) {
            try {
                bookDetail.parseFromJson(new JSONObject(bookInfo));
                loadCount++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int userId = appContext.getUserId();

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("bookid", "" + bookId);
        requestParams.put("userid", "" + userId);
        OkHttpUtils.get().url(UrlConfig.bookInfoV3Url)
                .params(requestParams).sign(true, null)
                .build()
                .execute(new ChapterDetailCallback(this));
    }

    /**
     * Builds one contribution row from a gift record: nickname, goods name, "X" plus the count,
     * formatted time, and the avatar only when its URL is not empty.
     */
    private View createGiveItemView(CoinGive giveGift) {
        View layout = View.inflate(mThis, R.layout.item_contribution_strip_news, null);
        SimpleDraweeView headIv = (SimpleDraweeView) layout.findViewById(R.id.head_img);
        TextView contentTv = (TextView) layout.findViewById(R.id.tv_contribution_news_content);
        TextView timeTv = (TextView) layout.findViewById(R.id.tv_contribution_news_time);
        TextView goodsTv = (TextView) layout.findViewById(R.id.tv_goodsname);
        TextView goodCountTv = (TextView) layout.findViewById(R.id.tv_goodcount);

        contentTv.setText(giveGift.getNickname());

        goodsTv.setText(giveGift.getGoods_name());
        goodCountTv.setText("X" + giveGift.getGoods_count());
        String parseDate = CartoonApiUtils.formatDate(giveGift.getCreatetime());
        timeTv.setText(parseDate);
        if (!StringUtils.isEmpty(giveGift.getHead())) {
            Uri uri = Uri.parse(giveGift.getHead());
            headIv.setImageURI(uri);
        }
        return layout;
    }


    /**
     * Called with the fetched detail. While collected, the collect store is refreshed first, with
     * the user id stored through setTotalPages. The loading dialog is closed whatever the detail
     * is; null keeps the previous detail and header.
     */
    void applyBookDetail(CartoonBookDetailInfo bookDetail) {

        if (collected && bookDetail != null) {
            BookCacheEntry bookInfo = new BookCacheEntry();
            bookInfo.loadFromDetailInfo(bookDetail);
            bookInfo.setTotalPages(appContext.getUserId());
            CollectManager2.onCollectChanged(bookInfo);
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (bookDetail != null) {
            this.bookDetail = bookDetail;
            nameTv.setText(bookDetail.getTitle());
            titleTv.setText(bookDetail.getTitle());
            if (!StringUtils.isEmpty(bookDetail.getThumb_2())) {
                Uri uri = Uri.parse(bookDetail.getThumb_2());
                coverImage.setImageURI(uri);
            }
        }
    }

    /**
     * Reads the saved read state for this user and book; a null state leaves the button and fields
     * unchanged. For example cid 305 with cpos -1 gives readCid 305, readPos 0 and "续看 " plus the
     * chapter name, or an empty name when it is null.
     */
    protected void restoreReadState(AppContext app) {
        CartoonBookReadStateInfo mstripBookReadStateInfo;
        mstripBookReadStateInfo = app.getApiClient().getReadState(app.getUserId(), bookId);
        if (mstripBookReadStateInfo != null) {
            if (mstripBookReadStateInfo.getCid() != -1) {
                trackContinueRead();
                readCid = mstripBookReadStateInfo.getCid();
                readPos = mstripBookReadStateInfo.getCpos() < 0 ? 0 : mstripBookReadStateInfo.getCpos();
                String chapterName = mstripBookReadStateInfo.getChapter_name() == null ? "" : mstripBookReadStateInfo.getChapter_name();
                readBtn.setText("续看 " + chapterName);
            } else {
                readBtn.setText(getResources().getString(R.string.begin_read));
                readCid = -1;
                readPos = -1;
            }
        }
    }

    /**
     * Maps the saved read state to readCid, readPos and the button text by the same rules as
     * restoreReadState.
     */
    protected void restoreReadStateWithList(AppContext app, ArrayList<CartoonBookChapterInfo> chapterList) {
        CartoonBookReadStateInfo mstripBookReadStateInfo;
        // Cid为-1时按钮为开始阅读，不为-1时按钮显示为 续看＋章节名
        mstripBookReadStateInfo = app.getApiClient().getReadState(app.getUserId(), bookId);

        if (mstripBookReadStateInfo.getCid() != -1) {
            trackContinueRead();
            readCid = mstripBookReadStateInfo.getCid();
            readPos = mstripBookReadStateInfo.getCpos() < 0 ? 0 : mstripBookReadStateInfo.getCpos();
            String chapterName = mstripBookReadStateInfo.getChapter_name() == null ? "" : mstripBookReadStateInfo.getChapter_name();
            readBtn.setText("续看 " + chapterName);
        } else {
            readBtn.setText(getResources().getString(R.string.begin_read));
            readCid = -1;
            readPos = -1;
        }
    }

    /**
     * Analytics event sent whenever a saved read position is restored.
     */
    private void trackContinueRead() {
        Map<String, String> map = new HashMap<>();
        map.put("继续阅读", "继续阅读");
        EventSender.trackEvent(getApplicationContext(), map,
                "event_work_jixu_pv", "event_work_jixu_uv", 520);
    }

    /**
     * Opens a classify-mode search on the label's id and name with from set to 1, only when the
     * limiter allows it.
     */
    private void openLabelSearch(BookLabel label) {
        if (networkHelper.tryPost(mThis)) {
            SearchResult.SearchParams params = new SearchResult.SearchParams();
            params.category = label.mLabelId;
            params.keyword = label.mLabelName;
            params.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
            params.from = 1;
            SearchResult.start(mThis, params, false);
        }
    }


    /**
     * Checks the network first, then the login; a logged-in user opens the reward page with the
     * book id, the author (or "" when detail is null) and this page's name, and a guest is sent to
     * login.
     */
    private void openRewardPage() {
        // 统计
        Map<String, String> map = new HashMap<>();
        map.put("条漫主页_打赏按钮", "条漫主页_打赏按钮");
        EventSender.trackEvent(getApplicationContext(), map,
                "event_verticalcomic_home_reward_pv",
                "event_verticalcomic_home_reward_uv", 230);
        boolean netWorkIsAvailable = appContext.isNetworkConnected();
        if (!netWorkIsAvailable) {
            Toast.makeText(TiaomanNewDetailActivity.this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            if (appContext.isUserLoggedInFlag()) {
                Intent intent = new Intent(TiaomanNewDetailActivity.this, NewPropsRewardActivity.class);
                intent.putExtra("bookid", bookId);

                if (bookDetail != null) {
                    intent.putExtra("author", bookDetail.getAuthor());
                } else {
                    intent.putExtra("author", "");
                }

                intent.putExtra("from", "TiaomanNewDetailActivity");
                AppUtils.startActivity(this, NewPropsRewardActivity.class, intent);
                overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
            } else {
                startActivity(new Intent(TiaomanNewDetailActivity.this, LoginUI.class));
            }
        }
    }


    /**
     * The flag is set before the guards, and the share content is built from the cid of the last
     * chapter in the list, so a list of 20 uses index 19; an empty list shows a toast instead.
     */
    private void shareBook() {
        shareInProgress = true;
        if (bookDetail == null || bookDetail.getChapterList() == null) {
            return;
        }
        // 统计
        Map<String, String> map = new HashMap<>();
        map.put("条漫主页_分享按钮", "条漫主页_分享按钮");
        EventSender.trackEvent(getApplicationContext(), map,
                "event_verticalcomic_home_share_pv",
                "event_verticalcomic_home_share_uv", 229);

        if ((bookDetail.getChapterList() == null || bookDetail.getChapterList().size() == 0)) {
            Toast.makeText(mThis, "未获取章节信息,无法分享", Toast.LENGTH_SHORT).show();
            return;
        }
        ShareContent content = ShareHelper.buildChapterShare(bookDetail, bookDetail.getChapterList().get(bookDetail.getChapterList().size() - 1).getCid() + "", appContext, null);

        // The dialog is built once with the share rule known at that moment; later changes to
        // shareRuleInfo do not reach it.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, new ShareAction(this), shareRuleInfo);
            shareDialog.setOnShareListener(new ShareResultListener4(this));
        }
        shareDialog.setUmengContent(content);
        shareDialog.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShareEvent(TiaomanShareRefreshEvent event) {
        shareHintTv.setVisibility(View.GONE);
    }


    /**
     * 上报分享平台
     *
     * @param platform
     */
    void shareToPlatform(SHARE_MEDIA platform) {
        // Guests return at once. For a logged-in user the signed page, user, book and platform
        // values go to a BookBuyTask, whose ScoreRewardCallback gets this activity and the
        // context.
        AppContext appContext = AppUtils.getAppContext(mThis);

        if (!appContext.isUserLoggedInFlag()) {
            return;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("ui_id", 0);
        map.put("ui", mPageName);
        map.put("userid", appContext.getUserId());
        map.put("bid", bookId);
        map.put("platform", platform.toString());
        String sign = QuickAsy.getSign(map);
        BookBuyTask buyTask = new BookBuyTask(mThis, appContext.getUserId(), bookId, sign, platform.toString());
        buyTask.setUiName(mPageName);
        buyTask.setCallback(new ScoreRewardCallback(this, appContext));
        buyTask.start2();
    }


    /**
     * Skips id -1; otherwise the remote check result goes to CollectToggleCallback, which receives
     * this activity.
     */
    protected void refreshCollectState(final int bookId) {
        if (bookId != -1) {
            final AppContext appContext = AppContext.getInstance();
            CollectManager2.checkCollect(appContext, appContext.getUserId(), bookId,
                    new CollectToggleCallback(this));
        }
    }

    /**
     * 添加、取消收藏
     */
    private void toggleCollect() {


        // Returns when checkNetworkAndAlert returns true or a toggle is still pending;
        // isCollecting is then set until updateCollectButton clears it.
        if (appContext.checkNetworkAndAlert() || isCollecting) {
            return;
        }
        int userId;
        isCollecting = true;

        AppContext appContext = AppUtils.getAppContext(mThis);
        userId = appContext.getUserId();

        // An unchecked button means add; a checked one means remove.
        if (!collectBtn.isChecked()) {
            // 统计
            Map<String, String> map = new HashMap<>();
            map.put("条漫主页_收藏按钮", "条漫主页_收藏按钮");
            EventSender.trackEvent(getApplicationContext(), map,
                    "event_verticalcomic_home_collection_pv",
                    "event_verticalcomic_home_collection_uv", 228);
            // 执行添加收藏操作
            BookCacheEntry bookInfo = new BookCacheEntry();
            if (bookDetail != null) {
                bookInfo.loadFromDetailInfo(bookDetail);
            }
            // The user id is stored through setTotalPages before the entry is saved.
            bookInfo.setTotalPages(userId);
            if (appContext.isUserLoggedInFlag()) {
                CollectManager2.addCollectRemote(this, bookInfo, userId,
                        new CollectAddCallback(this, appContext, bookInfo, userId));
            } else {
                // Guests are saved locally under user 0, and the button follows the save result at
                // once.
                boolean success = CollectManager2.saveCollectLocal(appContext, bookInfo, 0, true);
                updateCollectButton(success);
            }
            // The push-permission prompt follows every add attempt, whatever its result.
            CartoonApiUtils.showPushNotification(appContext, pushPermissionDialog);
        } else {
            // 执行取消收藏操作
            if (appContext.isUserLoggedInFlag()) {
                CollectManager2.deleteCollectRemote(appContext, bookId, userId,
                        new CollectRemoveCallback(this, appContext, userId));
            } else {
                // Guest removal is local and always leaves the button unchecked.
                CollectManager2.removeCollectLocal(appContext, bookId, 0, true);
                updateCollectButton(false);
            }
        }

    }

    /**
     * Single place where collected, the check mark, text and color change, and where isCollecting
     * is released.
     */
    protected void updateCollectButton(boolean success) {
        collected = success;
        collectBtn.setChecked(collected);
        if (collected) {
            collectBtn.setText(getResources().getString(R.string.del_strip_collect));
            collectBtn.setTextColor(getResources().getColor(R.color.comment_txt_color));
        } else {
            collectBtn.setText(getResources().getString(R.string.add_strip_collect));
            collectBtn.setTextColor(getResources().getColor(R.color.update_txt_color));
        }
        isCollecting = false;
    }

    /**
     * 跳到对应章节阅读
     *
     * @param bookId
     * @param cid
     */
    protected void openReader(int bookId, int cid, int position) {
        boolean orderingIsReverse = false;

        if (position == 0 && sortTxt.getText().toString().equals("正序")) {
            orderingIsReverse = true;
        } else if (bookDetail != null && bookDetail.getChapterList() != null
                && position == bookDetail.getChapterList().size() - 1 && sortTxt.getText().toString().equals("倒序") && isFinish) {
            //上一个页面传递isFinish为true，且排序为倒序并且是最后一话时，结束当前页面
            ActivityStackManager.getInstance().finishActivity(this);
        }
        if (bookDetail != null) {
            TiaomanReadActivity.start(bookId, cid, position, orderingIsReverse, this,
                    bookDetail.getTitle() == null ? "" : bookDetail.getTitle(), bookDetail.getThumb() == null ? "" : bookDetail.getThumb(), null, false);
        }
    }


    @Override
    public void onData(Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cartoon_title_share_tv://分享
                shareBook();
                break;
            case R.id.cartoon_title_download_iv://跳转到离线下载界面
                Intent intent = new Intent(TiaomanNewDetailActivity.this, TiaomanDownloadActivity.class);
                intent.putExtra("bookid", bookId);
                intent.putExtra("bookinfo", bookDetail);
                AppUtils.startActivity(TiaomanNewDetailActivity.this, TiaomanDownloadActivity.class, intent);
                break;
            case R.id.rl_lucky_draw://点击抽奖
                if (appContext.isUserLoggedInFlag()) {
                    if (luckyDrawState != null && bookDetail != null) {
                        switch (luckyDrawState) {
                            case "1"://领取
                                // The claim is sent only once per page; claimLuckyDraw sets
                                // luckyDrawRequested before the request.
                                if (!luckyDrawRequested) {
                                    claimLuckyDraw();
                                }
                                break;
                            default:
                                requestLuckyDraw();
                                break;
                        }
                    }
                } else {
                    AppUtils.gotoLogin(TiaomanNewDetailActivity.this);
                }
                break;
            case R.id.iv_lucky_draw_x://点击关闭
                luckyDrawLayout.setVisibility(View.GONE);
                //关闭处理逻辑
                luckyDrawClosed = 1;//关闭
                if (luckyDrawKey != null) {
                    appContext.getApiClient().saveLuckDraw(StringUtils.toInt(luckyDrawKey), StringUtils.toInt(luckyDrawState));
                }
                break;
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishActivity(TiaomanNewDetailActivity.this);
                break;
            case R.id.collect_btn://收藏按钮
                CollectFragment.needRefresh = true;
                toggleCollect();
                break;
            case R.id.read_btn://开始阅读按钮
                // 统计
                Map<String, String> map = new HashMap<>();
                map.put("条漫主页_开始阅读按钮", "条漫主页_开始阅读按钮");
                EventSender.trackEvent(getApplicationContext(), map,
                        "event_verticalcomic_home_startread_pv",
                        "event_verticalcomic_home_startread_uv", 227);

                if (networkHelper.tryPost(mThis) ) {
                    // A saved position is preferred; otherwise the first chapter is used at
                    // position 0. An empty list sets cid 0, which skips opening entirely, and a
                    // missing list shows a toast and stops.
                    int cid = 0, position = 0;
                    if (readCid != -1 && readPos != -1) {
                        cid = readCid;
                        position = readPos;
                    } else {
                        if (bookDetail == null || bookDetail.getChapterList() == null) {
                            AppUtils.showToast(appContext, "获取漫画信息出错，请重新打开本页面", Toast.LENGTH_SHORT);
                            break;
                        } else if (bookDetail.getChapterList().size() > 0) {
                            CartoonBookChapterInfo chapter = bookDetail.getChapterList().get(0);
                            cid = chapter.getCid();
                            position = 0;
                        } else {
                            cid = 0;
                            position = 1;
                        }

                    }
                    if (cid != 0) {
                        List<CartoonBookChapterInfo> chapters = bookDetail.getChapterList();
                        int chapterIndex = 0;
                        if (chapters == null || chapters.size() == 0) {
                            return;
                        }
                        chapterIndex = 0;
                        // Finds the index of the chosen cid; if none matches, index 0 stays, so
                        // the first chapter opens with the saved position.
                        for (int i = 0; i < chapters.size(); i++) {
                            if (chapters.get(i).getCid() == cid) {
                                chapterIndex = i;
                                break;

                            }
                        }
                        // Offline, the reader only opens when downloadData reports a task for that
                        // chapter. Otherwise checkNetworkAndAlert is called to report that
                        // there is no connection.
                        if (appContext.isNetworkConnected()) {
                            openReader(bookId, chapters.get(chapterIndex).getCid(), position);

                        } else {
                            if (downloadData.containsDowningTask(chapters.get(chapterIndex).getCid())) {
                                openReader(bookId, chapters.get(chapterIndex).getCid(), position);
                            } else {
                                appContext.checkNetworkAndAlert();
                            }
                        }
                    }
                }
                break;
            case R.id.sort_txt:
                // Flips the label and its icon together and reverses chapterList in place, so the
                // label always names the order the list is not in.
                if (sortTxt.getText().equals("倒序")) {
                    sortTxt.setText("正序");
                    Drawable drawable = getResources().getDrawable(R.drawable.strip_chapter_sort_positive);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sortTxt.setCompoundDrawables(null, null, drawable, null);
                    Collections.reverse(chapterList);//增序排列
                } else if (sortTxt.getText().equals("正序")) {
                    sortTxt.setText("倒序");
                    Drawable drawable = getResources().getDrawable(R.drawable.strip_chapter_sort_inverted);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    sortTxt.setCompoundDrawables(null, null, drawable, null);
                    Collections.reverse(chapterList);//降序排列
                }
                break;
        }
    }


    /**
     * bookDetail must be non-null; the onClick caller checks it. Guests send userid "0", and
     * LuckDrawListCallback gets this activity.
     */
    final void requestLuckyDraw() {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userid", appContext.isUserLoggedInFlag() ? ("" + appContext.getUserId()) : "0");
        requestParams.put("bookid", String.valueOf(bookDetail.getBookid()));
        OkHttpUtils.get().url(UrlConfig.luckdrawEndUrl).params(requestParams).build().execute(new LuckDrawListCallback(this));
    }


    /**
     * 领取活动奖励
     */
    private void claimLuckyDraw() {
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(TiaomanNewDetailActivity.this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else {
            // Set before the request and not reset in this class, so later taps while state is "1"
            // send nothing.
            luckyDrawRequested = true;
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("userid", appContext.isUserLoggedInFlag() ? ("" + appContext.getUserId()) : "0");

            requestParams.put("bookid", String.valueOf(bookDetail.getBookid()));
            OkHttpUtils.get().params(requestParams).url(UrlConfig.luckdrawInfoUrl).build().execute(new LuckDrawCallback(this));
        }
    }

    /**
     * A null chapter does nothing. Otherwise a signed chapter request is dispatched, and
     * UnlockChapterCallback2 gets this activity, the chapter and its position.
     */
    private void loadChapterContent(final CartoonBookChapterInfo curChapter, final int pos) {
        if (curChapter != null) {
            if (requestClient == null) {
                requestClient = new com.d.a.a.volley.VolleyDispatcher(appContext);
            }
            int userId = appContext.getUserId();
            HashMap<String, Object> requestParams = new HashMap<>();
            requestParams.put("userid", userId);
            requestParams.put("cid", curChapter.getCid());
            requestParams.put("ui", mPageName);
            requestParams.put("ui_id", 0);
            requestParams.put("sign", QuickAsy.getSign(requestParams, "get_chapter_240"));
            final com.d.http.client.LoadingDialog2 request = new com.d.http.client.LoadingDialog2(this);
            request.setParams(requestParams);
            request.setUrl(UrlConfig.chapterAltUrl);
            requestClient.dispatch(
                    request,
                    new UnlockChapterCallback2(this, curChapter, pos));
        }

    }

    @Override
    public void onAdded(int userId, int bookid) {
        updateCollectButton(true);
    }

    @Override
    public void onAddFailed(int userId, int bookid) {
        updateCollectButton(false);
    }

    @Override
    public void onDeleted(int userId, int bookid) {
        updateCollectButton(false);
    }

    @Override
    public void onDeleteFailed(int userId, int bookid) {
        updateCollectButton(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareInProgress) {
            UMShareAPI.get(appContext).onActivityResult(requestCode, resultCode, data);
            shareInProgress = false;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REGISTER) {
                if (data != null) {
                    isFinish = data.getBooleanExtra("isfinish", false);
                }
            } else if (requestCode == REQUEST_CODE_LOGIN) {

            } else if (requestCode == REQUEST_CODE_READER) {
                if (data != null) {
                    String coinStr = data.getStringExtra("cur_coin");
                    try {
                        if (coinStr != null && payInfo != null) {
                            coin = Integer.parseInt(coinStr);
                            payInfo.setCoin(coin);
                        }
                        Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
                        if (payInfo!=null) {
                            checkBuyAndPay(payInfo);
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复阅读状态和收藏状态
        if (bookId != -1) {
            restoreReadState(appContext);
            refreshCollectState(bookId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receviChapterList(List<CartoonBookChapterInfo> chapterList) {
        this.chapterList.clear();
        this.chapterList.addAll(chapterList);

    }


    /**
     * Dismisses only a visible dialog, swallows errors from that, and always calls cancel
     * afterwards.
     */
    private void dismissDialog(Dialog dialog) {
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
    protected void onPause() {
        super.onPause();
        if (readingReporter != null) {
            readingReporter.flush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (requestClient != null) {
            requestClient.stop();
            requestClient.cancel();
            requestClient = null;
        }

        dismissDialog(loadingDialog);
        dismissDialog(pushPermissionDialog);
        dismissDialog(rechargeDialog);
        dismissDialog(buyChapterDialog);

        if (bookDetail != null) {
            bookDetail = null;
        }
        if (propsIconMap != null) {
            propsIconMap = null;
        }
        if (callback != null) {
            callback.onRelease();
        }
        if (infoFragment != null) {
            infoFragment = null;
        }

        if (chapterFragment != null) {
            chapterFragment = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;

        }
        if (tabTitles != null) {
            tabTitles.clear();
            tabTitles = null;
        }
        if (transferHelper != null) {
            transferHelper.destroy();
            transferHelper = null;
        }

    }

    /**
     * The callback registered here gets onRelease when the page is destroyed.
     */
    public void setCallback(Callback2 callback2) {
        this.callback = callback2;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pendingTab == -1) {

        }
    }

    @Override
    protected void onBackKeyDown() {
        super.onBackKeyDown();
        ActivityStackManager.getInstance().finishActivity(this);
    }

    /**
     * 设置目录标签上的数字
     *
     * @param num
     */
    protected void setTabBadge(String num) {
        if (num != null && tabLayout != null) {
            if (bookDetail != null && bookDetail.getThid() != 0) {
                TextView tabNumberViews1 = (TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_custom_number_tv);
                if (tabNumberViews1 != null) {
                    if (tabNumberViews1.getVisibility() == View.GONE) {
                        tabNumberViews1.setVisibility(View.VISIBLE);
                    }
                    tabNumberViews1.setText(num);
                }
            } else {
                TextView tabNumberViews1 = (TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_custom_number_tv);
                if (tabNumberViews1 != null) {
                    if (tabNumberViews1.getVisibility() == View.GONE) {
                        tabNumberViews1.setVisibility(View.VISIBLE);
                    }
                    tabNumberViews1.setText(num);
                }
            }

        }


    }


    /**
     * Works only for a detail with a non-zero thid and leaves the view's visibility as it is.
     */
    protected void setCatalogBadge(String badge) {
        if (bookDetail == null || bookDetail.getThid() == 0) {
            return;
        }
        if (tabLayout != null && tabLayout != null) {
            if ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_custom_number_tv) != null) {
                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_custom_number_tv)).setText(badge);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowMedalDialog(EventBusMessage<String> bus) {
        if (bus != null) {
            int code = bus.getCode();
            switch (code) {
                case 4://当有勋章弹窗提示时
                    try {

                        if ((bus.hasKey("TiaomanNewDetailActivity"))) {
                            ConfirmPayInfo info = (ConfirmPayInfo) bus.getValue("TiaomanNewDetailActivity");
                            new MedalOpenDialog(this, info).show();

                        }
                    } catch (Exception e) {
                    }
                    break;
                case 7://目录需要刷新
                    if (infoFragment != null)
                        infoFragment.resumeRefresh = true;
            }
        }
    }


    /**
     * Hook that this page notifies through onRelease when it is destroyed.
     */
    public interface Callback2 {
        /**
         * 释放界面
         */
        void onRelease();
    }


}
