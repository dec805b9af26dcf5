/*
 * Shows one comic book's detail screen: its cover, title, author, score, labels and description,
 * plus a two-tab pager with a detail page and a chapter catalog. The book starts from the
 * launching intent, is filled first from a local JSON cache and then from a signed network
 * request, and bindBookInfo pushes whatever bookInfo holds into the header views. Collecting,
 * reading progress, sharing and a lucky-draw banner each send requests whose callbacks, listener
 * classes and EventBus messages write back into the shared fields here. Views must exist before
 * initData binds them, so onCreate calls initViews, initData and bindListeners in that order; the
 * EventBus registration made in initViews is undone in onDestroy.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookLabel;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CartoonBookReadStateInfo;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.ShareRuleInfo;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.LotteryDialog;
import cn.qualelor.cartoon.dialog.MedalOpenDialog;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.ConfirmPayInfo;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.stats.CartoonShareRefreshEvent;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.ui.collect.CollectManager2;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.ui.square.EditorCompleteImagesActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.CartoonDetailsDialog;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CartoonDetailsActivity extends BaseActivity implements View.OnClickListener, DataCallback, CollectManager2.AddCollectTask.AddCollectListener, CollectManager2.DeleteCollectTask.DeleteCollectListener {
    /**
     * Static flag that any code can set; onResume clears it whenever it finds it true and does
     * nothing else with it.
     */
    public static boolean needRefresh = false;
    /**
     * Download record for this book, fetched from the DownloadQueue singleton in initData;
     * tryOpenChapter asks it whether a chapter has a pending download task.
     */
    protected CartoonDownloadData bookCacheManager;
    protected DownloadQueue downloadManager;
    LoadingDialog loadingDialog;
    /**
     * The book being shown, replaced or filled in place by the intent, the cache parse and later
     * responses; most handlers here read it without further null checks.
     */
    CartoonBookDetailInfo bookInfo;
    AppContext appContext;
    /**
     * Detail tab fragment, created in setupTabs; until then it is null, and code touching it
     * checks for that first.
     */
    CartoonDetailFragment detailHelper;
    private CatalogFragment extraHelper;
    private PageFragmentAdapter pagerAdapter;
    private ReadingReporter pageTracker;
    LotteryDialog shareAlertDialog;
    /**
     * Name passed to setPageName in onCreate.
     */
    private String pageName = "CartoonDetailsActivity";
    ShareRuleInfo shareRule;
    private ShareDialog shareDialog;
    /**
     * 上次阅读的章节
     */
    private int readChapterId = -1;
    /**
     * Page position inside readChapterId, filled with it by refreshReadState; both stay -1 when
     * there is no saved progress, and the start-read handler uses them only when both differ from
     * -1.
     */
    private int readChapterPos = -1;
    /**
     * Current collect state shown by collectButton; setCollected is where it changes.
     */
    boolean isCollected = false;
    /**
     * Set when a collect or uncollect request starts; setCollected resets it.
     */
    private boolean collectBusy = false;
    private CartoonDetailsActivity.DestroyListener destroyListener;
    private ImageView backButton;
    private AppBarLayout appBar;
    private TextView downloadButton;
    private TextView shareButton;
    private TextView nameText;
    TextView titleText;
    private TextView descriptionText;
    private TextView popularText;
    private TextView authorText;
    private TextView labelText;
    private TextView collectButton;
    private TextView startReadButton;
    TextView shareRewardText;
    private RatingBar ratingBar;
    private TextView scoreText;
    private SimpleDraweeView coverImage;
    View divider;
    private LinearLayout contentLayout;
    private TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Chapter total shown as the badge on the catalog tab; it arrives through an EventBus message
     * with code 6 and can arrive before or after the tabs exist.
     */
    private int chapterCount;

    RelativeLayout luckyDrawLayout;
    ImageView luckyDrawImage;
    private ImageView luckyDrawCloseImage;
    /**
     * Lucky-draw state as a string; the value "1" selects the join path and event 592 in onClick,
     * and any other value selects the ended path and event 593.
     */
    String luckyDrawState;
    String luckyDrawId;
    private HomeEventReporter luckyDrawTracker;
    int pendingCount;
    /**
     * Set to 1 when the user closes the lucky-draw banner.
     */
    int luckyDrawDismissed;
    /**
     * Set by joinLuckyDraw before its request goes out, so further banner taps while the state is
     * "1" do not join again.
     */
    boolean luckyDrawRequested;
    CartoonDetailFragment.LuckDrawListener detailListener;
    /**
     * Share listener kept for the lifetime of the activity and handed to the share dialog when
     * that dialog is first built.
     */
    private UMShareListener shareListener = new ShareResultListener(this);
    private PushPermissionDialog pendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the book from the intent: a full serialized CartoonBookDetailInfo when present,
        // otherwise a new one holding only the "BookId" extra, which defaults to -1. With no
        // extras at all, an empty book is created.
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        setContentView(R.layout.activity_cartoon_details);

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("CartoonBookDetailInfo") != null) {
                bookInfo = (CartoonBookDetailInfo) getIntent().getExtras().getSerializable("CartoonBookDetailInfo");
            } else {
                bookInfo = new CartoonBookDetailInfo();
                bookInfo.setBookid(getIntent().getExtras().getInt("BookId", -1));
            }
        } else if (bookInfo == null) {
            bookInfo = new CartoonBookDetailInfo();
        }

        luckyDrawTracker = new HomeEventReporter(this);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("进入漫画主页", "进入漫画主页");
        EventSender.trackEvent(appContext, map, "event_cartoon_home_pv", "event_cartoon_home_uv", 203);
        MobclickAgent.onEvent(this, "event_cartoon");
        // Flushed in onPause.
        pageTracker = new ReadingReporter(this);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.cartoon_title_back_iv);
        downloadButton = (TextView) findViewById(R.id.cartoon_title_download_iv);
        shareButton = (TextView) findViewById(R.id.cartoon_title_share_tv);
        nameText = (TextView) findViewById(R.id.cartoon_name_tv);
        appBar = (AppBarLayout) findViewById(R.id.cartoon_appbar);
        titleText = (TextView) findViewById(R.id.cartoon_title_tv);
        authorText = (TextView) findViewById(R.id.cartoon_author_tv);
        popularText = (TextView) findViewById(R.id.cartoon_popular_tv);
        coverImage = (SimpleDraweeView) findViewById(R.id.cartoon_image_iv);
        contentLayout = (LinearLayout) findViewById(R.id.cartoon_content_ll);
        labelText = (TextView) findViewById(R.id.cartoon_label_tv);
        ratingBar = (RatingBar) findViewById(R.id.cartoon_starbar_sb);
        scoreText = (TextView) findViewById(R.id.cartoon_starbar_tv);
        divider = findViewById(R.id.cartoon_line_1);
        descriptionText = (TextView) findViewById(R.id.cartoon_details_decription_tv);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        collectButton = (TextView) findViewById(R.id.cartoon_details_collect_tv);
        startReadButton = (TextView) findViewById(R.id.cartoon_details_start_read_tv);
        shareRewardText = (TextView) findViewById(R.id.tv_share_jiang);
        luckyDrawLayout = (RelativeLayout) findViewById(R.id.rl_lucky_draw);
        luckyDrawImage = (ImageView) findViewById(R.id.iv_lucky_draw);
        luckyDrawCloseImage = (ImageView) findViewById(R.id.iv_lucky_draw_x);
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // appContext is assigned here, so any code using it has to run after this line.
        appContext = (AppContext) getApplicationContext();
        CollectFragment.needRefresh = true;
        // A logged-in user whose book is already in the collect list gets a stats request with
        // filter 1.
        if (appContext.getUserId() > 0 && CollectManager2.isCollected(appContext, bookInfo.getBookid(), appContext.getUserId())) {
            fetchBookStat(1);
        }

        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), appContext);
        downloadManager = DownloadQueue.getInstance();
        // bookCacheManager depends on the book id read in onCreate, so bookInfo must be settled
        // before this line.
        bookCacheManager = downloadManager.getDownData(bookInfo.getBookid(), appContext);
        // Binds the header once with what the intent supplied, before the cache and network fill
        // in more.
        bindBookInfo();

        if (bookInfo != null && bookInfo.getBookid() > 0) {
            loadCachedBook();
        }

        // Created once here and passed to showPushNotification each time a book is collected;
        // onDestroy cancels it.
        pendingDialog = new PushPermissionDialog(this);
        loadShareRule();
    }

    /**
     * Requests the share rule for the current user id, which is 0 when nobody is logged in;
     * ShareRuleCallback handles the response. showShareDialog uses shareRule when it first builds
     * the dialog.
     */
    private void loadShareRule() {
        int userId = appContext.getUserId();

        OkHttpUtils.get()
        .url(UrlConfig.shareRuleInfoUrl)
        .addParams("userid", String.valueOf(userId))
        .sign(true, null)
        .build()
        .execute(new ShareRuleCallback(this, this, ShareRuleInfo.class));
    }

    private void bindListeners() {
        authorText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        labelText.setOnClickListener(this);
        descriptionText.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        startReadButton.setOnClickListener(this);
        luckyDrawLayout.setOnClickListener(this);
        luckyDrawCloseImage.setOnClickListener(this);
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // The touch listener is set on the rating bar, which here only displays the score.
        ratingBar.setOnTouchListener(new TouchConsumeListener(this));
    }

    /**
     * Fills the header views from bookInfo; only fields that are non-null get written, so values
     * already on screen stay when a later, partial bookInfo is bound. When isCollected is true it
     * first passes a fresh cache entry for the book to CollectManager2.onCollectChanged.
     */
    final void bindBookInfo() {
        if (isCollected) {
            final BookCacheEntry bookEntity = new BookCacheEntry();
            bookEntity.setBookId(bookInfo.getBookid());
            bookEntity.setTitle(bookInfo.getTitle());
            bookEntity.setThumbUrl(bookInfo.getThumb());
            bookEntity.setViewType(bookInfo.getView_type());
            bookEntity.setUserId(appContext.getUserId());
            CollectManager2.onCollectChanged(bookEntity);
        }
        if (bookInfo != null && bookInfo.getBookid() > 0) {
            if (bookInfo.getTitle() != null) {
                nameText.setText(bookInfo.getTitle());
                titleText.setText(bookInfo.getTitle());
            }

            if (bookInfo.getThumb() != null) {
                coverImage.setImageURI(Uri.parse(bookInfo.getThumb()));
            }

            if (bookInfo.getAuthor() != null) {
                authorText.setText(bookInfo.getAuthor());
            }

            // Uses getDecription when set and falls back to getDescription.
            String desc = "";
            if (bookInfo.getDecription() != null) {
                desc = bookInfo.getDecription();
            } else if (bookInfo.getDescription() != null) {
                desc = bookInfo.getDescription();
            }
            // Cuts long text to 45 characters: a 60-character text shows its first 45 characters
            // plus "... >", a 20-character text shows in full plus " >", and an empty text shows
            // only " >".
            if (desc.length() >= 45) {
                desc = desc.substring(0, 45) + "... >";
            } else {
                desc = desc + " >";
            }
            descriptionText.setText(desc);
            String popular = "";

            if (bookInfo.getHit_num() >= 0) {
                // The count is formatted by AppUtils.formatCount; an exception leaves this part
                // empty.
                try { popular = "点击 " + AppUtils.formatCount(bookInfo.getHit_num()); } catch (Exception e) {}
            }

            if (bookInfo.getViews() != null) {
                // The views count is a string; if it does not parse as an int, the exception is
                // caught and the text keeps only the click count.
                try { popular += "  人气 " + AppUtils.formatCount(Integer.parseInt(bookInfo.getViews())); } catch (Exception e) {}
            }

            popularText.setText(popular);

            if (bookInfo.getAverage_score() != null) {
                // The score string is rounded half-up to one decimal, so "4.25" becomes 4.3 on
                // both the rating bar and the text; a score string that is not a valid number
                // throws here.
                BigDecimal score = new BigDecimal(bookInfo.getAverage_score()).setScale(1, BigDecimal.ROUND_HALF_UP);
                ratingBar.setRating(Float.parseFloat(score.toString()));
                scoreText.setText(score.toString());
            }
            StringBuffer labels = new StringBuffer();

            if (bookInfo.getLabel() != null && bookInfo.getLabel().size() > 0) {
                for (BookLabel label : bookInfo.getLabel()) {
                    if (label.getLabelname() != null) {
                        // Each label name gets two leading spaces, so labels A and B give "  A
                        // B"; labels with a null name are left out.
                        labels.append("  " + label.getLabelname());
                    }
                }
            }

            String labStr = labels.toString();
            labelText.setText(labStr);
        }
    }

    /**
     * Builds the two pager tabs: tab 0 holds the detail fragment and tab 1 the catalog. Both
     * fragments are added only when bookInfo is non-null, and the custom views below expect tabs 0
     * and 1 to exist.
     */
    final void setupTabs() {
        if (bookInfo != null) {
            detailHelper = CartoonDetailFragment.newInstance(bookInfo);
            pagerAdapter.addFragment(detailHelper);

            extraHelper = CatalogFragment.newInstance6(bookInfo);

            detailListener = new LuckDrawStateListener(this);
            // The detail fragment reports lucky-draw state through this listener.
            detailHelper.setLuckDrawListener(detailListener);

            pagerAdapter.addFragment(extraHelper);
        }
        // A limit of 2 keeps both pages alive while the user swipes between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(R.layout.tab_custom_view);
        TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_tv);
        tabText.setSelected(true);
        tab.getCustomView().findViewById(R.id.tab_custom_tv).setSelected(true);
        // Tab 0 never shows a count badge.
        tab.getCustomView().findViewById(R.id.tab_custom_number_tv).setVisibility(View.GONE);
        tabText.setText("详情");

        tab = tabLayout.getTabAt(1);
        tab.setCustomView(R.layout.tab_custom_view);
        tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_tv);
        TextView number = (TextView) tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
        if (number.getVisibility() == View.GONE) {
            number.setVisibility(View.VISIBLE);
        }
        // Shows whatever chapterCount holds at setup time, so a count that arrived earlier appears
        // here.
        number.setText(String.valueOf(chapterCount));
        tabText.setText("目录");

        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
    }

    /**
     * Rewrites the catalog badge; any exception, such as the tab or its custom view not existing
     * yet, is caught, and chapterCount keeps the value for setupTabs to show later.
     */
    private void updateChapterCount() {
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            TextView number = (TextView)tab.getCustomView().findViewById(R.id.tab_custom_number_tv);
            number.setText(String.valueOf(chapterCount));
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cartoon_title_back_iv:
                finish();
                break;
            case R.id.cartoon_title_share_tv: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("漫画主页_分享按钮", "漫画主页_分享按钮");
                EventSender.trackEvent(appContext, map, "event_cartoon_home_share_pv", "event_cartoon_home_share_uv", 207);

                showShareDialog();
                break;
            }
            case R.id.cartoon_title_download_iv:
                if (bookInfo != null) {
                    if (detailHelper != null) {
                        // Marks the detail fragment as loaded before the download picker opens;
                        // openImagePager does the same before reading.
                        detailHelper.loaded = true;
                    }
                    Intent intent = new Intent(this, BookDownSelectActivity.class);
                    intent.putExtra("bookinfo", bookInfo);
                    AppUtils.startActivity(this, BookDownSelectActivity.class, intent);
                }
                break;
            case R.id.cartoon_image_iv:
                if (bookInfo != null) {
                    Intent intent = new Intent(this, EditorCompleteImagesActivity.class);
                    ArrayList<String> arraylist = new ArrayList<String>();
                    // Opens the large thumbnail when there is one and the normal thumbnail
                    // otherwise.
                    arraylist.add((TextUtils.isEmpty(bookInfo.getThumb_large()) ? bookInfo.getThumb() : bookInfo.getThumb_large()));
                    intent.putStringArrayListExtra("paths", arraylist);
                    startActivity(intent);
                }
                break;
            case R.id.cartoon_author_tv: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("漫画主页_作者按钮","漫画主页_作者按钮");
                EventSender.trackEvent(appContext, map, "event_cartoon_home_author_pv", "event_cartoon_home_author_uv", 204);
                // An author user id of 0 records the click but opens no profile.
                if (bookInfo.getAuthor_userid() != 0) {
                    Intent intent = new Intent(this, PersonalNewHomeActivity.class);
                    intent.putExtra("targetid", bookInfo.getAuthor_userid());
                    AppUtils.startActivity(this, PersonalNewHomeActivity.class, intent);
                }
                break;
            }
            case R.id.cartoon_label_tv: {
                // Tapping the labels and tapping the description open the same dialog with the
                // whole book; only the description tap records an extra event.
                Intent intent = new Intent(this, CartoonDetailsDialog.class);
                intent.putExtra("CartoonBookDetailInfo", bookInfo);
                startActivity(intent);
                break;
            }
            case R.id.cartoon_details_decription_tv: {
                trackIntroClick();

                Intent intent = new Intent(this, CartoonDetailsDialog.class);
                intent.putExtra("CartoonBookDetailInfo", bookInfo);
                startActivity(intent);
                break;
            }
            case R.id.rl_lucky_draw: {
                if (luckyDrawTracker != null) {
                    if (this.luckyDrawState.equals("1")) {
                        luckyDrawTracker.reportEvent("漫画抽奖_进行中", 592);
                    } else {
                        luckyDrawTracker.reportEvent("漫画抽奖_已结束", 593);
                    }
                }

                // When logged in, the handler returns here rather than breaking. State "1" joins
                // the draw at most once while luckyDrawRequested stays set; any other state asks
                // for the end result.
                if (this.appContext.isUserLoggedInFlag()) {
                    if (luckyDrawState != null && bookInfo != null) {
                        if (luckyDrawState.equals("1")) {
                            if (!luckyDrawRequested) {
                                joinLuckyDraw();
                            }
                        } else {
                            requestLuckyDraw();
                        }
                    }
                    return;
                }
                // Without a login, checkLogin is called instead.
                AppUtils.checkLogin(this);
                break;
            }
            case R.id.iv_lucky_draw_x: {
                luckyDrawLayout.setVisibility(View.GONE);
                luckyDrawDismissed = 1;
                if (luckyDrawId != null) {
                    // Sends the draw id and state, both converted by StringUtils.toInt, so that
                    // the closed banner is recorded through the API client.
                    appContext.getApiClient().saveLuckDraw(StringUtils.toInt(luckyDrawId), StringUtils.toInt(luckyDrawState));
                }
                break;
            }
            case R.id.cartoon_details_collect_tv: {
                // collectBusy blocks repeated taps while a collect or uncollect is pending. Only
                // setCollected clears it again, whether the change succeeded or failed. Without a
                // network nothing is pending, so it is not set.
                if (!collectBusy) {
                    if (!appContext.checkNetworkAndAlert()) {
                        collectBusy = true;
                        int userId = appContext.getUserId();
                        if (!isCollected) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("漫画主页_收藏按钮","漫画主页_收藏按钮");
                            EventSender.trackEvent(appContext, map, "event_cartoon_home_collection_pv", "event_cartoon_home_collection_uv", 206);
                            final BookCacheEntry entity = new BookCacheEntry();
                            entity.setBookId(bookInfo.getBookid());
                            entity.setTitle(bookInfo.getTitle());
                            entity.setThumbUrl(bookInfo.getThumb());
                            entity.setViewType(bookInfo.getView_type());
                            entity.setUserId(userId);
                            if (appContext.isUserLoggedInFlag()) {
                                // Logged-in users collect remotely, and CollectPostActionListener
                                // receives the outcome. Guests save locally, and the boolean
                                // result becomes the new state right away.
                                CollectManager2.addCollectRemote(this, entity, userId, new CollectPostActionListener(this, entity, userId));
                            } else {
                                setCollected(CollectManager2.saveCollectLocal(appContext, entity, 0, true));
                            }
                            // The push-permission prompt is offered after every collect attempt,
                            // whether the user is logged in or not.
                            CartoonApiUtils.showPushNotification(appContext, pendingDialog);
                        } else {
                            if (appContext.isUserLoggedInFlag()) {
                                CollectManager2.deleteCollectRemote(appContext, bookInfo.getBookid(), userId, new CollectRemoveListener(this, userId));
                            } else {
                                // A local removal is shown as uncollected without checking a
                                // result.
                                CollectManager2.removeCollectLocal(appContext, bookInfo.getBookid(), 0, true);
                                setCollected(false);
                            }
                        }
                    }
                }
                break;
            }
            case R.id.cartoon_details_start_read_tv: {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("漫画主页_开始阅读按钮","漫画主页_开始阅读按钮");
                EventSender.trackEvent(appContext, map, "event_cartoon_home_startread_pv", "event_cartoon_home_startread_uv", 205);
                // Defaults are chapter id 0 and position 1. Saved progress overrides both;
                // otherwise the first chapter's id is used with position 1.
                int chapterId = 0, newPos = 1;
                if (readChapterId != -1 && readChapterPos != -1) {
                    chapterId = readChapterId;
                    newPos = readChapterPos;
                } else {
                    if (bookInfo.getChapterList().size() > 0) {
                        chapterId = bookInfo.getChapterList().get(0).getCid();
                    }
                }

                List<CartoonBookChapterInfo> list = bookInfo.getChapterList();
                // Chapter id 0 means nothing can be opened. If the id is not in the list,
                // targetPos stays 0 and the first chapter opens. For example, saved cid 57 at
                // index 3 opens index 3, while a cid no longer listed opens index 0 at the saved
                // position.
                if (chapterId != 0 && list != null && list.size() != 0) {
                    int targetPos = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCid() == chapterId) {
                            targetPos = i;
                            break;
                        }
                    }
                    if (appContext != null) {
                        tryOpenChapter(bookInfo.getBookid(), list.get(targetPos).getCid(), newPos);
                    }
                }
                break;
            }
        }
    }

    private void trackIntroClick() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("点击简介弹窗", "点击简介弹窗");
        EventSender.trackEvent(appContext, map, "event_info_pop_pv", "event_info_pop_uv", 515);
    }

    /**
     * Asks for the lucky-draw end result for this book; the user id is "0" for guests, and
     * LuckDrawListCallback handles the reply.
     */
    final void requestLuckyDraw() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", appContext.isUserLoggedInFlag() ? "" + appContext.getUserId() : "0");
        params.put("bookid", String.valueOf(bookInfo.getBookid()));
        OkHttpUtils.get()
        .url(UrlConfig.luckdrawEndUrl)
        .params(params)
        .build()
        .execute(new LuckDrawListCallback(this));
    }

    /**
     * Joins the current lucky draw. Without a network it only shows a toast and leaves
     * luckyDrawRequested unset, so a later tap can try again; once the flag is set, nothing in
     * this class resets it.
     */
    private void joinLuckyDraw() {
        if (!appContext.isNetworkConnected()) {
            Toast.makeText(CartoonDetailsActivity.this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        luckyDrawRequested = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", appContext.isUserLoggedInFlag() ? "" + appContext.getUserId() : "0");
        params.put("bookid", String.valueOf(bookInfo.getBookid()));
        OkHttpUtils.get()
        .params(params)
        .url(UrlConfig.luckdrawInfoUrl)
        .build()
        .execute(new LuckDrawCallback(this));
    }

    @Override
    public void onData(Object data) {

    }

    /**
     * Parses the cached JSON (key: book id, type 1) into bookInfo so cached values are present
     * before the network reply, then shows the loading dialog and starts the signed book-info
     * request handled by BookDetailCallback. A bad cache string is only logged.
     */
    private void loadCachedBook() {
        String cache = appContext.getDataManager().getCache(bookInfo.getBookid(), 1);
        if (!TextUtils.isEmpty(cache)) {
            try {
                bookInfo.parseFromJson(new JSONObject(cache));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (loadingDialog == null) {
            // Dialog creation and show are wrapped so that a failure there does not stop the
            // request below.
            try {
                loadingDialog = new LoadingDialog(this);
            } catch (Exception e) {}
        }
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        } catch (Exception e) {}
        String bookInfoUrl = UrlConfig.bookInfoV3Url;
        String bookid = String.valueOf(bookInfo.getBookid());

        OkHttpUtils.get()
        .url(bookInfoUrl)
        .addParams("bookid", bookid)
        .addParams("userid", String.valueOf(this.appContext.getUserId()))
        .sign(true, null)
        .build()
        .execute(new BookDetailCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns to the front, so progress saved by the reader and
        // collect changes made elsewhere show up; it is skipped when the book id is the -1
        // default.
        if (bookInfo.getBookid() != -1) {
            refreshReadState(appContext);
            loadCollectState(bookInfo.getBookid());
        }

        if (needRefresh) {
            if (detailHelper != null) {
            }
            needRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageTracker != null) {
            // Writes out what the reading tracker gathered before the screen leaves the front.
            pageTracker.flush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it the bus would keep delivering to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (pendingDialog != null) {
            pendingDialog.cancel();
            pendingDialog = null;
        }

        // Lets whoever registered through setDestroyListener react to this activity ending.
        if (destroyListener != null) {
            destroyListener.onDestroyed();
        }
        if (detailHelper != null) {
            detailHelper = null;
        }
        System.gc();
    }

    public void setDestroyListener(DestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }

    public interface DestroyListener {
        void onDestroyed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshShareEvent(CartoonShareRefreshEvent event) {
        // A share-refresh event hides the share-reward hint.
        shareRewardText.setVisibility(View.GONE);
    }

    /**
     * Opens a chapter in the reader unless the network check fails. With the save-data tip option
     * on, failure means mobile data is not allowed; with it off, failure is whatever
     * checkNetworkAndAlert returns. A chapter with a pending download task in this book's download
     * record still opens despite a failed check. The chapter must also be found in bookInfo by id,
     * or nothing happens.
     */
    protected void tryOpenChapter(int bookId, int chapterId, int pos) {
        int errorCode = 0; // NONE
        if (appContext.isSaveNetTip() ? !appContext.isMobileNetAllowed() : appContext.checkNetworkAndAlert()) {
            errorCode = 1; // net
        }

        if (errorCode != 0 && !bookCacheManager.containsDowningTask(chapterId)) {
            Toast.makeText(appContext, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else if (bookInfo.getChapterById(chapterId) != null) {
            openImagePager(chapterId, pos);
        }
    }

    private void openImagePager(int chapterId, int pos) {
        if (detailHelper != null) {
            detailHelper.loaded = true;
        }
        ImagePagerActivity.startFromIds(bookInfo.getBookid(), chapterId, pos, this, bookInfo.getTitle(), bookInfo.getThumb(), bookInfo.getAuthor(), false);
    }

    /**
     * Reads the saved progress for this user and book through the API client; cid -1 means none. A
     * negative saved position is raised to 0, so cpos -3 becomes 0, and the button then reads "续看
     * " plus the chapter name. Without progress both fields go back to -1 and the button shows the
     * default text.
     */
    protected void refreshReadState(final AppContext appContext) {
        if (bookInfo == null) {
            startReadButton.setText(getResources().getString(R.string.begin_read));
        } else {
	        CartoonBookReadStateInfo readState = appContext
	                .getApiClient().getReadState(appContext.getUserId(), bookInfo.getBookid());
	        if (readState.getCid() != -1) {
	        	trackContinueRead();
	        	this.readChapterId = readState.getCid();
	        	this.readChapterPos = readState.getCpos() < 0 ? 0 : readState.getCpos();
	            startReadButton.setText("续看 " + readState.getChapter_name());
	
	        } else {
	            startReadButton.setText(getResources().getString(R.string.begin_read));
	            this.readChapterId = -1;
	            this.readChapterPos = -1;
	        }
        }

    }

    private void trackContinueRead() {
    	HashMap<String, String> map = new HashMap<String, String>();
        map.put("继续阅读","继续阅读");
        EventSender.trackEvent(appContext, map, "event_work_jixu_pv", "event_work_jixu_uv", 520);
	}

    /**
     * Every collect outcome (local save, remote success or failure, state check) goes through
     * here, which is what releases collectBusy for the next tap.
     */
    protected void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
        if (isCollected) {
            collectButton.setText("已收藏");
            collectButton.setTextColor(getResources().getColor(R.color.collect_text_color));
        } else {
            collectButton.setText("收藏");
            collectButton.setTextColor(getResources().getColor(R.color.cartoon_details_title_color));
        }
        collectBusy = false;
    }

    protected void loadCollectState(int bookid) {
        if (bookid != -1) {
            // CollectStateListener receives the answer for this user and book.
            CollectManager2.checkCollect(appContext, appContext.getUserId(), bookid, new CollectStateListener(this));
        }
    }

    private void showShareDialog() {
        // Shares using the id of the last chapter in the list. With no chapters it shows the
        // network toast instead.
        if (bookInfo != null && bookInfo.getChapterList().size() != 0) {
            ShareContent content = ShareHelper.buildChapterShare(bookInfo, bookInfo.getChapterList().get(bookInfo.getChapterList().size() - 1).getCid() + "", this, null);
            // The dialog is built once and reused, with the shareRule value held when it was first
            // built; each showing only swaps in fresh content.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this, new ShareAction(this), shareRule);
                shareDialog.setOnShareListener(shareListener);
            }
            shareDialog.setUmengContent(content);
            shareDialog.show();
        } else {
            Toast.makeText(this, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports a finished share with its platform name to the server, only for logged-in users;
     * ShareSuccessCallback handles the reply.
     */
    void reportShare(SHARE_MEDIA share_media) {
        final AppContext app = (AppContext) getApplicationContext();
        if (app.isUserLoggedInFlag()) {
            OkHttpUtils.post()
            .url(UrlConfig.shareSuccessUrl)
            .addParams("userid", String.valueOf(app.getUserId()))
            .addParams("bid", String.valueOf(bookInfo.getBookid()))
            .addParams("platform", share_media.toString())
            .sign(true, null)
            .build()
            .execute(new ShareSuccessCallback(this, app));
        }
    }

    /**
     * Asks for this book's stats for the current user; filter is passed on to ReadTimeCallback,
     * and initData uses 1.
     */
    private void fetchBookStat(int filter) {
        if (bookInfo != null) {
            OkHttpUtils.get()
            .url(UrlConfig.hitCollectUrl)
            .addParams("userid", String.valueOf(appContext.getUserId()))
            .addParams("bid", String.valueOf(bookInfo.getBookid()))
            .sign(true, null)
            .build()
            .execute(new ReadTimeCallback(this, filter));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK first, so share callbacks still arrive even when
        // detailHelper is null.
        UMShareAPI.get(appContext).onActivityResult(requestCode, resultCode, data);
        if (detailHelper != null) {
            try {
                //充值成功
                if (requestCode == 100 && data != null) {
                    String mVirtual = data.getStringExtra("cur_coin");
                    if ( mVirtual != null) {
                        detailHelper.pageIndex = Integer.parseInt(mVirtual);
                        detailHelper.payInfo.setCoin(detailHelper.pageIndex);
                    }
                    Toast.makeText(appContext, "充值成功", Toast.LENGTH_SHORT).show();
                }

                // Request 201 moves this screen to another book id (0 if missing): the chapter and
                // label lists are emptied before the detail fragment reloads its chapter list and
                // ad, so old chapters do not mix with new ones.
                if (requestCode == 201 && data != null) {
                    bookInfo.setBookid(data.getIntExtra("bookId", 0));
                    bookInfo.getChapterList().clear();
                    bookInfo.getBookLabel().clear();
                    bookInfo.getBookLabelTwo().clear();
                    if (detailHelper.chapters != null) {
                        detailHelper.chapters.clear();
                    }
                    detailHelper.loadChapterList();
                    detailHelper.loadAd();
                }
            } catch (Exception e) {}
        }
    }

    /**
     * The four callbacks below settle a remote collect change: a finished delete shows
     * uncollected, a failed delete restores collected, and adds mirror this.
     */
    @Override
    public void onDeleted(int bookid, int uid) {
        setCollected(false);
    }

    @Override
    public void onDeleteFailed(int bookid, int uid) {
        setCollected(true);
    }

    @Override
    public void onAdded(int bookid, int uid) {
        setCollected(true);
    }

    @Override
    public void onAddFailed(int bookid, int uid) {
        setCollected(false);
    }

    /**
     * Handles app-wide messages by code: 3 refreshes reading progress, 4 opens the medal dialog
     * with the pay info stored under this class's name, 6 sets the catalog chapter count, and 7
     * marks the catalog for reload. Other codes are ignored, and any exception, such as a failed
     * cast, is caught.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeNum(EventBusMessage event) {
        try {
            if (event != null) {
                switch (event.getCode()) {
                    case 3:
                        refreshReadState(appContext);
                        break;
                    case 4:
                        if (event.hasKey("CartoonDetailsActivity")) {
                            ConfirmPayInfo payInfo = (ConfirmPayInfo) event.getValue("CartoonDetailsActivity");
                            MedalOpenDialog openDialog = new MedalOpenDialog(this, payInfo);
                            openDialog.show();
                        }
                        break;
                    case 6:
                        if (event.getData() != null) {
                            // The data is unboxed to int, so a message with code 6 has to carry an
                            // Integer.
                            chapterCount = (int) event.getData();
                            updateChapterCount();
                        }
                        break;
                    case 7:
                        if (extraHelper != null) extraHelper.needsReload = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }
}
