/*
 * Builds a user's profile home page, with joined circles and with collected and previously read
 * cartoons and novels, and shows a tip page when every section is empty. onCreateView binds views,
 * adapters and listeners, then starts two independent loads. The first is a collections request
 * through the Volley dispatcher, answered by HomeInfoCallback. The second is a joined-circle
 * request whose results arrive in the onResult methods here. Each circle result increments
 * loadCount and calls refreshEmptyState, which chooses between the scroll content and the tip
 * layout. setTargetId must be called before the view is created, since both requests read
 * targetId.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CollectAdapter;
import cn.qualelor.cartoon.adapter.JoinedCircleAdapter;
import cn.qualelor.cartoon.adapter.LoopCollectAdapter;
import cn.qualelor.cartoon.adapter.MyCircleAdapter;
import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.MyCollect;
import cn.qualelor.cartoon.request2.JoinedCircleLoader;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.CustomeGridView;
import cn.qualelor.cartoon.widget.MyRecyclerView;
import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.scrollable.ScrollableHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalHomeFragment extends BaseFragment implements
		ListResultListener, ScrollableHelper.ScrollableContainer {
	private AppContext appContext;
	private View rootView;
	private LinearLayout circleLayout;
	private RelativeLayout tipLayout;
	private ScrollView scrollView;
	CustomeGridView cartoonCollectGrid, novelCollectGrid, hisCartoonGrid,
			hisNovelGrid;
	private MyRecyclerView circleRecyclerView;

	TextView postCountView1,
			postCountView2,
			postCountView3,
			postCountView5,
			postCountView6;
	private TextView postCountView4;
	CollectAdapter cartoonCollectAdapter, hisCartoonAdapter;
	LoopCollectAdapter novelCollectAdapter, hisNovelAdapter;
	/** 已加入圈子的查看更多 */
	private TextView moreCircleView;
	/** 我收藏的漫画 小说的查看更多 */
	TextView moreCartoonCollectView, moreNovelCollectView;
	/** TA曾经读过的漫画、小说的查看更多 */
	TextView moreTaCartoonView, moreTaNovelView;
	/** 各内容区的布局 */
	LinearLayout taCartoonCollectLayout, taNovelCollectLayout,
			taCartoonLayout, taNovelLayout;
	private LinearLayout contentLayouts;
	/** 漫画收藏 小说收藏 TA曾经读过的 数据 */
	List<MyCollect> novelCollectList = new ArrayList<MyCollect>(), // 小说收藏
			cartoonCollectList = new ArrayList<MyCollect>(), // 漫画收藏
			hisCartoonList = new ArrayList<MyCollect>(), // TA曾经读过的 漫画
			hisNovelList = new ArrayList<MyCollect>(); // TA曾经读过的 小说

	/**
	 * Incremented by both onResult methods here, whether or not circles were found.
	 */
	int loadCount = 0; // 已完成的加载次数
	/**
	 * Recomputed from the lists on each refreshEmptyState call; the tip page shows only when all
	 * five are true.
	 */
	private boolean noCircles = false, // 是否没有加入圈子
			noNovelCollects = false, // 是否没有小说收藏
			noCartoonCollects = false, // 是否没有漫画收藏
			noHisCartoons = false, // 是否没有曾经读过的漫画
			noHisNovels = false;// 是否没有曾经读过的小说

	private JoinedCircleLoader dataLoader;
	private JoinedCircleAdapter circleListAdapter;
	private MyCircleAdapter myCircleAdapter;

	/**
	 * Null until the first non-empty circle result; refreshEmptyState treats null like an empty
	 * list.
	 */
	private List<ZpJoinedCircleBean> joinedCircles = null;

	private VolleyDispatcher httpHelper;

	/**
	 * Id of the user whose page is shown; read by onCreateView and by the "more" link listeners.
	 */
	int targetId;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.personal_homeaata_freagment, null);
		httpHelper = new VolleyDispatcher(getActivity());

		// Views must be bound before initAdapters and bindListeners, which set adapters and
		// listeners on them.
		initViews();
		initAdapters();
		bindListeners();
		// appContext supplies the current user id sent with the collections request.
		appContext = AppUtils.getAppContext((Context) getActivity());

		// 加载数据
		loadCollects(appContext.getUserId(), targetId, 0);
		// 获取当前加入的圈子
		dataLoader = new JoinedCircleLoader(this);
		// The loader reports back through this fragment's onResult methods.
		dataLoader.loadJoinedCircles(targetId, 0);
		return rootView;
	}

	public void setTargetId(int targetId) {
		this.targetId = targetId;
	}

	private void initViews() {
		tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
		scrollView = (ScrollView) rootView.findViewById(R.id.sv);

		cartoonCollectGrid = (CustomeGridView) rootView
				.findViewById(R.id.cartoon_collect_gridview);
		novelCollectGrid = (CustomeGridView) rootView
				.findViewById(R.id.novel_collect_gridview);
		hisNovelGrid = (CustomeGridView) rootView
				.findViewById(R.id.his_novel_gridview);
		hisCartoonGrid = (CustomeGridView) rootView
				.findViewById(R.id.his_cartoon_gridview);

		postCountView1 = (TextView) rootView.findViewById(R.id.t_post_number1);
		postCountView2 = (TextView) rootView.findViewById(R.id.t_post_number2);
		postCountView3 = (TextView) rootView.findViewById(R.id.t_post_number3);
		postCountView4 = (TextView) rootView.findViewById(R.id.t_post_number4);
		postCountView5 = (TextView) rootView.findViewById(R.id.t_post_number5);
		postCountView6 = (TextView) rootView.findViewById(R.id.t_post_number6);

		// 我收藏的漫画小说、小说的查看更多
		moreCircleView = (TextView) rootView
				.findViewById(R.id.more_cartoon_quanzi);
		moreCartoonCollectView = (TextView) rootView
				.findViewById(R.id.more_cartoon_collect);
		moreNovelCollectView = (TextView) rootView
				.findViewById(R.id.more_novel_collect);

		// TA曾经读过的漫画、小说的查看更多
		moreTaCartoonView = (TextView) rootView.findViewById(R.id.more_ta_cartoon);
		moreTaNovelView = (TextView) rootView.findViewById(R.id.more_ta_novel);

		taCartoonCollectLayout = (LinearLayout) rootView
				.findViewById(R.id.ta_collect_cartoon_layout);
		taNovelCollectLayout = (LinearLayout) rootView
				.findViewById(R.id.ta_collect_novel_layout);
		taCartoonLayout = (LinearLayout) rootView
				.findViewById(R.id.ta_cartoon_layout);
		contentLayouts = (LinearLayout) rootView.findViewById(R.id.linlayouts);

		taNovelLayout = (LinearLayout) rootView
				.findViewById(R.id.ta_novel_layout);
		circleLayout = (LinearLayout) rootView.findViewById(R.id.l_quanzi);
		// 初始化加入圈子的列表
		circleListAdapter = new JoinedCircleAdapter(getActivity(),
				new CircleItemClickListener(this));
		circleRecyclerView = (MyRecyclerView) rootView.findViewById(R.id.recycleView_chongquan);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		// Joined circles scroll sideways in a single row.
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		circleRecyclerView.setLayoutManager(layoutManager);
		circleRecyclerView.setAdapter(circleListAdapter);
	}

	@Override
	public void onResult(List<?> results, int id) {
		// A null or empty result hides both the circle section and its list.
		if (results != null && results.size() > 0) {
			circleLayout.setVisibility(View.VISIBLE);
			// 存储已加入的圈子信息
			joinedCircles = (List<ZpJoinedCircleBean>) results;
			// At most five circles are shown: 7 results show the first 5 and reveal the "more"
			// link, while 5 or fewer hide it.
			if (joinedCircles.size() > 5) {
				moreCircleView.setVisibility(View.VISIBLE);
				// subList is a view over joinedCircles, not a copy.
				circleListAdapter.setCircles(joinedCircles.subList(0, 5));
			} else {
				circleListAdapter.setCircles(joinedCircles);
				moreCircleView.setVisibility(View.GONE);
			}
			circleListAdapter.notifyDataSetChanged();
		} else {
			circleLayout.setVisibility(View.GONE);
			circleRecyclerView.setVisibility(View.GONE);
		}
		// Counted even for an empty result, so the empty-state check still runs.
		loadCount++;
		refreshEmptyState();
	}

	@Override
	public void onResult(String results, int id) {
		// The string is not inspected; this outcome hides the circle section as if there were
		// none.
		circleLayout.setVisibility(View.GONE);
		circleRecyclerView.setVisibility(View.GONE);
		loadCount++;
		refreshEmptyState();
	}

	private void initAdapters() {
		cartoonCollectAdapter = new CollectAdapter(cartoonCollectList,
				getActivity(), R.layout.bookshelffavorgridviewitem);
		cartoonCollectGrid.setAdapter(cartoonCollectAdapter);
		hisCartoonAdapter = new CollectAdapter(hisCartoonList, getActivity(),
				R.layout.bookshelffavorgridviewitem);
		hisCartoonGrid.setAdapter(hisCartoonAdapter);
		// Cartoon grids use CollectAdapter and novel grids use LoopCollectAdapter, each over its
		// own list with its own item layout.
		novelCollectAdapter = new LoopCollectAdapter(novelCollectList,
				getActivity(), R.layout.bookshelfnovelfavorgridviewitem);
		novelCollectGrid.setAdapter(novelCollectAdapter);
		hisNovelAdapter = new LoopCollectAdapter(hisNovelList, getActivity(),
				R.layout.bookshelfnovelfavorgridviewitem);
		hisNovelGrid.setAdapter(hisNovelAdapter);
	}

	/**
	 * 加载收藏的漫画、小说数据
	 * 
	 * @param userId
	 */
	public void loadCollects(int userId, int targetId, int start) {
		// ui_id and ui are always sent as 0 from here.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ui_id", 0);
		params.put("ui", 0);
		params.put("userid", userId);
		params.put("start", start);
		params.put("target_id", targetId);
		// The request is built with non-multipart parameters and sent to the homepage URL.
		LoadingDialog2 httpReq = new LoadingDialog2(
				getActivity());
		httpReq.setMultipart(false);
		httpReq.setUrl(UrlConfig.taHomepageV3Url);
		httpReq.setParams(params);
		HomeInfoCallback callback;
		callback = new HomeInfoCallback(this);
		// The request is queued with a HomeInfoCallback holding this fragment, then start runs the
		// dispatcher.
		httpHelper.dispatch(httpReq, callback);
		httpHelper.start();
	}

	/**
	 * 判断是否加载到列表项，来显示无内容的提示页面
	 */
	final void refreshEmptyState() {
		// Each flag is true when its list is null or empty.
		if (joinedCircles == null || joinedCircles.size() == 0) {
			noCircles = true;
		} else {
			noCircles = false;
		}
		if (novelCollectList == null || novelCollectList.size() == 0) {
			noNovelCollects = true;
		} else {
			noNovelCollects = false;
		}
		if (cartoonCollectList == null || cartoonCollectList.size() == 0) {
			noCartoonCollects = true;
		} else {
			noCartoonCollects = false;
		}
		
		if (hisCartoonList == null || hisCartoonList.size() == 0) {
			noHisCartoons = true;
		} else {
			noHisCartoons = false;
		}
		
		if (hisNovelList == null || hisNovelList.size() == 0) {
			noHisNovels = true;
		} else {
			noHisNovels = false;
		}
		
		// Example: if only hisNovelList has items, noHisNovels is false and the content stays
		// shown.
		if (noCircles && noNovelCollects && noCartoonCollects && noHisCartoons && 
						noHisNovels) {
			// 所有内容都没有，隐藏数据显示部分
			scrollView.setVisibility(View.GONE);
			tipLayout.setVisibility(View.VISIBLE);
		} else if (scrollView.getVisibility() != View.VISIBLE) {
			scrollView.setVisibility(View.VISIBLE);
			tipLayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		// Each grid and "more" link gets its own listener object constructed with this fragment.
		cartoonCollectGrid
				.setOnItemClickListener(new FavoriteCartoonClickListener(this));
		hisCartoonGrid.setOnItemClickListener(new GameClickListener(this));
		novelCollectGrid
				.setOnItemClickListener(new FavoriteNovelClickListener(this));
		hisNovelGrid.setOnItemClickListener(new FictionClickListener(this));
		moreTaCartoonView.setOnClickListener(new OpenCartoonCollectWithPreviewListener(this));
		moreTaNovelView.setOnClickListener(new OpenNovelCollectListener(this));
		
		// 我收藏的漫画、小说的查看更多
		moreCartoonCollectView.setOnClickListener(new OpenCartoonCollectListener(this));
		moreNovelCollectView.setOnClickListener(new NovelCollectClickListener(this));
		moreCircleView.setOnClickListener(new JoinedCircleClickListener(this));
	}

	@Override
	public View getScrollableView() {
		// Returned to ScrollableHelper as this page's scrolling view.
		return scrollView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops and cancels pending requests and drops the dispatcher; the null check lets this
		// run again without failing.
		if (httpHelper != null) {
			httpHelper.stop();
			httpHelper.cancel();
			httpHelper = null;
		}
	}
}
