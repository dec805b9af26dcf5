/*
 * Shows the user's favorite novels in a grid backed by the shared CollectManager.collectList. When
 * that list is empty, it shows a list of recommended books built in code, which the user can add
 * to favorites, remove or open. Lifecycle order matters: onCreate sets appContext, onCreateView
 * binds views and wires the grid, onActivityCreated creates httpClient, and onResume reloads page
 * 0 through loadCollectPage. The helper listener classes call back into the package-private fields
 * and methods here. Edit mode lets the user multi-select favorites to delete them or change their
 * push flag. Analytics calls count every click, but each position or book counts toward the
 * once-a-day totals only once per day.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.FavoriteListAdapter;
import cn.qualelor.cartoon.adapter.NovelRankAdapter;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.bean.NovCollRecomInfo;
import cn.qualelor.cartoon.bean.NovRecomBook;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.qcbean.BookHistoryBean;
import cn.qualelor.cartoon.qcbean.ChapterInfo;
import cn.qualelor.cartoon.qcbean.NovelAddCollect;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.qcbean.NovelDeleteCollect;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.ui.base.LazyFragment;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.widget.LoadingDialog;
import cn.qualelor.cartoon.widget.PromptDialog;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import cn.qualelor.cartoon.common.NetworkUtils;

/**
 * Set as the recommendation adapter's listener in setupRecommendList, so taps on recommended books
 * arrive in onCollectClick and onItemClick.
 */
public class NovelCollectFragment extends LazyFragment implements NovelRankAdapter.OnBookActionListener{	
	
	protected String tag = "FragmentNovelCollect";
	TextView successHint;
	LinearLayout ownLayout;
	LinearLayout emptyLayout;
	/**
	 * True while the grid is in multi-select mode; setEditMode keeps the adapter, the action bar
	 * and swipe refresh in step with it.
	 */
	boolean editing = false;
	private GridView gridView = null;
	private LinearLayout funBtnLayout = null;
	CheckBox selectAllBox = null;
	private Button delBtn = null;
	FavoriteListAdapter gridAdapter = null;
	private TextView no_favor_txt = null;
	/**
	 * Current edit-mode selection, handed to the grid adapter through setCheckedItems so that both
	 * work on the same entries; delete and push operate on its values.
	 */
	SparseArray<NovelBookCollect> selectedCollects = new SparseArray<NovelBookCollect>();
	protected LoadingDialog dialog = null;
	
	private  RelativeLayout tipLayout;
	Button addUpdateButton;
	Button delUpdateButton;

	/**
	 * Created in onActivityCreated and stopped, cancelled and set to null in onDestroy, so request
	 * paths that use it must run between those two callbacks.
	 */
	VolleyDispatcher httpClient;
	AppContext appContext;
	RefreshStateListener mListener = null;
	EditModeListener updateListener = null;
	CollectChangedListener collectChangedListener;
	/**
	 * Chapter list that openReader reads; it must be set before openReader runs.
	 */
	ArrayList<ChapterInfo> chapters;
	int pageIndex;
	public int pendingCount;
	/**
	 * Set once loadCollectPage has handed a request to CollectManager.
	 */
	boolean requesting;
	boolean isLoading;
	int state = 0;
	SwipeRefreshLayout swipeContainer ;
	
	protected PromptDialog dlgConfirm;
	private CollectFragment parentFragment;
	public void setCollectChangedListener(CollectChangedListener listener){
		collectChangedListener = listener;
	}
	public void setRefreshListener(RefreshStateListener listener){
		mListener = listener;
	}
	public void setupListener(EditModeListener listener){
		updateListener = listener;
	}

	public static volatile NovelCollectFragment instance = null;

