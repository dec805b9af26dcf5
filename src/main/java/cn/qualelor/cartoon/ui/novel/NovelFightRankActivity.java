/*
 * Shows a three-tab ranking list for one novel, whose id comes from the intent extra "id". Each
 * tab has a RankTabHolder that holds a prebuilt pull-to-refresh list and its novels list, and
 * RankPagerAdapter only attaches and detaches those views. selectedTab stays -1 until the window
 * first gains focus. At that point selectTab(0) places the indicator and loads the first tab.
 * After that, page changes go through onPageSelected and switchPage, which move the indicator and
 * load a tab only while its list is empty. Each load goes through loadRankData, which sends a
 * NovelLabelRequest answered by a FightRankLoadCallback.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RankListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.request.NovelLabelRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.viewpagerindicator.TouchViewPager;

import java.util.ArrayList;

public class NovelFightRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private int novelId;
	private TextView titleView;
	private TouchViewPager viewPager;
	private static final int TAB_COUNT = 3;
	private TextView weekTab;
	private TextView monthTab;
	private TextView allTab;
	private ImageView indicator;
	/**
	 * Filled in initViews in pager order, so selectTab and moveIndicator can read a tab's position
	 * by its index.
	 */
	private TextView[] tabViews = new TextView[TAB_COUNT];
	private RankPagerAdapter pagerAdapter;
	/**
	 * -1 means no tab has been selected yet. While it holds that value, onPageSelected and
	 * moveIndicator do nothing, and onWindowFocusChanged uses it to run the first selection only
	 * once.
	 */
	private int selectedTab = -1;

	/**
	 * Per-tab state: the inflated page view, the list inside it, its adapter and the novels list
	 * handed to that adapter.
	 */
	class RankTabHolder {
		public View itemView;
		public View container;
		public PullToRefreshListView listView;
		public RankListAdapter2 adapter;
		public int page;
		ArrayList<NovelDetailInfo> novels = new ArrayList<NovelDetailInfo>();

		private RankTabHolder() {
		}
	}

	/**
	 * One holder per pager position, filled in initViews before the adapter is attached, because
	 * instantiateItem reads holders from here by position.
	 */
	RankTabHolder[] tabHolders = new RankTabHolder[TAB_COUNT];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novel_rank_detail);
		setPageName("NovelRankDetailActivity");
		initViews();
	}

	/**
	 * Never builds views. instantiateItem attaches the holder's existing view and returns it as
	 * the page key, and destroyItem only detaches it. A tab therefore keeps its list and loaded
	 * rows when the pager drops and re-creates the page.
	 */
	private class RankPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RankTabHolder holder = tabHolders[position];
			container.addView(holder.itemView, 0);
			return holder.itemView;
		}

		@Override
		public int getCount() {
			return TAB_COUNT;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

	}

	private void initViews() {
		Bundle extras = this.getIntent().getExtras();
		// Bundle.getInt returns 0 when "id" is absent. novelId has to be set before the tab loop
		// below, because initTab passes it to each list adapter.
		novelId = extras.getInt("id");
		findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("战力榜");
		viewPager = (TouchViewPager) findViewById(R.id.pager_novel_rank);

		weekTab = (TextView) findViewById(R.id.novel_rank_detail_week);
		tabViews[0] = weekTab;
		weekTab.setOnClickListener(new FightRankTab0ClickListener(this));
		monthTab = (TextView) findViewById(R.id.novel_rank_detail_month);
		tabViews[1] = monthTab;
		monthTab.setOnClickListener(new FightRankTab1ClickListener(this));
		allTab = (TextView) findViewById(R.id.novel_rank_detail_all);
		tabViews[2] = allTab;
		allTab.setOnClickListener(new FightRankTab2ClickListener(this));

		indicator = (ImageView) findViewById(R.id.img_trans_tab_novel_rank);

		// Holders are built before setAdapter so that instantiateItem finds them.
		for (int i = 0; i < TAB_COUNT; i++) {
			tabHolders[i] = new RankTabHolder();
			initTab(tabHolders[i], i);
		}

		pagerAdapter = new RankPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		bindPageListener();
	}

	private void bindPageListener() {
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * The first selection runs here rather than in onCreate because selectTab reads tab and
	 * indicator positions, which are zero before layout. Later focus changes do nothing, since
	 * selectedTab is no longer -1.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus && selectedTab == -1) {
			selectTab(0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Ignores page events until the first selectTab has run.
		if (selectedTab != -1) {
			switchPage(position, false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Centres the indicator under the chosen tab. For a tab at left 200 and width 100, with an
	 * indicator 40 wide, finalX = 200 + 50 - 20 = 230. The fill-after flag keeps the indicator at
	 * the end point.
	 */
	protected void selectTab(int index) {
		TextView currentTabView = tabViews[index];
		int finalX = currentTabView.getLeft() + currentTabView.getWidth() / 2 - indicator.getWidth() / 2;
		int startX = indicator.getLeft();
		TranslateAnimation mAnimation = new TranslateAnimation(startX, finalX, 0, 0);
		mAnimation.setDuration(100);
		mAnimation.setFillAfter(true);
		indicator.startAnimation(mAnimation);
		// Set before switchPage so that the onPageSelected triggered by setCurrentItem is not
		// ignored.
		selectedTab = index;
		// When the pager already shows this tab (as on the first call, with item 0),
		// setCurrentItem would not fire onPageSelected, so the data is requested directly. This
		// branch loads even when the tab already has rows.
		if (viewPager.getCurrentItem() != index) {
			switchPage(index, true);
		} else {
			// the third tab loads with type 6
			if (index == 2)
				loadRankData(0, 6, true);
			else
				loadRankData(0, index, true);
		}
	}

	/**
	 * With requestData true it only moves the pager. The onPageSelected that follows calls back
	 * with false, which slides the indicator and loads the tab only if its novels list is empty,
	 * so switching to a tab that already holds rows does not reload it.
	 */
	private void switchPage(int index, boolean requestData) {
		if (requestData) {
			viewPager.setCurrentItem(index);
		} else {
			moveIndicator(index);
			RankTabHolder holder = tabHolders[index];
			if (holder.novels.isEmpty()) {
				if (index == 2)
					loadRankData(0, 6, true);
				else
					loadRankData(0, index, true);
			}
		}
	}

	/**
	 * Builds one tab page: a PullToRefreshListView added into the place_layout container, with
	 * scroll loading on and a FightRankPullRefreshListener given the tab index and this holder.
	 */
	private void initTab(RankTabHolder tabs2, int index) {
		tabs2.itemView = AppUtils.getLayoutInflater(this).inflate(R.layout.place_layout, null);
		tabs2.container = tabs2.itemView.findViewById(R.id.place_layout_id);
		tabs2.listView = new PullToRefreshListView(this);
		tabs2.listView.setLastUpdateTime();
		LinearLayout ll = (LinearLayout) tabs2.container;
		ll.addView(tabs2.listView);
		tabs2.listView.setScrollLoadEnabled(true);
		ListView rankList = tabs2.listView.getRefreshableView();
		tabs2.adapter = new RankListAdapter2(this, tabs2.novels,novelId);
		rankList.setAdapter(tabs2.adapter);
		tabs2.listView.setOnRefreshListener(new FightRankPullRefreshListener(this, index, tabs2));
	}

	/**
	 * Slides the indicator from the centre of the selected tab to the centre of position, then
	 * records position as selected. Before the first selection (selectedTab -1) it does nothing.
	 */
	private void moveIndicator(int position) {
		TextView nextTabView = tabViews[position];
		if (selectedTab != -1) {
			TextView currentTabView = tabViews[selectedTab];
			int startX = currentTabView.getLeft() + currentTabView.getWidth() / 2 - indicator.getWidth() / 2;
			int finalX = nextTabView.getLeft() + nextTabView.getWidth() / 2 - indicator.getWidth() / 2;
			TranslateAnimation mAnimation = new TranslateAnimation(startX, finalX, 0, 0);
			mAnimation.setDuration(100);
			mAnimation.setFillAfter(true);
			indicator.startAnimation(mAnimation);
			selectedTab = position;
		}
	}

	/**
	 * tabIndex is given both to NovelLabelRequest and to FightRankLoadCallback, along with
	 * pagetype, novelId and the current user id. When AppUtils returns no AppContext, nothing is
	 * requested.
	 */
	final void loadRankData(int pagetype, final int tabIndex, final boolean showLoading) {
		AppContext ac = AppUtils.getAppContext(this);
		if (ac != null) {
			int userid = ac.getUserId();

			System.out.println("用户登录id-----" + userid);

			NovelLabelRequest novelRankReq = new NovelLabelRequest(this, userid, novelId, tabIndex, pagetype, 0);
			FightRankLoadCallback callback = new FightRankLoadCallback(this, tabIndex,
					showLoading);
			novelRankReq.setCallback(callback);
			novelRankReq.start2();
		}
	}
}
