/*
 * Shows a book's comments in a three-page pager with a tab strip above it, where a sliding
 * indicator image and text colours mark the active tab. onCreate reads book id, type, chapter id
 * and book info from the intent into static fields, then builds the adapter, which snapshots those
 * values and hands them to FragmentFactory whenever the pager asks for a page. Page swipes and
 * selectTab both reach animateTabTo, while highlightTab places the indicator the first time the
 * window gains focus. Depending on type, one of two count requests is sent at the end of onCreate.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.novel.NovelCommentsFragment;

import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.TouchViewPager;

import java.math.BigDecimal;

/**
 * Hosts three comment tabs in a pager: overall, hot and author comments. Book id, type, chapter id
 * and book info sit in static fields so the static FragmentFactory can read them; a second
 * instance overwrites them, so each pager adapter restores its own values before building a tab.
 */
public class BookAllCommentActivity extends BaseActivity {

    /**
     * Number of pages; it sizes the tab title and tab view arrays and is what getCount reports, so
     * FragmentFactory is only asked for positions 0 to 2.
     */
    private final static int TAB_COUNT = 3;
    public final static String BOOK_ID_EXTRA = "bookid";
    /**
     * Read first as an int extra, then from a string extra when that gives 0; shared with
     * FragmentFactory and both count requests.
     */
    protected static int bookId;

    /**
     * Either the cartoon or the novel detail object, picked by type in onCreate, and passed to the
     * overall tab's fragment.
     */
    public static Object bookInfo;

