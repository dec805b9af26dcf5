/*
 * Hosts the home screen's four swipeable pages under a row of text tabs, with a short line under
 * the active tab that slides between them. Views and tab holders are bound when the view is
 * created, and the pager, its adapter and the listeners are wired later in onActivityCreated, so
 * that order must hold. A tap on a tab and a swipe of the pager both recolor the tabs and move the
 * indicator. Each page change also sends page-view analytics, plus a once-per-day unique-visit
 * event that is gated by a stored timestamp. The page fragments are cached in fields so that other
 * callers can reach the recommend page.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.tiaoman.DownloadChapterFragment;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.rank.RankLabelFragment;

import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.TouchViewPager;
import com.wbtech.ums.UmsAgent;

import java.util.HashMap;

/**
 * 首页界面
 */
public class HomePageFragment extends LazyFragment{

    // 首页标题
    private String[] tabTitles = new String[]{"条漫", "推荐", "分类","排行"};
    // 首页viewpager
    private TouchViewPager viewPager = null;

    // adapter
    private TabPagerAdapter pagerAdapter = null;
    /**
     * Filled lazily by FragmentFactory; each stays null until the pager first asks for its
     * position, which hasRecommendFragment and refreshRecommend rely on.
     */
    RecommendFragment recommendFragment;
    CategoryFragment categoryFragment;
    DownloadChapterFragment everydayFragment;
    RankLabelFragment rankFragment;

    /**
     * Pairs a tab's TextView with its view id, so click handlers can match the clicked view back
     * to a pager index.
     */
    static class TabHolder{
        public TextView tabView;
        public int tabId;

    };
    /**
     * The index in this array equals the pager position: 0 every-day, 1 recommend, 2 category, 3
     * rank.
     */
    TabHolder[] tabs = new TabHolder[4];


    // selected tab
    private TextView selectedTab = null;

    // tab selected indicator
    private ImageView tabIndicator = null;
    AppContext appContext;
    ViewTreeObserver treeObserver;

    protected ImageButton searchButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("HomePageFragment");
        appContext = (AppContext)getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 填充布局

        View view = inflater.inflate(R.layout.fragmenthomepage, container, false);

        initViews(view);

