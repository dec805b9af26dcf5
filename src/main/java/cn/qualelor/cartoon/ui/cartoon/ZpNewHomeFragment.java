/*
 * Builds the home screen from views and adapters set up in onCreateView, then starts six
 * HomeDataLoader requests whose callbacks get this fragment. Those callbacks fill the lists that
 * the adapters were given, call fillAreaData and wrapByArea, and trigger reportExposure.
 * Pull-to-refresh runs the same loads without the cache. Exposure reports go through
 * reportIfShown, which remembers the last ids sent per list tag so that scrolling does not send
 * the same set again.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AdvertiseAdapter2;
import cn.qualelor.cartoon.adapter.RecommendGridAdapter;
import cn.qualelor.cartoon.adapter.RecommendTwoAdapter;
import cn.qualelor.cartoon.adapter.RisingAdapter;
import cn.qualelor.cartoon.adapter.ZpRisingAdapter;
import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.home.BannerHelper;
import cn.qualelor.cartoon.request2.HomeDataLoader;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.tiaoman.TiaomanHomePagerActivity;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.search.SearchContentActivity;
import cn.qualelor.cartoon.widget.CustomScrollView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The home tab: banners and ad slots, then the recommend areas, the rising and weekly lists, the
 * novel zone and the guess-like list, each loaded by HomeDataLoader (cache first, then the
 * network) into the lists that its callbacks fill. Above them the ranking, search and tiaoman
 * buttons; each list's title or "more" opens the whole list; below them the older home pager
 * (HomePageFragment) with its everyday, recommend, category and rank pages.
 */
