/*
 * Shows the plaza's hot posts in a pull-to-refresh list whose header holds an ad banner. Views are
 * built in onCreateView, but the adapter, listeners and first requests are only set up in
 * loadData, so loadHotWorks and loadAds need both steps to have run. When offline, both loaders
 * read a local cache (slot 8 for posts, slot 7 for ads). Otherwise they start tagged HTTP requests
 * whose callbacks write into the package-private fields and refresh the cache. pageStart,
 * endCursor, clickedPosition and lastPraised are the state shared with those callbacks and
 * listeners.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter;
import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.MyChongQuanBean;
import cn.qualelor.cartoon.bean.PlazaAdBean;
import cn.qualelor.cartoon.bean.TieziListBean;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.dialog.ConfirmDialog;
import cn.qualelor.cartoon.home.FlyBannerHolder;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.widget.VerticalSwipeRefreshLayout;

import com.gallezo.ARecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.transferee.b.Transferee;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotSquareFragment extends LazyFragment {

	private View headerView;

	private VerticalSwipeRefreshLayout refreshLayout;
	private DisplayImageOptions imageOptions;
	private AppContext appContext;
	/**
	 * Praise flag (0 or 1) of the post last opened, set by HotItemClickListener; updatePraiseState
	 * compares the returned state with it.
	 */
	int lastPraised;
	/**
	 * Adapter position of the post last opened; updatePraiseState ignores calls for any other
	 * position.
	 */
	int clickedPosition;
	ARecyclerView recyclerView;
	private FrameLayout bannerContainer;
	FlyBannerHolder adBanner;
	private int screenWidth;
	CircleDetailPostAdapter hotAdapter;
	private ArrayList<MyChongQuanBean> chongQuanList;

	int offset = 0;
	/**
	 * Start value sent with the next hot-list request: 0 for a refresh, otherwise the previous
	 * endCursor.
	 */
	int pageStart;
	/**
	 * The end value from the last hot-list response; 0 means there is no further page.
	 */
	int endCursor;
	private boolean listLoaded;
	private LinearLayout moreLayout;
	private PublishTimeLimiter dataHelper;
	private CacheManager apiClient;
	/**
	 * Set to true by AdListCallback and HotListCallback respectively when their request fails.
	 */
	boolean adLoadFailed;
	boolean hotLoadFailed;
	private Transferee transferee;
	private ConfirmDialog confirmDialog;

	public HotSquareFragment() {
	}

	/**
	 * Keeps the Transferee so that loadData can pass it to the post adapter.
	 */
	public HotSquareFragment(Transferee transferee) {
		this.transferee = transferee;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		setPageName("HomeHotFragment");
		imageOptions = AppContext.getImageOptions(getContext());
		super.onCreate(savedInstanceState);
		this.dataHelper = new PublishTimeLimiter();
		this.appContext = (AppContext) getActivity().getApplicationContext();
		// The display width is read once here; initViews derives the banner height from it.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
	}

	@android.support.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_hot_new, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		this.recyclerView = (ARecyclerView) view.findViewById(R.id.rv_hot);
		refreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
		// The header is inflated without a parent because loadData adds it to the list as a header
		// view.
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.home_hot_rvheader, null);
		bannerContainer = (FrameLayout) headerView.findViewById(R.id.fl_banner);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The spinner moves from -100 px down to 80 dp, converted to pixels for this screen's
		// density.
		refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
		// Guarded so a recreated view keeps the same banner holder instead of building a second
		// one; its banner then moves into the new header.
		if (adBanner == null) {
			adBanner = new FlyBannerHolder(getActivity(), bannerContainer);
			// The height is the width divided by 2.68; for example, a 1080 px wide screen gives a
			// banner about 403 px tall.
			adBanner.setBannerHeight((float) screenWidth / 2.68f);
		} else {
			((ViewGroup) adBanner.getView().getParent()).removeView(adBanner.getView());
			bannerContainer.addView(adBanner.getView());
		}
		moreLayout = (LinearLayout) headerView.findViewById(R.id.ll_more);
		apiClient = appContext.getDataManager();

	}

	@Override
	public void loadData() {
		// The adapter gets HotItemClickListener, so taps on posts flow back into clickedPosition
		// and lastPraised.
		hotAdapter = new CircleDetailPostAdapter(getActivity(), new HotItemClickListener(this), imageOptions);
		hotAdapter.setTransferee(transferee);
		recyclerView.useLinearLayout(getContext()).setAdapter(hotAdapter);
		recyclerView.addHeaderView(headerView);
		recyclerView.setOnLoadMoreListener(new HotLoadMoreListener(this));
		recyclerView.useDefaultLoadMoreView();
		// Ads and posts load independently, each with its own callback and cache slot.
		loadAds();
		refreshLayout.setOnRefreshListener(new HotRefreshListener(this));
		reloadData();
	}

	@Override
	public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void reloadData() {
		loadHotWorks();
	}

	final void loadHotWorks() {
		if (!appContext.isNetworkConnected()) {
			stopRefreshing();
			// Items already on screen are kept; the cache only fills an empty list.
			if (hotAdapter.getItemCount() > 0) {
				return;
			} else {
				// Slot 8 holds the JSON that HotListCallback saved from the last first page.
				String cache = apiClient.getCache(8, 8);
				List<CircleDetailPostInfo> list = JsonParser2.parseList(cache, CircleDetailPostInfo.class);
				// When parsing gives null, the list is left as it is.
				if (list != null) {
					hotAdapter.setItems(list);
					hotAdapter.notifyDataSetChanged();
				}
			}
		} else {
			// The request is tagged with this fragment so onDestroy can cancel it, and start comes
			// from pageStart.
			GetBuilder builder = OkHttpUtils.get()
					.url(UrlConfig.plazaWorksListUrl)
					.addParams("userid", appContext.getUserId() + "")
					.addParams("start", pageStart + "")
					.addParams("thid", "0")
					.addParams("type", "hot_works_list")
					.tag(this);
			builder.build().execute(new HotListCallback(this, getActivity(), TieziListBean.class));
		}
	}

	final void loadAds() {
		if (!appContext.isNetworkConnected()) {
			// Slot 7 holds the JSON that AdListCallback saved from the last successful ad
			// response.
			String cache = apiClient.getCache(7, 7);
			List<PlazaAdBean> list = JsonParser2.parseList(cache, PlazaAdBean.class);
			if (list != null) {
				adBanner.setPlazaAds(list);
			}
		} else {
			GetBuilder builder = OkHttpUtils.get()
					.url(UrlConfig.plazaMainAdvertiseUrl)
					.addParams("userid", appContext.getUserId() + "")
					.tag(this);
			// The TypeToken subclass carries List<PlazaAdBean>, a generic type that a plain Class
			// object cannot express.
			Type type = new AdListTypeToken(this).getType();
			builder.build().execute(new AdListCallback(this, getActivity(), type));
		}
	}

	final void stopRefreshing() {
		// The null check covers calls made before initViews has run.
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public View createContentView() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the pending requests that loadHotWorks and loadAds tagged with this fragment.
		OkHttpUtils.getInstance().cancelTag(this);
	}

	/**
	 * Applies a post's new state. The comment count and follow flag are copied directly, while the
	 * praise count moves by one only when the praise flag differs from lastPraised. For example,
	 * with lastPraised 0, isPraised true and praise 12, the result is isPraise 1 and praise 13;
	 * with isPraised false, the count stays at 12.
	 */
	public void updatePraiseState(int position, boolean isPraised, int commentNum, boolean isConcern) {
		// Calls for any position other than the one last opened are ignored, as are calls made
		// before the adapter has items.
		if (position == this.clickedPosition && hotAdapter != null && hotAdapter.getItems() != null
				&& hotAdapter.getItems().size() != 0) {
			int praise = hotAdapter.getItems().get(position).getPraise();
			hotAdapter.getItems().get(position).setComment_num(commentNum);
			hotAdapter.getItems().get(position).setUser_concern(isConcern ? 1 : 0);
			if (isPraised && lastPraised == 0) {
				hotAdapter.getItems().get(position).setIsPraise(1);
				hotAdapter.getItems().get(position).setPraise(praise + 1);
			} else if (!isPraised && lastPraised == 1) {
				hotAdapter.getItems().get(position).setIsPraise(0);
				hotAdapter.getItems().get(position).setPraise(praise - 1);
			}
			hotAdapter.notifyItemChanged(position);
		}
	}

	public void saveCache(int type, String cacheString) {
		try {
			// The type is passed as both keys, matching the getCache(type, type) reads in the
			// loaders; any failure is printed and otherwise ignored.
			apiClient.saveCache(type, type, cacheString, -1L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
