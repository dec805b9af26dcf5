/*
 * Shows a ranking in three swipeable pages of pull-to-refresh book lists, with a title chosen from
 * the rank label in the intent. onCreate builds every page section before attaching the pager
 * adapter. It then links the tabs, and both pager and tab listeners call selectPage. selectPage
 * fetches a page only while its item list is empty, and loadRankData maps the tab position to a
 * rank type for the CartoonBookFeedRequest. Sections live as long as the activity and are
 * reattached, not rebuilt, when the pager shows them again.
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
 * 人气排行榜
 */
public class  PopularRankActivity extends BaseActivity {
   
	/**
	 * Constant for rank type 4.
	 */
	public static final int RANK_TYPE_POPULAR_4 = 4;
	
	/**
	 * Fixes the page, tab and section count at three; pageHolders, tabTitles and
	 * mapIndexToRankType all rely on positions 0 to 2.
	 */
	private static final int PAGE_COUNT = 3;

	/**
	 * Label from the intent; it picks the title and is passed to every adapter and request.
	 */
	protected int rankLabel;
	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Fields
	// ===========================================================
	
	TabLayout tabLayout;
	private ViewPager viewPager;
	private PopularRankPagerAdapter pagerAdapter;
	/**
	 * Position last applied by selectPage; it starts at 0 because tab 0 is selected first.
	 */
	private int currentPage = 0;
	/**
	 * Filled for every position in onCreate before the adapter is set.
	 */
	PopularRankSection[] pageHolders = new PopularRankSection[PAGE_COUNT];
	private String[] tabTitles = {"\u5468\u699c", "\u6708\u699c", "\u603b\u699c"};
	
	/**
	 * One page's views, adapter and loaded books; an empty list marks a page that still needs its
	 * first load.
	 */
	class PopularRankSection {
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
	public PopularRankActivity() {
		
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setPageName("PopularRankActivity");
	    setContentView(R.layout.hit_rank_list);
		View view=findViewById(R.id.back_layout);
		view.setOnClickListener(AppUtils.createBackListener(this));
	    
		Intent intent=getIntent();
		// Uses the same "rank_label" key as FightRankActivity.RANK_LABEL_EXTRA; a missing extra
		// gives 0, which selects the first title below.
		rankLabel = (Integer) intent.getIntExtra("rank_label", 0);
		
		TextView titleView = (TextView)this.findViewById(R.id.title_txt);
		// Labels 0, 32, 31, 33 and 6 each pick a title string; any other label leaves the title
		// view with the text the layout gives it.
		if(rankLabel == 0){
			titleView.setText(R.string.renqi_label);
		}else if(rankLabel == 32){
			titleView.setText(R.string.boy_label);
		}else if(rankLabel == 31){
			titleView.setText(R.string.girl_label);
		}else if(rankLabel == 33){
			titleView.setText(R.string.homosexual_label);
		}else if(rankLabel == 6){
			titleView.setText(R.string.hit_rank);
		}
		
		// 初始化ViewPager，TabLayout
		viewPager = (ViewPager) findViewById(R.id.pagerSc);
		// All sections must exist before setAdapter, since the pager may request pages right away.
		for (int i = 0; i < PAGE_COUNT; i += 1) {
			pageHolders[i] = new PopularRankSection();
			initPageHolder(pageHolders[i], i);
		}

		pagerAdapter = new PopularRankPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new PopularPageChangeListener(this));

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
		tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setTabsFromPagerAdapter(pagerAdapter);
		tabLayout.setOnTabSelectedListener(new PopularTabSelectedListener(this));
		// Selecting tab 0 leads to selectPage(0), which requests result page 0 of type 0 because
		// that list is still empty.
		tabLayout.getTabAt(0).select();
    }

	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods
	// ===========================================================
	
	final void selectPage(int pageIndex) {
		// A page with items already loaded is not fetched again when revisited; the first fetch is
		// page 0 with refresh set.
		if (pageHolders[pageIndex].items.isEmpty()) {
			loadRankData(0, true, pageIndex);
		}
		
		// Avoids moving the pager when it is already on the requested page.
		if (currentPage != pageIndex) {
			viewPager.setCurrentItem(pageIndex);
			currentPage = pageIndex;
		}
	}
	
	private void initPageHolder(PopularRankSection ph, int tabIndex) {
		// Inflated without a parent; instantiateItem attaches it to the pager.
		ph.pageView = AppUtils.getLayoutInflater(this).inflate(R.layout.place_layout, null);
		ph.contentContainer = ph.pageView.findViewById(R.id.place_layout_id);

		ph.refreshLayout = new SwipeRefreshLayout(this);
		ph.refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		ph.refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The spinner end offset is 60 dp in pixels, for example 120 px at density 2.0.
		ph.refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));

		ph.listView = new RefreshListView(this);

		((LinearLayout)ph.contentContainer).addView(ph.refreshLayout);
		// The placeholder must be a LinearLayout for the cast above, and the list is the refresh
		// layout's only child.
		ph.refreshLayout.addView(ph.listView);

		// The adapter gets this page's list, tab index and label.
		ph.listAdapter = new BookRankAdapter(this, ph.items, tabIndex, rankLabel);

		ph.listView.setAdapter(ph.listAdapter);
		ph.listView.setCacheColorHint(getResources().getColor(R.color.full_transparent));  //去除黑色背景
		ph.listView.setDivider(getResources().getDrawable(R.drawable.under_line));
		ph.listView.setDividerHeight((int) getResources().getDimension(R.dimen.space_1));
		ph.listView.setSelector(R.drawable.sel_background);
		ph.listView.setOnItemClickListener(new PopularItemClickListener(this, ph));

		ph.refreshLayout.setOnRefreshListener(new PopularRefreshListener(this, tabIndex));
		// Pull-down refresh and pull-up loading listeners each carry the tab index, so their
		// requests target this page's ranking.
		ph.listView.setOnRefreshListener(new PopularLoadMoreListener(this, ph, tabIndex));
	}

	/**
	 * Tab 0 gives type 0, tab 1 gives type 1, tab 2 gives type 6, and anything else gives 0.
	 */
	protected int mapIndexToRankType(int pageIndex) {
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
	 * Reverse mapping: 6 gives 2, 0 and 1 map to themselves, and unknown types give 0.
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
	 * pageIndex is the result page and tabIndex chooses the ranking; for example, (0, true, 1)
	 * asks for the first page of type 1 with the current user id and label.
	 */
	protected void loadRankData(int pageIndex, boolean bRefresh, int tabIndex) {
		int uid = AppUtils.getAppContext(this).getUserId();
		int rankType = mapIndexToRankType(tabIndex);

		new CartoonBookFeedRequest(this, rankLabel, rankType, pageIndex, bRefresh, new PopularDataCallback(this), false, uid).start2();
	}

	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private class PopularRankPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// The key returned by instantiateItem is the page view, so equality with the view
			// identifies it.
			return view.equals(obj);
		}

		@Override
		public int getCount(){
			return PAGE_COUNT;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			// Detaches only; the section still holds the view for reuse.
			container.removeView((View) obj);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PopularRankSection ph = pageHolders[position];
			// Returns the stored view as the page key, matching isViewFromObject.
			container.addView(ph.pageView, 0);
			return ph.pageView;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