        return view;
    }



    boolean dirty = false;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 首页viewpager
        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());

        // The pager has four pages, so a limit of 4 keeps every page alive once created instead of
        // destroying pages that go off screen.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // tab click
        TabClickListener tabClickListener = new TabClickListener();
        // One shared listener serves all tabs; it tells them apart by view id.
        for (int i = 0, size = tabs.length; i < size; i++) {
            tabs[i].tabView.setOnClickListener(tabClickListener);
        }

        // This must match the initial page, because moveIndicator computes its start position from
        // selectedTab.
        selectedTab = tabs[1].tabView;
        // 默认选中推荐
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean hasRecommendFragment(){
        return recommendFragment != null;
    }

    // 初始化view
    private void initViews(View view) {
        // Runs from onCreateView, before onActivityCreated reads viewPager and tabs; reordering
        // these lifecycle steps would leave those fields null.
        viewPager = (TouchViewPager) view.findViewById(R.id.pagerSc);

        // 每日更新
        tabs[0] = new TabHolder();
        tabs[0].tabId = R.id.txtEveryDay;
        tabs[0].tabView = (TextView) view.findViewById(tabs[0].tabId);

        // 推荐
        tabs[1] = new TabHolder();
        tabs[1].tabId = R.id.txtRecommend;
        tabs[1].tabView = (TextView) view.findViewById(tabs[1].tabId);

        // 分类
        tabs[2] = new TabHolder();
        tabs[2].tabId = R.id.txtCategory;
        tabs[2].tabView = (TextView) view.findViewById(tabs[2].tabId);

        //排行
        tabs[3] = new TabHolder();
        tabs[3].tabId = R.id.txtRank;
        tabs[3].tabView = (TextView) view.findViewById(tabs[3].tabId);

        // tab下面的指示线
        tabIndicator = (ImageView) view.findViewById(R.id.imgTransTab);

        searchButton = (ImageButton) view.findViewById(R.id.main_search_btn);
        searchButton.setOnClickListener(new HomePageSearchClickListener(this));
        treeObserver = view.getViewTreeObserver();
        // A pre-draw callback is registered on the root view's tree observer, so it is called
        // before frames of this view tree are drawn.
        treeObserver.addOnPreDrawListener(new HomePagePreDrawListener(this));
    }

    /**
     * Maps a pager position to its page fragment, creating it on first request and returning the
     * cached instance afterwards. A position outside 0 to 3 falls through the switch and yields
     * null.
     */
    public class FragmentFactory{


        public Fragment getFragment(int position) {

            Fragment fragment = null;
            switch (position) {

                case 0:
                    if (everydayFragment == null) {
                        everydayFragment = new DownloadChapterFragment();
                    }
                    fragment = everydayFragment;
                    break;
                case 1:
                    if (recommendFragment == null) {
                        recommendFragment = new RecommendFragment();
                    }
                    fragment = recommendFragment;
                    break;

                case 2:
                    if (categoryFragment == null) {
                        categoryFragment = new CategoryFragment();
                    }
                    fragment = categoryFragment;
                    break;
                case 3:
                    if (rankFragment == null) {
                        rankFragment = new RankLabelFragment();
                    }
                    fragment = rankFragment;
                    break;
            }
            return fragment;
        }
    }

    /**
     * viewpager pageradapter
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        FragmentFactory fragmentFactory = new FragmentFactory();
        /**
         * Set by the pager through setPrimaryItem; onPageScrolled reads it to find the page
         * currently in front.
         */
        Fragment currentFragment;
        public TabPagerAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentFactory.getFragment(position);
        }

        @Override
        public int getCount() {
            // The count is tied to the title array, so adding a page needs both a title and a case
            // in FragmentFactory.
            return tabTitles.length;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position,
                                   Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager passes the object that is now the primary page; caching it here is the
            // only way the listener below learns the current fragment.
            currentFragment = (Fragment) object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

    }

    @Override
    public void loadData() {
    }

	@Override
	public View createContentView() {
		return null;
	}

	/**
	 * 判断是否需要统计uv
	 * @param screenId
	 * @param startTime
	 */
	private boolean shouldCountUv(int screenId,Long startTime,int channel){
		// Reads the last time a visit was counted for this screen, channel and key; 0 is treated
		// as never counted.
		Long lastCountTime = appContext.getApiClient().getEffectiveTime(screenId,channel,"default");
		// A visit is counted once per calendar day: if the last count was yesterday at 23:00 and
		// now is 09:00, isSameDay is false and this returns true.
		if(lastCountTime == 0 || (!StringUtils.isSameDay(lastCountTime, startTime))) return true;
		return false;
	}

    /**
     * 移动指示线
     * @param tabView 选中的tab
     */
    void moveIndicator(TextView tabView){
        ViewGroup.LayoutParams layoutParams = tabIndicator.getLayoutParams();

        // The indicator is half the width of the currently selected tab. For example, a 200px wide
        // tab gives a 100px line.
        int selectWidth = selectedTab.getWidth()/2;
        layoutParams.width = selectWidth;
        tabIndicator.setLayoutParams(layoutParams);
        //指示线的初始位置

        int startX = selectedTab.getLeft()+selectedTab.getWidth()/2 - selectWidth/2;
        int nextX = tabView.getLeft()+tabView.getWidth()/2 - selectWidth/2;

        TranslateAnimation hiddenAction = new TranslateAnimation(startX, nextX, 0, 0);
        hiddenAction.setDuration(100);
        // Without fillAfter the view would jump back to its layout position after the 100ms slide
        // ends.
        hiddenAction.setFillAfter(true);
        tabIndicator.startAnimation(hiddenAction);

        // Updated last, so the next call starts its animation from the tab chosen here.
        selectedTab = tabView;
    }

    /**
     * tab click listener
     *
     */
    private class TabClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            for (int i = 0, size = tabs.length; i < size; i++) {
                // Matches by view id; the matching tab is highlighted and the others are dimmed.
                // setCurrentItem fires onPageSelected when the page actually changes, which
                // reapplies these colors and sends the analytics events.
                if (tabs[i].tabId == v.getId()) {
                    moveIndicator(tabs[i].tabView);

                    tabs[i].tabView.setTextColor(getResources().getColor(R.color.update_txt_color));
                    viewPager.setCurrentItem(i);
                } else {
                    // 设置未选中tab的颜色
                    tabs[i].tabView.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
                }
            }
        }
    }

    /**
     *
     * viewpager滑动事件，指定tab选中颜色
     *
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

            Fragment fragment =
                pagerAdapter.getCurrentFragment();

            // Fires on every scroll frame while the current page is the category page.
            if(fragment instanceof CategoryFragment){
                ((CategoryFragment)fragment).clearSelection();
            }
        }

        @Override
        public void onPageSelected(int position) {
            //位置从0开始，在首页第3个位置是分类
            if(position == 2){
                HashMap<String, String> map = new HashMap<String,String>();
                map.put("进入漫画分类tab页", "进入漫画分类tab页");
                EventSender.trackEvent(getActivity(),
                        map, "event_cartoon_class_tab_pv", "event_cartoon_class_tab_uv",
                        252);
            }
            if(position == 3){
                HashMap<String, String> map = new HashMap<String,String>();
                map.put("进入漫画排行tab页", "进入漫画排行tab页");
                EventSender.trackEvent(getActivity(),
                        map, "event_cartoon_rank_home_pv", "event_cartoon_rank_home_uv",
                        237);
            }

            HashMap<String, String> bookIdTitleMaps = new HashMap<String, String>();
            // Screen ids are one-based (1 to 4), so they differ from the zero-based pager
            // position.
            int screenId = position+1;
            bookIdTitleMaps.put("首页_漫画_tab", "首页_漫画_tab_" + tabTitles[position]);
            MobclickAgent.onEvent(getContext(),
                    "event_homepage_cartoon_tab_pv", bookIdTitleMaps);
            // UMS 
            EventSender.trackUmsEvent(getContext(), "event_homepage_cartoon_tab_pv",
                    105, bookIdTitleMaps);
            Long startTime = System.currentTimeMillis();
            // The page-view event is sent on every selection, but the unique-visit event goes out
            // only when shouldCountUv allows it. The timestamp is saved first, so a second
            // selection on the same day is not counted again.
            if(shouldCountUv(screenId, startTime,105 )){
                appContext.getApiClient().saveEffectiveTime(screenId, startTime, 105,"default");
                MobclickAgent.onEvent(getContext(),
                        "event_homepage_cartoon_tab_uv",bookIdTitleMaps);
                // UMS 
                EventSender.trackUmsEvent(getContext(), "event_homepage_cartoon_tab_uv",
                        105, bookIdTitleMaps);
            }
            // Colors are reset on every tab first and then the selected tab is highlighted, so
            // exactly one tab ends up highlighted.
            moveIndicator(tabs[position].tabView);
            for(int i=0;i<tabs.length;i++){
                tabs[i].tabView.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
            }
            tabs[position].tabView.setTextColor(getResources().getColor( R.color.update_txt_color));
        }
    }

    public void selectRecommendTab(){
        // Goes through the click listener, so it also switches the pager to position 1 and fires
        // the same side effects as a tap.
        tabs[1].tabView.performClick();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment is hidden or shown by a transaction; it pauses or resumes UMS
        // page tracking under this page's name.
        if(hidden){
            UmsAgent.onPause(getActivity());

        }else{
            UmsAgent.onFragmentResume(getActivity(),pageName);
        }
    }

    public boolean isPageReady(){
        return visibleToUser;
    }

    public void refreshRecommend(){
        if(recommendFragment!=null){
            // Does nothing until the recommend page has been created by the pager.
            recommendFragment.requestData(false);
        }
    }
}
