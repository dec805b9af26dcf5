/*
 * Builds the novel home page and routes taps from it to detail, list, topic, search and category
 * screens. The page is a pull-to-refresh scroll view holding a ranking strip, several
 * recommendation grids, an update list, topic banners and hot categories. When the view is
 * created, initViews wires every widget and adapter and then calls loadData. loadData first fills
 * sections from cached responses through loadCachedData, then sends a batch of network requests in
 * requestData. Each section keeps one list field that it shares with its adapter, so loaders
 * refill that list in place. Topic and category images remember which entry they show, and the
 * click handlers read those back.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NovelGridAdapter;
import cn.qualelor.cartoon.adapter.NovelRankAdapter2;
import cn.qualelor.cartoon.adapter.NovelUpdateAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.NovelTopicLoader;
import cn.qualelor.cartoon.home.ScrollImageHolder;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.home.TopicBanner;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CategroyHotInfo;
import cn.qualelor.cartoon.qcbean.CategroyHotObj;
import cn.qualelor.cartoon.qcbean.JsonBaseBean;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.qcbean.NovelRecommendTitleInfo;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.widget.MyRecyclerView;
import cn.qualelor.cartoon.widget.ScrollGridView;
import cn.qualelor.cartoon.widget.VerticalSwipeRefreshLayout;

import com.d.a.a.volley.VolleyDispatcher;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说主页
 */
public class NovelRecommendFragment extends LazyFragment implements View.OnClickListener {

