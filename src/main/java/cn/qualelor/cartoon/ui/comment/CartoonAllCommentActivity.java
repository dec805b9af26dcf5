/*
 * Shows a book's comments in a two-tab view pager, the latest list at index 0 and the hot list at
 * index 1, with an image indicator that slides under the selected tab. onCreate reads the book,
 * chapter and type extras. If the book info carries a thumbnail, it builds the pager at once,
 * which also requests the hot comment count. Otherwise it requests the book detail first, and when
 * book info is absent it does neither. Indicator state lives in selectedTab: it stays -1 until the
 * first window focus places the indicator with animateIndicator, and only then can moveIndicator
 * slide it. Activity results go to the share SDK and both fragments, and onDestroy notifies any
 * registered CommentCallback.
 */
package cn.qualelor.cartoon.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.umeng.socialize.UMShareAPI;
import com.viewpagerindicator.TouchViewPager;

import java.math.BigDecimal;
import com.zhy.http.okhttp.OkHttpUtils;

public class CartoonAllCommentActivity extends BaseActivity implements DataCallback{
	/**
	 * Sizes the tab text and tab view arrays; index 0 is the combined comment tab and index 1 the
	 * hot tab.
	 */
	private static final int TAB_COUNT = 2;

	RelativeLayout rootView;
	TouchViewPager viewPager;

	private RelativeLayout tabLayout;
	private ImageView tabIndicator;

	private PageFragmentAdapter pagerAdapter;

	CartoonAllCommentFragment hotFragment;
	CommentListFragment latestFragment;

	private TextView[] tabTexts = new TextView[TAB_COUNT];
	private View[] tabViews = new View[TAB_COUNT];
	/**
	 * -1 means the indicator has not been placed yet; moveIndicator does nothing until
	 * animateIndicator sets it.
	 */
	private int selectedTab = -1;

	private AppContext appContext;

	public static final String EXTRA_BOOK_ID = "bookid";

	protected int bookId;
	protected CartoonBookDetailInfo bookInfo;
	protected int commentType = 0;
	protected String thumbUrl = "";
	protected int chapterId;
	protected String chapterName = "";
	protected boolean showCommentBox = false;
	
	/**
	 * Its onRefresh is called once from onDestroy if a callback was set.
	 */
	public static interface CommentCallback {

		void onRefresh();

	}
	TextView hotCommentNum;
	private CommentCallback callback;

	public void setCallback(CommentCallback callback) {
		this.callback = callback;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strip_man_comment_list_cartoon_read);

		Intent intent = getIntent();
		bookId = intent.getIntExtra(EXTRA_BOOK_ID, 0);
		chapterName = intent.getStringExtra("chaptername");
		commentType = intent.getIntExtra("type", 0);
		chapterId = intent.getIntExtra("chapterid", 0);
		showCommentBox = intent.getBooleanExtra("isShowCommentBox", false);
		bookInfo = (CartoonBookDetailInfo) intent
				.getSerializableExtra("bookinfo");
		appContext = AppContext.getInstance();
		// The flag on the shared AppContext makes the cache-clean thread start only once.
		if (!appContext.cacheCleanStarted) {
			appContext.startCacheCleanThread();
			appContext.cacheCleanStarted = true;
		}