    RelativeLayout rootView;
    /**
     * 0 selects the cartoon book info and loadChapterComments; any other value selects the novel
     * info and loadAuthorComments.
     */
    private static int type = 0;
    private static int chapterId;
    TextView hotCommentNum;
    /**
     * Cached across page rebuilds so the overall tab keeps one instance; onCreate and onDestroy
     * clear it so each activity builds a fresh one with its own book data.
     */
    static BookCommentFragment overallFragment = null;
    private TouchViewPager mViewPager;
    private TabPagerAdapter mTabPagerAdapter;
    private RelativeLayout mTabLayout;
    private ImageView mTabIndicator;
    private TextView authorCommentNum;
    /**
     * -1 until highlightTab first places the indicator; while it stays -1, animateTabTo does
     * nothing.
     */
    private int selectedTab = -1;
    protected String bookIdText;
    /**
     * 2 opens the pager on the third tab; any other value starts on the first tab.
     */
    private int pageType;
    /**
     * Count shown on the third tab's badge; the badge is hidden when this is 0 or negative.
     */
    private int authorNum;
    private static CartoonBookDetailInfo cartoonBookInfo;
    private static NovelDetailInfo novelBookInfo;

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Hides the soft keyboard before moving the indicator; the pager calls this for swipes
            // and for setCurrentItem alike.
            AppUtils.hideSoftInput(BookAllCommentActivity.this);
            animateTabTo(position);

        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strip_man_comment);
        Intent intent = getIntent();
        // A numeric extra wins; only when it is missing or 0 is the string form tried, and a
        // string that is not a decimal int makes Integer.parseInt throw NumberFormatException. If
        // neither extra is present bookId stays 0.
        bookId = intent.getIntExtra("bookid", 0);
        if (0 == bookId) {

            bookIdText = intent.getStringExtra("bookid");
            if (null != bookIdText) {
                bookId = Integer.parseInt(bookIdText);
            }
        }

        type = intent.getIntExtra("type", 0);
        chapterId = intent.getIntExtra("chapterid", 0);
        pageType = intent.getIntExtra("pagetype", 0);
        authorNum = intent.getIntExtra("authorNum", 0);
        // Both info extras are read whatever the type; only the one matching type is published
        // through bookInfo.
        cartoonBookInfo = (CartoonBookDetailInfo) intent.getSerializableExtra("bookinfo");
        novelBookInfo = (NovelDetailInfo) intent.getSerializableExtra("novelbookinfo");
        if (type == 0) {
            bookInfo = cartoonBookInfo;
        } else {
            bookInfo = novelBookInfo;
        }
        // Drops any overall fragment left in the static cache so the new adapter builds one for
        // this book. This and the statics above must be set before the adapter is created, because
        // its field initializers copy bookId, type, chapterId and bookInfo at construction.
        overallFragment = null;
        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        hotCommentNum = (TextView) findViewById(R.id.hot_comment_num_txt);

        authorCommentNum = (TextView) findViewById(R.id.author_comment_num_txt);
        if (authorNum > 0) {
            authorCommentNum.setVisibility(View.VISIBLE);
            authorCommentNum.setText(String.valueOf(authorNum));
        } else {
            authorCommentNum.setVisibility(View.GONE);
        }

        mViewPager = (TouchViewPager) findViewById(R.id.pagerSc);
        mTabLayout = (RelativeLayout) findViewById(R.id.tabLayout);
        TextView mTitle = (TextView) findViewById(R.id.title_txt);
        mTitle.setText("评论列表");
        mTitle.setTextColor(getResources().getColor(R.color.update_txt_color));

        RelativeLayout mBack = (RelativeLayout) findViewById(R.id.back_layout);
        mBack.setOnClickListener(new BookAllBackListener(this));

        TextView tabTitle1 = (TextView) findViewById(R.id.comment_txt);
        tabTitle1.setTextColor(getResources().getColor(R.color.to_top_color));
        // Titles and views are stored at indexes matching pager positions; highlightTab and
        // animateTabTo index both arrays with the page number.
        mTabTitles[0] = tabTitle1;

        RelativeLayout tabView1 = (RelativeLayout) findViewById(R.id.zonghe_layout);
        tabView1.setOnClickListener(new RetryClickListener3(this));
        mTabViews[0] = tabView1;

        TextView tabTitle2 = (TextView) findViewById(R.id.hot_comment_txt);
        tabTitle2.setTextColor(getResources().getColor(R.color.to_top_color));
        mTabTitles[1] = tabTitle2;

        RelativeLayout tabView2 = (RelativeLayout) findViewById(R.id.hot_layout);
        tabView2.setOnClickListener(new BookAllCommentMoreClickListener(this));
        mTabViews[1] = tabView2;

        TextView tabTitle3 = (TextView) findViewById(R.id.author_comment_txt);
        tabTitle3.setTextColor(getResources().getColor(R.color.to_top_color));
        mTabTitles[2] = tabTitle3;
        RelativeLayout tabView3 = (RelativeLayout) findViewById(R.id.author_layout);
        tabView3.setOnClickListener(new TabClickListener(this));
        mTabViews[2] = tabView3;

        mTabIndicator = (ImageView) findViewById(R.id.imgTransTab);

        mViewPager.setAdapter(mTabPagerAdapter);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        rootView = (RelativeLayout) findViewById(R.id.rootview);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener2(this));

        // selectedTab is still -1 here, so the animation is skipped and only the page changes to
        // 2; the indicator and colours for tab 2 are applied later in onWindowFocusChanged.
        if (pageType == 2) {
            selectTab(2, true);
        }
        // Type 0 sends the request that includes the chapter id; other types send it without one.
        if (type == 0) {
            loadChapterComments();
        } else {
            loadAuthorComments();
        }
    }

    public void loadChapterComments() {

        // Sends bookid, userid and chapterid to UrlConfig.hotCommentNumUrl; the raw response goes
        // to HotNumCallback2 and completion to EmptyCallback.
        int mUserId = AppUtils.getAppContext(this).getUserId();
        ApiRequest req = new ApiRequest(this, null, new NoopSuccessCallback(this));
        req.setRawListener(new HotNumCallback2(this));
        req.setFinishListener(new EmptyCallback(this));
        req.setUrl(UrlConfig.hotCommentNumUrl);
        req.addParam("bookid", bookId);
        req.addParam("userid", mUserId);
        req.addParam("chapterid", chapterId);
        req.execute();
    }

    public void loadAuthorComments() {

        // Same kind of request as loadChapterComments, but sent to ApiUrls.HOT_COMMENT_NUM_URL and
        // without a chapterid parameter.
        int mUserId = AppUtils.getAppContext(this).getUserId();
        ApiRequest req = new ApiRequest(this, null, new NoopResultCallback(this));
        req.setRawListener(new HotNumCallback(this));
        req.setFinishListener(new BookAllCommentEmptyListener(this));
        req.setUrl(ApiUrls.HOT_COMMENT_NUM_URL);
        req.addParam("bookid", bookId);
        req.addParam("userid", mUserId);
        req.execute();
    }

    /**
     * Builds pages from the static fields, so callers must set them first, as
     * TabPagerAdapter.getItem does. Page 0 is cached in overallFragment and reused, while pages 1
     * and 2 are created anew on every call.
     */
    private static class FragmentFactory {
        public static Fragment createFragment(int position) {
            BaseFragment fm = null;
            switch (position) {
                case 0:
                    if (null == overallFragment) {
                        overallFragment = BookCommentFragment.newInstance(type, bookId, bookInfo, chapterId);
                    }
                    fm = overallFragment;
                    break;
                case 1:
                    fm = BookHotCommentFragment.newInstance11(bookId, type, chapterId);
                    break;
                case 2:
                    fm = new NovelCommentsFragment(bookId);
                    break;
            }
            return fm;
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Snapshot of the statics taken when the adapter is built, so this adapter keeps its own
         * book even after another instance overwrites them.
         */
        private final int mBookId = bookId;
        private final int mType = type;
        private final int mChapterId = chapterId;
        private final Object mBookInfo = bookInfo;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            bookId = mBookId;
            type = mType;
            chapterId = mChapterId;
            bookInfo = mBookInfo;
            return FragmentFactory.createFragment(position);
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }
    }

    private TextView[] mTabTitles = new TextView[TAB_COUNT];

    private View[] mTabViews = new View[TAB_COUNT];

    /**
     * Shortens large counts: above 9999 the value is divided by 10000, rounded half-up to one
     * decimal through BigDecimal and suffixed with 万. For example 12345 becomes 1.2345, then 1.2,
     * giving "1.2万"; 15000 gives "1.5万" and 9999 stays "9999". Going through the float's string
     * form lets BigDecimal round the printed digits rather than the float's binary value.
     */
    final String formatCount(int num) {
        String ret;
        if (num > 9999) {
            String str = String.valueOf(((float) num) / 10000);
            BigDecimal bd = new BigDecimal(str);
            float ff = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            ret = String.valueOf(ff) + "万";
        } else if (num > 99999999) {
            String str = String.valueOf(((float) num) / 100000000);
            BigDecimal bd = new BigDecimal(str);
            float ff = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            ret = String.valueOf(ff) + "亿";
        } else {
            ret = String.valueOf(num);
        }
        return ret;
    }

    /**
     * Moves the indicator and colours, then optionally changes the page; changing the page fires
     * onPageSelected, which calls animateTabTo again with the same index, so that second animation
     * starts and ends at the same tab.
     */
    final void selectTab(int index, boolean switchPage) {
        animateTabTo(index);

        if (switchPage) {
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts only while selectedTab is -1, so the indicator is placed once, after layout, when
        // getLeft and getWidth return real values; later focus changes leave it alone.
        if (hasFocus) {
            if (selectedTab == -1) {
                if (pageType == 2) {
                    highlightTab(2);
                } else {
                    highlightTab(0);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置被选中的tab
     */
    protected void highlightTab(int index) {

        // Centres the indicator under the tab: a tab at left 200 and width 200 with a 40-wide
        // indicator gives 200 + 100 - 20 = 280.
        View view = mTabViews[index];

        int left = view.getLeft();

        int width = view.getWidth();
        int to = left + width / 2 - mTabIndicator.getWidth() / 2;

        // setFillAfter keeps the indicator at the end of the translation, because the animation
        // does not move the view's layout position.
        TranslateAnimation tanim = new TranslateAnimation(mTabIndicator.getLeft(), to, 0, 0);
        tanim.setDuration(100);
        tanim.setFillAfter(true);

        mTabIndicator.startAnimation(tanim);
        // Setting selectedTab here is what enables animateTabTo from now on.
        selectedTab = index;
        mViewPager.getCurrentItem();
        // The selected title gets update_txt_color and the others comment_txt_color; the blue
        // badge style marks tab 1's or tab 2's count only while that tab is selected, and tab 0
        // has no badge.
        if (index == 0) {
            hotCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
            hotCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
            authorCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
            authorCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
            mTabTitles[0].setTextColor(getResources().getColor(R.color.update_txt_color));
            mTabTitles[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
            mTabTitles[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
        } else if (index == 1) {
            mTabTitles[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
            mTabTitles[1].setTextColor(getResources().getColor(R.color.update_txt_color));
            mTabTitles[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
            hotCommentNum.setBackgroundResource(R.drawable.comment_num_bg_blue);
            hotCommentNum.setTextColor(getResources().getColor(R.color.novel_tab_blue));
            authorCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
            authorCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
        } else {
            mTabTitles[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
            mTabTitles[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
            mTabTitles[2].setTextColor(getResources().getColor(R.color.update_txt_color));
            authorCommentNum.setBackgroundResource(R.drawable.comment_num_bg_blue);
            authorCommentNum.setTextColor(getResources().getColor(R.color.novel_tab_blue));
            hotCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
            hotCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
        }

    }

    private void animateTabTo(int index) {
        // Animates from the centre of the previously selected tab to the centre of the new one,
        // using the same centring formula as highlightTab, then applies that method's colour
        // scheme and records the new index.
        View newTab = mTabViews[index];
        int to;
        int left;
        if (selectedTab != -1) {
            View sel = mTabViews[selectedTab];
            left = sel.getLeft();
            int width = sel.getWidth();
            to = left + width / 2 - mTabIndicator.getWidth() / 2;

            int left2 = newTab.getLeft();
            int width2 = newTab.getWidth();

            int to2 = left2 + width2 / 2 - mTabIndicator.getWidth() / 2;

            TranslateAnimation tanim = new TranslateAnimation(to, to2, 0, 0);
            tanim.setDuration(100);
            tanim.setFillAfter(true);

            mTabIndicator.startAnimation(tanim);

            if (index == 0) {
                hotCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
                hotCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
                authorCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
                authorCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
                mTabTitles[0].setTextColor(getResources().getColor(R.color.update_txt_color));
                mTabTitles[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
                mTabTitles[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
            } else if (index == 1) {
                mTabTitles[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
                mTabTitles[1].setTextColor(getResources().getColor(R.color.update_txt_color));
                mTabTitles[2].setTextColor(getResources().getColor(R.color.comment_txt_color));
                hotCommentNum.setBackgroundResource(R.drawable.comment_num_bg_blue);
                hotCommentNum.setTextColor(getResources().getColor(R.color.novel_tab_blue));
                authorCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
                authorCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
            } else {
                mTabTitles[0].setTextColor(getResources().getColor(R.color.comment_txt_color));
                mTabTitles[1].setTextColor(getResources().getColor(R.color.comment_txt_color));
                mTabTitles[2].setTextColor(getResources().getColor(R.color.update_txt_color));
                authorCommentNum.setBackgroundResource(R.drawable.comment_num_bg_blue);
                authorCommentNum.setTextColor(getResources().getColor(R.color.novel_tab_blue));
                hotCommentNum.setBackgroundResource(R.drawable.comment_num_gray_bg);
                hotCommentNum.setTextColor(getResources().getColor(R.color.comment_txt_color));
            }
            selectedTab = index;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (overallFragment != null) {

            overallFragment = null;
        }
    }

}
