/*
 * Shows the user's favorites in a grid with an edit mode for multi-select delete, notice toggling
 * and group moves, and switches to a recommendation list when none remain. Favorites are requested
 * through CollectManager2.loadCollects with DataListener as the receiver, while the grid adapter
 * reads CollectManager2.collectList itself, so edits to that shared list appear after a notify
 * call. Selection lives in selectedItems, which the adapter shares, and updateButtons and
 * updateEditButtons recolor the action buttons from it. Recommendations come from requestRecommend
 * into RecommendCallback, or from DataCache when no request can be sent.
 */
package cn.qualelor.cartoon.ui.collect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FavoriteAdapter;
import cn.qualelor.cartoon.adapter.RecomBookAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.CollRecomInfo;
import cn.qualelor.cartoon.bean.RecomBook;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.CollectSyncTask;
import cn.qualelor.cartoon.stats.ReadingReporter;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavorFragment extends LazyFragment implements
		RecomBookAdapter.OnItemClickListener {

	/**
	 * Set in onCreateView; until then loadFavors returns without requesting anything.
	 */
	AppContext appContext;
	/**
	 * Captured in onAttach and used by initViews to build the PushPermissionDialog.
	 */
	Activity activity;
	/**
	 * 收藏项的编辑状态
	 */
	boolean editMode = false;
	private CollectFragment parentFragment;
	private GridView favorGrid = null;
	private LinearLayout funButtonLayout = null;
	LinearLayout emptyLayout;

	/**
	 * Enabled only while CollectManager2.collectList holds at least one entry; both button-update
	 * methods recheck this.
	 */
	CheckBox selectAllBox = null;

	private Button delButton = null;

	FavoriteAdapter favorAdapter = null;
	/**
	 * Built once by showDeleteConfirm and reused; onDestroy dismisses it and drops the reference.
	 */
	protected PromptDialog deletePrompt;

	/**
	 * Shared with favorAdapter through setSelectedItems, so the grid and the buttons see the same
	 * selection; cleared whenever edit mode is reset or a delete or move finishes.
	 */
	SparseArray<BookCacheEntry> selectedItems = new SparseArray<BookCacheEntry>();
	protected LoadingDialog loadingDialog = null;

	SwipeRefreshLayout refreshLayout;
	LinearLayout ownLayout;
	TextView noFavorText;
	Button addButton;
	Button deleteButton;

	/**
	 * Set to true once loadFavors has issued a loadCollects request.
	 */
	boolean requesting;

	/**
	 * Reset to 0 by deleteSelected when the last favorite is removed.
	 */
	int totalCount = 0;
	/**
	 * 当前请求页
	 */
	int currentPage;

	TextView successHint;
	PushPermissionDialog progressDialog;

	PublishTimeLimiter cacheHelper;
	private LinearLayout footerLayout;
	private View footerView;
	View headerView;

	int loadCount = 0;
	/**
	 * Views and data of the recommendation list placed inside emptyLayout.
	 */
	RecommendHolder recommendHolder;
	/**
	 * 是否有收藏的项
	 */
	boolean hasFavors;

	ReadingReporter favorHelper;

	public interface OnRefreshRequestListener {
		void onRefreshRequested();
	}

	/**
	 * deleteSelected reports false here after it leaves edit mode.
	 */
	public interface OnEditStateListener {
		void onEditStateChanged(boolean isEditing);
	}

	/**
	 * Receives true when a delete leaves no favorites and false when some remain.
	 */
	public interface OnFavorCountListener {
		void onFavorCountChanged(boolean isEmpty);
	}

	OnRefreshRequestListener refreshRequestListener;
	OnEditStateListener editStateListener;
	OnFavorCountListener favorCountListener;

	public void setRefreshRequestListener(OnRefreshRequestListener listener) {
		this.refreshRequestListener = listener;
	}

	public void setEditStateListener(OnEditStateListener listener) {
		this.editStateListener = listener;
	}

	public void setFavorCountListener(OnFavorCountListener listener) {
		this.favorCountListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		setPageName("FavorFragment");
		View view = inflater.inflate(R.layout.fragmentfavor, container,
				false);

		appContext = AppContext.getInstance();
		// parentFragment must be set before initViews, because setupGrid calls showEditButton or
		// hideEditButton on it.
		parentFragment = (CollectFragment) getParentFragment();

		initViews(view);
		// Runs after initViews so the function bar and adapter exist; the fragment starts with the
		// bar hidden and pull-to-refresh enabled.
		setEditMode(false);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 初始化
	 * 
	 * @param view
	 */
	private void initViews(View view) {

		favorHelper = new ReadingReporter(getContext());

		successHint = (TextView) view.findViewById(R.id.collect_success_hint);

		ownLayout = (LinearLayout) view.findViewById(R.id.collect_own_layout);
		favorGrid = (GridView) view.findViewById(R.id.favorGridView);

		// 初始化功能按钮布局
		funButtonLayout = (LinearLayout) view.findViewById(R.id.fav_funbtn_layout);
		selectAllBox = (CheckBox) view.findViewById(R.id.fav_allsel);
		delButton = (Button) view.findViewById(R.id.fav_delbtn);

		addButton = (Button) view.findViewById(R.id.add_update_btn);
		deleteButton = (Button) view.findViewById(R.id.del_update_btn);

		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swiperefreshlayout);

		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The spinner travels from 100 px above the top to 80 dp below it, the 80 dp converted to
		// pixels for the screen density.
		refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
						getResources().getDisplayMetrics()));
		refreshLayout
				.setOnRefreshListener(new CollectRefreshListener(this));
		// Hidden at start; deleteSelected shows it and hides ownLayout when the last favorite
		// goes.
		emptyLayout = (LinearLayout) view.findViewById(R.id.collect_empty_place_layout);
		emptyLayout.setVisibility(View.GONE);

		successHint.setOnClickListener(new ReloadClickListener(this));

		progressDialog = new PushPermissionDialog(activity);

		cacheHelper = new PublishTimeLimiter();

		setupGrid();
		setupRecommend();
	}

	@Override
	public void loadData() {
	}

	@Override
	public View createContentView() {

		return null;
	}

	// 判断是否需要重新加载当前fragment的页面内容
	@Override
	public void onResume() {
		super.onResume();
		// A reload happens only when CollectFragment.needRefresh is set. checkReload clears the
		// flag after starting the load.
		reloadIfDirty();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each dialog is dismissed if showing and its reference dropped, so none stays attached to
		// the window after the fragment is destroyed.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
		if (deletePrompt != null) {
			if (deletePrompt.isShowing()) {
				deletePrompt.dismiss();
			}
			deletePrompt = null;
		}
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * 判断是否需要重载
	 * 
	 * @return 是否重载
	 */
	public boolean reloadIfDirty() {
		return checkReload();
	}

	/**
	 * 检查是否需要重载
	 * 
	 * @return 是否重载
	 */
	public boolean checkReload() {
		boolean flag = false;
		if (CollectFragment.needRefresh) {
			// A reload restarts from page 0 and asks for the loading dialog.
			currentPage = 0;
			flag = loadFavors(currentPage, true);
			CollectFragment.needRefresh = false;
		}
		return flag;
	}

	public boolean loadFavors(int page, boolean showLoading) {
		boolean fromServer = false;
		// appContext is null before onCreateView; the spinner is stopped here because no load
		// callback will arrive to stop it.
		if (appContext == null) {
			if (refreshLayout != null)
				refreshLayout.setRefreshing(false);
			return fromServer;
		} else {
			appContext.checkNetworkAndAlert();

			if (showLoading) {
				if (loadingDialog == null) {
				}
				if (!getActivity().isFinishing() && loadingDialog != null) {
					loadingDialog.show();
				}
			}
			// The page result arrives in DataListener; the method returns true as soon as the
			// request is issued, not when it succeeds.
			CollectManager2.loadCollects(appContext,
					appContext.getUserId(), page, new DataListener(
							this));
			requesting = true;
			fromServer = true;
		}
		return fromServer;
	}

	/**
	 * 请求推荐数据，无法请求时显示缓存的推荐数据
	 * 
	 * @param fromNetwork
	 */
	void applyRecommend(boolean fromNetwork) {
		// When no request is sent, cached recommendations are shown instead and both spinners are
		// stopped here, since RecommendCallback will not run.
		boolean requested = requestRecommend(fromNetwork);
		if (!requested) {
			List<RecomBook> recom = parseRecommend(appContext);
			if (recom != null && !recom.isEmpty()) {
				// recommendData is the adapter's backing list, so it is refilled in place rather
				// than replaced.
				recommendHolder.recommendData.clear();
				recommendHolder.recommendData.addAll(recom);
				recommendHolder.recommendAdapter.notifyDataSetChanged();
			}
			refreshLayout.setRefreshing(false);
			recommendHolder.refreshLayout.setRefreshing(false);
		}
	}

	public boolean requestRecommend(boolean fromForce) {
		boolean requesting = false;
		// The request goes out only with a connected network, and only then does the local flag
		// returned to applyRecommend become true; the parameters carry user id, device id and
		// gender, and sign(true, "sm_rec_sign") signs the call.
		if (appContext.isNetworkConnected()) {
			MobclickAgent.onEvent(getContext(),
					"event_collection_recommend_cartoon");
			EventSender.trackUmsEvent(getContext(),
					"event_collection_recommend_cartoon", 0, null);
			HashMap<String, String> params = new HashMap<String, String>();
			if (appContext != null) {
				params.put("userid", String.valueOf(appContext.getUserId()));
				params.put("deviceId", appContext.getIshumeiDeviceId());
				params.put("sex", String.valueOf(appContext.getApiClient()
						.getSexGender()));
			}

			// fromForce is passed on unchanged to RecommendCallback, which handles the response.
			OkHttpUtils.post().url(UrlConfig.collectRecommendList34Url).params(params)
					.sign(true, "sm_rec_sign").build()
					.execute(new RecommendCallback(this, fromForce));
			requesting = true;
		}
		return requesting;
	}

	/**
	 * 编辑模式的改变
	 * 
	 * @param isEditMode
	 */
	public void setEditMode(boolean isEditMode) {
		this.editMode = isEditMode;

		// Pull-to-refresh is disabled while editing, so a swipe cannot start a reload during a
		// selection.
		if (refreshLayout != null)
			refreshLayout.setEnabled(!isEditMode);
		if (editMode) {
			// Entering edit mode resets every action button and clears any earlier selection
			// before the bar is shown.
			updateEditButtons();
			if (funButtonLayout != null) {
				funButtonLayout.setVisibility(View.VISIBLE);
			}
		} else {
			if (funButtonLayout != null) {
				funButtonLayout.setVisibility(View.GONE);
			}
		}
		if (favorAdapter != null) {
			favorAdapter.setCheckMode(isEditMode);
			// notifyDataSetInvalidated makes the grid rebuild its item views so their check state
			// follows the new mode.
			favorAdapter.notifyDataSetInvalidated();
		}
	}

	public void updateEditButtons() {
		if (selectAllBox != null && delButton != null && addButton != null
				&& delButton != null) {
			// The buttons go gray and unclickable and select-all is unchecked; with 4 favorites
			// select-all stays enabled, with 0 or a null list it is disabled.
			selectAllBox.setChecked(false);
			selectAllBox.setText(R.string.bsAllSel);
			delButton.setText(R.string.bsDel);
			int gray = getActivity().getResources().getColor(
					R.color.comment_txt_color);
			delButton.setTextColor(gray);
			addButton.setTextColor(gray);
			addButton.setClickable(false);
			deleteButton.setTextColor(gray);
			deleteButton.setClickable(false);
			delButton.setClickable(false);
			selectedItems.clear();
			if (CollectManager2.collectList != null) {
				if (CollectManager2.collectList.size() > 0) {
					selectAllBox.setEnabled(true);
				} else {
					selectAllBox.setEnabled(false);
				}
			} else {
				selectAllBox.setEnabled(false);
			}
		}
	}

	/**
	 * Called with an entry or null. With a notice level above 0, an entry whose notice state is
	 * above 0 enables deleteButton and any other enables addButton; with level 0 or below,
	 * addButton is enabled. Buttons enabled for earlier entries are not reset here.
	 */
	public void updateButtons(BookCacheEntry cacheEntry) {

		if (favorAdapter != null)
			favorAdapter.notifyDataSetChanged();

		int black = getActivity().getResources().getColor(R.color.black);
		int deleteColor = getActivity().getResources().getColor(
				R.color.collect_delete_color);
		int gray = getActivity().getResources().getColor(
				R.color.comment_txt_color);

		int noticeLevel = appContext.getBookNoticeLevel();
		boolean needNotice = noticeLevel > 0;
		if (cacheEntry != null) {
			if (needNotice) {
				boolean isPushed = cacheEntry.getNoticeState() > 0;
				if (isPushed) {
					deleteButton.setClickable(true);
					deleteButton.setTextColor(black);
				} else {
					addButton.setClickable(true);
					addButton.setTextColor(black);
				}
			} else {
				addButton.setClickable(true);
				addButton.setTextColor(black);
			}
		}

		// An empty selection overrides the entry branch and grays all three buttons, even one that
		// branch just enabled.
		if (selectedItems.size() > 0) {
			delButton.setClickable(true);
			delButton.setText("删除");
			delButton.setTextColor(deleteColor);
		} else {
			delButton.setClickable(false);
			delButton.setText("删除");
			delButton.setTextColor(gray);
			deleteButton.setClickable(false);
			deleteButton.setTextColor(gray);
			addButton.setClickable(false);
			addButton.setTextColor(gray);
		}
		if (CollectManager2.collectList != null) {
			if (CollectManager2.collectList.size() > 0) {
				selectAllBox.setEnabled(true);
			} else {
				selectAllBox.setEnabled(false);
			}
		} else {
			selectAllBox.setEnabled(false);
		}
	}

	/**
	 * 打开漫画目录
	 * 
	 * @param position
	 * @param bookCache
	 */
	public void openFavor(int position, BookCacheEntry bookCache) {

		CartoonBookDetailInfo info = new CartoonBookDetailInfo();
		// Title and thumbnail fall back to empty strings when null, so openTiaomanDetail gets no
		// null for them; position is what is passed on as the id to open.
		info.setTitle(bookCache.getTitle() == null ? "" : bookCache
				.getTitle());
		info.setThumb(bookCache.getThumbUrl() == null ? "" : bookCache
				.getThumbUrl());
		info.setUpdatetime(bookCache.getUpdateTime());
		if (info.getView_type() == 0) {// 普通作品
			Navigator.openCartoonDetailById(getActivity(), position);
			// 条漫作品
		} else {
			CartoonApiUtils.openTiaomanDetail(getActivity(), position, info);
		}
	}

	public void openRecommend(int position, RecomBook recomBook) {

		CartoonBookDetailInfo info = new CartoonBookDetailInfo();
		info.setTitle(recomBook.getTitle() == null ? "" : recomBook
				.getTitle());
		info.setThumb(recomBook.getThumb() == null ? "" : recomBook
				.getThumb());
		info.setUpdatetime(recomBook.getUpdatetime());
		// View type 0 opens the standard detail page by id; any other value opens the tiaoman
		// detail with the prepared info.
		if (recomBook.getView_type() == 0) {// 普通作品
			Navigator.openCartoonDetailById(getActivity(), position);
			// 条漫作品
		} else {
			CartoonApiUtils.openTiaomanDetail(getActivity(), position, info);
		}
	}

	/**
	 * 打开条漫目录
	 * 
	 * @param position
	 * @param bookCache
	 */
	public void openFavorDetail(int position, BookCacheEntry bookCache) {
		CartoonBookDetailInfo info = new CartoonBookDetailInfo();
		info.setTitle(bookCache.getTitle() == null ? "" : bookCache
				.getTitle());
		info.setThumb(bookCache.getThumbUrl() == null ? "" : bookCache
				.getThumbUrl());
		info.setUpdatetime(bookCache.getUpdateTime());
		// Takes the tiaoman path without looking at any view type.
		CartoonApiUtils.openTiaomanDetail(getActivity(), position, info);
	}

	public void openRecommendDetail(int position, RecomBook recomBook) {
		CartoonBookDetailInfo info = new CartoonBookDetailInfo();
		info.setTitle(recomBook.getTitle() == null ? "" : recomBook
				.getTitle());
		info.setThumb(recomBook.getThumb() == null ? "" : recomBook
				.getThumb());
		info.setUpdatetime(recomBook.getUpdatetime());
		CartoonApiUtils.openTiaomanDetail(getActivity(), position, info);
	}

	public void setupGrid() {
		favorGrid.setOnItemClickListener(new ItemClickListener(this));
		favorGrid.setOnItemLongClickListener(new ItemLongClickListener(
				this));
		// The adapter wraps CollectManager2.collectList itself, so removals made in deleteSelected
		// show after notifyDataSetChanged without a new adapter.
		favorAdapter = new FavoriteAdapter(CollectManager2.collectList,
				getActivity(), true, R.layout.favorgridviewitem);
		favorAdapter.setSelectedItems(selectedItems);
		favorGrid.setAdapter(favorAdapter);
		// The parent's edit button is shown only when the grid starts with at least one item.
		if (favorAdapter.getCount() > 0)
			parentFragment.showEditButton();
		else
			parentFragment.hideEditButton();

		selectAllBox.setOnClickListener(new CheckAllClickListener(this));

		delButton.setOnClickListener(new DeleteClickListener(this));

		addButton.setOnClickListener(new ReloadClickListener2(this));
		deleteButton.setOnClickListener(new ActionClickListener(this));
	}

	final void trackPageView() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("点击收藏作品", "点击收藏作品");
		EventSender.trackEvent(
				getContext(),
				map,
				"event_collection_work_pv",
				"event_collection_work_uv",
				519);
	}

	/**
	 * 展现推荐列表
	 */
	public void setupRecommend() {
		if (recommendHolder == null)
			recommendHolder = new RecommendHolder();
		// The recommendation UI is built in code inside emptyLayout: a SwipeRefreshLayout wrapping
		// a RefreshListView with a no-favorites header and a footer.
		recommendHolder.holderView = emptyLayout;
		recommendHolder.refreshLayout = new SwipeRefreshLayout(getContext());
		recommendHolder.refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		recommendHolder.refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		recommendHolder.refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
						getResources().getDisplayMetrics()));
		recommendHolder.recommendList = new RefreshListView(getContext());
		headerView = LayoutInflater.from(getContext()).inflate(
				R.layout.header_none_collect_layout, null);
		noFavorText = (TextView) headerView
				.findViewById(R.id.no_favor_txt);
		// Header and footer are added before setAdapter, which older ListView versions require.
		recommendHolder.recommendList.addHeaderView(headerView);

		footerView = LayoutInflater.from(getContext()).inflate(R.layout.foot_none_collect_layout, null);
		footerLayout = (LinearLayout) footerView.findViewById(R.id.foot_none_collect_ll);
		footerLayout.setOnClickListener(new HideEditClickListener(this));
		recommendHolder.recommendList.addFooterView(footerView);
		((LinearLayout) recommendHolder.holderView).addView(recommendHolder.refreshLayout);
		recommendHolder.refreshLayout.addView(recommendHolder.recommendList);
		recommendHolder.recommendAdapter = new RecomBookAdapter(
				recommendHolder.recommendData, R.layout.item_collect_book_info);
		recommendHolder.recommendList
				.setAdapter(recommendHolder.recommendAdapter);
		int transparent = getResources().getColor(R.color.full_transparent);
		recommendHolder.recommendList.setCacheColorHint(transparent);
		recommendHolder.recommendList.setDivider(null);
		recommendHolder.recommendList.setDividerHeight(0);
		recommendHolder.recommendList.setSelector(R.drawable.sel_background);
		// Item taps come back to onItemClick here; a swipe goes to ForceRefreshListener and the
		// list's own refresh callback to LoadMoreListener.
		recommendHolder.recommendAdapter.setOnItemClickListener(this);
		recommendHolder.recommendList.setOnScrollListener(new ScrollListener(this));
		recommendHolder.refreshLayout.setOnRefreshListener(new ForceRefreshListener(this));
		recommendHolder.recommendList.setOnRefreshListener(new LoadMoreListener(this));
	}

	private void reportEvent(int position, String key, String prefix, int type,
			String pvEvent, String uvEvent) {
		HashMap<String, String> map = new HashMap<String, String>();
		// The value is one-based: position 0 with prefix P gives P1. The pv event is sent every
		// time; the uv event only when shouldReport allows it, after storing the new time under
		// key position + 1 and the given type.
		String value = prefix + (position + 1);
		map.put(key, value);
		MobclickAgent.onEvent(getContext(), pvEvent, map);
		EventSender.trackUmsEvent(getContext(), pvEvent, 0, map);
		Long current = System.currentTimeMillis();
		if (shouldReport(1 + position, current, type, 0)) {
			appContext.getApiClient()
					.saveSameWorksTime(position + 1, current, type, 0, 0);
			MobclickAgent.onEvent(getContext(), uvEvent, map);
			EventSender.trackUmsEvent(getContext(), uvEvent, 0,
					map);

		}
	}

	/**
	 * Returns false only when a time is already stored for this key, type and sub and it falls on
	 * the same day as current; a stored morning time blocks a report that afternoon but not the
	 * next day, and a stored 0 always allows it.
	 */
	private boolean shouldReport(int key, Long current, int type, int sub) {
		Long last = appContext.getApiClient().getSameWorksTime(key, type, sub,
				0);
		boolean flag = true;
		if (last != 0 && StringUtils.isSameDay(last, current)) {
			flag = false;
		}
		return flag;
	}

	private void reportRecommendId(int position, String title) {
		HashMap<String, String> map = new HashMap<String, String>();
		// position goes into the event value and, as sub, into the daily check under key 1 and
		// type 14, so each position value gets its own daily uv.
		String value = "点击收藏推荐页收藏按钮_漫画_漫画id" + "_" + position + "_" + title;
		String key = "点击收藏推荐页收藏按钮_漫画_漫画id";
		map.put(key, value);
		MobclickAgent.onEvent(getContext(),
				"event_collection_recommend_cartoon_id_button_pv", map);
		EventSender.trackUmsEvent(getContext(),
				"event_collection_recommend_cartoon_id_button_pv",
				14, map);
		Long current = System.currentTimeMillis();
		if (shouldReport(1, current,
				14, position)) {
			appContext.getApiClient().saveSameWorksTime(1, current,
					14, position, 0);
			MobclickAgent.onEvent(getContext(),
					"event_collection_recommend_cartoon_id_button_uv", map);
			EventSender
					.trackUmsEvent(
							getContext(),
							"event_collection_recommend_cartoon_id_button_uv",
							14, map);
		}
	}

	private void reportRecommendWork(int position, String title) {
		HashMap<String, String> map = new HashMap<String, String>();
		// onItemClick passes the book id as position, so the daily uv check under key 1 and type
		// 13 is kept per book.
		String value = "点击收藏推荐页作品_漫画_漫画id" + " _" + position + "_" + title;
		String key = "点击收藏推荐页作品_漫画_漫画id";
		map.put(key, value);
		MobclickAgent.onEvent(getContext(),
				"event_collection_recommend_cartoon_id_production_pv", map);
		EventSender.trackUmsEvent(getContext(),
				"event_collection_recommend_cartoon_id_production_pv",
				13, map);

		Long current = System.currentTimeMillis();
		if (shouldReport(1, current,
				13, position)) {
			appContext.getApiClient().saveSameWorksTime(1, current,
					13, position, 0);
			MobclickAgent.onEvent(getContext(),
					"event_collection_recommend_cartoon_id_production_uv", map);
			EventSender
					.trackUmsEvent(
							getContext(),
							"event_collection_recommend_cartoon_id_production_uv",
							13, map);
		}
	}

	@Override
	public void onItemClick(int position) {
		// position indexes recommendData directly. The position event is sent first, then the
		// per-book event, then the detail page opens by book id, with view type 0 going to the
		// standard page.
		RecomBook recomBook = recommendHolder.recommendData
				.get(position);
		// 发送推荐漫画针对位置的点击、展现事件
		reportEvent(position, "点击收藏推荐页作品_漫画_位置", "点击收藏推荐页作品_漫画_位置_", 8,
				"event_collection_recommend_cartoon_weizhi_production_pv",
				"event_collection_recommend_cartoon_weizhi_production_uv");
		// 发送推荐漫画针对漫画的点击、展现事件
		if (recomBook != null)
			reportRecommendWork(recomBook.getBookid(),
					recomBook.getTitle());
		if (recomBook.getView_type() == 0) {// 普通作品
			Navigator.openCartoonDetailById(getContext(), recomBook.getBookid());
			// 条漫作品
		} else {
			openRecommendDetail(recomBook.getBookid(), recomBook);
		}
	}

	/**
	 * 显示删除对话框
	 */
	public void showDeleteConfirm() {
		// The dialog and its PromptListener are built on first use; later calls reshow the same
		// instance.
		if (deletePrompt == null) {
			deletePrompt = new PromptDialog(getActivity(),
					true);
			String msg = getResources().getString(
					R.string.download_alert_suredelete);
			deletePrompt.setPromptText(msg);
			String yes = getResources().getString(R.string.yes);
			deletePrompt.setConfirmText(yes);
			String no = getResources().getString(R.string.no);
			deletePrompt.setCancelText(no);
			deletePrompt
					.setOnPromptListener(new PromptListener(
							this));
		}
		deletePrompt.show();
	}

	/**
	 * 删除选定的项
	 */
	public void deleteSelected() {
		final AppContext ac = AppUtils.getAppContext((Context) getActivity());
		if (CollectManager2.collectList != null) {
			if (selectedItems != null && selectedItems.size() != 0) {
				// A true result from checkNetworkAndAlert shows the no-network toast and nothing
				// is deleted.
				if (ac.checkNetworkAndAlert()) {
					int resId = R.string.bookself_del_nonetwork_error;

					AppUtils.showToast(ac, resId);

				} else {
					for (int i = 0; i < selectedItems.size(); i++) {
						BookCacheEntry ce = selectedItems.valueAt(i);
						final int bookId = ce.getBookId();
						// Logged-in users get a remote delete whose result goes to BatchCallback
						// for that book; otherwise the entry is removed locally. Either way it
						// leaves collectList at once, before any remote answer.
						if (ac.isUserLoggedInFlag()) {
							CollectManager2.deleteCollectRemote(ac,
									bookId, ac.getUserId(),
									new BatchCallback(
											this, ac,
											bookId));
						} else {
							CollectManager2.removeCollectLocal(ac,
									bookId, 0, true);
						}
						CollectManager2.collectList.remove(ce);
					}
					// statusReporter is triggered with 2 only when hasUpdates returns false after
					// the removals.
					if (!CollectManager2.hasUpdates()) {
						CollectManager2.statusReporter.trigger(
								getActivity(), Integer.valueOf(2));
					}
					if (editStateListener != null)
						editStateListener.onEditStateChanged(false);
					// Selection is cleared and edit mode left before choosing between the grid and
					// the empty layout.
					selectedItems.clear();
					setEditMode(false);
					if (CollectManager2.collectList.size() > 0) {
						hasFavors = true;
						if (favorCountListener != null)
							favorCountListener.onFavorCountChanged(false);
					} else {
						// With no favorites left the grid gives way to the recommendation layout,
						// and recommendations load with fromForce false.
						ownLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						hasFavors = false;
						totalCount = 0;
						applyRecommend(false);
						if (favorCountListener != null)
							favorCountListener.onFavorCountChanged(true);
					}

					favorAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * 将选定的项移动到某个分组中
	 * 
	 * @param group
	 */
	protected void moveSelected(int group) {
		AppContext ac = AppUtils.getAppContext((Context) getActivity());
		// Proceeds only when checkNetworkAndAlert returns false and checkLogin passes.
		if (!ac.checkNetworkAndAlert()) {
			if (AppUtils.checkLogin(getActivity())) {
				if (CollectManager2.collectList != null) {
					if (selectedItems != null && selectedItems.size() != 0) {
						List<Integer> moved = new ArrayList<Integer>();
						for (int i = 0; i < selectedItems.size(); i++) {
							BookCacheEntry ce = selectedItems
									.valueAt(i);
							moved.add(Integer.valueOf(ce.getBookId()));
							// Each entry's group changes locally before the server sync, and its
							// book id is gathered for CollectSyncTask, whose result goes to
							// ListLoadCallback.
							ce.setGroup(group);
						}
						CollectSyncTask task = new CollectSyncTask(
								getActivity(), ac.getUserId(), moved,
								group, false, new ListLoadCallback(
										this));
						task.start2();
						selectedItems.clear();
						// setEditMode(true) keeps edit mode on but resets the buttons for the next
						// selection.
						setEditMode(true);
					}
				}
			}
		}
	}

	public List<RecomBook> parseRecommend(AppContext ac) {
		List<RecomBook> recommend = null;
		// Reads the cached recommendation JSON stored under 36; a missing or empty cache returns
		// null, otherwise the data list of the parsed CollRecomInfo.
		String json = DataCache.getCache(ac.getApiClient(), 36);
		if (json != null && !"".equals(json)) {
			Gson gson = new Gson();
			CollRecomInfo info = gson.fromJson(json, new CollRecomTypeToken(
					this).getType());
			recommend = info.getData();
		}
		return recommend;
	}

	/**
	 * recommendData is the list given to recommendAdapter, so callers change it in place and then
	 * notify the adapter.
	 */
	class RecommendHolder {
		public View holderView;
		public int position;
		public RefreshListView recommendList;
		public RecomBookAdapter recommendAdapter;
		public SwipeRefreshLayout refreshLayout;
		List<RecomBook> recommendData = new ArrayList<RecomBook>();

		private RecommendHolder() {
		}
	}

	public int getStatusBarHeight() {
		int result = 0;
		// Looks up the platform status_bar_height dimension by name and returns 0 when it is not
		// defined.
		int resourceId = getActivity().getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	protected void saveFavorRecord(int bookId, String title) {
		try {
			// Stores title in DataCache under bookId; any exception is caught and discarded, so a
			// failed save is not reported.
			DataCache.saveCache(AppUtils.getAppContext(getContext()).getApiClient(), bookId, title);
		} catch (Exception e) {
		}
	}

	public int computeScrollY(ListView listView) {

		// Estimates the scroll offset from the second visible child, taking every row to be that
		// child's height: header height + firstVisiblePosition × row height − child top. Header
		// 200, position 3, rows 100 and top −40 give 540. Fewer than two visible children return
		// 0.
		View c = listView.getChildAt(1);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int top = c.getTop() * (-1);
		return headerView.getHeight()
				+ firstVisiblePosition
				* c.getHeight() + top;
	}

	/**
	 * Reflects hasFavors as last set by deleteSelected.
	 */
	public boolean hasFavorItems() {
		return hasFavors;
	}
}