		hotCommentNum = (TextView) findViewById(R.id.hot_comment_num_txt);
		viewPager = (TouchViewPager) findViewById(R.id.pagerSc);
		tabLayout = (RelativeLayout) findViewById(R.id.tabLayout);
		TextView titleCommentTextView = (TextView) findViewById(R.id.title_txt);
		titleCommentTextView.setText("评论列表");
		titleCommentTextView.setTextColor(getResources().getColor(
				R.color.update_txt_color));
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new CartoonAllCommentBackClickListener(this));
		TextView commentTxt = (TextView) findViewById(R.id.comment_txt);
		commentTxt.setTextColor(getResources().getColor(R.color.to_top_color));
		tabTexts[0] = commentTxt;
		final RelativeLayout zonghelayout = (RelativeLayout) findViewById(R.id.zonghe_layout);
		tabViews[0] = zonghelayout;
		zonghelayout
				.setOnClickListener(new CartoonAllCommentSortAllClickListener(this));
		TextView hotCommentTxt = (TextView) findViewById(R.id.hot_comment_txt);
		hotCommentTxt.setTextColor(getResources().getColor(
				R.color.to_top_color));
		tabTexts[1] = hotCommentTxt;
		RelativeLayout hotlayout = (RelativeLayout) findViewById(R.id.hot_layout);
		tabViews[1] = hotlayout;
		hotlayout.setOnClickListener(new CartoonAllCommentSortHotClickListener(this));
		tabIndicator = (ImageView) findViewById(R.id.imgTransTab);
		// without a thumbnail the book info is fetched first
		if (bookInfo != null) {
			// A thumbnail means the book info is complete enough to build the pager now.
			if (bookInfo.getThumb() != null) {
				thumbUrl = bookInfo.getThumb();
				setupViewPager();
			} else {
				requestCommentCount();
			}
		}
		rootView = (RelativeLayout) findViewById(R.id.rootview);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new CartoonAllCommentLayoutListener(this));
	}

	/**
	 * Fragments are created only when still null, and the order of addFragment sets the tab
	 * indices that selectTab and moveIndicator rely on. Each call builds a new adapter.
	 */
	final void setupViewPager() {
		pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(),
				CartoonAllCommentActivity.this);
		if (latestFragment == null) {
			latestFragment = new CommentListFragment();
		}
		pagerAdapter.addFragment(latestFragment);
		if (hotFragment == null) {
			hotFragment = new CartoonAllCommentFragment();
		}
		pagerAdapter.addFragment(hotFragment);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager
				.setOnShowHiddenBottomBarListerner(new CartoonAllCommentPageScrollListener(this));
		loadChapterComments();
	}
	/**
	 * 加载评论数据
	 */
	public void loadChapterComments() {
		// Sends the book id, user id and chapter id to the hot comment count URL; success,
		// raw-response and finish are handled by three separate listeners.
		int userId = AppUtils.getAppContext(CartoonAllCommentActivity.this).getUserId();
		ApiRequest request = new ApiRequest(CartoonAllCommentActivity.this,
				null, new CartoonAllCommentSuccessListener(this));
		request.setRawListener(new CartoonAllCommentHotNumListener(this));
		request
				.setFinishListener(new CartoonAllCommentCompleteListener(this));
		request.setUrl(UrlConfig.hotCommentNumUrl);
		request.addParam("bookid", bookId);
		request.addParam("userid", userId);
		request.addParam("chapterid", chapterId);
		request.execute();
	}
	/**
	 * Counts above 9999 are divided by 10000, rounded half-up to one decimal and suffixed with 万.
	 * For example, 12345 gives "1.2万", 100000 gives "10.0万", and 9999 stays "9999".
	 */
	final String formatCount(int count) {
		String result = String.valueOf(count);
		if (count > 9999) {
			String value = String.valueOf(((float) count) / 10000);
			BigDecimal b = new BigDecimal(value);
			value = String.valueOf(b.setScale(1, BigDecimal.ROUND_HALF_UP)
					.floatValue());
			result = value + "万";
		} else if (count > 99999999) {
			String value = String.valueOf(((float) count) / 100000000);
			BigDecimal b = new BigDecimal(value);
			value = String.valueOf(b.setScale(1, BigDecimal.ROUND_HALF_UP)
					.floatValue());
			result = value + "亿";
		}
		return result;
	}
	@Override
	public void onData(Object response) {
		
	}
	/**
	 * A click also switches the pager page, while a swipe only moves the indicator through
	 * PageChangeListener.
	 */
	final void selectTab(int tab, boolean fromClick) {
		moveIndicator(tab);
		if (fromClick) {
			viewPager.setCurrentItem(tab);
		}
	}
	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			// Each page change hides the soft keyboard and slides the indicator to the new tab.
			AppUtils.hideSoftInput(CartoonAllCommentActivity.this);
			moveIndicator(index);
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// the indicator can only be placed once the tabs have been laid out
		if (hasFocus && selectedTab == -1) {
			// animateIndicator sets selectedTab to 0, so later focus gains skip this step.
			animateIndicator(0);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		appContext = AppContext.getInstance();
		// Each fragment receives every result and must filter by request code itself.
		if (latestFragment != null) {
			latestFragment.onActivityResult(requestCode, resultCode, data);
		}
		if (hotFragment != null) {
			hotFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Centres the indicator under the tab. For example, a tab with left 0 and width 200 and an
	 * indicator of width 40 gives a target x of 80. The slide starts from the indicator's current
	 * left, fillAfter keeps it in place afterwards, and the text colours and the hot count's
	 * selected state follow the tab.
	 */
	protected void animateIndicator(int tab) {
		final View targetTab = tabViews[tab];
		int targetX = targetTab.getLeft() + targetTab.getWidth() / 2
				- tabIndicator.getWidth() / 2;
		int oldLeft = tabIndicator.getLeft();
		TranslateAnimation animation = new TranslateAnimation(oldLeft, targetX,
				0, 0);
		animation.setDuration(100);
		animation.setFillAfter(true);
		tabIndicator.startAnimation(animation);
		selectedTab = tab;
		int currentItem = viewPager.getCurrentItem();
		if (tab == 0) {
			hotCommentNum.setSelected(false);
			tabTexts[0].setTextColor(getResources()
					.getColor(R.color.update_txt_color));
			tabTexts[1].setTextColor(getResources().getColor(
					R.color.comment_txt_color));
		} else if (tab == 1) {
			hotCommentNum.setSelected(true);
			tabTexts[0].setTextColor(getResources().getColor(
					R.color.comment_txt_color));
			tabTexts[1].setTextColor(getResources().getColor(
					R.color.update_txt_color));
		}
	}
	/**
	 * Unlike animateIndicator, it starts from the centre of the previously selected tab, and it is
	 * a no-op before the first placement.
	 */
	private void moveIndicator(int tab) {
		final View targetTab = tabViews[tab];
		if (selectedTab != -1) {
			final View currentTab = tabViews[selectedTab];
			int oldLeft = currentTab.getLeft() + currentTab.getWidth() / 2
					- tabIndicator.getWidth() / 2;
			int targetX = targetTab.getLeft() + targetTab.getWidth() / 2
					- tabIndicator.getWidth() / 2;
			TranslateAnimation animation = new TranslateAnimation(oldLeft,
					targetX, 0, 0);
			animation.setDuration(100);
			animation.setFillAfter(true);
			tabIndicator.startAnimation(animation);
			if (tab == 0) {
				hotCommentNum.setSelected(false);
				tabTexts[0].setTextColor(getResources().getColor(
						R.color.update_txt_color));
				tabTexts[1].setTextColor(getResources().getColor(
						R.color.comment_txt_color));
			} else if (tab == 1) {
				hotCommentNum.setSelected(true);
				tabTexts[0].setTextColor(getResources().getColor(
						R.color.comment_txt_color));
				tabTexts[1].setTextColor(getResources().getColor(
						R.color.update_txt_color));
			}
			selectedTab = tab;
		}
	}
	/**
	 * Shows a toast and returns while offline; otherwise it sends a signed GET for the book detail
	 * with the book id and user id, and the result goes to BookDetailCallback.
	 */
	private void requestCommentCount() {
		if (!appContext.isNetworkConnected()) {
			AppUtils.showToast(CartoonAllCommentActivity.this,
					"网络连接失败，请检查网络", Toast.LENGTH_SHORT);
			return;
		}
		String url = UrlConfig.bookInfoV3Url;
		OkHttpUtils
				.get()
				.url(url)
				.addParams("bookid",
						String.valueOf(bookId))
				.addParams("userid",
						String.valueOf(appContext.getUserId())).sign(true, null)
				.build()
				.execute(new BookDetailCallback(CartoonAllCommentActivity.this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the screen that registered the callback reload once this one closes.
		if (callback != null) {
			callback.onRefresh();
		}
	}
}
