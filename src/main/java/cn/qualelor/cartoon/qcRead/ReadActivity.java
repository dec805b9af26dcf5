/*
 * Runs the novel reading screen. It matches the chapter from the launching intent against the
 * shared chapter list, then opens it from a local file, queues a download, or shows a one-page
 * placeholder when offline, and displays the paginator's page list through a ViewPager adapter.
 * Page turns, chapter jumps, seek-bar moves and text-size changes all change currentPage or reload
 * chapters through loadChapter and openChapter. Flags such as turningPrev, turningNext, openFirst,
 * openLast and adjacentLoad are set before each load and read when the new pages are placed.
 * Leaving by the back button or key saves the read position, and onDestroy empties the paginator's
 * lists and unregisters the three receivers registered in initViews.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.imagepages.BrightnessHelper;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.common.QuickAsy;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.PageBean;
import cn.qualelor.cartoon.qcdownload.BookDownloadData;
import cn.qualelor.cartoon.qcdownload.DownloadQueue;
import cn.qualelor.cartoon.qcdownload.DownloadTask;
import cn.qualelor.cartoon.qcdownload.DownloadTaskGroup;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.novel.NovelFinishRecommendActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.zhy.http.okhttp.OkHttpUtils;
import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.TouchViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for the plain buttons wired in initViews, and implements RetryListener so the
 * pager adapter can call onRetry for a page whose chapter failed to load.
 */
