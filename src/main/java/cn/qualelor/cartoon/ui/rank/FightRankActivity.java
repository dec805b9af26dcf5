/*
 * Shows a ranking in three swipeable pages, each a pull-to-refresh list of books, with the tabs
 * kept in step with the pager. onCreate reads the rank label from the intent and builds all three
 * page sections up front. It then hooks up the pager and tab listeners, and both of them route
 * into selectPage. selectPage loads a page's first batch only while that page's item list is
 * empty, and loadRankData turns the tab position into a rank type before starting a
 * CartoonBookFeedRequest. The sections in pageHolders are created once and reused by the pager
 * adapter.
 */
package cn.qualelor.cartoon.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookRankAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 打架排行榜
 */
public class FightRankActivity extends BaseActivity {

    /**
     * Intent extra key for the integer label sent with every ranking request; a missing extra
     * reads as 0.
     */
    public static final String RANK_LABEL_EXTRA = "rank_label";

    public static final int RANK_TYPE_FIGHT_4 = 4;
    public static final int RANK_TYPE_FIGHT_5 = 5;
    public static final int RANK_TYPE_FIGHT_9 = 9;

	/**
	 * Number of pages, tabs and sections; pageHolders, tabTitles and mapIndexToRankType all assume
	 * exactly three positions, 0 to 2.
	 */
	private static final int PAGE_COUNT = 3;

	/**
	 * Label read in onCreate and passed to every page adapter and every request; it is 0 when the
	 * extra is missing.
	 */
	protected int rankLabel;
	/**
	 * The same extra read from the extras bundle. CartoonBookFeedRequest, which loads the ranking,
	 * takes the label once, so this copy is not sent.
	 */
	private int rankLabelCopy;

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Fields
	// ===========================================================

	TabLayout tabLayout;
	private ViewPager viewPager;
	private FightRankPagerAdapter pagerAdapter;
	/**
	 * Position last applied by selectPage; it starts at 0 to match tab 0, which onCreate selects
	 * first.
	 */
	private int currentPage = 0;
	/**
	 * One section per page, all filled in onCreate before the adapter is set, so instantiateItem
	 * never reads a null slot.
	 */
	FightRankSection[] pageHolders = new FightRankSection[PAGE_COUNT];
	/**
	 * Titles read by the tabs and by getPageTitle; their order must match the positions used by
	 * mapIndexToRankType.
	 */
	private String[] tabTitles = {"\u5468\u699c", "\u6708\u699c", "\u603b\u699c"};

	/**
	 * Holds one page's views, adapter and loaded books; an empty items list is what makes
	 * selectPage fetch data for that page.
	 */
	class FightRankSection {
			public View pageView;
			public View contentContainer;
			public SwipeRefreshLayout refreshLayout;
			public RefreshListView listView;
			public BookRankAdapter listAdapter;
			public int pageIndex;
			List<CartoonBookDetailInfo> items = new ArrayList<CartoonBookDetailInfo>();
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Constructors
	// ===========================================================
	public FightRankActivity() {

	}

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("FightRankActivity");
		setContentView(R.layout.hit_rank_list);
		View view=findViewById(R.id.back_layout);
		view.setOnClickListener(AppUtils.createBackListener(this));

		Intent intent=getIntent();
		// getIntExtra falls back to 0 when the extra is absent.
		rankLabel = (Integer) intent.getIntExtra(FightRankActivity.RANK_LABEL_EXTRA, 0);
		rankLabelCopy=intent.getExtras().getInt(FightRankActivity.RANK_LABEL_EXTRA);

		TextView titleView = (TextView)this.findViewById(R.id.title_txt);
		titleView.setText(R.string.fight_label);

		// 初始化ViewPager，TabLayout
		viewPager = (ViewPager) findViewById(R.id.pagerSc);
		// Every section must exist before setAdapter runs, because the pager may ask for pages as
		// soon as it has an adapter.
		for (int i = 0; i < PAGE_COUNT; i += 1) {
			pageHolders[i] = new FightRankSection();
			initPageHolder(pageHolders[i], i);
		}

		pagerAdapter = new FightRankPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new FightRankPageListener(this));

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
		// The tab row is tied to the pager, and its titles come from getPageTitle, which reads the
		// same tabTitles array as the tabs added above.
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		// Tab taps and reselects are routed to selectPage, the same method the page listener uses.
		tabLayout.setOnTabSelectedListener(new FightRankTabListener(this));
		// Selecting tab 0 reaches selectPage(0) through onTabSelected or onTabReselected. Its list
		// is empty, so result page 0 of the first ranking is requested. Because currentPage is
		// already 0, the pager is not moved.
		tabLayout.getTabAt(0).select();
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods
	// ===========================================================

