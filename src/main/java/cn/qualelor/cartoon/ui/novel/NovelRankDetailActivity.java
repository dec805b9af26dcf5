/*
 * Shows one novel ranking as three swipeable pages, one per tab, with the rank kind taken from the
 * launching intent's "id" extra. initViews builds every page up front through setupPage and gives
 * the fixed holders to an adapter that only attaches and detaches their views. Tab clicks, pager
 * swipes and the first window focus all lead into selectTab, showPage and moveIndicator, which
 * share selectedTab to know where the indicator sits. selectedTab stays -1 until the first focus,
 * so page-change events before that do nothing. loadRankList fetches a page's data and tells its
 * callback the page index and whether to clear.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RankListAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.request.NovelLabelRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.viewpagerindicator.TouchViewPager;

import java.util.ArrayList;

/**
 * 小说榜单详情
 */
public class NovelRankDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private int rankType;

	private final static int TAB_COUNT = 3;

	private TextView[] vTabList = new TextView[TAB_COUNT];

	private TextView vTabWeek;

	private TextView vTabMonth;

	private TextView vTabAll;

	private ImageView indicator;

	private TextView titleText;

	private TouchViewPager vPager;
	
	private NovelRankPagerAdapter mPagerAdapter;
	
	/**
	 * -1 means no tab has been chosen yet; while it holds, onPageSelected and moveIndicator ignore
	 * every event.
	 */
	private int selectedTab = -1;

	/**
	 * One holder per tab, built once in initViews; the array index is both the tab position and
	 * the pager position.
	 */
	RankPageHolder[] pages = new RankPageHolder[TAB_COUNT];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novel_rank_detail);
		setPageName("NovelRankDetailActivity");
		initViews();
	}

	private void initViews() {
		Bundle extras = getIntent().getExtras();
		rankType = extras.getInt("id");
		findViewById(R.id.back_layout).setOnClickListener(AppUtils.createBackListener(this));
		titleText = (TextView) findViewById(R.id.title_txt);
		// Only rank types 0 to 3 set a title; any other value leaves the layout's own text in
		// place.
		if (rankType == 0) {
			titleText.setText("人气榜");
		} else if (rankType == 1) {
			titleText.setText("轻小说榜");
		} else if (rankType == 2) {
			titleText.setText("宅文榜");
		} else if (rankType == 3) {
			titleText.setText("女频榜");
		}
		vPager = (TouchViewPager) findViewById(R.id.pager_novel_rank);
		vTabWeek = (TextView) findViewById(R.id.novel_rank_detail_week);
		vTabList[0] = vTabWeek;
		vTabWeek.setOnClickListener(new RankFirstTabClickListener(this));
		vTabMonth = (TextView) findViewById(R.id.novel_rank_detail_month);
		vTabList[1] = vTabMonth;
		vTabMonth.setOnClickListener(new RankSecondTabClickListener(this));
		vTabAll = (TextView) findViewById(R.id.novel_rank_detail_all);
		vTabList[2] = vTabAll;
		vTabAll.setOnClickListener(new RankThirdTabClickListener(this));
		indicator = (ImageView) findViewById(R.id.img_trans_tab_novel_rank);
	
		// The pages must exist before the adapter is set, because instantiateItem reads
		// pages[position] directly instead of building a view.
		for(int i = 0 ; i < TAB_COUNT; i ++){
			pages[i] = new RankPageHolder();
            setupPage(pages[i], i);
		}
		mPagerAdapter = new NovelRankPagerAdapter();
		vPager.setAdapter(mPagerAdapter);
	 	bindPageListener();
	}
	
	private class NovelRankPagerAdapter extends PagerAdapter{

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; its holder still keeps it, so instantiateItem can add the
            // very same view back later.
            container.removeView((View)object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final RankPageHolder holder = pages[position];
            // The view built in setupPage is reused rather than inflated again, so a page keeps
            // its holder's items when it re-enters the pager.
            container.addView(holder.pageView,0);
            return holder.pageView;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Equality works as the match because instantiateItem returns the page view itself as
            // the key object.
            return view.equals(object);
        }
    }
	
	private void bindPageListener(){
		 vPager.setOnPageChangeListener(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Selection waits for focus so the tabs and indicator have been laid out; before layout
		// getLeft and getWidth read zero and the indicator would land in the wrong spot. The -1
		// check stops later focus changes from re-selecting tab 0.
		if (hasFocus && selectedTab == -1)
			selectTab(0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int i) {
		// When setCurrentItem runs from showPage, this is reached again with jumpView false, and
		// that second pass is what loads a page that is still empty.
		if (selectedTab != -1){
			showPage(i,false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {
		
	}
	
	protected void selectTab(int position) {
		TextView vTab = vTabList[position];
		int left0 = vTab.getLeft();
		// Centres the indicator under the tab: a tab at left 0 with width 200 and an indicator of
		// width 40 gives 0 + 100 - 20 = 80.
		int center0 = left0 + vTab.getWidth() / 2 - indicator.getWidth() / 2;
		int from = indicator.getLeft();
		// The move starts from the indicator's laid-out left edge rather than from a previous
		// tab's centre, since on the first call no tab is selected; fill-after keeps it at the end
		// point.
		TranslateAnimation anim = new TranslateAnimation(from, center0, 0, 0);
		anim.setDuration(100);
		anim.setFillAfter(true);
		indicator.startAnimation(anim);
		selectedTab = position;
		// If the pager already shows this page, no page-change event will fire, so the list is
		// loaded here with clearing. Otherwise the jump triggers onPageSelected, which loads only
		// if the page is empty.
		if(vPager.getCurrentItem() != position){
			showPage(position,true);
		}else{
			loadRankList(0,position,true);
		}
	}
	
	private void showPage(int position , boolean jumpView){
		moveIndicator(position);
		if(jumpView){
			vPager.setCurrentItem(position);
		}else{
			// Swiping back to a page that already has items does not fetch again; further loads
			// come from the page's own refresh listeners.
			if(pages[position].items.isEmpty()){
				loadRankList(0,position,true);
			}
		}
	}
	
	private void setupPage(RankPageHolder page, final int index) {
        // The inflated placeholder must be a LinearLayout, because it is cast to one below to host
        // the refresh layout.
        page.pageView = AppUtils.getLayoutInflater(this).inflate(R.layout.place_layout, null);
        page.placeholderView = page.pageView.findViewById(R.id.place_layout_id);
        
        page.refreshLayout = new SwipeRefreshLayout(this);
        page.refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        page.refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The spinner starts 100 px above the top and comes to rest 60 dp down; at a density of
        // 2.0 that is 120 px.
        page.refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
        
        page.listView = new RefreshListView(this);
    	LinearLayout emptyPlaceholderLayout = (LinearLayout)page.placeholderView;
    	emptyPlaceholderLayout.addView(page.refreshLayout);
        page.refreshLayout.addView(page.listView);
		// The adapter receives rankType, so it must already be read; initViews sets it before the
		// loop that calls this method.
		page.listAdapter = new RankListAdapter2(this, page.items ,rankType);
        page.listView.setAdapter(page.listAdapter);
        
        // Both listeners carry the page index, so their requests go to the matching tab.
        page.refreshLayout.setOnRefreshListener(new RankRefreshListener(this,index));
		page.listView.setOnRefreshListener(new RankLoadMoreListener (this, page, index));
	}

	private void moveIndicator(int position) {
		TextView vTab = vTabList[position];
		// Before the first selection there is no tab to move from, so nothing happens and
		// selectedTab stays -1; selectTab makes that first move itself. When called from
		// selectTab, selectedTab already equals position, so the animation starts and ends at the
		// same centre.
		if (selectedTab != -1) {
			TextView vFrom = vTabList[selectedTab];
			int left0 = vFrom.getLeft();
			int center0 = left0 + vFrom.getWidth() / 2 - indicator.getWidth() / 2;
			int left1 = vTab.getLeft();
			int center1 = left1 + vTab.getWidth() / 2 - indicator.getWidth() / 2;
			TranslateAnimation anim = new TranslateAnimation(center0, center1, 0, 0);
			anim.setDuration(100);
			anim.setFillAfter(true);
			indicator.startAnimation(anim);
			selectedTab = position;
		}
	}
    
	class RankPageHolder{
		public View pageView;

        public View placeholderView;

        public SwipeRefreshLayout refreshLayout;

		public RefreshListView listView;

		public RankListAdapter2 listAdapter;

        public int index;

		ArrayList<NovelDetailInfo> items = new ArrayList<NovelDetailInfo>();

		private RankPageHolder() {
		}
    }
	
	/**
	 * offset and index are forwarded to the request together with rankType. The tab index and the
	 * clear flag go to RankDataCallback. Nothing is requested when no AppContext is available.
	 */
	final void loadRankList(int offset,int index, final boolean clear){
		AppContext appContext = AppUtils.getAppContext(this);
		if(appContext != null){
			int userId = appContext.getUserId();
			System.out.println("用户登录id-----"+userId);
			NovelLabelRequest request = new NovelLabelRequest(this, userId, rankType, index, offset, 0);
			request.setCallback(new RankDataCallback(this, index, clear));
			request.start2();
		}
	}
}