	@Override
	public View createContentView() {
		return null;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any view exists, because initViews, the listeners and the request methods all
		// read appContext.
		appContext = (AppContext)getActivity().getApplicationContext();
		setPageName(tag);
	}
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,Bundle savedInstanceState) { 
        View view = inflater.inflate(R.layout.fragment_fragment_novel_collect, parent,false);
		// The cast requires this fragment to be hosted inside a CollectFragment; any other parent
		// throws ClassCastException.
		parentFragment = (CollectFragment)this.getParentFragment();
        initViews(view);
		// initViews must run first, because resetEditState does nothing while its buttons are
		// null; setEditMode(false) then hides the action bar and takes the adapter out of edit
		// mode.
		resetEditState();
		setEditMode(false);
        return view; 
    } 
	
	private void initViews(View view){
		successHint = (TextView)view.findViewById(R.id.collect_success_hint);
		emptyLayout = (LinearLayout)view.findViewById(R.id.collect_empty_place_layout);
		ownLayout = (LinearLayout)view.findViewById(R.id.collect_own_layout);
		gridView = (GridView)view.findViewById(R.id.favorGridView);
		funBtnLayout = (LinearLayout)view.findViewById(R.id.fav_funbtn_layout);
		selectAllBox = (CheckBox)view.findViewById(R.id.fav_allsel);
		delBtn = (Button)view.findViewById(R.id.fav_delbtn);
		no_favor_txt = (TextView) view.findViewById(R.id.no_favor_txt);
		tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
		addUpdateButton = (Button)view.findViewById(R.id.add_update_btn);
		delUpdateButton = (Button)view.findViewById(R.id.del_update_btn);
		 swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
	    swipeContainer.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeContainer.setColorSchemeResources(R.color.ks_yellow);
        swipeContainer.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
           getResources().getDisplayMetrics()));//设置进度条启动后圆圈距离顶部的距离
  		// A pull on the grid reloads page 0 without the dialog, or only stops the spinner when
  		// offline.
  		swipeContainer.setOnRefreshListener(new CollectRefreshListener2(this));
		successHint.setOnClickListener(new RefreshClickListener(this));
		// Runs after every findViewById above, since it dereferences the grid, the select-all box,
		// the delete button and both push buttons.
		initGrid();
		setupRecommendList();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The client needs the activity, so it is built here and not in onCreate.
		httpClient = new VolleyDispatcher(getActivity());
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads page 0 with the loading dialog, so changes made on other screens
		// appear when the user comes back.
		reloadCollect();
	}
	@Override
	public void loadData() {
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Showing dialogs are dismissed before their references are dropped, and the HTTP client
		// is stopped and cancelled so pending requests do not call back into a destroyed fragment.
		if (dialog != null ) {
			if (dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
		if (dlgConfirm != null ) {
			if (dlgConfirm.isShowing())
				dlgConfirm.dismiss();
			dlgConfirm = null;
		}
		if (null != httpClient) {
			httpClient.stop();
			httpClient.cancel();
			httpClient = null;
		}
	}
	public boolean reloadCollect() {
		return reloadFirstPage();
	}
	public boolean reloadFirstPage(){
		// Resets paging so that later page loads continue from the start of the list.
		pageIndex = 0;
		return loadCollectPage(pageIndex,true);
	}
	// 加载自选列表数据
	protected boolean loadCollectPage(int index, boolean isShow) {
		AppContext context = AppUtils.getAppContext((Context) getActivity());
		if (context == null) {
			return false;
		}
		if (isShow) {
			if (dialog == null) {
			}
			if (!getActivity().isFinishing() && dialog != null) {
				dialog.show();
			}
		} 
		CollectManager.loadCollectsWithSync(getActivity(), context,
				httpClient, context.getUserId(), index,
				new CollectLoadCallback(this, context));
		requesting = true;
        return true;
	}

	/**
	 * 设置编辑模式
	 * 
	 * @param editing
	 */
	public void setEditMode(boolean editing) {
		this.editing = editing;
		if (this.editing) {
			// Entering edit mode always starts from an empty selection with every action button
			// inactive.
			resetEditState();
			if (funBtnLayout!=null)funBtnLayout.setVisibility(View.VISIBLE);
		} else {
			if (funBtnLayout!=null)funBtnLayout.setVisibility(View.GONE);
		}
		if (gridAdapter != null) {
			gridAdapter.setEditMode(editing);
			gridAdapter.notifyDataSetInvalidated();
		}
		// Pull-to-refresh is turned off while editing, so a swipe cannot reload the list under an
		// active selection.
		if (swipeContainer!=null)
			swipeContainer.setEnabled(!editing);
	}

	/**
	 * Returns the select-all box and the three action buttons to their idle look and clears the
	 * selection. Until initViews has bound the views, the call has no effect.
	 */
	public void resetEditState() {
		if (selectAllBox == null || delBtn == null
				|| addUpdateButton == null || delBtn == null) {
			return;
		}
		selectAllBox.setChecked(false);
		selectAllBox.setText(R.string.bsAllSel);
		delBtn.setText(R.string.bsDel);
		int color_normal = getActivity().getResources().getColor(
				R.color.comment_txt_color);
		delBtn.setTextColor(color_normal);
		addUpdateButton.setTextColor(color_normal);
		addUpdateButton.setClickable(false);
		delUpdateButton.setTextColor(color_normal);
		delUpdateButton.setClickable(false);
		delBtn.setClickable(false);
		selectedCollects.clear();
		// Select-all is enabled only when the shared list has entries; a null list is treated like
		// an empty one.
		if(CollectManager.collectList!=null){
			if(CollectManager.collectList.size()>0){
				selectAllBox.setEnabled(true);
			}else{
				selectAllBox.setEnabled(false);
			}
		}else{
			selectAllBox.setEnabled(false);
		}
	}
	/**
	 * Called after an item's selection changes. The toggled item decides which push button becomes
	 * active. The delete button follows the selection size.
	 */
	public void updateEditButtons(NovelBookCollect collect) {
		if (gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
		}
		int color_800080 = getActivity().getResources().getColor(R.color.black);
		getActivity().getResources().getColor(R.color.update_txt_color);
		int color_normal = getActivity().getResources().getColor(
				R.color.comment_txt_color);
		if (collect!=null){
			// A book already marked for push activates the remove-push button, and any other book
			// activates the add-push button. A button activated by an earlier toggle stays active
			// until the selection becomes empty.
			if (collect.isBpush()){
				delUpdateButton.setClickable(true);
				delUpdateButton.setTextColor(color_800080);
			}else{
				addUpdateButton.setClickable(true);
				addUpdateButton.setTextColor(color_800080);
			}
		}
		boolean delSate = selectedCollects.size() > 0;
		if (delSate) {
			delBtn.setClickable(true);
			delBtn.setText("删除");
			delBtn.setTextColor(getContext().getResources().getColor(R.color.collect_delete_color));
		} else {
			delBtn.setClickable(false);
			delBtn.setText("删除");
			delBtn.setTextColor(color_normal);
			delUpdateButton.setClickable(false);
			delUpdateButton.setTextColor(color_normal);
			addUpdateButton.setClickable(false);
			addUpdateButton.setTextColor(color_normal);
		}
		if(CollectManager.collectList!=null){
			if(CollectManager.collectList.size()>0){
				selectAllBox.setEnabled(true);
			}else{
				selectAllBox.setEnabled(false);
			}
		}else{
			selectAllBox.setEnabled(false);
		}
	}

	public void initGrid() {
		gridView.setOnItemClickListener(new ItemClickHandler(this));
		gridView.setOnItemLongClickListener(new ItemLongClickHandler(this));
		// The adapter reads CollectManager.collectList directly, so changes to that shared list
		// show up after a notify call, with no need to rebind.
		gridAdapter = new FavoriteListAdapter(CollectManager.collectList,getActivity(), true,R.layout.novelfavorgridviewitem);
		gridAdapter.setCheckedItems(selectedCollects);
		gridView.setAdapter(gridAdapter);
		gridView.setOnScrollListener(new ScrollLoadListener(this));
		selectAllBox.setOnClickListener(new SelectAllClickListener(this));
		delBtn.setOnClickListener(new DeleteClickListener2(this));
		addUpdateButton.setOnClickListener(new ModeOneClickListener(this));
		delUpdateButton.setOnClickListener(new ModeZeroClickListener(this));
	}

	/**
	 * 请求书籍上传的服务接口
	 */
	public void requestBookCollect(int bid) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ui", 0);
		params.put("ui_id", 0);
		params.put("userid", appContext.getUserId());
		params.put("bid", bid);
		DataRequest request = new DataRequest(httpClient,
				getActivity(),
				ApiUrls.HIT_COLLECT_URL,
				2, params, 
				new HitTimeBeanType(this).getType(), 
				false,new HitTimeUpdateCallback(this));
		request.setParseMode(1);
		request.reload();
		
	}

	/**
	 * 跳阅读
	 */
	final void openReader(int bookid,String bookName,String bookThumb) {
		BookHistoryBean bookHistory = appContext.getApiClient().getReadPosition(bookid, appContext.getUserId());
		if (chapters.size()==0) {
		}else {
			ChapterInfo chapterInfo = chapters.get(0);
			Intent intent = new Intent(getActivity(), ReadActivity.class);
			if (bookHistory!=null) {//读过
				int cid = bookHistory.getCid();
				// Scans for the chapter whose cid matches the saved one; if none matches, the
				// first chapter is kept.
				for (int index = 0; index<chapters.size();index++) {
					if (chapters.get(index).getCid()==cid) {
						chapterInfo = chapters.get(index);
						break;
					}
				}
				int mIndex = bookHistory.getMindex();
				intent.putExtra("bookName", bookName);
				intent.putExtra("bookThumb", bookThumb);
				intent.putExtra("cid", cid);
				// The offset is sent as a String, while cid is sent as an int.
				intent.putExtra("mindex",""+mIndex);
			}else {//没读过
				intent.putExtra("bookName", bookName);
				intent.putExtra("bookThumb", bookThumb);
			}
			intent.putExtra("bookid", bookid);
			intent.putExtra("chapterinfo", chapterInfo);
			// The old shared list object is emptied first, then AppConstants.chapterList is
			// pointed at a shallow clone, so the reader keeps its own list even if chapters is
			// later changed.
			if (AppConstants.chapterList!=null) {
				AppConstants.chapterList.clear();
			}
			AppConstants.chapterList = (ArrayList<ChapterInfo>) chapters.clone();
			startActivity(intent);
		}
		
	}
	
	/**
	 * 显示确认对话框
	 */
	public void showDeleteConfirm() {
		if (dlgConfirm == null) {
			dlgConfirm = new PromptDialog(getActivity(),true);
			final Resources res = getResources();
			String msg = res.getString(R.string.download_alert_suredelete_novel);
			dlgConfirm.setPromptText(msg);
			String strYes = res.getString(R.string.yes);
			dlgConfirm.setConfirmText(strYes);
			String strNo = res.getString(R.string.no);
			dlgConfirm.setCancelText(strNo);
			dlgConfirm.setOnPromptListener(new PromptDialogListener(this));
		}
		dlgConfirm.show();
	}
	
	/**
	 * Removes every selected favorite from the shared list, then leaves edit mode and reloads page
	 * 0.
	 */
	public void deleteSelectedCollects() {
		AppContext context = AppUtils.getAppContext((Context) getActivity());
		// A true result from checkNetworkAndAlert aborts before anything changes, as does a
		// missing list or an empty selection.
		if (context.checkNetworkAndAlert() || CollectManager.collectList == null|| selectedCollects == null|| selectedCollects.size() == 0)
			return;
		for (int i = 0; i < selectedCollects.size(); i++) {
			NovelBookCollect collect = selectedCollects.valueAt(i);
			int bid = collect.getBid();
			// Logged-in users get one server delete per book, with PageRetryCallback handling the
			// reply; guests only get the local removal.
			if (context.isUserLoggedInFlag()) {
				if (!context.checkNetworkAndAlert()) {
					CollectManager.deleteCollect(context, bid,
							context.getUserId(),
							new PageRetryCallback(this, context, bid));
				}
			} else {
				CollectManager.removeCollectBook(context, bid,
						0, true);
			}
			// The book leaves the shared list in either branch, even when the inner network check
			// skips the server call.
			CollectManager.collectList.remove(collect);
		}
		// Fires the message helper only when hasNewUpdate reports nothing pending.
		if (!CollectManager.hasNewUpdate())
			CollectManager.messageHelper.trigger(getActivity(), Integer.valueOf(2));
		if(mListener!=null){
			mListener.onRefreshState(false);
		}
		selectedCollects.clear();
		setEditMode(false);
		reloadCollect();
	}
	
	/**
	 * 调用配置push接口
	 */
	protected void pushSelectedCollects(int addOrDel) {
		AppContext context = AppUtils.getAppContext((Context) getActivity());
		boolean online = context.checkNetworkAndAlert();
		// Goes ahead only when checkNetworkAndAlert returns false, NetworkUtils reports a
		// connection and at least one book is selected.
		if (!online && NetworkUtils.isNetworkConnected(getActivity())
				&& CollectManager.collectList != null && selectedCollects != null && selectedCollects.size() != 0) {
			List<Integer>pushId=new ArrayList<Integer>();
			for (int i = 0; i < selectedCollects.size(); i++) {
				NovelBookCollect collect = selectedCollects.valueAt(i);
				int bid = collect.getBid();
				pushId.add(bid);
				// The local flag changes before the request is sent, so the grid shows the new
				// state whatever the server replies.
				collect.setBpush(addOrDel);
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("ui", 0);
			params.put("ui_id", 0);
			params.put("userid", context.getUserId());
			params.put("push",addOrDel);
			int size=pushId.size();
			// The ids go as a JSON array string; for example, selected bids 5 and 9 give "[5,9]".
			JSONArray list=new JSONArray();
			for(int index=0;index<size;index++){
				list.put(pushId.get(index));
			}
			params.put("list",list.toString());
			DataRequest request = new DataRequest(httpClient,getActivity(), ApiUrls.CHANGE_BOOK_PUSH_URL,
					2, params, new BaseBeanType(this).getType(),
					false, new EmptyHitTimeCallback(this));
			request.setParseMode(1);
			request.reload();
			selectedCollects.clear();
			// Stays in edit mode, but setEditMode(true) resets the buttons for the next selection.
			setEditMode(true);
		}
	}
	
	protected void saveCacheData(int type, String json) {
		DataCache.saveCache(AppUtils.getAppContext(getContext()).getApiClient(), type, json);
	}
	
	// 加载章节列表后跳阅读
	final void requestCollectOperation(int bookid,String bookName,String bookThumb) {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("id", bookid);
		params.put("userid",
				appContext.isUserLoggedInFlag() ? appContext.getUserId() : 0);
		params.put("ui", "FragmentNovelCollect");
		params.put("ui_id", 0);
		LoadingDialog2 request = new LoadingDialog2(getActivity());
		request.setMultipart(false);
		request.setUrl(ApiUrls.CHAPTER_LIST_URL);
		request.setParams(params);
		ChapterLoadTask callback = new ChapterLoadTask(this, bookid, bookName, bookThumb);
		httpClient.dispatch(request, callback);
		// The dispatcher is started after dispatch, so the queued request actually runs.
		httpClient.start();
	}
	
/******************************************************************************************************	
 * 收藏－推荐相关
 *******************************************************************************************************/
	CollectLayoutHolder layoutHolder;
	View headerView;
	TextView no_favor_txt_item ;
	/**
	 * Builds the recommendation view in code: a SwipeRefreshLayout holding a RefreshListView with
	 * a header row, placed inside emptyLayout.
	 */
	private void setupRecommendList(){
		if(layoutHolder == null)
			layoutHolder = new CollectLayoutHolder();
		
		layoutHolder.container = emptyLayout;
		layoutHolder.swipeLayout  = new SwipeRefreshLayout(getContext());
		layoutHolder.swipeLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		layoutHolder.swipeLayout.setColorSchemeResources(R.color.ks_yellow);
		layoutHolder.swipeLayout.setProgressViewOffset(false, -100,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						60, getResources().getDisplayMetrics()));
		layoutHolder.listView = new RefreshListView(this.getContext());
		headerView = LayoutInflater.from(this.getContext()).inflate(
				R.layout.header_none_collect_layout, null);
		no_favor_txt_item = (TextView) headerView
				.findViewById(R.id.no_favor_txt);
		headerView.findViewById(R.id.line);
		layoutHolder.listView.addHeaderView(headerView);
		((LinearLayout)layoutHolder.container).addView(layoutHolder.swipeLayout);
		layoutHolder.swipeLayout.addView(layoutHolder.listView);
		
		// The adapter is bound to the holder's books list, so updates must change that same list
		// in place, as showRecommendList does with clear and addAll.
		layoutHolder.adapter = new NovelRankAdapter(layoutHolder.books, R.layout.item_collect_nov_recommend);
		layoutHolder.listView.setAdapter(layoutHolder.adapter);
		int resId = this.getResources().getColor(R.color.full_transparent);
		layoutHolder.listView.setCacheColorHint(resId);
		layoutHolder.listView.setDivider(null);
		layoutHolder.listView.setDividerHeight(0);
		layoutHolder.listView.setSelector(R.drawable.sel_background);
		layoutHolder.adapter.setListener(this);
		layoutHolder.listView.setOnScrollListener(new ScrollVisibilityListener(this));
		layoutHolder.swipeLayout.setOnRefreshListener(new PullRefreshListener(this));
		layoutHolder.listView.setOnRefreshListener(new LoadMoreListener2(this));
		
	}
	
	@Override
	public void onCollectClick(int position) {
		NovRecomBook book =  layoutHolder.books.get(position);
		final int bid  = book.getBookid();
		if(!appContext.isUserLoggedInFlag()){
			AppUtils.startActivity(getContext(),LoginUI.class);
		}else{
			// isCollecting blocks a second tap while a request for this book is still pending.
			if(book.isCollecting)return;
			book.isCollecting = true;
			CollectManager.initialLoad = true;
			if (!appContext.checkNetworkAndAlert()) {
				final int userId = appContext.getUserId();
				if(!book.isCollect){
					// 收藏－推荐相关  事件统计
					trackPositionEvent(position, "点击收藏推荐页收藏按钮_小说_位置", "点击收藏推荐页收藏按钮_小说_位置_",
							9, "event_collection_recommend_novel_weizhi_button_pv",
							"event_collection_recommend_novel_weizhi_button_uv");
					if(book != null){
						trackCollectButtonEvent(book.getBookid(), book.getTitle());
					}
					
					ApiRequest request = new ApiRequest(this.getContext(),NovelAddCollect.class,new AddBookSuccessCallback(this,book,bid,userId));
					request.setErrorListener(new RemoveBookFailureCallback(this,book));
					request.setCacheable(true);
					request.addParam("bid", String.valueOf(bid));
					request.addParam("userid", userId);
					request.setUrl(ApiUrls.ADD_COLLECT_URL);
					request.execute();
				}else{
					ApiRequest request = new ApiRequest(this.getContext(),NovelDeleteCollect.class,new RemoveBookSuccessCallback(this,book,bid,userId));
					request.setErrorListener(new AddBookFailureCallback(this,book));
					// The delete endpoint takes a JSON array of id strings; for example, bid 42 is
					// sent as ["42"].
					JSONArray array = new JSONArray();
					array.put(String.valueOf(bid));
					String collects = array.toString();
					request.setCacheable(true);
					request.addParam("bid", collects);
					request.addParam("userid", userId);
					request.setUrl(ApiUrls.DEL_COLLECT_URL);
					request.execute();
				}
			
			}else{
				// The flag is cleared when the network check stops the request, so the button
				// works again.
				book.isCollecting = false;
			}
		}
	}
	
	@Override
	public  void onItemClick(int position) {
		
		NovRecomBook book  = layoutHolder.books.get(position);
		// 收藏－推荐相关  事件统计
		trackPositionEvent(position, "点击收藏推荐页作品_小说_位置", "点击收藏推荐页作品_小说_位置_", 10,
				"event_collection_recommend_novel_weizhi_production_pv",
				"event_collection_recommend_novel_weizhi_production_uv");
		if(book != null){
			trackProductionEvent(book.getBookid(), book.getTitle());
		}
		
		NovelDetailInfo detail = new NovelDetailInfo();
		// Null text fields are replaced by empty strings before they are handed to
		// NovelDetailInfo.
		detail.setThumb_big(book.getThumb_big()==null?"":book.getThumb_big());
		detail.setThumb(book.getThumb()==null?"":book.getThumb());
		detail.setTitile(book.getTitle()==null?"":book.getTitle());
		detail.setAuthor(book.getAuthor()==null?"":book.getAuthor());
		detail.setUpdatetime(book.getUpdatetime());
		CartoonApiUtils.openNovelDetail(getActivity(), String.valueOf(book.getBookid()), detail);
	}
	
	// 位置事件统计
	private void trackPositionEvent(int position, String key, String valuePrefix, int statisticsType,
			String pvEvent, String uvEvent) {
		HashMap map = new HashMap();
		// Positions are shown 1-based; for example, position 0 gives valuePrefix followed by "1".
		int index = position + 1;
		map.put(key, valuePrefix + index);
		MobclickAgent.onEvent(getContext(), pvEvent, map);
		EventSender.trackUmsEvent(getContext(), pvEvent, 0, map);
		Long today = System.currentTimeMillis();
		if (shouldRecordEvent(index, today, statisticsType, 0)) {
			//记录今天活跃
			appContext.getApiClient().saveSameWorksTime(index, today, statisticsType, 0, 0);
			MobclickAgent.onEvent(getContext(), uvEvent, map);
			EventSender.trackUmsEvent(getContext(), uvEvent, 0, map);
		}
	}
	
	// 收藏按钮 ID事件统计
	private void trackCollectButtonEvent(int bookId, String title) {
		HashMap map = new HashMap();
		map.put("点击收藏推荐页收藏按钮_小说_小说id", "点击收藏推荐页收藏按钮_小说_小说id_" + bookId + "_" + title);
		MobclickAgent.onEvent(getContext(), "event_collection_recommend_novel_id_button_pv", map);
		EventSender.trackUmsEvent(getContext(), "event_collection_recommend_novel_id_button_pv", 12, map);
		Long today = System.currentTimeMillis();
		if (shouldRecordEvent(1, today, 12, bookId)) {
			//记录今天活跃
			appContext.getApiClient().saveSameWorksTime(1, today, 12, 0, bookId);
			MobclickAgent.onEvent(getContext(), "event_collection_recommend_novel_id_button_uv", map);
			EventSender.trackUmsEvent(getContext(), "event_collection_recommend_novel_id_button_uv", 12, map);
		}
	}
	
	// 作品 ID事件统计
	private void trackProductionEvent(int bookId, String title) {
		HashMap map = new HashMap();
		map.put("点击收藏推荐页作品_小说_小说id", "点击收藏推荐页作品_小说_小说id_" + bookId + "_" + title);
		EventSender.trackUmsEvent(getContext(), "event_collection_recommend_novel_id_production_pv", 11, map);
		MobclickAgent.onEvent(getContext(), "event_collection_recommend_novel_id_production_pv", map);
		Long today = System.currentTimeMillis();
		if (shouldRecordEvent(1, today, 11, bookId)) {
			//记录今天活跃
			appContext.getApiClient().saveSameWorksTime(1, today, 11, 0, bookId);
			MobclickAgent.onEvent(getContext(), "event_collection_recommend_novel_id_production_uv", map);
			EventSender.trackUmsEvent(getContext(), "event_collection_recommend_novel_id_production_uv", 11, map);
		}
	}
	
	// 今天尚未记录过时返回true
	private boolean shouldRecordEvent(int position, Long today, int statisticsType, int bookId) {
		Long lastTime = appContext.getApiClient().getSameWorksTime(position, statisticsType, 0, bookId);
		return lastTime.longValue() == 0L || !StringUtils.isSameDay(lastTime.longValue(), today.longValue());
	}
	
	protected void updateBookCollectState(NovRecomBook book, boolean isCollect){
		// Stores the inverse of the argument; for example, passing true leaves isCollect false. It
		// also clears isCollecting so the book's button accepts taps again.
		book.isCollect = isCollect;
		if(isCollect)book.isCollect = false;
		else book.isCollect = true;
		book.isCollecting = false;
		layoutHolder.adapter.notifyDataSetChanged();
	}
	
	/**
	 * 从缓存读取推荐书籍
	 */
	public List<NovRecomBook> fetchRecommendBooks(AppContext ct){
		String topJson = DataCache.getCache(ct.getApiClient(), 37);
		return topJson != null && !"".equals(topJson)
				? ((NovCollRecomInfo) new Gson().fromJson(topJson, new NovCollRecomTypeToken(this).getType())).getData()
				: null;
	}
	
	 /**
	  * Estimates the scrolled distance from the first row after the header, assuming rows of equal
	  * height. For example, with first visible position 3, row height 100 and row top -20, the
	  * result is 300 + 20 + header height. If that row doesn't exist, it returns 0.
	  */
	 public int computeScrollOffset(ListView listView) {
	        View c = listView.getChildAt(1);
	        if (c == null) {
	            return 0;
	        }
	        int firstVisiblePosition = listView.getFirstVisiblePosition();
	        int top = -c.getTop();
	        return firstVisiblePosition * c.getHeight() + top+headerView.getHeight();
	    }
	 
	 public boolean isLoadingState(){
		 return isLoading;
	 }
	 
	 /**
	  * When online, RecomLoadCallback fills the list. Offline, the empty layout is shown at once
	  * with cached recommendations, if any, and the spinner is stopped.
	  */
	 final void showRecommendList(){
			if (!loadRecommendPage(0, true)){
				ownLayout.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
				List<NovRecomBook> books = fetchRecommendBooks(appContext);
				if (books!=null&&!books.isEmpty()) {
					layoutHolder.books.clear();
					layoutHolder.books.addAll(books);
					layoutHolder.adapter.notifyDataSetChanged();
				}
				layoutHolder.swipeLayout.setRefreshing(false);
			}
	 }
	
	/**
	 * 加载推荐页面
	 */
	private boolean loadRecommendPage(int start, boolean isEnd) {
		if (!appContext.isNetworkConnected()) {
			return false;
		}
		int userId = appContext.getUserId();
		try {
			ApiRequest request = new ApiRequest(this.getContext(),new RecomInfoType(this).getType(), new RecomLoadCallback(this, isEnd));

			request.setRawListener(new CollectErrorHandler(this));
			request.setErrorListener(new CollectFailureHandler(this));
			request.setUrl(ApiUrls.COLLECT_RECOMMEND_URL);
			request.addParam("userid", userId);
			request.addParam("start", start);
			request.execute();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public interface EditModeListener {
		void onEditModeChanged(boolean editMode);
	}

	public interface RefreshStateListener {
		void onRefreshState(boolean refreshing);
	}

	public interface CollectChangedListener {
		void onCollectChanged();
	}
	
	/**
	 * Holds the views, adapter and book list of the recommendation screen; books is the list the
	 * adapter displays.
	 */
	class CollectLayoutHolder {
		public View container;
		public SwipeRefreshLayout swipeLayout;
		public RefreshListView listView;
		public NovelRankAdapter adapter;
		public int count;
		List<NovRecomBook> books = new ArrayList<NovRecomBook>();

		private CollectLayoutHolder() {
		}
	}
	
}