public class ZpNewHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Views looked up once in onCreateView and reused by the callbacks and exposure checks. They
	 * are null before onCreateView runs.
	 */
	SwipeRefreshLayout refreshLayout;
	CustomScrollView scrollView;
	BannerHelper bannerController, projectBanner;
	SimpleDraweeView advertisingImage, fetterTopImage, fetterButtonImage;
	View layoutArea1, layoutArea2, layoutArea4, layoutArea8;
	LinearLayout areaContainer;
	TextView batchMoreText;
	RecyclerView risingRecycler;

	/**
	 * Backing lists handed to the adapters or banners. The callbacks write into these same list
	 * objects.
	 */
	List topAdList = new ArrayList(), fetterTopAdList = new ArrayList(), secondAdList = new ArrayList(),
			activityAdList = new ArrayList(), advertisingList = new ArrayList();
	AdvertiseAdapter2 activityAdapter;
	/**
	 * Read in order by fillAreaData, which builds one title and grid per area.
	 */
	LinkedList<ZpMainRecommenWorksBean> areaBeans = new LinkedList<>();
	List risingData = new ArrayList();
	RecommendGridAdapter areaAdapter1;
	List risingLists = new ArrayList();
	RisingAdapter risingAdapter;
	List weekLists = new ArrayList();
	ZpRisingAdapter weekSentimentAdapter;
	LinkedList dataList = new LinkedList();
	RecommendTwoAdapter novelZoneAdapter;
	LinkedList guessLikeData = new LinkedList();
	RecommendGridAdapter guessLikeAdapter;
	boolean firstLoad;

	/**
	 * Created in onCreateView before the first load. The batch button and refresh both use it
	 * later.
	 */
	private HomeDataLoader loader;
	private AppContext appContext;
	private ReadingReporter exposureReporter;
	/** The ids last reported for each list, so a list that did not change is not reported again. */
	private final Map<String, String> reportedIds = new HashMap<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_zp_new_home, container, false);
		appContext = AppUtils.getAppContext(getActivity());
		exposureReporter = new ReadingReporter(getActivity());
		// Screen width in pixels, passed to the adapters that size their items from it.
		int width = getResources().getDisplayMetrics().widthPixels;
		root.findViewById(R.id.tv_home_ranking).setOnClickListener(entryListener);
		root.findViewById(R.id.tv_home_search).setOnClickListener(entryListener);
		root.findViewById(R.id.tv_home_tiaoman).setOnClickListener(entryListener);

		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh);
		refreshLayout.setOnRefreshListener(this);
		scrollView = (CustomScrollView) root.findViewById(R.id.home_scroll);
		scrollView.setOnScrollChangeListener(new ScrollChangedListener(this));
		// The trailing 1 is an extra BannerHelper argument that only the main banner gets. The
		// project banner uses the shorter constructor.
		bannerController = new BannerHelper(getActivity(), (ViewGroup) root.findViewById(R.id.layout_banner), 1);
		bannerController.getBanner().setPageSelectListener(new BannerPageSelectListener2(this));
		projectBanner = new BannerHelper(getActivity(), (ViewGroup) root.findViewById(R.id.layout_project_banner));
		advertisingImage = (SimpleDraweeView) root.findViewById(R.id.iv_advertising);
		fetterTopImage = (SimpleDraweeView) root.findViewById(R.id.iv_fetter_top);
		fetterButtonImage = (SimpleDraweeView) root.findViewById(R.id.iv_fetter_button);
		activityAdapter = new AdvertiseAdapter2(getActivity(), activityAdList, width);
		horizontal((RecyclerView) root.findViewById(R.id.rv_activity), activityAdapter);

		areaContainer = (LinearLayout) root.findViewById(R.id.ll_area_container);
		layoutArea1 = root.findViewById(R.id.layout_area1);
		risingRecycler = (RecyclerView) root.findViewById(R.id.rv_rising);
		risingAdapter = new RisingAdapter(getActivity(), risingLists);
		horizontal(risingRecycler, risingAdapter);
		// Each horizontal list gets its own scroll listener that holds this fragment.
		risingRecycler.addOnScrollListener(new RecyclerScrollRefresher(this));
		root.findViewById(R.id.tv_rising_more).setOnClickListener(listOpener(FastUpdataActivity.class, "上升最快", 1));

		layoutArea2 = root.findViewById(R.id.layout_area2);
		batchMoreText = (TextView) root.findViewById(R.id.tv_batch_more);
		batchMoreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled so repeated taps cannot start overlapping requests. Nothing in this
				// class turns it back on.
				batchMoreText.setClickable(false);
				loader.loadFirstRecommend(sex(), appContext.getUserId(), new CollectRefreshCallback(ZpNewHomeFragment.this));
			}
		});
		areaAdapter1 = new RecommendGridAdapter(getActivity(), risingData, width);
		grid((RecyclerView) root.findViewById(R.id.rv_area1), areaAdapter1);

		layoutArea4 = root.findViewById(R.id.layout_area4);
		weekSentimentAdapter = new ZpRisingAdapter(getActivity(), weekLists);
		RecyclerView weekRecycler = (RecyclerView) root.findViewById(R.id.rv_week);
		horizontal(weekRecycler, weekSentimentAdapter);
		weekRecycler.addOnScrollListener(new RecyclerScrollRefresher2(this));
		root.findViewById(R.id.tv_week_more).setOnClickListener(listOpener(PopularityRankingActivity.class, "一周人气", 0));

		layoutArea8 = root.findViewById(R.id.layout_area8);
		novelZoneAdapter = new RecommendTwoAdapter(getActivity(), dataList, width);
		novelZoneAdapter.setMode(1);
		grid((RecyclerView) root.findViewById(R.id.rv_novel_zone), novelZoneAdapter);

		guessLikeAdapter = new RecommendGridAdapter(getActivity(), guessLikeData, width);
		grid((RecyclerView) root.findViewById(R.id.rv_guess_like), guessLikeAdapter);

		// Must exist before load(true) just below, which calls it.
		loader = new HomeDataLoader(getActivity(), CacheManager.getInstance(getActivity()));
		// The first load may show cached data before the network replies.
		load(true);
		// Only made on view creation, so a pull-to-refresh does not load it again.
		loader.loadSplashAdvertise(appContext.getUserId());
		// After a recreate, the child fragment manager restores HomePageFragment itself, so adding
		// it again would leave two copies in the container.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().add(R.id.fl_home_page, new HomePageFragment()).commit();
		}
		return root;
	}

	@Override
	public void onRefresh() {
		load(false);
	}

	/**
	 * Sex and user id are read once, so all six requests use the same values even if they change
	 * while the requests are in flight.
	 */
	private void load(boolean withCache) {
		int sex = sex();
		int userId = appContext.getUserId();
		loader.loadMainAdvertise(withCache, sex, userId, new AdvertiseDataCallback(this));
		loader.loadMainRecommendWorks(withCache, sex, userId, new ListCallback(this));
		loader.loadHotUpList(withCache, new ColorRowsCallback(this));
		loader.loadHotWeeksList(userId, withCache, new RowListCallback(this));
		loader.loadNovelAreaRecommend(withCache, sex, userId, new RefreshListCallback(this));
		// This request takes no cache flag, so the same call runs on the first load and on every
		// refresh. It also sends the device id.
		loader.loadSignRecommend(userId, appContext.getIshumeiDeviceId(), sex, new CollectListCallback(this));
	}

	/**
	 * One shared listener for the three entry buttons. Each click reports the event and then opens
	 * the screen, and any other view id does nothing.
	 */
	private final View.OnClickListener entryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HomeEventReporter reporter = new HomeEventReporter(getActivity());
			switch (v.getId()) {
			case R.id.tv_home_ranking:
				reporter.reportRanking();
				AppUtils.startActivity(getActivity(), RankingActivity.class);
				break;
			case R.id.tv_home_search:
				reporter.reportSearch();
				AppUtils.startActivity(getActivity(), SearchContentActivity.class);
				break;
			case R.id.tv_home_tiaoman:
				reporter.reportTiaoman();
				AppUtils.startActivity(getActivity(), TiaomanHomePagerActivity.class);
				break;
			}
		}
	};

	/** Opens the whole of a list with the extras that the list screen reads: its title, type and the reader's sex. */
	private View.OnClickListener listOpener(final Class<?> screen, final String name, final int type) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), screen);
				intent.putExtra("name", name);
				intent.putExtra("type", type);
				intent.putExtra("sex", sex());
				AppUtils.startActivity(getActivity(), screen, intent);
			}
		};
	}

	private int sex() {
		// Read from the API client each time, so a change of reading preference shows in the next
		// load or list opened.
		return appContext.getApiClient().getSexGender();
	}

	private void horizontal(RecyclerView recycler, RecyclerView.Adapter adapter) {
		recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		recycler.setAdapter(adapter);
	}

	private void grid(RecyclerView recycler, RecyclerView.Adapter adapter) {
		recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		// Nested scrolling is off, so the grid scrolls with the outer scroll view instead of by
		// itself.
		recycler.setNestedScrollingEnabled(false);
		recycler.setAdapter(adapter);
	}

	/** Shows the recommend areas: a title and a grid for each area that has works. */
	void fillAreaData() {
		// Also ends a pull-to-refresh, since the recommend areas finish a reload.
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		// Rebuilt from scratch on each call, so old areas never pile up when data arrives twice,
		// as with cache and then network.
		areaContainer.removeAllViews();
		int width = getResources().getDisplayMetrics().widthPixels;
		for (ZpMainRecommenWorksBean area : areaBeans) {
			// For example, three areas where the second has an empty list give two titles and two
			// grids.
			if (area == null || area.getArea_data() == null || area.getArea_data().isEmpty()) {
				continue;
			}
			TextView title = new TextView(getActivity());
			title.setText(area.getArea_title());
			// The title opens BookMoreActivity with the area's title as name and its type_var as
			// type.
			title.setOnClickListener(listOpener(BookMoreActivity.class, area.getArea_title(), area.getType_var()));
			areaContainer.addView(title);
			RecyclerView recycler = new RecyclerView(getActivity());
			RecommendGridAdapter adapter = new RecommendGridAdapter(getActivity(), area.getArea_data(), width);
			adapter.setData(area.getArea_data());
			grid(recycler, adapter);
			areaContainer.addView(recycler);
		}
	}

	/** Collapses an area that has nothing to show, and shows it again when it has. */
	void wrapByArea(View area, boolean hide) {
		// A null view is ignored. GONE also removes the view's space, unlike INVISIBLE.
		if (area != null) {
			area.setVisibility(hide ? View.GONE : View.VISIBLE);
		}
	}

	/** Reports the works of each list that is on screen, once for each set of works shown. */
	void reportExposure() {
		// Each adapter supplies its ids as text, and that text is both the report payload and the
		// key for the repeat check. The tags sszk, yzrq and cnal keep the three lists apart.
		if (risingAdapter != null) {
			reportIfShown(layoutArea1, "sszk", risingAdapter.getIds().toString());
		}
		if (weekSentimentAdapter != null) {
			reportIfShown(layoutArea4, "yzrq", weekSentimentAdapter.getBookIds().toString());
		}
		if (areaAdapter1 != null) {
			// The guess-like ids are rebuilt from risingData before each check, so they follow
			// that list's current contents.
			areaAdapter1.buildBookIds(risingData);
			reportIfShown(layoutArea2, "cnal", areaAdapter1.getBookIds().toString());
		}
	}

	private void reportIfShown(View area, String tag, String ids) {
		// A list counts as shown only if it and its parents are visible and getLocalVisibleRect
		// reports some part of it on screen. Empty id text and the same text as last time are also
		// skipped.
		if (area == null || !area.isShown() || !area.getLocalVisibleRect(new Rect())
				|| ids.length() == 0 || ids.equals(reportedIds.get(tag))) {
			return;
		}
		// Recorded before reporting, so this exact set is sent once per tag. After a refresh
		// changes the ids, for example from "[1, 2]" to "[1, 3]", it is sent again.
		reportedIds.put(tag, ids);
		exposureReporter.reportExposure(0, ids, tag, "shouye");
	}
}
