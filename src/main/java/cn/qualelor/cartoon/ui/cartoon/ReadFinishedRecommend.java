/*
 * Shows the page reached after finishing a book: it lets the reader rate the book with five stars,
 * turn update pushes for it on or off, and browse recommended books, a coin action and an ad.
 * onCreate reads the book id and flags from the Intent, binds the views, and then starts several
 * independent requests: the recommend list, book info, score, ad and a coin request. Each request
 * reports back through a separate listener class built with this activity. The recommend list is a
 * static list shared with its adapter, and pushEnabled, selectedStar and graded hold the page
 * state those listeners and the click handlers read.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookListAdapter2;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.TimeUtils;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.BookScoreRequest;
import cn.qualelor.cartoon.request.BookScoreTask;
import cn.qualelor.cartoon.request.CollectSyncTask;
import cn.qualelor.cartoon.request.PrivateBookRequest;
import cn.qualelor.cartoon.request.ScoreRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import cn.qualelor.cartoon.common.NetworkUtils;

//阅完推荐
public class ReadFinishedRecommend extends BaseActivity {
    public static final String PAGE_NAME = "ReadFinishedRecommend";
    public static final String EXTRA_BOOK_INFO = "book_info";
    public static final String EXTRA_BOOK_STATE = "book_state";// 漫画是否完结
    public static final String EXTRA_BOOK_DETAIL_INFO = "bookdetailinfo";//漫画详细信息

    public static final String EXTRA_ORIENTATION = "orientation";// 显示方式
    public static final String EXTRA_PUSH_SET = "push_set";// 设置更新推送
    public static final String EXTRA_BOOK_ID = "book_id";
    public static final int REQUEST_CODE = 1000;
    /**
     * The list is static, so it is shared by every instance and survives this activity; each
     * visit clears it and requests the books for its own book again.
     */
    static List<CartoonBookDetailInfo> bookList = new ArrayList<CartoonBookDetailInfo>();
    protected TextView titleText;
    private LinearLayout endTipLayout;
    private int bookInfoCode;
    private boolean bookFinished;// 漫画是否完结
    private RelativeLayout goHomeButton;// 回到首页
    private TextView gradeButton;
    private TextView starNumText;// 打分人数
    private TextView starText;// 评分
    private RelativeLayout backLayout;
    /**
     * Starts from the EXTRA_PUSH_SET extra and afterwards follows the results of togglePush and
     * its listeners; updatePushButtonText reads it to pick the button label.
     */
    boolean pushEnabled;// 设置更新推送: true 已设置推送了，false 没有推送设置
    private View starViews[] = new View[5];
    private ReadFinishedRecommend.StarClickListener starClickListener = new ReadFinishedRecommend.StarClickListener();
    /**
     * Zero-based index of the clicked star, or -1 when none is selected; StarClickListener writes
     * it and it decides whether grading can be enabled.
     */
    int selectedStar = -1;
    private final int starUpDrawable = R.drawable.icon_favor_up;
    private final int starNormalDrawable = R.drawable.icon_favor_normal;
    private View infoLayout;
    TextView updateButton;
    private ImageView refreshButton;// 刷新
    TextView toushiText;// 投喂
    // 自定义打分提示
    private String gradeNumFormat;
    int bookId;
    private ListView bookListView;

    RelativeLayout toushiLayout;
    AppContext appContext;
    BookListAdapter2 bookAdapter;
    /**
     * Set once a recommend-list request is sent; while true, loadBookList sends nothing more.
     */
    boolean requesting = false;
    private PushPermissionDialog loadingDialog;
    RelativeLayout adLayout;// 广告栏
    SimpleDraweeView adImage;// 广告图片
    String author;
    /**
     * When true, choosing a star no longer enables the grade button.
     */
    boolean graded;
    private PublishTimeLimiter loginGuard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(PAGE_NAME);
        setContentView(R.layout.readfinishedrecommend);
        appContext = AppUtils.getAppContext((Context) this);
        Intent intent = getIntent();
        bookInfoCode = intent.getIntExtra(EXTRA_BOOK_INFO, 0);
        bookFinished = intent.getBooleanExtra(EXTRA_BOOK_STATE, false);// 漫画是否完结
        author = intent.getStringExtra("author"); //漫画的作者
        endTipLayout = (LinearLayout) findViewById(R.id.end_tip);
        pushEnabled = intent.getBooleanExtra(EXTRA_PUSH_SET, false);// 设置更新推送
        bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0);
        // Only a value equal to SCREEN_ORIENTATION_LANDSCAPE forces landscape; any other value,
        // including the portrait default used when the extra is absent, leaves orientation
        // unrequested here.
        int orientation = intent.getIntExtra(EXTRA_ORIENTATION,
                Configuration.ORIENTATION_PORTRAIT);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(AppUtils.createBackListener(this));
        titleText = (TextView) findViewById(R.id.title_txt);
        titleText.setText(R.string.readfinished_title);
        goHomeButton = (RelativeLayout) findViewById(R.id.go_home_btn);
        goHomeButton.setVisibility(View.VISIBLE);// 显示回到首页
        toushiLayout = (RelativeLayout) findViewById(R.id.rl_toushi);
        goHomeButton.setOnClickListener(new ReadFinishedHomeClickListener(this));
        loginGuard = new PublishTimeLimiter();
        bookListView = (ListView) findViewById(R.id.book_list);
        // The adapter is bound to the static list before it is cleared, so clearing empties what
        // the list view shows.
        bookAdapter = new BookListAdapter2(this,bookList,3);
        bookListView.setAdapter(bookAdapter);
        // The shared list is cleared first, so books loaded by an earlier instance for another
        // book are not shown and a new request always runs.
        bookList.clear();
        loadBookList();//加载推荐的漫画列
        loadingDialog = new PushPermissionDialog(this);
        bookListView.setOnItemClickListener(new ReadFinishedInterestClickListener(this));
        infoLayout = findViewById(R.id.info_layout);
        updateButton = (TextView) findViewById(R.id.update_btn);
        gradeButton = (TextView) findViewById(R.id.grade_btn);
        starText = (TextView) findViewById(R.id.star_txt);
        starNumText = (TextView) findViewById(R.id.star_num_txt);
        refreshButton = (ImageView) findViewById(R.id.refresh_book_list);
        refreshButton.setOnClickListener(new ReadFinishedDebounceClickListener(this));
        toushiText = (TextView) findViewById(R.id.tv_cartoon_toushi);
        toushiText.setOnClickListener(new ReadFinishedRewardClickListener(this));
        // The format must be loaded before showGradeNum(0) below, which formats it into
        // starNumText found just above.
        gradeNumFormat = getResources().getString(R.string.grade_num);
        showGradeNum(0);
        starViews[0] = findViewById(R.id.star1);
        starViews[0].setOnClickListener(starClickListener);
        starViews[1] = findViewById(R.id.star2);
        starViews[1].setOnClickListener(starClickListener);
        starViews[2] = findViewById(R.id.star3);
        starViews[2].setOnClickListener(starClickListener);
        starViews[3] = findViewById(R.id.star4);
        starViews[3].setOnClickListener(starClickListener);
        starViews[4] = findViewById(R.id.star5);
        starViews[4].setOnClickListener(starClickListener);

        updateButton.setOnClickListener(new ReadFinishedRetryClickListener(this));// 设置更新推送

        gradeButton.setOnClickListener(new ReadFinishedNextClickListener(this));

        adLayout = (RelativeLayout) findViewById(R.id.rl_ad);// 广告栏
        adImage = (SimpleDraweeView) findViewById(R.id.iv_ad_cartoon_recommend);// 广告图片
        TextView jumpComment = (TextView) findViewById(R.id.jump_comment);//跳转到评论页
        jumpComment.setOnClickListener(new ReadFinishedCloseClickListener(this));
        loadBookInfo();
        // With selectedStar still -1 every star is drawn normal and disabled, and grading starts
        // disabled until a star is chosen.
        updateStarViews(selectedStar, false);
        setGradeEnabled(false);
        loadBookScore();//加载漫画打分值
        loadAd(bookId);//加载广告
        loadRecommendBooks(this);//加载推荐的漫画
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a network change or a push change made while the page was hidden
        // shows when the user returns.
        refreshPushState();
    }

    /**
     * 是否需要刷新
     */
    boolean shouldRefresh(int userId, Long expireGap, int bookId) {
        Long expireStart = appContext.getApiClient().getSameWorksTime(userId, bookId, 0, 0);
        // Refresh is due when no time is stored (0) or the stored time is no longer within
        // expireGap of it; for example, a stored 0 returns true at once.
        if (expireStart.longValue() == 0 || !TimeUtils.isWithinPeriod(expireStart.longValue(), expireGap.longValue())) {
            return true;
        }
        return false;
    }

    long lastRefreshTime = 0l;

    private void loadRecommendBooks(Context context){
        // The dispatcher is created on the first call only and reused by later calls.
        if(requestManager == null){
            requestManager = new VolleyDispatcher(context);
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("userid",appContext.getUserId());
        params.put("bookid",bookId);
        // The request carries the user id, the book id and ui/ui_id both 0, and is posted as a
        // non-multipart request; the reply goes to ReadFinishedCoinHandler.
        params.put("ui",0);

        params.put("ui_id",0);
        LoadingDialog2 dialog2 = new LoadingDialog2(context);
        dialog2.setMultipart(false);
        dialog2.setUrl(UrlConfig.bookGiveUrl);
        dialog2.setParams(params);
        ReadFinishedCoinHandler coinHandler = new ReadFinishedCoinHandler(this);
        requestManager.dispatch(dialog2,coinHandler);
        requestManager.start();
    }
    VolleyDispatcher requestManager;

    /**
     * 加载推荐书的列表
     */
    protected void loadBookList() {
        // Nothing is sent while a request is marked in flight or while the limiter refuses another
        // post.
        if (requesting || !loginGuard.checkPostAllowed(this, false))
            return;
        // The time is recorded before the request is sent, so a second call inside the limiter's
        // window is refused even if this request has not yet answered.
        loginGuard.recordPostTime();
        AppContext appContext = AppUtils.getAppContext(this);
        int userId = appContext.getUserId();
        new PrivateBookRequest(appContext, userId, 2, "[6,7]", 3, bookId,
                new ReadFinishedRecommendCallback(this)).start2();
        requesting = true;
    }

    protected void refreshPushState() {

        AppContext appContext = AppUtils.getAppContext(this);
        boolean connected = appContext.isNetworkConnected();
        // Without a network the whole info block is hidden, and the push label is only refreshed
        // when it is visible.
        if (!connected) {
            infoLayout.setVisibility(View.INVISIBLE);
        } else
        {
            infoLayout.setVisibility(View.VISIBLE);
            updatePushButtonText();
        }
    }

    /***
     * 设置/取消推送按钮显示文字
     */
    protected void updatePushButtonText() {
        if (pushEnabled) {
            updateButton.setText(R.string.cancel_update_push1);
        } else {
            updateButton.setText(R.string.set_update_push1);
        }
    }


    /**
     * 切换更新推送状态
     */
    protected void togglePush() {
        AppContext appContext = AppUtils.getAppContext(mThis);
        int userId = appContext.getUserId();
        // Turning pushes on saves a collect entry for this book; logged-in users save it remotely,
        // and the listener updates state when the server answers.
        if (!pushEnabled) {
            final BookCacheEntry item = new BookCacheEntry();
            item.setBookId(bookId);
            item.setTypeId(userId);
            if(appContext.isUserLoggedInFlag()){
                CollectManager2.addCollectRemote(appContext, item,userId, new ReadFinishedCollectListener(this,appContext,item,userId));
            }else{
                // For a guest the local save result becomes the new push state at once, so a
                // failed save leaves pushes off.
                pushEnabled = CollectManager2.saveCollectLocal(appContext, item, 0,true);
                updatePushButtonText();
            }
            // The push-notification prompt is shown on every enable attempt, logged in or not, and
            // whatever the save result.
            CartoonApiUtils.showPushNotification(appContext, loadingDialog);
        } else {
            if(appContext.isUserLoggedInFlag()){
                CollectManager2.deleteCollectRemote(appContext, bookId,userId, new ReadFinishedUncollectListener(this,appContext,userId));
            }else{
                // For a guest the flag is cleared only if the local entry was actually removed;
                // otherwise the button keeps showing the enabled label.
                if (CollectManager2.removeCollectLocal(appContext, bookId,0, true)) {
                    pushEnabled = false;
                    updatePushButtonText();
                }
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 如果对话框已显示，则取消
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    protected void setUpdatePush() {
        // op is 0 when pushes are on and 1 when off, so the sync asks for the opposite of the
        // current state.
        int op = (pushEnabled ? 0 : 1);
        if (NetworkUtils.checkNetwork(this)) {
            // Clicks are blocked from here while the sync runs; this method does not make the
            // button clickable again.
            updateButton.setClickable(false);
            AppContext appContext = AppUtils.getAppContext(this);
            int userId = appContext.getUserId();
            java.util.List<Integer> demo = new ArrayList<Integer>();
            demo.add(bookId);
            CollectSyncTask collectSyncTask = new CollectSyncTask(this, userId, demo,
                    op, true,new ReadFinishedRatingListener(this));
            // When checkNetwork fails nothing is sent and the button stays clickable.
            collectSyncTask.start2();

        }
    }


    /***
     * 加载书的信息
     */
    protected void loadBookInfo() {

        AppContext appContext = AppUtils.getAppContext(this);
        int userId = appContext.getUserId();
        new BookScoreRequest(this, userId, bookId,
                new ReadFinishedScoreListener2(this)).start2();
    }

    /***
     * 显示打分人数
     */
    protected void showGradeNum(int gradeNum) {
        // gradeNum is formatted into the grade_num resource string, so that string must hold one
        // integer specifier.
        String gradeStr = String.format(gradeNumFormat, gradeNum);
        starNumText.setText(gradeStr);
    }


    /***
     * 提交打分
     */
    protected void submitGrade(int score) {
        AppContext appContext = AppUtils.getAppContext(this);
        int userId = appContext.getUserId();
        new BookScoreTask(this, userId, bookId, score,
                new ReadFinishedGradeListener(this)).start2();
    }

    /***
     * 保存漫画阅读状态
     */
    protected void saveBookStatus(int bookId, int state) {
        AppUtils.getAppContext(this).getApiClient().saveBookScore(bookId, state);
    }

    /***
     * 获取漫画阅读状态
     */
    protected int getBookStatus(int bookId) {
        return AppUtils.getAppContext(this).getApiClient().getBookScore(bookId);
    }

    /**
     * Lights every star up to and including the clicked one and records its index; for example,
     * clicking the third star lights stars 1 to 3, greys 4 and 5, and sets selectedStar to 2.
     */
    private class StarClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int count = starViews.length;
            int selectedIndex = -1;
            View v;
            for (int i = 0; i < count; i++) {
                v = starViews[i];
                // The check comes before the match below, so the clicked star itself is still lit;
                // if the view is not one of the stars, all five stay lit and the index stays -1.
                if (selectedIndex == -1) { // 未命中
                    v.setBackgroundResource(starUpDrawable);
                } else {
                    v.setBackgroundResource(starNormalDrawable);
                }
                if (v == view) {
                    selectedIndex = i;
                }
            }
            // Grading state is recomputed only when the selection changes; it is enabled only for
            // a real star on a book not yet graded.
            if (selectedIndex != selectedStar) {
                selectedStar = selectedIndex;
                boolean enabled = true;
                if (selectedStar < 0) {
                    enabled = false;
                } else if (graded) { // 已经打过分
                    enabled = false;
                }
                setGradeEnabled(enabled);
            }
        }
    }

    /**
     * 更新星星显示
     *
     * @param starNum
     * @param bSelected
     */
    protected void updateStarViews(int starNum, boolean bSelected) {
        int length = starViews.length;
        // starNum is a count of lit stars, not an index; values above five are capped, and zero or
        // negative values light none.
        if (starNum > length) {
            starNum = length;
        }
        View v;
        for (int i = 0; i < length; i++) {
            v = starViews[i];
            if (i >= starNum) { // 未命中
                v.setBackgroundResource(starNormalDrawable);
            } else {
                v.setBackgroundResource(starUpDrawable);
            }
            // The same flag enables or disables every star, so stars can only be clicked after a
            // call that passes true.
            v.setEnabled(bSelected);
        }
    }


    /***
     * 显示积分
     */
    protected void showScore(int bookId, int gradeNum, double score) {
        // Locale.CHINA fixes the decimal point as '.', and one decimal is kept; for example, 8.46
        // shows as 8.5.
        String scoreStr = String.format(Locale.CHINA, "%.1f", score);
        starText.setText(scoreStr);
        showGradeNum(gradeNum);// 显示打分人数
    }

    /***
     * 获取书的积分
     */
    protected void loadBookScore() {
        AppContext appContext = AppUtils.getAppContext(this);
        int userId = appContext.getUserId();
        new ScoreRequest(this, userId, bookId, new ReadFinishedStatusListener(this)).start2();
    }

    /***
     * 加载广告位
     */
    public void loadAd(final int bookId){

        int userId = AppUtils.getAppContext(mThis).getUserId();
        final ApiRequest request = new ApiRequest(mThis,AdInfo.class,
                new ReadFinishedAdLoadListener(this));
        // Success goes to ReadFinishedAdLoadListener parsed as AdInfo, and a failed request goes
        // to the separate fail listener.
        request.setErrorListener(new ReadFinishedAdLoadFailListener(this));

        request.setUrl(UrlConfig.mainAdvertisingPositionUrl);
        request.addParam("userid",userId);
        request.addParam("bid",bookId);
        // type_map is sent as the string "2", not as an integer.
        request.addParam("type_map","2");
        request.execute();

    }

    /******************** 辅助方法 **************/

    /***
     * 设置积分操作是否可用
     */
    protected void setGradeEnabled(boolean enabled) {
        // The colour follows the enabled state, so a disabled grade button also looks greyed.
        int colorRes = (enabled ? R.color.bookdetails_bookname_color
                : R.color.readfinish_grade_disabled_color);
        gradeButton.setEnabled(enabled);
        gradeButton.setTextColor(getResources().getColor(colorRes));
    }

    protected void openBookDetail(int bookId) {
        Navigator.openCartoonDetailById(this, bookId);
    }

}