public class ReadActivity extends BaseActivity implements View.OnClickListener,
        ChapterPagerAdapter.RetryListener {

    /**
     * Obtained through TextPaginator.getInstance; its page list is the list the adapter shows, so
     * currentPage always indexes into paginator.getPageList().
     */
    TextPaginator paginator;// 页码计算
    private boolean collected;// 是否收藏
    String pageName = "ReadActivity";
    /**
     * Set back to true when a new chapter is picked in onNewIntent and cleared by onRetry.
     */
    boolean firstOpen = true;// 标示是否打开进会进入阅读页面
    int screenWidth;
    int screenHeight;
    ArrayList<ChapterInfo> chapterList;// 内存缓存章节列表
    /**
     * loadChapter overwrites this with each requested index, so it holds the chapter most recently
     * asked for, which can differ from the chapter on screen.
     */
    int chapterPosition;// 当前要缓存的章节在列表的位置
    SeekBar progressSeekBar, lightSeekBar;
    ImageButton backButton, bookmarkButton;
    TextView titleText;
    TextView prevChapterText, nextChapterText, chapterNameText,
            timeText, // 时钟
            batteryText, // 电池
            loadingText;// 加载进度 & 提示
    ImageView netStateImage, guideImage;// 网络
    Button menuButton, settingButton, nightButton; // 目录，设置，夜间
    RelativeLayout loadingLayout, topLayout, parentLayout;
    LinearLayout notifyLayout, bottomLayout, settingLayout;
    int bookId;// 书籍ID
    String bookName, bookThumb;// 书名,封面图片链接
    TouchViewPager viewPager;// 文字显示view的容器
    ChapterPagerAdapter pagerAdapter;// viewpager的适配器
    float touchX, touchY;// 触屏点的坐标
    /**
     * Set to true just before a text-size relayout thread starts; while it is true, taps on the
     * size buttons do nothing, so two relayouts never run at once from here.
     */
    boolean relayouting = false;// 正在重新排版的锁
    /**
     * The three held page lists are cleared when a new chapter is picked, before explicit chapter
     * jumps, and set to null in onDestroy.
     */
    ArrayList<PageBean> firstChapterPages = new ArrayList<PageBean>();// 向前翻时临时的第一章的页数集合
    ArrayList<PageBean> prevChapterPages = new ArrayList<PageBean>();// 向前翻时临时的前一章的页数集合
    ArrayList<PageBean> nextChapterPages = new ArrayList<PageBean>();// 向前翻时临时的后一章的页数集合
    boolean turningPrev = false;// 向前翻章
    boolean turningNext = false;// 向后翻章
    /**
     * Page turns and chapter jumps set both flags to false; the offline branch of openChapter
     * moves the pager only when both are false.
     */
    boolean openFirst = true, openLast = true;// 是否是打开第一章或最后一章
    boolean wentToLogin = false;// 未登录时点书签跳转登录
    boolean loadingPrevChapter;// 是否向前加载章节
    boolean nightMode = false;// 是否是夜间模式
    /**
     * Copied from the auto argument each time downloadChapter queues a task.
     */
    boolean autoPage = false; // 是否自动预加载前后章
    /**
     * prevPage and nextPage set this to true and the jump methods set it to false. The offline
     * branch of openChapter repositions the pager only when it is false, so a page-edge turn
     * leaves the pager where it is.
     */
    boolean adjacentLoad = false;// 点击章阅读当前章相邻章节
    /**
     * Index into the whole loaded page list, which can span several chapters; it is not the page
     * number within a chapter.
     */
    int currentPage = 0;// 当前的页码索引
    /**
     * Set by prevPage to the index field of the first loaded page just before the previous chapter
     * is requested.
     */
    int prevChapterEnd = 0;// 前一章的结束
    AppContext appContext;
    int lineCount = 0;// 行数
    int textSizeLines;// 当前文字大小对应 的行数
    /**
     * Taken from the "mindex" extra at creation and cleared when another chapter is picked through
     * onNewIntent.
     */
    String bookmarkIndex = null;// 阅读的书签位置
    /**
     * While this is true, the bookmark, chapter-jump and text-size buttons and volume-key paging
     * are ignored; the offline placeholder path sets it to false.
     */
    boolean firstScreen = true;// 刚打开页面的第一屏
    boolean jumpToPrev = false;// 是否设置了跳转到上一章
    ImageButton rewardButton;// 打赏
    boolean showReward = false;// 是否显示打赏按钮
    MoveDirection moveDirection = MoveDirection.Move_None;
    private ShareDialog shareDialog;
    boolean imageLoaded = false;// 是否是已加载图片
    boolean chargeable = false;
    /**
     * onRetry sets this to true. A second retry while it is still true shows a wait toast but
     * still reloads.
     */
    boolean isPaging = false;// 是否在小说分页加载
    /**
     * Adapter position of the page whose retry was tapped; -1 until the first retry.
     */
    int errorPageIndex = -1;// 错误页索引
    int savedIndex;// 书签所在页在本章的索引
    boolean isLoadedTwo;// 已经加载了两章
    int pendingPosition;// 进度条拖到的位置
    /**
     * Handler bound to this activity, created with the instance.
     */
    Handler readHandler = new ReadHandler(this);
    private ImageButton commentButton, shareButton;// 评论，分享

    /**
     * 请求书籍信息
     *
     * @param what
     */
    private void queryBookInfo(int what) {
        // A signed GET with the user id and book id. The what value is handed to the callback so
        // it can tell which request answered; onCreate passes 1.
        OkHttpUtils.get()
                .url(UrlConfig.hitCollectUrl).addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("bid", String.valueOf(bookId)).sign(true, null).build()
                .execute(new HitTimeHttpCallback(this, what));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext = (AppContext) getApplicationContext();
        paginator = TextPaginator.getInstance(this);
        // The screen size is measured before the adapter is built because the adapter receives the
        // width and height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        setContentView(R.layout.ac_read);
        // The adapter is created before initViews because initViews calls
        // pagerAdapter.setNightMode; the ViewPager is found inside initViews, so it is attached
        // only afterwards.
        pagerAdapter = new ChapterPagerAdapter(this, screenWidth, screenHeight, this);
        initViews();
        viewPager.setAdapter(pagerAdapter);
        Intent intent = getIntent();
        // The "chapterinfo" extra must be present, since ci.getCid() is called on it without a
        // null check.
        ChapterInfo ci = (ChapterInfo) intent
                .getSerializableExtra("chapterinfo");
        // Uses the list held in AppConstants directly; chapter numbers stored on pages are indexes
        // into this list.
        chapterList = AppConstants.chapterList;
        bookName = intent.getStringExtra("bookName");
        bookThumb = intent.getStringExtra("bookThumb");
        bookId = intent.getIntExtra("bookid", 0);
        collected = intent.getBooleanExtra("collected", false);
        if (intent.hasExtra("mindex")) {
            bookmarkIndex = intent.getStringExtra("mindex");
        }

        if (intent.getBooleanExtra("isflag", false)) {
            bookmarkButton.setImageResource(R.drawable.iv_bookflaged);
        } else {
            bookmarkButton.setImageResource(R.drawable.iv_bookflag);
        }
        titleText.setText(bookName);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setOnScorllImageListener(new PageFlipListener(this));
        // Keeps two pages on each side of the current one alive, so neighbouring pages are already
        // built when the reader swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnTouchListener(new ReadTouchListener(this));
        loadingLayout.setVisibility(View.VISIBLE);
        // indexOfChapter returns -1 when the cid is not in the list; chapterPosition then falls
        // back to 0, and loadChapter below is given that position.
        int position = indexOfChapter(ci.getCid());
        chapterPosition = position != -1 ? position : 0;
        // The download queue and book data must exist before loadChapter, because openChapter's
        // download branch uses both.
        initDownload(bookId);
        // Created before the first load because the offline branch of openChapter may dismiss it.
        loadingDialog = new LoadingDialog(this, true);
        // The first open requests the chosen chapter with automatic preloading of neighbours
        // enabled and without jumping to its first page.
        loadChapter(chapterPosition, false, true);
        // Fetches the chapter list from the server in parallel with the local open.
        requestChapter(bookId);
        uploadReadingState();
        // 上报在阅状态
        reportReading(this);
        // 查询书籍内容
        queryBookInfo(1);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    VolleyDispatcher requestDispatcher;

    /**
     * 上报在读状态
     *
     * @param context
     */
    private void reportReading(Context context) {
        // One dispatcher is created lazily and shared by reportReading, requestChapter and
        // uploadReadingState, whichever runs first.
        if (requestDispatcher == null) {
            requestDispatcher = new VolleyDispatcher(context);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", appContext.getUserId());
        params.put("bookid", bookId);
        params.put("ui", 0);
        params.put("ui_id", 0);
        LoadingDialog2 ld = new LoadingDialog2(context);
        ld.setCacheable(false);
        ld.setUrl(ApiUrls.BOOK_GIVE_URL);
        ld.setParams(params);
        CoinStatusHandler handler = new CoinStatusHandler(this);
        requestDispatcher.dispatch(ld, handler);
        requestDispatcher.start();
    }

    /**
     * 向前翻页
     */
    final void prevPage() {
        // Inside the loaded list it steps back one page. On index 0 it requests the previous
        // chapter if the first page belongs to chapter 1 or later, for example chapter 3 leads to
        // loadChapter(2, true, false); on chapter 0 it shows a first-chapter toast.
        if (currentPage > 0) {
            currentPage--;
            viewPager.setCurrentItem(currentPage);
        } else if (currentPage == 0) {
            // 当前章的第一页
            if (paginator.getPageList().get(currentPage).getChapterNumber() > 0) {
                int chapterNum = paginator.getPageList().get(currentPage).getChapterNumber();
                prevChapterEnd = paginator.getPageList().get(currentPage).getIndex();
                if (chapterNum > 0) {
                    adjacentLoad = true;
                    turningPrev = true;
                    openFirst = false;
                    openLast = false;
                    jumpToPrev = false;
                    loadChapter(chapterNum - 1, true, false);
                }
            } else {
                Toast.makeText(this, "已经是第一章", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 向后翻页
     */
    final void nextPage() {
        // Before the last loaded page it steps forward. On the last page it compares that page's
        // chapter number with the chapter list: with 10 chapters, a last page in chapter 4 leads
        // to loadChapter(5, false, false), while chapter 9 shows a no-more toast and opens the
        // finish-recommend screen.
        if (currentPage < paginator.getPageList().size() - 1) {
            currentPage++;
            viewPager.setCurrentItem(currentPage);
        } else {
            // 最后一页
            int p = paginator.getPageList().get(currentPage).getChapterNumber();
            if (p < chapterList.size() - 1) {
                // Reads the same position through the adapter's list, which is the paginator's
                // list once setPages has been given it.
                p = pagerAdapter.pages.get(currentPage).getChapterNumber();
                if (p < chapterList.size() - 1) {
                    turningNext = true;
                    adjacentLoad = true;
                    openFirst = false;
                    openLast = false;
                    loadChapter(p + 1, false, false);
                }
            } else {
                Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
                showFinishRecommend();
            }

        }
    }

    /**
     * 保存阅读页的历史记录，不记录购买的分页页，
     */
    void recordHistory(PageBean pageBean) {
        // Type 2 pages are the one-page placeholders built in openChapter and are not recorded. A
        // chapter already in the read record is not saved again, so repeated visits add no
        // duplicates.
        if (pageBean.getType() != 2) {
            if (appContext.getApiClient().getQcNovelReaded(
                    appContext.getUserId(), pageBean.getBid(), pageBean.getCid()) == null) {
                appContext.getApiClient().saveQcNovelReaded(appContext.getUserId(),
                        pageBean.getBid(), pageBean.getCid());
            }
        }
    }

    /**
     * 设置页码
     *
     * @param bean 当前页
     */
    void updateProgressText(PageBean bean) {
        // Integer percentage of the page index within its chapter. With index 3 and pagecount 10
        // it shows 30%, and the last page, index 9, shows 90%. pagecount must not be 0.
        int percent = (bean.getIndex() * 100) / bean.getPagecount();
        chapterNameText.setText(bean.getChapterName() + "  " + percent + "%");
    }

    /**
     * Passes the book id, name, cover and collected state to the recommendation screen shown after
     * the last chapter.
     */
    final void showFinishRecommend() {
        Intent intent = new Intent(this, NovelFinishRecommendActivity.class);
        intent.putExtra("bookid", bookId);
        intent.putExtra("name", bookName);
        intent.putExtra("thumb", bookThumb);
        intent.putExtra("collected", collected);
        startActivity(intent);
    }

    /**
     * 显示第一次阅读的引导图
     */
    final void showFirstReadGuide() {
        // The flag is written false before the guide is shown, so the guide appears only on the
        // first read after the preferences are created; commit writes synchronously.
        SharedPreferences pref = getSharedPreferences("isFirstRead", Context.MODE_PRIVATE);
        boolean isFirst = pref.getBoolean("isFirstRead", true);
        if (isFirst) {
            SharedPreferences.Editor mEditor = pref.edit();
            mEditor.putBoolean("isFirstRead", false);
            mEditor.commit();
            // The guide view is built once and reused. It is laid over the whole parent layout,
            // and taps on it go to RemoveViewClickListener.
            if (guideImage == null) {
                guideImage = new ImageView(appContext);
                Bitmap bm = ImageUtils.decodeResource(appContext, R.drawable.novel_read);
                guideImage.setImageBitmap(bm);
                guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
                guideImage.setOnClickListener(new RemoveViewClickListener(this));
            }
            parentLayout.addView(guideImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /*
     * 重新打开小说
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The bookmark icon follows the new intent's isflag extra whether or not a chapter reload
        // is asked for.
        boolean again = intent.getBooleanExtra("again", false);
        if (intent.getBooleanExtra("isflag", false)) {
            bookmarkButton.setImageResource(R.drawable.iv_bookflaged);
        } else {
            bookmarkButton.setImageResource(R.drawable.iv_bookflag);
        }
        if (again) {
            // The picked chapter loads with the flags and held pages that a new reader starts with.
            firstOpen = true;
            // openFirst and openLast are set back to true, so the offline branch of openChapter
            // will not reposition the pager for this load.
            openFirst = openLast = true;
            turningPrev = turningNext = false;
            firstChapterPages.clear();
            prevChapterPages.clear();
            nextChapterPages.clear();
            loadingLayout.setVisibility(View.VISIBLE);
            if (pagerAdapter != null && pagerAdapter.pages != null) {
                // The pager goes back to its first page while it still has pages (an empty pager
                // ignores a move), then clearing the adapter's list, which is the paginator's, and
                // the paginator's paragraphs empties it before the new chapter arrives.
                viewPager.setCurrentItem(0, false);
                pagerAdapter.pages.clear();
                paginator.getAllParagraphs().clear();
                pagerAdapter.notifyDataSetChanged();
            }
            ChapterInfo ci = (ChapterInfo) intent
                    .getSerializableExtra("chapterinfo");
            chapterList = AppConstants.chapterList;

            int position = indexOfChapter(ci.getCid());
            chapterPosition = position != -1 ? position : 0;
            // Any bookmark position from the original launch no longer applies to the newly picked
            // chapter.
            bookmarkIndex = null;
            // The last chapter is opened with automatic preloading off; any other chapter is
            // opened with it on.
            if (chapterPosition == chapterList.size() - 1) {
                loadChapter(chapterPosition, false, false);
            } else {
                loadChapter(chapterPosition, false, true);
            }
        }
    }

    /**
     * 请求章节列表
     *
     * @param bid
     */
    public void requestChapter(int bid) {
        if (requestDispatcher == null) {
            requestDispatcher = new VolleyDispatcher(this);
        }
        // The sign is computed over id, code and modelid and only then added. Adding any param
        // after this line would leave it outside the signature.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", bid);
        params.put("code", appContext.getUniqueId());
        params.put("modelid", 12);
        String sign = QuickAsy.getSign(params);
        params.put("sign", sign);
        // The request is parsed with mode 1, and its result goes to a PopularityStatHandler bound
        // to this activity; reload sends it.
        DataRequest dr = new DataRequest(requestDispatcher,
                this, ApiUrls.CHAPTER_LIST_URL, 1,
                params, new BaseBeanTypeToken(this).getType(), false, new PopularityStatHandler(this));
        dr.setParseMode(1);
        dr.reload();
    }

    /**
     * 判断某章节在列表中的位置
     *
     * @param cid 某个章节的cid
     */
    private int indexOfChapter(int cid) {
        // Linear scan that returns the first matching position, or -1 when the list is null or no
        // chapter has that cid.
        if (chapterList != null) {
            for (int i = 0; i < chapterList.size(); i++) {
                if (cid == chapterList.get(i).getCid()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 装载章节
     *
     * @param position
     * @param toFirst  是否加载到第一页
     * @param auto     是否自动预加载前后章
     */
    final void loadChapter(int position, boolean toFirst, boolean auto) {
        // chapterPosition is assigned before the range check, so a position past the end is still
        // recorded while no chapter is opened.
        chapterPosition = position;
        if (position < chapterList.size()) {
            ChapterInfo currChapter = chapterList.get(position);
            openChapter(currChapter, currChapter.getBookid(),
                    currChapter.getSid(), currChapter.getCid(), position,
                    toFirst, auto);
        }
    }

    /**
     * 打开章节，本地没有时从服务器下载
     *
     * @param currChapter       当前章信息
     * @param bookId            书籍ID
     * @param sectionId         卷ID
     * @param chapterId         章ID
     * @param currChapterNumber 当前所在的位置
     * @param isLoadinPro       是否是向前翻章
     * @param isLoadinNext      是否自动预加载前后章
     */
    void openChapter(ChapterInfo currChapter, final int bookId,
                             final int sectionId, final int chapterId, int currChapterNumber,
                             boolean isLoadinPro, boolean isLoadinNext) {
        // A logged-out user always reads from the cache directory. A logged-in user reads from the
        // books root directory only when the book is in that user's collection, that is, when
        // getQcNovelCollect returns a record.
        boolean isCached = true;
        if (appContext.isUserLoggedInFlag()) {
            // 已登录
            isCached = appContext.getApiClient().getQcNovelCollect(
                    bookId, appContext.getUserId()) == null;
        }
        final String rootDir = isCached ? AppSettings.BOOKS_CACHE_DIR
                : AppSettings.BOOKS_ROOT_DIR;
        // A chapter counts as local when rootDir + bookId + "/" + chapterId exists; the background
        // loader then reads it from the same directory.
        if (new File(rootDir + bookId + "/" + chapterId).exists()) {
            startReadThread(bookId, sectionId, chapterId, currChapterNumber,
                    isCached, isLoadinPro, isLoadinNext);
        } else {
            // 本地无此章
            if (((AppContext) getApplicationContext()).isNetworkConnected()
                    && currChapter != null) {
                // 网络可用,下载本章
                loadingPrevChapter = isLoadinPro;
                downloadChapter(bookDownloadData, currChapter, bookName, bookThumb, isLoadinNext, isCached);
            } else {
                // 网络不可用
                PageBean pb = new PageBean();
                pb.setPagecount(1);
                pb.setType(2);
                pb.setBid(bookId);
                pb.setCid(chapterId);
                pb.setSid(sectionId);
                pb.setChapterNumber(currChapterNumber);
                pb.setChapterName(currChapter == null ? ""
                        : (StringUtils.isEmpty(currChapter.getName()) ? ""
                        : currChapter.getName()));

                // The adapter is handed the paginator's list first if it has none, so the insert
                // below changes the list the pager shows.
                if (pagerAdapter.pages == null) {
                    pagerAdapter.setPages(paginator.getPageList(), false);
                }
                // A previous-chapter load puts the placeholder at index 0 and any other load
                // appends it, which keeps the list in reading order.
                if (isLoadinPro) {
                    paginator.getPageList().add(0, pb);
                } else {
                    paginator.getPageList().add(pb);
                }
                pagerAdapter.setPages(paginator.getPageList(), true);
                pagerAdapter.notifyDataSetChanged();
                // Only an explicit next-chapter jump moves the pager here, to the placeholder just
                // appended at the end, and then closes the loading dialog.
                if (turningNext && !openFirst && !openLast && !adjacentLoad) {
                    // 加载下一章成功
                    viewPager.setCurrentItem(paginator.getPageList().size() - 1);
                    pagerAdapter.notifyDataSetChanged();
                    turningNext = false;
                    loadingDialog.dismiss();
                }
                // Only an explicit previous-chapter jump moves the pager here, to the placeholder
                // just put at index 0.
                if (turningPrev && !openFirst && !openLast && !adjacentLoad) {
                    // 加载前一章成功
                    viewPager.setCurrentItem(0);
                    pagerAdapter.notifyDataSetChanged();
                    turningPrev = false;
                    loadingDialog.dismiss();
                }
                // The placeholder counts as a finished first screen: the loading cover is hidden
                // and firstScreen is cleared, which unlocks the controls.
                loadingLayout.setVisibility(View.GONE);
                imageLoaded = true;
                chargeable = true;
                firstScreen = false;
            }
        }
    }

    /**
     * 起一个后台线程去阅读
     */
    private void startReadThread(int bookId, int sectionId, int chapterId,
                                 int currChapterNumber, boolean isCached, boolean isLoadinPro,
                                 boolean isLoadinNext) {
        // Uses the same directory rule as openChapter, so the loader reads where the file was
        // found; the chapter is read on a separate ChapterLoader thread.
        final String rootDir = isCached ? AppSettings.BOOKS_CACHE_DIR
                : AppSettings.BOOKS_ROOT_DIR;
        new ChapterLoader(this, rootDir, bookId, chapterId,
                sectionId, isCached, currChapterNumber, isLoadinPro,
                isLoadinNext).start();
    }

    private void initViews() {
        setPageName(pageName);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(this);
        bookmarkButton = (ImageButton) findViewById(R.id.ibtn_bookflag);
        bookmarkButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_novel_title);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loadingText = (TextView) findViewById(R.id.tv_loading);
        loadingLayout.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        settingLayout = (LinearLayout) findViewById(R.id.ll_novel_setting);
        topLayout = (RelativeLayout) findViewById(R.id.rl_top);
        rewardButton = (ImageButton) findViewById(R.id.ibtn_shang);
        rewardButton.setOnClickListener(new RewardClickListener(this));
        commentButton = (ImageButton) findViewById(R.id.ibtn_gotocomment);
        shareButton = (ImageButton) findViewById(R.id.ibtn_share);
        commentButton.setOnClickListener(new CommentClickListener(this));
        shareButton.setOnClickListener(new ReadActionClickListener(this));

        notifyLayout = (LinearLayout) findViewById(R.id.rl_notify);
        chapterNameText = (TextView) findViewById(R.id.tv_chaptername);
        netStateImage = (ImageView) findViewById(R.id.iv_netstate);
        timeText = (TextView) findViewById(R.id.tv_time);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parentview);
        batteryText = (TextView) findViewById(R.id.tv_battery);
        // Battery level, the minute clock and network state each get a receiver here. onDestroy
        // unregisters each one that is non-null.
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        batteryReceiver = new BatteryLevelReceiver(batteryText);
        registerReceiver(batteryReceiver, filter);
        IntentFilter filter2 = new IntentFilter();
        // TIME_TICK is sent once a minute and only to registered receivers, so updateClock fills
        // the clock at once instead of waiting up to a minute.
        filter2.addAction("android.intent.action.TIME_TICK");
        timeReceiver = new TimeTickReceiver(timeText);
        registerReceiver(timeReceiver, filter2);
        updateClock(timeText);
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkStateReceiver(netStateImage, this);
        registerReceiver(networkReceiver, intentFilter);
        progressSeekBar = (SeekBar) findViewById(R.id.seekbar_process);
        progressSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        // 上一章
        prevChapterText = (TextView) findViewById(R.id.tv_prechapter);
        // 下一章
        nextChapterText = (TextView) findViewById(R.id.tv_nextchapter);
        prevChapterText.setOnClickListener(this);
        nextChapterText.setOnClickListener(this);

        // setting
        menuButton = (Button) findViewById(R.id.btn_menu);
        settingButton = (Button) findViewById(R.id.btn_setting);
        nightButton = (Button) findViewById(R.id.btn_night);
        menuButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        nightButton.setOnClickListener(this);
        Button textbig = (Button) findViewById(R.id.btn_textbig);
        Button textsmall = (Button) findViewById(R.id.btn_textsmall);
        textbig.setOnClickListener(this);
        textsmall.setOnClickListener(this);

        lightSeekBar = (SeekBar) findViewById(R.id.seekbar_light);
        // A saved value of -1 means no brightness has been stored yet, and the system brightness
        // is shown instead.
        int scrBrightness = loadBrightness();
        scrBrightness = scrBrightness == -1 ? BrightnessHelper
                .getInstance(this).getSystemBrightness() : scrBrightness;
        lightSeekBar.setProgress(scrBrightness);
        lightSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        viewPager = (TouchViewPager) findViewById(R.id.viewpager);
        // Night mode is restored from the "isReadinNight" key. The loading cover, its text and the
        // night button's icon and label are styled to match, with the button offering the opposite
        // mode.
        SharedPreferences pref = getSharedPreferences("ReadParams", Context.MODE_PRIVATE);
        nightMode = pref.getBoolean("isReadinNight", false);
        pagerAdapter.setNightMode(nightMode);
        if (nightMode) {
            loadingText.setTextColor(getResources().getColor(R.color.text_gray_1));
            loadingLayout.setBackgroundResource(R.color.shape_sign);
            // 改为日间模式
            Drawable db = getResources().getDrawable(
                    R.drawable.icon_novel_night);
            db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
            nightButton.setCompoundDrawables(null, db, null, null);
            nightButton.setText(R.string.day);

        } else {
            loadingText.setTextColor(getResources().getColor(R.color.text_nomal));
            loadingLayout.setBackgroundResource(R.color.bg_day);
            Drawable db = getResources().getDrawable(R.drawable.iv_read_innight);
            db.setBounds(0, 0, db.getMinimumWidth(), db.getMinimumHeight());
            nightButton.setCompoundDrawables(null, db, null, null);
            nightButton.setText(R.string.night);
        }
        pagerAdapter.setNightMode(nightMode);
    }

    /**
     * 存当前亮度
     *
     * @param value
     */
    final void saveBrightness(int value) {
        // Stores the brightness under "readlight"; commit writes synchronously before returning.
        SharedPreferences preferences = getSharedPreferences("readlight", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("readlight", value);
        editor.commit();
    }

    /**
     * 获得当前亮度
     */
    private int loadBrightness() {
        SharedPreferences preferences = getSharedPreferences("readlight", Context.MODE_PRIVATE);
        // Returns -1 when nothing has been saved, which initViews treats as a request for system
        // brightness.
        return preferences.getInt("readlight", -1);
    }

    BatteryLevelReceiver batteryReceiver;
    TimeTickReceiver timeReceiver;
    NetworkStateReceiver networkReceiver;

    /**
     * 更新时钟
     *
     * @param textView
     */
    private void updateClock(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Minutes are padded to two digits but hours are not: 9:05 shows as "9:05" and 14:30 as
        // "14:30".
        String time = hour + ":" + (minute < 10 ? "0" + minute : "" + minute);
        textView.setText(time);
    }

    /**
     * 更新进度
     *
     * @param pageBean
     */
    void updateSeekBar(PageBean pageBean) {
        int pagecount = pageBean.getPagecount();
        int index = pageBean.getIndex();
        // The first page is pinned to 0 and the last to 100. Other pages use (index + 1) * 100 /
        // pagecount, so with 10 pages index 4 gives 50.
        if (index == 0) {
            progressSeekBar.setProgress(0);
        } else if (index == pagecount - 1) {
            progressSeekBar.setProgress(100);
        } else {
            progressSeekBar.setProgress((index + 1) * 100 / pagecount);
        }
    }

    /**
     * 下载配置
     */
    protected BookDownloadData bookDownloadData;
    protected DownloadQueue downloadQueue;

    private void initDownload(int bid) {
        // The listener is set on the shared queue here, so download events reach this activity.
        downloadQueue = DownloadQueue.getInstance();
        bookDownloadData = downloadQueue.getBookData(bid, this);
        downloadQueue.setFlag(true);
        downloadQueue.setListener(new ChapterDownloadListener(this));
    }

    /**
     * 页面跳转，根据百分比
     *
     * @param progress
     */
    final void seekToProgress(int progress) {
        // Maps a 0–100 progress onto the current page's chapter: with pagecount 20 and progress
        // 50, index is 10, and the first loaded page with index 10 and the same cid becomes
        // current. If no page matches, currentPage stays put.
        if (paginator.getPageList() != null && paginator.getPageList().size() > currentPage) {
            int pagecount = paginator.getPageList().get(currentPage).getPagecount();
            int pcid = paginator.getPageList().get(currentPage).getCid();
            int index = (progress * pagecount) / 100;
            for (int i = 0; i < paginator.getPageList().size(); i++) {
                if (index == (paginator.getPageList().get(i).getIndex()) && (pcid == paginator.getPageList().get(i).getCid())) {
                    currentPage = i;
                    break;
                }
            }
            // At progress 100 the index equals pagecount, which no page has, so the last entry of
            // the whole loaded list is chosen.
            if (index == pagecount) {
                currentPage = paginator.getPageList().size() - 1;
            }
            viewPager.setCurrentItem(currentPage);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享框
     */
    final void showShare() {
        // With no loaded pages the share uses section and chapter id 0 and an empty chapter name.
        PageBean pb = null;
        if (paginator.getPageList() != null && paginator.getPageList().size() > 0) {
            pb = paginator.getPageList().get(currentPage);
        }
        int sectionId = pb != null ? pb.getSid() : 0;
        int cid = pb != null ? pb.getCid() : 0;
        ShareContent shareContent = ShareHelper.buildBookShare(bookId, sectionId,
                cid, bookThumb, bookName, pb != null ? pb.getChapterName() : "", this);
        // The dialog and its result listener are created once and reused; only the share content
        // is replaced on each call.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, new ShareAction(this));
            shareDialog.setOnShareListener(new ShareResultListener(this));
        }
        shareDialog.setUmengContent(shareContent);
        shareDialog.show();
    }

    void reportShare(String platform) {
        // Only logged-in users report a share; the request carries user id, book id and platform
        // name and is signed.
        if (AppUtils.getAppContext(this).isUserLoggedInFlag()) {
            int userid = AppUtils.getAppContext(this).getUserId();
            ApiRequest request = new ApiRequest(this, null,
                    new ScoreResponseListener(this));
            request.setUrl(ApiUrls.SHARE_SUCCESS_URL);
            request.setCacheable(true);
            request.addParam("userid", Integer.valueOf(userid));
            request.addParam("bid", Integer.valueOf(bookId));
            request.addParam("platform", platform);
            request.setSigned(true);
            request.execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so share flows started from the dialog receive their
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    LoadingDialog loadingDialog;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the loading cover toggles the top and bottom bars. Showing them hides the
            // reward button, while hiding them also closes the settings panel and shows the reward
            // button only when showReward is set.
            case R.id.rl_loading:
                if (topLayout.getVisibility() == View.GONE) {
                    topLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    rewardButton.setVisibility(View.GONE);
                } else {
                    topLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    if (settingLayout.getVisibility() == View.VISIBLE) {
                        settingLayout.setVisibility(View.GONE);
                    }
                    if (showReward) {
                        rewardButton.setVisibility(View.VISIBLE);
                    } else {
                        rewardButton.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ibtn_back:// 返回
                // Works only once the loading cover is gone. The loop keeps the name of the last
                // chapter whose cid matches the current page, and the saved position uses that
                // page's start paragraph and chapter number.
                if (loadingLayout.getVisibility() == View.GONE) {
                    final PageBean pb = paginator.getPageList().get(currentPage);
                    String cname = "";
                    if (chapterList != null && chapterList.size() != 0) {
                        for (ChapterInfo ci : chapterList) {
                            cname = ci.getCid() == pb.getCid() ? ci.getName()
                                    : cname;
                        }
                    }
                    appContext.getApiClient().saveQcReadPosition(pb.getBid(), bookName,
                            bookThumb, appContext.getUserId(), pb.getCid(),
                            pb.getStartLineParagraphNum(),
                            System.currentTimeMillis(), pb.getChapterNumber(),
                            cname);
                    paginator.savePreferences(this);
                    finish();
                }
                break;
            case R.id.ibtn_bookflag:
                // Ignored on the first screen. For a logged-in user it removes the bookmark when
                // the page already has one; otherwise only type 0 pages can be bookmarked and
                // other types show a toast. Logged-out users go to login with wentToLogin set.
                if (!firstScreen) {
                    // 在阅读页面
                    if (appContext.isUserLoggedInFlag()) {
                        // 已经登录
                        if (paginator.getPageList().get(currentPage).isFlag()) {// 已经是书签
                            paginator.getPageList().get(currentPage).setFlag(false);
                            bookmarkButton.setImageResource(R.drawable.iv_bookflag);
                            paginator.setBookmark(this, false, appContext.getUserId(), currentPage);
                        } else {
                            if (paginator.getPageList().get(currentPage).getType() == 0) {
                                bookmarkButton.setImageResource(R.drawable.iv_bookflaged);
                                paginator.setBookmark(this, true, appContext.getUserId(), currentPage);
                            } else {
                                Toast.makeText(this, "图片页无法设置书签", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        wentToLogin = true;
                        startActivity(new Intent(this, LoginUI.class));
                    }
                }
                break;
            case R.id.tv_prechapter:// 上一章
                // The dialog is shown first because seekPrevChapter and seekNextChapter dismiss it
                // themselves when the target is already loaded or does not exist.
                if (!firstScreen) {
                    loadingDialog.show();
                    seekPrevChapter(currentPage);
                    hideControls();
                }
                break;
            case R.id.tv_nextchapter:// 下一章
                if (!firstScreen) {
                    loadingDialog.show();
                    seekNextChapter(currentPage);
                    hideControls();
                }
                break;
            case R.id.btn_menu:// 目录
                // Opens the chapter list with again set to true.
                Intent intent = new Intent(this, ChapterActivity.class);
                intent.putExtra("id", "" + bookId);
                intent.putExtra("name", bookName);
                intent.putExtra("thumb", bookThumb);
                intent.putExtra("again", true);
                startActivity(intent);
                hideControls();
                break;
            case R.id.btn_setting:// 设置
                bottomLayout.setVisibility(View.GONE);
                settingLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_night:// 夜间
                // Toggles night mode. It sets the paginator's text and background colours, tells
                // the adapter to redraw in the new mode, and recolours the status texts and
                // loading cover to match.
                if (nightMode) {
                    nightMode = false;
                    paginator.setNightMode(nightMode);
                    paginator.setTextColor(getResources().getColor(R.color.text_nomal));
                    paginator.setBackground(getResources().getColor(R.color.bg_day));
                    pagerAdapter.setInverted(true);
                    pagerAdapter.setNightMode(nightMode);
                    pagerAdapter.notifyDataSetChanged();
                    nightButton.setText(R.string.night);
                    Drawable db = getResources().getDrawable(
                            R.drawable.iv_read_innight);
                    db.setBounds(0, 0, db.getMinimumWidth(),
                            db.getMinimumHeight());
                    nightButton.setCompoundDrawables(null, db, null, null);
                    chapterNameText.setTextColor(getResources().getColor(R.color.text_nomal));
                    batteryText.setTextColor(getResources().getColor(R.color.text_nomal));
                    timeText.setTextColor(getResources().getColor(R.color.text_nomal));
                    loadingText.setTextColor(getResources().getColor(R.color.text_nomal));
                    loadingLayout.setBackgroundResource(R.color.bg_day);
                } else {
                    nightMode = true;
                    paginator.setNightMode(nightMode);
                    paginator.setTextColor(getResources()
                            .getColor(R.color.text_gray_1));
                    paginator.setBackground(getResources()
                            .getColor(R.color.shape_sign));
                    pagerAdapter.setInverted(true);
                    pagerAdapter.setNightMode(nightMode);
                    pagerAdapter.notifyDataSetChanged();
                    nightButton.setText(R.string.day);
                    Drawable db = getResources().getDrawable(
                            R.drawable.icon_novel_night);
                    db.setBounds(0, 0, db.getMinimumWidth(),
                            db.getMinimumHeight());
                    nightButton.setCompoundDrawables(null, db, null, null);
                    chapterNameText.setTextColor(getResources()
                            .getColor(R.color.text_gray_1));
                    batteryText.setTextColor(getResources()
                            .getColor(R.color.text_gray_1));
                    timeText.setTextColor(getResources()
                            .getColor(R.color.text_gray_1));
                    loadingText.setTextColor(getResources()
                            .getColor(R.color.text_gray_1));
                    loadingLayout.setBackgroundResource(R.color.shape_sign);
                }
                hideControls();
                break;
            case R.id.btn_textbig:// 加大
                if (!firstScreen) {
                    if (relayouting) {
                    } else {
                        // indexOfTextSize returns -1 when the current size is not in textSizes,
                        // which is treated like being at the end. With five sizes, index 4 is the
                        // largest; otherwise the next size is set and a relayout thread starts
                        // under the loading dialog.
                        int currIdx = paginator.indexOfTextSize(paginator.getTextSize());
                        if (currIdx == -1 || currIdx == paginator.textSizes.length - 1) {
                            Toast.makeText(this, "字体已经最大", Toast.LENGTH_SHORT)
                                    .show();
                            // return leaves onClick entirely, so relayouting is not set when no
                            // size change happens.
                            return;
                        }
                        paginator.setTextSize(paginator.textSizes[currIdx + 1]);
                        loadingDialog.show();
                        relayouting = true;
                        new ChapterPositionThread(this).start();
                    }
                }
                break;
            case R.id.btn_textsmall:// 变小
                if (!firstScreen) {
                    if (relayouting) {
                    } else {
                        // Mirror of the enlarge case: index 0 or -1 stops with a toast, and
                        // otherwise the next smaller size is relaid out on a PagePositionThread.
                        int currIdx = paginator.indexOfTextSize(paginator.getTextSize());
                        if (currIdx == -1 || currIdx == 0) {
                            Toast.makeText(this, "字体已经最小", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        paginator.setTextSize(paginator.textSizes[currIdx - 1]);
                        loadingDialog.show();
                        relayouting = true;
                        new PagePositionThread(this).start();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 隐藏活动区域
     */
    final void hideControls() {
        // Acts only when the bottom bar is visible. The reward button's visibility then follows
        // showReward, and the settings panel is left as it is.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            // 显示了
            topLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            if (showReward) {
                rewardButton.setVisibility(View.VISIBLE);
            } else {
                rewardButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重新加载本章节
     */
    @Override
    public void onRetry(PageBean pb, final int pos) {
        // Without a network only a toast is shown. Otherwise the chapter is reopened by its list
        // index, since a page's chapter number is its position in chapterList. The turning flags
        // are cleared so the offline branch does not move the pager.
        if (appContext.isNetworkConnected()) {
            if (isPaging) {
                Toast.makeText(this, "小说加载中，请稍候...", Toast.LENGTH_SHORT).show();
            }
            int cNum = pb.getChapterNumber();
            final int bid = pb.getBid();
            final int cid = pb.getCid();
            final int sid = pb.getSid();
            isPaging = true;
            errorPageIndex = pos;
            firstOpen = false;
            turningPrev = false;
            turningNext = false;
            openChapter(chapterList.get(cNum), bid, sid, cid, cNum, false, false);
        } else {
            Toast.makeText(this, "网络连接失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 翻至上一章
     *
     * @param position
     */
    final void loadPrevChapter(int position) {
        // Chapter number -1 or 0 means there is nothing before this page, so nothing loads.
        // Otherwise the previous chapter is requested with jumpToPrev set, which marks it as a
        // deliberate jump back.
        int chapterNum = paginator.getPageList().get(position).getChapterNumber();
        if (chapterNum == -1 || chapterNum == 0) {
            return;
        } else {
            chapterNum--;
            prevChapterPages.clear();
            turningPrev = true;
            adjacentLoad = false;
            openLast = false;
            openFirst = false;
            jumpToPrev = true;
            loadChapter(chapterNum, true, false);
        }
    }

    /**
     * 点跳转 跳到上一章
     *
     * @param position
     */
    private void seekPrevChapter(int position) {
        // If the previous chapter is already in the loaded list, the pager jumps to its first
        // page. Example: pages hold chapters 4 and 5 and the reader is in 5, so the target 4 is
        // found. In chapter 4, the target 3 is below the first page's chapter, so the loop stops
        // at -1 and chapter 3 is loaded in front.
        if (position < paginator.getPageList().size()) {
            int chapterNum = paginator.getPageList().get(position).getChapterNumber();
            if (chapterNum == -1 || chapterNum == 0) {
                loadingDialog.dismiss();
                Toast.makeText(ReadActivity.this, "已经是第一章",
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                chapterNum--;
                int pos = -1;
                for (int i = 0; i < paginator.getPageList().size(); i++) {
                    if (chapterNum < paginator.getPageList().get(0).getChapterNumber()) {
                        pos = -1;
                        break;
                    }
                    if (chapterNum == paginator.getPageList().get(i).getChapterNumber()) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    viewPager.setCurrentItem(pos);
                    pagerAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                } else {
                    prevChapterPages.clear();
                    turningPrev = true;
                    adjacentLoad = false;
                    openLast = false;
                    openFirst = false;
                    jumpToPrev = false;
                    loadChapter(chapterNum, true, false);
                }
            }

        }

    }

    /**
     * 点击跳转跳到下一章
     *
     * @param position
     */
    void seekNextChapter(int position) {
        // Chapter number -1 or the last index of chapterList ends with a toast. Otherwise the
        // first loaded page of the next chapter is searched for; if none is loaded, the chapter is
        // requested to be appended with turningNext set.
        if (position < paginator.getPageList().size()) {
            int chapterNum = paginator.getPageList().get(position).getChapterNumber();
            if (chapterNum == -1 || chapterNum == chapterList.size() - 1) {
                loadingDialog.dismiss();
                Toast.makeText(ReadActivity.this, "已经是最后一章了",
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                chapterNum++;
                int pos = -1;
                for (int i = 0; i < paginator.getPageList().size(); i++) {
                    if (chapterNum == paginator.getPageList().get(i).getChapterNumber()) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    viewPager.setCurrentItem(pos);
                    pagerAdapter.notifyDataSetChanged();
                    loadingDialog.dismiss();
                } else {
                    nextChapterPages.clear();
                    turningNext = true;
                    openFirst = false;
                    openLast = false;
                    adjacentLoad = false;
                    loadChapter(chapterNum, false, false);
                }
            }

        }
    }


    /**
     * 下载章节
     *
     * @param bookdata
     * @param ci
     * @param bookName
     * @param bookThum
     */
    private void downloadChapter(BookDownloadData bookdata, ChapterInfo ci,
                                 String bookName, String bookThum, boolean isAutoPage,
                                 boolean isCashed) {
        // Builds one download task from the chapter's metadata, adds it to the book's group of
        // running downloads and runs it for that single chapter id; isCashed selects which storage
        // the task writes to.
        autoPage = isAutoPage;
        DownloadTaskGroup dGroup = bookdata.getDowningGroup();
        DownloadTask task = new DownloadTask();
        task.setBookId(ci.getBookid());
        task.setVolumeName(bookName);
        task.setThumbUrl(bookThum);
        task.setVolumeId(ci.getSid());
        task.setChapterUrl(ci.getSname());
        task.setPageTotal(ci.getSpage());
        task.setTotalBytes(ci.getSize());
        task.setChapterId(ci.getCid());
        task.setChapterName(ci.getName());
        task.setPageNo(ci.getPage());
        task.setUpdateTime(ci.getSubmit_time());
        task.setCreateTime(ci.getUpdatetime());
        task.setExtra(ci.getUrlzip());
        task.setCashed(isCashed);
        dGroup.add(task);
        Integer[] chapterids = {Integer.valueOf(task.getChapterId())};
        downloadQueue.executeTask(this, task, chapterids);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The paginator comes from getInstance and its lists are shared with the adapter, so they
        // are emptied and reset here instead of being left for the next reading screen.
        paginator.getPageList().clear();
        paginator.getAllParagraphs().clear();
        paginator.reset();
        if (firstChapterPages != null) {
            firstChapterPages.clear();
            firstChapterPages = null;
        }
        if (prevChapterPages != null) {
            prevChapterPages.clear();
            prevChapterPages = null;
        }
        if (nextChapterPages != null) {
            nextChapterPages.clear();
            nextChapterPages = null;
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (timeReceiver != null) {
            unregisterReceiver(timeReceiver);
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (guideImage != null) {
            guideImage = null;
        }
        // Asks the runtime for a collection after the large page lists have been released; the
        // runtime may ignore the request.
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the loading cover is visible falls through to the default handling. Once
        // loaded, a non-empty page list saves the position the same way the back button does, then
        // the activity finishes and false is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 在阅读页面
            if (loadingLayout.getVisibility() == View.GONE) {
                if (paginator.getPageList() != null
                        && paginator.getPageList().size() != 0) {
                    // 保存阅读历史
                    final PageBean pb = paginator.getPageList().get(currentPage);
                    String c_name = "";
                    if (chapterList != null && chapterList.size() != 0) {
                        for (ChapterInfo ci : chapterList) {
                            c_name = ci.getCid() == pb.getCid() ? ci.getName()
                                    : c_name;
                        }
                    }
                    appContext.getApiClient().saveQcReadPosition(pb.getBid(), bookName,
                            bookThumb, appContext.getUserId(),
                            pb.getCid(), pb.getStartLineParagraphNum(),
                            System.currentTimeMillis(), pb.getChapterNumber(),
                            c_name);
                    paginator.savePreferences(this);
                }
                finish();
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Volume keys turn pages only when the app setting is on and the first screen is over;
            // they then consume the event. Otherwise the keys keep their normal volume behaviour.
            if (appContext.isSaveValuePage()) {
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && !firstScreen) {
                    prevPage();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !firstScreen) {
                    nextPage();
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public void uploadReadingState() {
        // Only for logged-in users. The sign covers ui_id, ui, bid and userid and is added last,
        // and the request goes through the shared dispatcher with caching on.
        if (appContext.isUserLoggedInFlag()) {
            int userId = appContext.getUserId();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("ui_id", 0);
            params.put("ui", mPageName);
            params.put("bid", bookId);
            params.put("userid", userId);
            params.put("sign", QuickAsy.getSign(params));
            LoadingDialog2 ld = new LoadingDialog2(this);
            ld.setCacheable(true);
            ld.setUrl(ApiUrls.VIEW_BOOK_URL);
            ld.setParams(params);
            ScoreHttpHandler resHandler = new ScoreHttpHandler(this);
            if (requestDispatcher == null) {
                requestDispatcher = new VolleyDispatcher(this);
            }
            requestDispatcher.dispatch(ld, resHandler);
        }
    }

    /**
     * Direction of the last horizontal move; the moveDirection field starts at Move_None.
     */
    enum MoveDirection {
        Move_Left,
        Move_Right,
        Move_None
    }

}