	private ImageView backImage;// 返回
	private TextView titleText;// 标题
	private ImageView searchImage;// 搜索
	private ScrollImageHolder dataHolder = null;
	private TextView rankTab;
	private TextView classifyTab;
	private RelativeLayout edMoreLayout;
	private ScrollGridView edGridView;
	private TextView edTitleView;
	private ScrollGridView newGridView;
	private RelativeLayout updateMoreLayout;
	private ScrollGridView updateGridView;
	private TextView updateTitleView;
	private RelativeLayout hgMoreLayout;
	private ScrollGridView hgGridView;
	private TextView hgTitleView;
	NovelGridAdapter hgAdapter;
	private RelativeLayout ynMoreLayout;
	private ScrollGridView ynGridView;
	private TextView ynTitleView;
	NovelGridAdapter ynAdapter;
	private RelativeLayout trMoreLayout;
	private ScrollGridView trGridView;
	private TextView trTitleView;
	NovelGridAdapter trAdapter;
	private RelativeLayout hzMoreLayout;
	private ScrollGridView hzGridView;
	private TextView hzTitleView;
	private NovelGridAdapter hzAdapter;
	private ListView newUpdateListView;
	private SimpleDraweeView newUpdateImage;
	private TextView newUpdateTitle;
	private TextView newUpdateFlag;
	private TextView newUpdateHits;
	private TextView newUpdateContent;
	private TextView prefectureTitle;
	private TextView newTitleView;
	private SimpleDraweeView topic1Image;
	private SimpleDraweeView topic2Image;
	private SimpleDraweeView topic3Image;
	private SimpleDraweeView topic4Image;
	private SimpleDraweeView hotTopicImage;
	private SimpleDraweeView hotTopic1Image;
	private SimpleDraweeView topic7Image;
	private SimpleDraweeView topic8Image;
	private SimpleDraweeView topic9Image;
	private RelativeLayout hotTopicLayout;
	private TextView topicTitleView;
	private TextView topicTypeView1;
	private TextView topic2TitleView;
	private TextView topic2TypeView;
	private LinearLayout newUpdateLayout;
	/**
	 * Index into topicList of the topic shown in each topic image. bindTopics sets these and
	 * openTopic reads them. They start at 0, so tapping an image before its topic is bound opens
	 * the first topic, if there is one.
	 */
	private int topic1Position = 0;
	private int topic2Position = 0;
	private int topic3Position = 0;
	private int topic4Position = 0;
	private int hotTopicPosition = 0;
	private int hotTopic1Position = 0;
	/**
	 * Values sent as the type parameter of the section requests. Most of them equal the posid that
	 * setTitles uses to name the same section; for example, 21 both fetches the hg grid and names
	 * hgTitleView.
	 */
	private static int TYPE_NEW_UPDATE = 1;
	private static int TYPE_HOT_RANK = 3;
	private static int TYPE_TOPIC_ONE = 20;
	private static int TYPE_TOPIC_TWO = 18;
	private static int TYPE_TOPIC_THREE = 21;
	private static int TYPE_TOPIC_FOUR = 22;
	private static int TYPE_TOPIC_FIVE = 23;
	private static int TYPE_TOPIC_SIX = 27;
	View hgRecommendParent;
	View ynRecommendParent;
	View trRecommendParent;
	private View hzRecommendParent;
	// 是否正在加载数据
	boolean loading = false;
	/**
	 * Each list belongs to the fragment and is handed to its adapter once. Loaders must therefore
	 * clear and refill it in place and then notify the adapter; assigning a new list object would
	 * leave the adapter showing the old one.
	 */
	List<NovelDetailInfo> newList = new ArrayList<NovelDetailInfo>();
	/**
	 * Holds the full cached update data, while updateList below holds only the first six items,
	 * which are the ones shown.
	 */
	List<NovelDetailInfo> updateSourceList = new ArrayList<NovelDetailInfo>();
	List<NovelDetailInfo> updateList = new ArrayList<NovelDetailInfo>();
	List<NovelDetailInfo> hgList = new ArrayList<NovelDetailInfo>();
	List<NovelDetailInfo> ynList = new ArrayList<NovelDetailInfo>();
	List<NovelDetailInfo> trList = new ArrayList<NovelDetailInfo>();
	List<NovelDetailInfo> hzList = new ArrayList<NovelDetailInfo>();
	private VolleyDispatcher imageLoader;
	private FrameLayout bannerFrame;
	TopicBanner bannerManager;
	private NovelTopicLoader contentLoader;
	/**
	 * Page name given to setPageName, and also sent as the ui parameter of every request.
	 */
	private String uiName = "FragmentNovlRecommend";
	List<CategroyHotInfo> categoryList = new ArrayList<CategroyHotInfo>();
	/**
	 * Topics behind the banner images. The stored topic positions are indices into this list, so
	 * it must be refilled before bindTopics runs.
	 */
	ArrayList<NovelTopicInfo> topicList = new ArrayList<NovelTopicInfo>();
	List<NovelDetailInfo> edList = new ArrayList<NovelDetailInfo>();
	NovelGridAdapter edAdapter;
	NovelGridAdapter newGridAdapter;
	NovelUpdateAdapter updateAdapter;
	TextView lineView;
	public AppContext appContext;
	Handler handler = new NovelRefreshHandler(this);
	VerticalSwipeRefreshLayout refreshLayout;
	private LinearLayout rankMoreLayout;
	private MyRecyclerView rankRecycler;
	NovelRankAdapter2 rankAdapter;
	List<NovelDetailInfo> rankList = new ArrayList<NovelDetailInfo>();
	private View noNetLayout;
	private LinearLayout recommendLayout;
	private RelativeLayout edMoreLayoutUnused;
	private ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// appContext is cached here because loadCachedData reads the API client from it. It must
		// therefore be set before the view is built and loads its cache.
		super.onCreate(savedInstanceState);
		setPageName(uiName);
		appContext = (AppContext) getActivity().getApplicationContext();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On the first pass onCreateView has already run initViews and requestData, which created
		// a loader of its own because this field was still null. This line replaces it with a
		// fresh one for later requests.
		imageLoader = new VolleyDispatcher(getActivity());

	}
	@Override
	public View createContentView() {
		// Returns null; the page is built in onCreateView instead.
		return null;
	}
	@Override
	public void loadData() {
		// Cached content goes in first so the page shows something at once. The network requests
		// follow, and requestData skips them when offline or when a pass is already marked as
		// loading.
		refreshView();
		requestData();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_novel_recommend,
				container, false);
		initViews(view);
		return view;
	}

	/**
	 * Builds the page hierarchy. The content page is inflated into a ScrollView, the ScrollView
	 * sits inside a swipe-refresh layout created in code, and that pair is added to
	 * recommendLayout. Each section's grid or list is bound to its adapter, and loading starts at
	 * the end.
	 */
	private void initViews(View view) {
		backImage = (ImageView) view.findViewById(R.id.iv_back);
		titleText = (TextView) view.findViewById(R.id.tv_title);
		rankTab = (TextView) view.findViewById(R.id.tv_tab_1);
		classifyTab = (TextView) view.findViewById(R.id.tv_tab_2);
		searchImage = (ImageView) view.findViewById(R.id.iv_search);

		titleText.setText(R.string.novel);
		backImage.setOnClickListener(this);
		rankTab.setTextColor(getResources().getColor(
				R.color.novel_update_flag));
		classifyTab.setTextColor(getResources().getColor(
				R.color.novel_update_flag));

		rankTab.setText(R.string.novel_rank);
		classifyTab.setText(R.string.novel_classify);

		rankTab.setOnClickListener(this);
		classifyTab.setOnClickListener(this);
		searchImage.setOnClickListener(this);

		refreshLayout = new VerticalSwipeRefreshLayout(getActivity());
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The spinner starts 100 px above the top and comes to rest 80 dp down, converted with the
		// display density; at density 3 that is 240 px.
		refreshLayout.setProgressViewOffset(false, -100,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						80, getResources().getDisplayMetrics()));
		scrollView = new ScrollView(getActivity());
		refreshLayout.addView(scrollView);

		noNetLayout = view.findViewById(R.id.no_net_layout);
		recommendLayout = (LinearLayout) view
				.findViewById(R.id.recommend_layout_id);
		// recommendLayout is forced visible here; refreshView later decides between it and
		// no_net_layout.
		recommendLayout.setVisibility(View.VISIBLE);
		recommendLayout.addView(refreshLayout);

		scrollView.removeAllViews();
		View pageView = AppUtils.getLayoutInflater(getActivity())
				.inflate(R.layout.novel_recommend_layout_new, null);
		scrollView.addView(pageView);

		// A pull gesture reports to a listener object that holds this fragment.
		refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));

		edTitleView = (TextView) pageView.findViewById(R.id.edTitleName);
		newTitleView = (TextView) pageView.findViewById(R.id.nwTitleName);
		updateTitleView = (TextView) pageView.findViewById(R.id.nuTitleName);
		hgTitleView = (TextView) pageView.findViewById(R.id.hgTitleName);
		ynTitleView = (TextView) pageView.findViewById(R.id.ynTitleName);
		trTitleView = (TextView) pageView.findViewById(R.id.trTitleName);
		hzTitleView = (TextView) pageView.findViewById(R.id.hzTitleName);
		prefectureTitle = (TextView) pageView
				.findViewById(R.id.prefectrue_one_title);
		topic1Image = (SimpleDraweeView) pageView
				.findViewById(R.id.topic1Img);

		// Every cover image gets the same placeholder and failure drawable. This way an empty or
		// failed URI still shows a cover shape instead of a blank area.
		GenericDraweeHierarchy hierarchy = topic1Image.getHierarchy();
		hierarchy.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));
		topic2Image = (SimpleDraweeView) pageView
				.findViewById(R.id.topic2Img);
		GenericDraweeHierarchy hierarchy2 = topic2Image.getHierarchy();
		hierarchy2.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy2.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		topic3Image = (SimpleDraweeView) pageView
				.findViewById(R.id.topic3Img);
		GenericDraweeHierarchy hierarchy3 = topic3Image.getHierarchy();
		hierarchy3.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy3.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		topic4Image = (SimpleDraweeView) pageView
				.findViewById(R.id.topic4Img);
		GenericDraweeHierarchy hierarchy4 = topic4Image.getHierarchy();
		hierarchy4.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy4.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		hotTopicImage = (SimpleDraweeView) pageView
				.findViewById(R.id.hotTopicImg);
		GenericDraweeHierarchy hierarchy6 = hotTopicImage.getHierarchy();
		hierarchy6.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy6.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		topicTitleView = (TextView) pageView
				.findViewById(R.id.topic_title);
		topicTypeView1 = (TextView) pageView
				.findViewById(R.id.tv_type_str1);
		hotTopicLayout = (RelativeLayout) pageView
				.findViewById(R.id.hottopic_layout);

		hotTopic1Image = (SimpleDraweeView) pageView
				.findViewById(R.id.hotTopic1Img);
		GenericDraweeHierarchy hotTopic1Hierarchy = hotTopic1Image
				.getHierarchy();
		hotTopic1Hierarchy.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hotTopic1Hierarchy.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		topic2TitleView = (TextView) pageView
				.findViewById(R.id.topic2_title);
		topic2TypeView = (TextView) pageView
				.findViewById(R.id.tv_type_str2);

		topic7Image = (SimpleDraweeView) pageView
				.findViewById(R.id.topic7Img);
		GenericDraweeHierarchy hierarchy7 = topic7Image.getHierarchy();
		hierarchy7.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy7.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		topic8Image = (SimpleDraweeView) pageView
				.findViewById(R.id.topic8Img);
		GenericDraweeHierarchy hierarchy8 = topic8Image.getHierarchy();
		hierarchy8.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy8.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		topic9Image = (SimpleDraweeView) pageView
				.findViewById(R.id.topic9Img);
		GenericDraweeHierarchy hierarchy9 = topic9Image.getHierarchy();
		hierarchy9.setPlaceholderImage(getActivity()
				.getResources().getDrawable(R.drawable.icon_cover_home01));
		hierarchy9.setFailureImage(getActivity().getResources()
				.getDrawable(R.drawable.icon_cover_home01));

		WindowManager wm = (WindowManager) this.getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// Both wide topic images span the full screen width at a 3.6 to 1 ratio; on a 1080 px wide
		// screen the height is (int)(1080 / 3.6) = 300. hotTopic1Image receives the very same
		// LayoutParams object as hotTopicImage.
		int width = wm.getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams params = hotTopicImage.getLayoutParams();
		params.width = width;
		params.height = (int) (width / 3.6);

		hotTopicImage.setLayoutParams(params);
		hotTopic1Image.setLayoutParams(params);

		bannerFrame = (FrameLayout) pageView.findViewById(R.id.fl_banner);
		bannerManager = new TopicBanner(getContext(), bannerFrame);

		// 初始化排行榜
		rankMoreLayout = (LinearLayout) pageView.findViewById(R.id.rankmore);
		rankMoreLayout.setOnClickListener(this);
		rankRecycler = (MyRecyclerView) pageView
				.findViewById(R.id.myRecyclerView);
		rankRecycler.setFocusable(false);
		rankAdapter = new NovelRankAdapter2(rankList, this.getActivity(),
				R.layout.rankbroad_item);
		// Two spans in horizontal orientation lay the rank items out in two rows that scroll
		// sideways, filling each column top to bottom before moving right.
		GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(),
				2);
		mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
		rankRecycler.setAdapter(rankAdapter);
		rankRecycler.setLayoutManager(mLayoutManager);

		// Rank item clicks go to a listener object that is given this fragment.
		rankAdapter.setOnItemClickListener(new CategoryItemClickListener(this));

		edMoreLayout = (RelativeLayout) pageView.findViewById(R.id.edMore);
		edMoreLayout.setOnClickListener(this);

		edGridView = (ScrollGridView) pageView.findViewById(R.id.edGridView);

		// The adapters and their placeholders are created only once; a rebuilt view binds its new
		// grids to the adapters and lists it already had.
		if (edAdapter == null) {
			edAdapter = new NovelGridAdapter(edList, getActivity(),
					R.layout.edgridviewitem, true);
		}
		edGridView.setAdapter(edAdapter);
		edGridView.setOnItemClickListener(new EdItemClickListener(this));
		topic1Image.setOnClickListener(this);
		topic2Image.setOnClickListener(this);
		topic3Image.setOnClickListener(this);
		topic4Image.setOnClickListener(this);
		hotTopicImage.setOnClickListener(this);
		hotTopic1Image.setOnClickListener(this);
		topic7Image.setOnClickListener(this);
		topic8Image.setOnClickListener(this);
		topic9Image.setOnClickListener(this);
		newGridView = (ScrollGridView) pageView
				.findViewById(R.id.nwGridView);

		if (newGridAdapter == null) {
			newGridAdapter = new NovelGridAdapter(newList, getActivity(),
					R.layout.edgridviewitem, false);
		}
		newGridView.setAdapter(newGridAdapter);
		newGridView.setOnItemClickListener(new NewItemClickListener(this));

		lineView = (TextView) pageView.findViewById(R.id.line);

		newUpdateImage = (SimpleDraweeView) pageView
				.findViewById(R.id.new_update_img);
		GenericDraweeHierarchy updateImageHierarchy = newUpdateImage
				.getHierarchy();
		// Rounds the update cover to 5 dp corners and adds a border of width 1.0 in the frame
		// colour, all through the image's hierarchy.
		RoundingParams updateImageParams = RoundingParams
				.fromCornersRadius(AppUtils.dpToPx(
						getActivity(), 5));
		updateImageParams.setBorder(getResources().getColor(
				R.color.new_homepage_frame_color), 1.0f);
		updateImageHierarchy.setRoundingParams(updateImageParams);
		newUpdateTitle = (TextView) pageView.findViewById(R.id.noveltitle);
		newUpdateFlag = (TextView) pageView.findViewById(R.id.novelflag);
		newUpdateHits = (TextView) pageView.findViewById(R.id.novel_hit);
		newUpdateContent = (TextView) pageView
				.findViewById(R.id.new_update_content);
		newUpdateListView = (ListView) pageView
				.findViewById(R.id.new_update_listview);

		// Unlike the grid adapters, this one is recreated on every call, but it always wraps the
		// same updateList.
		updateAdapter = new NovelUpdateAdapter(updateList, getActivity());
		newUpdateListView.setAdapter(updateAdapter);
		newUpdateListView.setSelector(R.drawable.sel_background);
		newUpdateListView.setOnItemClickListener(new UpdateItemClickListener(this));
		updateMoreLayout = (RelativeLayout) pageView.findViewById(R.id.nuMore);
		updateMoreLayout.setOnClickListener(this);

		newUpdateLayout = (LinearLayout) pageView
				.findViewById(R.id.new_update_layout);
		// A tap on the large first-item card goes to a separate listener from taps on the list
		// rows below it.
		newUpdateLayout.setOnClickListener(new FirstItemClickListener(this));
		updateGridView = (ScrollGridView) pageView
				.findViewById(R.id.nuGridView);
		updateGridView.setOnItemClickListener(new UpdateSourceItemClickListener(this));
		hgRecommendParent = pageView.findViewById(R.id.hgRecommendParent);
		hgMoreLayout = (RelativeLayout) pageView.findViewById(R.id.hgMore);
		hgMoreLayout.setOnClickListener(this);
		hgGridView = (ScrollGridView) pageView.findViewById(R.id.hgGridView);
		// 数据到来之前先放四个空的占位项
		if (hgAdapter == null) {
			// The seeding sits inside the null check. A rebuilt view therefore never adds four
			// more blank entries to a list that already holds data.
			hgList.add(new NovelDetailInfo());
			hgList.add(new NovelDetailInfo());
			hgList.add(new NovelDetailInfo());
			hgList.add(new NovelDetailInfo());
			hgAdapter = new NovelGridAdapter(hgList, getActivity(),
					R.layout.edgridviewitem, false);
		}
		hgGridView.setAdapter(hgAdapter);
		hgGridView.setOnItemClickListener(new HgItemClickListener(this));

		ynRecommendParent = pageView.findViewById(R.id.ynRecommendParent);
		ynMoreLayout = (RelativeLayout) pageView.findViewById(R.id.ynMore);
		ynMoreLayout.setOnClickListener(this);
		ynGridView = (ScrollGridView) pageView.findViewById(R.id.ynGridView);
		if (ynAdapter == null) {
			ynList.add(new NovelDetailInfo());
			ynList.add(new NovelDetailInfo());
			ynList.add(new NovelDetailInfo());
			ynList.add(new NovelDetailInfo());
			ynAdapter = new NovelGridAdapter(ynList, getActivity(),
					R.layout.edgridviewitem, false);
		}
		ynGridView.setAdapter(ynAdapter);
		ynGridView.setOnItemClickListener(new YnItemClickListener(this));

		trRecommendParent = pageView.findViewById(R.id.trRecommendParent);
		trMoreLayout = (RelativeLayout) pageView.findViewById(R.id.trMore);
		trMoreLayout.setOnClickListener(this);
		trGridView = (ScrollGridView) pageView.findViewById(R.id.trGridView);
		if (trAdapter == null) {
			trList.add(new NovelDetailInfo());
			trList.add(new NovelDetailInfo());
			trList.add(new NovelDetailInfo());
			trList.add(new NovelDetailInfo());
			trAdapter = new NovelGridAdapter(trList, getActivity(),
					R.layout.edgridviewitem, false);
		}
		trGridView.setAdapter(trAdapter);
		trGridView.setOnItemClickListener(new TrItemClickListener(this));

		hzRecommendParent = pageView.findViewById(R.id.hzRecommendParent);
		hzMoreLayout = (RelativeLayout) pageView.findViewById(R.id.hzMore);
		hzMoreLayout.setOnClickListener(this);
		hzGridView = (ScrollGridView) pageView.findViewById(R.id.hzGridView);
		if (hzAdapter == null) {
			hzList.add(new NovelDetailInfo());
			hzList.add(new NovelDetailInfo());
			hzList.add(new NovelDetailInfo());
			hzList.add(new NovelDetailInfo());
			hzAdapter = new NovelGridAdapter(hzList, getActivity(),
					R.layout.edgridviewitem, false);
		}
		hzGridView.setAdapter(hzAdapter);
		hzGridView.setOnItemClickListener(new HzItemClickListener(this));

		// Loading starts from here, so every rebuild of the view reloads both the cache and the
		// network. On the first pass onActivityCreated has not yet run at this point.
		loadData();
	}

	private void refreshView() {
		// The cached-data result is followed by a second check. The final state is set by whether
		// scrollView exists: if it does, the content is shown and the no-network layout is hidden;
		// otherwise it is the reverse.
		if (loadCachedData()) {
			setNoNetVisible(false);
		}
		if (scrollView != null) {
			setNoNetVisible(false);
		} else {
			setNoNetVisible(true);
		}
	}

	/**
	 * Switches between the content layout and no_net_layout. true hides the content and shows the
	 * no-network view; false does the opposite. Each view changes only from VISIBLE to GONE or
	 * back, so repeated calls with the same value leave the views alone.
	 */
	protected void setNoNetVisible(boolean visible) {
		if (visible) {
			if (recommendLayout.getVisibility() == View.VISIBLE) {
				recommendLayout.setVisibility(View.GONE);
			}
			if (noNetLayout.getVisibility() == View.GONE) {
				noNetLayout.setVisibility(View.VISIBLE);
			}

		} else {
			if (recommendLayout.getVisibility() == View.GONE) {
				recommendLayout.setVisibility(View.VISIBLE);
			}
			if (noNetLayout.getVisibility() == View.VISIBLE) {
				noNetLayout.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Fills each section from its cached response. Returns true when at least one section had
	 * data, including banner topics reported by contentLoader. The cache slot numbers equal the
	 * error codes set on the matching requests in requestData: 24 rank, 23 ed grid, 27 update
	 * list, 28, 29 and 30 for the hg, yn and tr grids, 25 topics, and 32 titles.
	 */
	public boolean loadCachedData() {
		boolean flag = false;
		if (contentLoader == null) {
			// Created lazily either here or in requestData, whichever runs first; both create it
			// with the same arguments.
			contentLoader = new NovelTopicLoader(getContext(), 0);
		}
		boolean bannerFlag = contentLoader
				.loadCachedTopics(new TopicLoadCallback(this));
		// 加载排行榜数据
		ArrayList<NovelDetailInfo> rankData = (ArrayList<NovelDetailInfo>) parseData(
				DataCache.getCache(appContext.getApiClient(), 24),
				new DetailListTypeToken1(NovelRecommendFragment.this).getType());
		boolean rankflag = false;
		// Only a non-empty list replaces the current contents. A missing cache makes parseData
		// return null, and an empty list is also ignored, so the section keeps whatever it already
		// shows.
		if (rankData != null && rankData.size() != 0) {
			rankflag = true;
			rankList.clear();
			rankList.addAll(rankData);
			rankAdapter.notifyDataSetChanged();
		}
		boolean edFlag = false;
		ArrayList<NovelDetailInfo> edData = (ArrayList<NovelDetailInfo>) parseData(
				DataCache.getCache(appContext.getApiClient(), 23),
				new DetailListTypeToken2(NovelRecommendFragment.this).getType());
		if (edData != null && edData.size() != 0) {
			edFlag = true;
			edList.clear();
			edList.addAll(edData);
			edAdapter.notifyDataSetChanged();
		}

		boolean updateFlag = false;
		ArrayList<NovelDetailInfo> updateData = (ArrayList<NovelDetailInfo>) parseData(
				DataCache.getCache(appContext.getApiClient(), 27),
				new DetailListTypeToken3(NovelRecommendFragment.this).getType());
		if (updateData != null && updateData.size() != 0) {
			updateFlag = true;
			updateSourceList.clear();
			updateSourceList.addAll(updateData);

			List<NovelDetailInfo> resultList = new ArrayList<NovelDetailInfo>();

			if (updateData != null && updateData.size() != 0) {
				resultList.addAll(updateData);

			}

			if (resultList != null && resultList.size() != 0) {

				lineView.setVisibility(View.GONE);
			} else {
				lineView.setVisibility(View.GONE);
			}

			updateList.clear();
			// Shows at most six items, taken from the front: 10 cached items give items 0 to 5,
			// while 4 give all 4. updateSourceList keeps the full set.
			if (resultList.size() > 6) {
				for (int i = 0; i < 6; i++) {
					updateList.add(resultList.get(i));
				}
			} else {
				updateList.addAll(resultList);
			}
			updateAdapter.notifyDataSetChanged();
		}
		boolean hgFlag = false;
		ArrayList<NovelDetailInfo> hgData = (ArrayList<NovelDetailInfo>) parseData(
				DataCache.getCache(appContext.getApiClient(), 28),
				new DetailListTypeToken4(NovelRecommendFragment.this).getType());
		// For the hg, yn and tr grids, an empty cache hides the whole section, including its four
		// placeholder cards. A non-empty cache makes the section visible again.
		if (hgData != null && hgData.size() != 0) {
			hgFlag = true;
			hgRecommendParent.setVisibility(View.VISIBLE);
			hgList.clear();
			hgList.addAll(hgData);
			hgAdapter.notifyDataSetChanged();
		} else {
			hgRecommendParent.setVisibility(View.GONE);
		}
		boolean ynFlag = false;
		ArrayList<NovelDetailInfo> ynData = (ArrayList<NovelDetailInfo>) parseData(
				DataCache.getCache(appContext.getApiClient(), 29),
				new DetailListTypeToken5(NovelRecommendFragment.this).getType());
		if (ynData != null && ynData.size() != 0) {
			ynFlag = true;
			ynRecommendParent.setVisibility(View.VISIBLE);
			ynList.clear();
			ynList.addAll(ynData);
			ynAdapter.notifyDataSetChanged();
		} else {
			ynRecommendParent.setVisibility(View.GONE);
		}
		boolean trFlag = false;
		ArrayList<NovelDetailInfo> trData = (ArrayList<NovelDetailInfo>) parseData(
				DataCache.getCache(appContext.getApiClient(), 30),
				new DetailListTypeToken6(NovelRecommendFragment.this).getType());
		if (trData != null && trData.size() != 0) {
			trFlag = true;
			trRecommendParent.setVisibility(View.VISIBLE);
			trList.clear();
			trList.addAll(trData);
			trAdapter.notifyDataSetChanged();
		} else {
			trRecommendParent.setVisibility(View.GONE);
		}
		boolean advertiseFlag = false;
		// Topics and titles are cached in the flat envelope that parseBaseData reads. The grids
		// use the nested envelope that parseData reads.
		ArrayList<NovelTopicInfo> topicData = (ArrayList<NovelTopicInfo>) parseBaseData(
				DataCache.getCache(appContext.getApiClient(), 25),
				new TopicListTypeToken1(NovelRecommendFragment.this).getType());
		if (topicData != null && topicData.size() != 0) {
			advertiseFlag = true;
			topicList.clear();
			topicList.addAll(topicData);
			// topicList is refilled before binding, so the indices bindTopics records line up with
			// this list for openTopic.
			bindTopics(topicData);
		}
		// 加载大标题
		boolean mentionFlag = false;
		ArrayList<NovelRecommendTitleInfo> ml = (ArrayList<NovelRecommendTitleInfo>) parseBaseData(
				DataCache.getCache(appContext.getApiClient(), 32),
				new RecommendTitleTypeToken1(NovelRecommendFragment.this)
						.getType());
		if (ml != null && ml.size() != 0) {
			mentionFlag = true;
			setTitles(ml);
		}

		// The refresh spinner is stopped whatever the cache held.
		refreshLayout.setRefreshing(false);
		if (bannerFlag || rankflag || edFlag || updateFlag || hgFlag
				|| ynFlag || trFlag || advertiseFlag || mentionFlag) {
			flag = true;
		}
		return flag;
	}

	/**
	 * Sends all section requests in one pass. Nothing is sent when there is no AppContext, when
	 * the network is down, or when loading is already set; each of these cases stops the spinner.
	 * Every request carries ui, ui_id 0 and the user id, which is 0 for a signed-out user.
	 */
	public void requestData() {
		if (imageLoader == null) {
			imageLoader = new VolleyDispatcher(getActivity());
		}
		AppContext appContext = AppUtils
				.getAppContext((Context) getActivity());
		if (appContext == null) {
			loading = false;
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
			return;
		}
		if (!appContext.isNetworkConnected()) {
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
			loading = false;
			return;
		}
		if (loading) {
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
			return;
		}
		// loading is set here and this method never clears it after a pass has started. Its own
		// early returns are the only resets, so later calls return early while it stays true.
		loading = true;
		if (contentLoader == null) {
			contentLoader = new NovelTopicLoader(getContext(), 0);
		}
		// Banner topics are fetched through contentLoader, separately from the DataRequest calls
		// below.
		contentLoader.fetchTopics(new TopicPageCallback(this));
		Map<String, Object> params = null;
		DataRequest dataRequest = null;
		params = new HashMap<String, Object>();
		params.put("ui", uiName);
		params.put("ui_id", 0);
		params.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);

		// Requests the section titles. setTitles later uses each returned item's posid to choose
		// which title view to update.
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_RECOMMEND_TITLE_URL,
				1, params,
				new RecommendTitleTypeToken2(NovelRecommendFragment.this).getType(),
				false, new PlainListCallback(NovelRecommendFragment.this));
		// The error code equals the cache slot that loadCachedData reads for the same section;
		// here it is 32, for titles.
		dataRequest.setErrorCode(32);
		// Parse mode 1 is set for the titles, topics and hot tags. Titles and topics are also the
		// two sections that loadCachedData reads with parseBaseData instead of parseData.
		dataRequest.setParseMode(1);
		dataRequest.reload();
		// 加载排行榜

		Map<String, Object> paramsR = new HashMap<String, Object>();
		// The rank request adds the label, get_type, home and start fields to the common ones.
		paramsR.put("ui", uiName);
		paramsR.put("ui_id", 0);
		paramsR.put("label", 0);
		paramsR.put("get_type", 0);
		paramsR.put("home", 1);
		paramsR.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		paramsR.put("start", 0);
		DataRequest dataRequestR = new DataRequest(imageLoader, getActivity(),
				ApiUrls.LABEL_RANK_URL,
				1, paramsR, new DetailListTypeToken8(
						NovelRecommendFragment.this).getType(), false,
				new RecentListCallback(NovelRecommendFragment.this));
		dataRequestR.setErrorCode(24);
		dataRequestR.reload();

		Map<String, Object> paramsN = new HashMap<String, Object>();
		paramsN.put("ui", uiName);
		paramsN.put("ui_id", 0);
		paramsN.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		// Results for type 1 go to EdListCallback. The ed grid's title has posid 1 and its cache
		// slot is 23, matching this request's error code.
		paramsN.put("type", TYPE_NEW_UPDATE);
		paramsN.put("start", 0);
		DataRequest dataRequestN = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_RECOMMEND_URL,
				1, paramsN,
				new DetailListTypeToken7(NovelRecommendFragment.this).getType(),
				false, new EdListCallback(
						NovelRecommendFragment.this));
		dataRequestN.setErrorCode(23);
		dataRequestN.reload();

		Map<String, Object> paramsS = new HashMap<String, Object>();
		paramsS.put("ui", uiName);
		paramsS.put("ui_id", 0);
		paramsS.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		// The topic list is requested with TYPE_HOT_RANK at the advertise URL. bindTopics later
		// places each returned item by its advertise_type.
		paramsS.put("type", TYPE_HOT_RANK);
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_ADVERTISE_URL,
				1, paramsS,
				new TopicListTypeToken2(NovelRecommendFragment.this).getType(),
				false, new TopicListCallback(NovelRecommendFragment.this));
		dataRequest.setErrorCode(25);
		dataRequest.setParseMode(1);
		dataRequest.reload();
		Map<String, Object> paramsV = new HashMap<String, Object>();
		paramsV.put("ui", uiName);
		paramsV.put("ui_id", 0);
		paramsV.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		// Type 20 feeds the new-books grid through NewListCallback. Its error code 26 has no
		// matching cache read in loadCachedData, so this grid has no cached fill.
		paramsV.put("type", TYPE_TOPIC_ONE);
		paramsV.put("start", 0);
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_RECOMMEND_URL,
				1, paramsV,
				new DetailListTypeToken9(NovelRecommendFragment.this).getType(),
				false, new NewListCallback(NovelRecommendFragment.this));
		dataRequest.setErrorCode(26);
		dataRequest.reload();
		Map<String, Object> paramsy = new HashMap<String, Object>();
		paramsy.put("ui", uiName);
		paramsy.put("ui_id", 0);
		paramsy.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		// Type 18 feeds the update list; its error code 27 is the slot that loadCachedData reads
		// into updateSourceList.
		paramsy.put("type", TYPE_TOPIC_TWO);
		paramsy.put("start", 0);
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_RECOMMEND_URL,
				1, paramsy,
				new DetailListTypeToken10(NovelRecommendFragment.this).getType(),
				false, new UpdateListCallback(NovelRecommendFragment.this));
		dataRequest.setErrorCode(27);
		dataRequest.reload();
		Map<String, Object> paramsa = new HashMap<String, Object>();
		paramsa.put("ui", uiName);
		paramsa.put("ui_id", 0);
		paramsa.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		// Types 21, 22 and 23 feed the hg, yn and tr grids, with error codes 28, 29 and 30
		// matching their cache slots.
		paramsa.put("type", TYPE_TOPIC_THREE);
		paramsa.put("start", 0);
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_RECOMMEND_URL,
				1, paramsa,
				new DetailListTypeToken11(NovelRecommendFragment.this).getType(),
				false, new HgListCallback(NovelRecommendFragment.this));
		dataRequest.setErrorCode(28);
		dataRequest.reload();
		Map<String, Object> paramsb = new HashMap<String, Object>();
		paramsb.put("ui", uiName);
		paramsb.put("ui_id", 0);
		paramsb.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		paramsb.put("type", TYPE_TOPIC_FOUR);
		paramsb.put("start", 0);
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_RECOMMEND_URL,
				1, paramsb,
				new DetailListTypeToken12(NovelRecommendFragment.this).getType(),
				false, new YnListCallback(NovelRecommendFragment.this));
		dataRequest.setErrorCode(29);
		dataRequest.reload();
		Map<String, Object> paramsd = new HashMap<String, Object>();
		paramsd.put("ui", uiName);
		paramsd.put("ui_id", 0);
		paramsd.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		paramsd.put("type", TYPE_TOPIC_FIVE);
		paramsd.put("start", 0);
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.MAIN_RECOMMEND_URL,
				1, paramsd,
				new DetailListTypeToken13(NovelRecommendFragment.this).getType(),
				false, new TrListCallback(NovelRecommendFragment.this));
		dataRequest.setErrorCode(30);
		dataRequest.reload();
		Map<String, Object> paramsH = new HashMap<String, Object>();
		paramsH.put("ui", uiName);
		paramsH.put("ui_id", 0);
		paramsH.put("userid", appContext.isUserLoggedInFlag() ? appContext
				.getUserId() : 0);
		// The hot-category request sets no error code, and loadCachedData reads no cache for it.
		dataRequest = new DataRequest(imageLoader, getActivity(),
				ApiUrls.HOT_TAG_URL,
				1, paramsH,
				new HotTagTypeToken(NovelRecommendFragment.this).getType(),
				false, new HotTagListCallback(NovelRecommendFragment.this));
		dataRequest.setParseMode(1);
		dataRequest.reload();
		if (refreshLayout != null) {
			// The spinner is stopped here, once every request has been issued.
			refreshLayout.setRefreshing(false);
		}

	}

	/**
	 * Sets each section title from the item whose posid matches it; the ids equal the TYPE
	 * constants used for that section's request. posid 2 and unknown ids change nothing. A posid
	 * that is not an integer makes Integer.parseInt throw NumberFormatException, which ends the
	 * loop and propagates to the caller.
	 */
	public void setTitles(List<NovelRecommendTitleInfo> mentionList) {
		if (mentionList != null && mentionList.size() != 0) {
			for (NovelRecommendTitleInfo item : mentionList) {
				if (Integer.parseInt(item.getPosid()) == 1) {
					edTitleView.setText(item.getName());
				} else if (Integer.parseInt(item.getPosid()) == 20) {
					newTitleView.setText(item.getName());
				} else if (Integer.parseInt(item.getPosid()) == 18) {
					updateTitleView.setText(item.getName());
				} else if (Integer.parseInt(item.getPosid()) == 21) {
					hgTitleView.setText(item.getName());
				} else if (Integer.parseInt(item.getPosid()) == 22) {
					ynTitleView.setText(item.getName());
				} else if (Integer.parseInt(item.getPosid()) == 23) {
					trTitleView.setText(item.getName());
				} else if (Integer.parseInt(item.getPosid()) == 27) {
					hzTitleView.setText(item.getName());
				} else if (Integer.parseInt(item.getPosid()) == 2) {
				}
			}
		}
	}

	/**
	 * Fills the large update card from the first item only. A null or empty list leaves the card
	 * as it was.
	 */
	public void bindNewUpdate(List<NovelDetailInfo> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		NovelDetailInfo item = list.get(0);
		Uri uri = Uri.parse(item.getThumb());

		newUpdateImage.setImageURI(uri);
		newUpdateTitle.setText(item.getTitle());
		newUpdateContent.setText(item.getDescription());
		// The view count is formatted by AppUtils.formatCount and the 人气 suffix is appended.
		newUpdateHits.setText(AppUtils.formatCount(item
				.getViews()) + "人气");
		try {
			// show_label is parsed as an array of arrays, and the flag text is the second entry of
			// the first inner array: for [["a","b"]] the flag reads b. Malformed JSON, or a first
			// element that is not an array, throws JSONException. That exception is only logged,
			// and the image, title, text and hits set above remain.
			JSONArray arr = new JSONArray(item.getShow_label());
			if (arr != null && arr.length() != 0) {
				JSONArray arr2 = arr.getJSONArray(0);
				if (arr2 != null && arr2.length() >= 2) {
					String str = arr2.getString(1);
					newUpdateFlag.setText(str);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Places each topic by its advertise_type. Types 2 and 5 fill the two wide images along with
	 * their title and type text, and types 3, 4, 6 and 7 fill topic1 to topic4; other types are
	 * skipped. Each placed index is stored for openTopic. If two items share a type the later one
	 * wins, and a slot with no matching item keeps its previous image and index.
	 */
	protected void bindTopics(List<NovelTopicInfo> data) {
		for (int i = 0; i < data.size(); i++) {
			NovelTopicInfo item = data.get(i);
			Uri uri = Uri.parse(item.getCover());
			switch (item.getAdvertise_type()) {
			case 2:
				topicTypeView1.setText(item.getType_str());
				topicTitleView.setText(item.getTitle());
				hotTopicImage.setImageURI(uri);
				hotTopicPosition = i;
				break;
			case 3:
				topic1Image.setImageURI(uri);
				topic1Position = i;
				break;
			case 4:
				topic2Image.setImageURI(uri);
				topic2Position = i;
				break;
			case 5:
				topic2TypeView.setText(item.getType_str());
				topic2TitleView.setText(item.getTitle());
				hotTopic1Image.setImageURI(uri);
				hotTopic1Position = i;
				break;
			case 6:
				topic3Image.setImageURI(uri);
				topic3Position = i;
				break;
			case 7:
				topic4Image.setImageURI(uri);
				topic4Position = i;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The hot categories behind topic7Img to topic9Img, in that order; their pictures are
	 * pic_url_2 under src_host. A null or empty result keeps the current ones.
	 */
	void bindHotCategories(CategroyHotObj hot) {
		if (hot == null || hot.getData() == null || hot.getData().size() == 0) {
			return;
		}
		categoryList.clear();
		categoryList.addAll(hot.getData());
		// Image i opens categoryList entry i through openCategory, so this order must match the
		// onClick cases. With fewer than three categories, the remaining images keep what they
		// showed before.
		SimpleDraweeView[] images = {topic7Image, topic8Image, topic9Image};
		for (int i = 0; i < images.length && i < categoryList.size(); i++) {
			images[i].setImageURI(Uri.parse(hot.getSrc_host() + categoryList.get(i).getPic_url_2()));
		}
	}

	/**
	 * Opens the detail screen with the book id as a string plus the whole bean; a null bean is
	 * ignored.
	 */
	public void openBook(NovelDetailInfo bean) {
		if (bean == null) {
			return;
		}
		CartoonApiUtils.openNovelDetail(getActivity(), bean.getBookid() + "", bean);
	}

	/**
	 * A position outside the list, or a null entry, is ignored; for example, position 3 with two
	 * topics does nothing. A topic of type 0 opens the topic list screen with its advertise_type
	 * and title. Any other type opens the web screen with man_id as the url extra.
	 */
	protected void openTopic(int position) {
		if (topicList == null || topicList.size() == 0) {
			return;
		}
		if (topicList.size() <= position) {
			return;
		}
		NovelTopicInfo item = topicList.get(position);
		if (item == null) {
			return;
		}
		if (item.getType() == 0) {
			Intent intent = new Intent(getActivity(),
					NovelTopicinfoActivity.class);
			intent.putExtra("type", item.getAdvertise_type());
			intent.putExtra("topic_title_name", item.getTitle());
			AppUtils.startActivity(getActivity(),
					NovelTopicinfoActivity.class, intent);
		} else {
			Intent intent = new Intent(getActivity(),
					AdvertiseWebActivity.class);
			intent.putExtra("url", item.getMan_id());
			AppUtils.startActivity(getActivity(),
					AdvertiseWebActivity.class, intent);
		}

	}

	@Override
	public void onClick(View view) {

		// This Intent for NovelRecommendActivity is used only by the More cases. Each of those
		// sets its own type extra, except nuMore, which sends urlType 1. The other cases start
		// their own screen or open a topic or category by its stored index.
		Intent intent = new Intent(getActivity(),
				NovelRecommendActivity.class);
		switch (view.getId()) {
		case R.id.iv_back: {
			getActivity().finish();
			break;
		}
		case R.id.rankmore: {
			Intent weekRankIntent = new Intent(getActivity(),
					NovelWeekRankActivity.class);
			getActivity().startActivity(weekRankIntent);
			break;
		}
		case R.id.edMore: {
			intent.putExtra("type", 19);
			// The title extra is the text shown at tap time, so a server title already applied by
			// setTitles carries over to the next screen.
			intent.putExtra("title", edTitleView.getText());
			AppUtils.startActivity(getActivity(),
					NovelRecommendActivity.class, intent);

			break;
		}
		case R.id.nuMore: {
			intent.putExtra("urlType", 1);
			intent.putExtra("title", updateTitleView.getText());
			AppUtils.startActivity(getActivity(),
					NovelRecommendActivity.class, intent);
			break;
		}
		case R.id.topic1Img: {
			openTopic(topic1Position);
			break;
		}
		case R.id.topic2Img: {

			openTopic(topic2Position);

			break;
		}
		case R.id.hgMore: {
			intent.putExtra("type", 24);
			intent.putExtra("title", hgTitleView.getText());
			AppUtils.startActivity(getActivity(),
					NovelRecommendActivity.class, intent);
			break;
		}
		case R.id.hotTopic1Img: {
			openTopic(hotTopic1Position);
			break;
		}
		case R.id.ynMore: {

			intent.putExtra("type", 25);
			intent.putExtra("title", ynTitleView.getText());
			AppUtils.startActivity(getActivity(),
					NovelRecommendActivity.class, intent);

			break;
		}
		case R.id.topic3Img: {

			openTopic(topic3Position);
			break;
		}
		case R.id.topic4Img: {
			openTopic(topic4Position);
			break;
		}
		case R.id.hotTopicImg: {
			openTopic(hotTopicPosition);
			break;
		}
		case R.id.topic7Img: {
			// Indices 0 to 2 match the image order used in bindHotCategories.
			openCategory(0);
			break;
		}
		case R.id.topic8Img: {
			openCategory(1);
			break;
		}
		case R.id.topic9Img: {
			openCategory(2);
			break;
		}
		case R.id.trMore: {

			intent.putExtra("type", 26);
			intent.putExtra("title", trTitleView.getText());
			AppUtils.startActivity(getActivity(),
					NovelRecommendActivity.class, intent);
			break;
		}
		case R.id.hzMore: {

			intent.putExtra("type", 29);
			intent.putExtra("title", hzTitleView.getText());
			AppUtils.startActivity(getActivity(),

					NovelRecommendActivity.class, intent);
			break;
		}
		case R.id.tv_tab_1: {
			Intent rankIntent = new Intent(getActivity(),
					NovelRankActivity.class);
			getActivity().startActivity(rankIntent);
			break;
		}
		case R.id.tv_tab_2: {
			Intent classifyIntent = new Intent(getActivity(),
					NovelClassifyActivity.class);
			getActivity().startActivity(classifyIntent);
			break;
		}
		case R.id.iv_search: {
			Intent searchIntent = new Intent(getActivity(),
					NovelSearchContentActivity.class);
			getActivity().startActivity(searchIntent);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Opens a classify-mode search for the category at the given index, using its label id as the
	 * category and its name as the keyword. An index at or past the end of categoryList does
	 * nothing.
	 */
	public void openCategory(int position) {
		if (categoryList == null || categoryList.size() <= position) {
			return;
		}
		CategroyHotInfo newInfo = categoryList.get(position);
		NovelSearchResultActivity.NovelSearchParams sp = new NovelSearchResultActivity.NovelSearchParams();
		sp.categoryId = newInfo.getLabel_id();
		sp.keyword = newInfo.getLabelname();
		sp.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
		sp.source = 0;
		NovelSearchResultActivity.launch(getActivity(), sp, false);
	}

	/**
	 * Reads a nested envelope. The root object's data field is fetched with getString, which
	 * returns an object's JSON text when data is an object; Gson parses that text into a
	 * JsonBaseBean, whose own data is returned. A null or empty input returns null. Only
	 * JSONException is caught, for example when data is missing; errors raised by Gson propagate
	 * to the caller.
	 */
	public Object parseData(String json, Type type) {
		Object obj = null;
		if (!StringUtils.isEmpty(json)) {
			try {
				JSONObject root = new JSONObject(json);
				String str = root.getString("data");
				JsonBaseBean bean = new Gson().fromJson(str, type);
				obj = bean.getData();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	/**
	 * Parses the whole string as the given BaseBean type and returns its data. An empty string
	 * returns null. Nothing is caught here, so malformed JSON propagates to the caller.
	 */
	public Object parseBaseData(String json, Type type) {
		Object obj = null;
		if (!StringUtils.isEmpty(json)) {
			BaseBean bean = new Gson().fromJson(json, type);
			obj = bean.getData();
		}
		return obj;
	}

}
