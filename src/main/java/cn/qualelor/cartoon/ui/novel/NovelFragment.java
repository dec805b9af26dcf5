/*
 * Top of the novel section: four tabs above a TouchViewPager whose pages are child fragments.
 * FragmentFactory creates each page's fragment once and keeps it in a field, and the offscreen
 * limit keeps all four pages attached. Tab clicks and swipes both go through moveIndicator, which
 * slides the indicator from currentTabView to the new tab, and the tab colours are reset so only
 * the selected tab is highlighted. The pager starts on the second tab, and hide and show are
 * reported to UmsAgent.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.cartoon.CategoryFragment;
import cn.qualelor.cartoon.helper.TitleBarStyler;

import com.viewpagerindicator.TouchViewPager;
import com.wbtech.ums.UmsAgent;

public class NovelFragment extends LazyFragment implements View.OnTouchListener {

	/**
	 * Its length sets the page count, so it must stay in step with the four tabItems and the
	 * factory cases 0 to 3.
	 */
	private String tabTitles[] = new String[] { "日更", "推荐", "分类", "排行" };

	private TouchViewPager viewPager = null; // 定义viewpager
	private TabPagerAdapter pagerAdapter = null; // 定义适配器
	TabItem[] tabItems = new TabItem[4];
	private TextView currentTabView = null;
	private ImageView indicator = null;
	ViewTreeObserver treeObserver;
	protected ImageButton searchButton;
	EveryDayFragment dailyFragment;
	NovelRecommendFragment recommendFragment;
	NovelCategoryFragment categoryFragment;
	NovelRankFragment rankFragment;
	private View titlesView;

	/**
	 * True once the pager has asked the factory for page 1.
	 */
	public boolean isRecommendReady() {
		return recommendFragment != null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("FragmentNovel");
		System.out.println("--------fragmentnovel create-----");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fragment_novel,
				container, false);
		// onTouch always returns true, so touches that reach the root view are consumed here.
		view.setOnTouchListener(this);
		initViews(view);
		System.out.println("--------fragmentnovel onCreateView-----");
		return view;
	}

	private void initViews(View view) {
		LinearLayout titleBar = (LinearLayout) view
				.findViewById(R.id.linlayoutbar);
		TitleBarStyler style = new TitleBarStyler();
		style.applyStatusBarHeight(getContext(), titleBar);
		// 获取View
		viewPager = (TouchViewPager) view.findViewById(R.id.novelpagerSc);
		tabItems[0] = new TabItem();
		tabItems[0].tabId = R.id.txtEveryDay;
		tabItems[0].tabView = (TextView) view.findViewById(tabItems[0].tabId);

		tabItems[1] = new TabItem();
		tabItems[1].tabId = R.id.txtRecommend;
		tabItems[1].tabView = (TextView) view.findViewById(tabItems[1].tabId);

		tabItems[2] = new TabItem();
		tabItems[2].tabId = R.id.txtCategory;
		tabItems[2].tabView = (TextView) view.findViewById(tabItems[2].tabId);

		tabItems[3] = new TabItem();
		tabItems[3].tabId = R.id.txtRank;
		tabItems[3].tabView = (TextView) view.findViewById(tabItems[3].tabId);
		indicator = (ImageView) view.findViewById(R.id.imgTransTab);
		searchButton = (ImageButton) view.findViewById(R.id.main_search_btn);
		searchButton.setOnClickListener(new NovelSearchClickListener(this));

		treeObserver = view.getViewTreeObserver();
		treeObserver.addOnPreDrawListener(new NovelTabPreDrawListener(this));
		titlesView = view.findViewById(R.id.novel_titles);
		// Being focusable in touch mode lets requestFocus succeed on a touch screen, so the title
		// row takes the initial focus.
		titlesView.setFocusable(true);
		titlesView.setFocusableInTouchMode(true);
		titlesView.requestFocus();
	}

	class TabItem {
		public int tabId;
		public TextView tabView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the child fragment manager because the pages are nested inside this fragment.
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		// A limit of 4 covers the three other pages, so paging never destroys a page.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new TabPageChangeListener());
		TabClickListener tcl = new TabClickListener();
		for (int i = 0, len = tabItems.length; i < len; i++) {
			tabItems[i].tabView.setOnClickListener(tcl);
		}
		// currentTabView must be set before setCurrentItem, because the onPageSelected it triggers
		// calls moveIndicator, which reads it. Before layout that call returns false and the
		// indicator stays put.
		currentTabView = tabItems[1].tabView;
		viewPager.setCurrentItem(1);
		System.out.println("--------fragmentnovel onActivityCreate-----");
	}

	/**
	 * Creates a page's fragment on first request and caches it in the outer fields, so repeated
	 * getItem calls return the same instance. Positions outside 0 to 3 get null.
	 */
	public class FragmentFactory {
		public Fragment createFragment(int pageNum) {
			Fragment frgmt = null;
			switch (pageNum) {
			case 0:
				if (dailyFragment == null)
					dailyFragment = new EveryDayFragment();
				frgmt = dailyFragment;
				break;
			case 1:
				if (recommendFragment == null)
					recommendFragment = new NovelRecommendFragment();
				frgmt = recommendFragment;
				break;
			case 2:
				if (categoryFragment == null)
					categoryFragment = new NovelCategoryFragment();
				frgmt = categoryFragment;
				break;
			case 3:
				if (rankFragment == null)
					rankFragment = new NovelRankFragment();
				frgmt = rankFragment;
				break;

			default:
				break;
			}
			return frgmt;
		}
	}

	private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		/**
		 * During any scroll, a primary fragment that is a CategoryFragment has its selection
		 * cleared.
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			Fragment frgmt = pagerAdapter.getPrimaryFragment();
			if (frgmt instanceof CategoryFragment) {
				CategoryFragment cf = (CategoryFragment) frgmt;
				cf.clearSelection();
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Greys every tab, then highlights the selected one.
			moveIndicator(tabItems[position].tabView);
			for (int i = 0; i < tabItems.length; i++) {
				tabItems[i].tabView
						.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
			}
			tabItems[position].tabView 
					.setTextColor(getResources().getColor(R.color.update_txt_color));
		}

	}

	private class TabPagerAdapter extends FragmentPagerAdapter {
		FragmentFactory fFactory = new FragmentFactory();
		Fragment primaryFragment;

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fFactory.createFragment(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position % tabTitles.length];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		public Fragment getPrimaryFragment() {
			return primaryFragment;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			// Remembered before delegating so that onPageScrolled can reach the page now shown.
			primaryFragment = (Fragment) object;
			super.setPrimaryItem(container, position, object);
		}
	}

	// 单击事件监听器
	private class TabClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Finds the tab whose id matches the clicked view. moveIndicator runs before
			// setCurrentItem and already updates currentTabView, so the onPageSelected call that
			// follows animates from the tab to itself.
			int len = tabItems.length;
			for (int i = 0; i < len; i++) {
				if (tabItems[i].tabId == v.getId()) {
					moveIndicator(tabItems[i].tabView);
					viewPager.setCurrentItem(i);
					tabItems[i].tabView
							.setTextColor(getResources().getColor(R.color.update_txt_color));
				} else
					tabItems[i].tabView
							.setTextColor(getResources().getColor(R.color.image_chapter_eclipe_color));
			}
		}
	}

	/**
	 * Sizes the indicator to half the current tab's width and slides it between tab centres. For a
	 * current tab at left 0 and width 120, width is 60 and startx = 0 + 60 - 30 = 30; a target at
	 * left 240 and width 120 gives finalx = 240 + 60 - 30 = 270. Returns false and changes nothing
	 * while the current tab is unmeasured (width 0).
	 */
	boolean moveIndicator(TextView textView) {
		ViewGroup.LayoutParams para = indicator.getLayoutParams();
		if (currentTabView.getWidth() == 0) {
			return false;
		}
		int width = currentTabView.getWidth() / 2;

		para.width = width;
		indicator.setLayoutParams(para);
		int startx = currentTabView.getLeft()
				+ currentTabView.getWidth()
				/ 2 - width / 2;
		int finalx = textView.getLeft() + textView.getWidth() / 2 - width / 2;
		TranslateAnimation mAnimation = new TranslateAnimation(startx, finalx,
				0, 0);
		mAnimation.setDuration(100);
		mAnimation.setFillAfter(true);
		indicator.startAnimation(mAnimation);
		currentTabView = textView;
		return true;
	}

	@Override
	public void loadData() {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	boolean initialized = false;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View createContentView() {
		return null;
	}

	/**
	 * Hiding or showing a fragment does not run onPause or onResume, so visibility changes are
	 * reported to UmsAgent here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden)
			UmsAgent.onPause(getActivity());
		else
			UmsAgent.onFragmentResume(getActivity(), pageName);
	}
}