	final void selectPage(int pageIndex) {
		// Only a page with no items triggers a load, so returning to a page that already has data
		// sends no new request; this first load always asks for result page 0 with refresh set.
		if (pageHolders[pageIndex].items.isEmpty()) {
			loadRankData(0, true, pageIndex);
		}

		// Skips setCurrentItem when the requested page is already the current one.
		if (currentPage != pageIndex) {
			viewPager.setCurrentItem(pageIndex);
			currentPage = pageIndex;
		}
	}

	private void initPageHolder(FightRankSection ph, int tabIndex) {
		// Inflated without a parent; the pager adapter attaches this view later in
		// instantiateItem.
		ph.pageView = AppUtils.getLayoutInflater(this).inflate(R.layout.place_layout, null);
		ph.contentContainer = ph.pageView.findViewById(R.id.place_layout_id);

		ph.refreshLayout = new SwipeRefreshLayout(this);     //创建下拉刷新控件，利用onRefresh事件来处理数据。
		ph.refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		ph.refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The spinner moves from -100 px to 60 dp converted to pixels; at a screen density of 2.0
		// the end offset is 120 px.
		ph.refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));

		ph.listView = new RefreshListView(this);        //刷新列表

		((LinearLayout)ph.contentContainer).addView(ph.refreshLayout);  //将刷新控件添加到页面容器中
		// The placeholder must be a LinearLayout for the cast above; the list is the refresh
		// layout's single child, which is the view it tracks for pull-down.
		ph.refreshLayout.addView(ph.listView);

		// The adapter receives this page's item list, its tab index and the label read in
		// onCreate.
		ph.listAdapter = new BookRankAdapter(this, ph.items, tabIndex, rankLabel);

		ph.listView.setAdapter(ph.listAdapter);
		ph.listView.setCacheColorHint(getResources().getColor(R.color.full_transparent));  //去除黑色背景
		ph.listView.setDivider(getResources().getDrawable(R.drawable.under_line));
		ph.listView.setDividerHeight((int) getResources().getDimension(R.dimen.space_1));
		ph.listView.setSelector(R.drawable.sel_background);
		// Each listener is given the section or tab index it serves, so one set of listener
		// classes covers all three pages.
		ph.listView.setOnItemClickListener(new FightRankItemListener(this, ph));
		ph.refreshLayout.setOnRefreshListener(new FightRankRefreshListener(this, tabIndex));
		ph.listView.setOnRefreshListener(new FightRankLoadMoreListener(this, ph, tabIndex));
	}

	/**
	 * 将顶部标签的位置映射为请求使用的排行类型。
	 */
	protected int mapIndexToRankType(int pageIndex) {
		// Tab 0 maps to type 0, tab 1 to type 1 and tab 2 to type 6; any other index falls through
		// to 0.
		int rankType = 0;

		if(pageIndex == 0){
			rankType=0;
		}else if(pageIndex == 1){
			rankType=1;
		}else if(pageIndex == 2){
			rankType=6;
		}
		return rankType;
	}

	/**
	 * Reverse of mapIndexToRankType: type 6 gives index 2, types 0 and 1 map to themselves, and
	 * any unknown type gives 0.
	 */
	protected int mapRankTypeToIndex(int rankType) {
		int ret = 0;

		if(rankType == 0){
			ret=0;
		}else if(rankType == 1){
			ret=1;
		}else if(rankType == 6){
			ret=2;
		}
		return ret;
	}

	/**
	 * pageIndex is the result page to fetch, while tabIndex picks the ranking. For example,
	 * loadRankData(0, true, 2) requests the first page of type 6 with refresh set, tagged with the
	 * current user id and the rank label, and the reply goes to FightRankDataCallback.
	 */
	protected void loadRankData(int pageIndex, boolean bRefresh, int tabIndex) {
		int uid = AppUtils.getAppContext(this).getUserId();
		int rankType = mapIndexToRankType(tabIndex);
		new CartoonBookFeedRequest(this, rankLabel, rankType, pageIndex, bRefresh, new FightRankDataCallback(this), false, uid).start2();
	}


	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private class FightRankPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// instantiateItem returns the page view itself as the key, so a key matches only its
			// own view.
			return view.equals(obj);
		}

		@Override
		public int getCount(){
			return PAGE_COUNT;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			// Only detaches the view. The section keeps it, so a later instantiateItem re-adds the
			// same view together with its loaded list.
			container.removeView((View) obj);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			FightRankSection ph = pageHolders[position];
			// The prebuilt view is reused rather than inflated again, which keeps the list's
			// scroll state and contents across detaches.
			container.addView(ph.pageView, 0);
			return ph.pageView;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
