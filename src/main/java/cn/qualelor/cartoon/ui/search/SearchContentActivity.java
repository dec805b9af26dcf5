/*
 * Search home screen with hot keywords shown in a flow layout, a search history list, and a search
 * box with suggestions. The activity registers itself as a connectivity listener in onCreate and
 * removes itself in onDestroy. Resume and every connectivity change run refreshByNetwork, which
 * switches the no-network view and, when online, requests hot keys and reloads the history.
 * startSearch builds search parameters from the box, hides the keyboard and posts a SearchRunnable
 * 200 ms later. doSearch saves the keyword to history and opens SearchResult. Static fields hold
 * search mode, maximum count, keyword and label id, shared through the class.
 */
package cn.qualelor.cartoon.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SearchHistoryAdapter2;
import cn.qualelor.cartoon.api.NetBroadcastReceiver;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.request.CategoryListRequest;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.sortlist.ListSearchHelper;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 搜索主页，包含热门搜索词和历史搜索 */
public class SearchContentActivity extends BaseActivity implements NetBroadcastReceiver.ConnectivityListener{
	protected View toolbarView;
	private TextView backText;
	private TextView titleText;
	private ListView searchListView;
	AppContext app;
	/**
	 * Holds the value of app.getUserId() and is passed to ListSearchHelper.setUserId in initViews;
	 * it stays 0 if the app context is null.
	 */
	private int netState;
	private ListView historyListView;
	protected ClearAutoCompleteTextView searchEdit;
	protected SearchPopupController searchType;
	View freeBackground;
	RelativeLayout historyTitleLayout;
	private View noNetLayout = null;
	View searchContentLayout = null;
	List<NamedItem> hotKeys = new ArrayList<NamedItem>();
	/**
	 * The same list instance is handed to historyAdapter, so loadHistory changes it in place and
	 * then notifies the adapter.
	 */
	private List<NamedItem> historyItems = new ArrayList<NamedItem>();
	
	private SearchHistoryAdapter2 historyAdapter = null;
	private FlowLayout hotKeyLayout;
	/**
	 * Only the first color is read, so every hot key is drawn in this one color.
	 */
	private String[] hotKeyColors = { "#969595" };
	boolean initialized = false;
	private static int searchMode = 0;
	private static int maxCount ;

	/** 当前搜索词 */
	private static String keyword;
	 /** 当前标签ID */
	 private static int labelId;
	 
	/**
	 * netState is set before initViews, which passes it to the search helper. The connectivity
	 * listener is registered last, after every view it touches exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setPageName("SearchCategory");
		setContentView(R.layout.ac_searchcategory);
		app=AppUtils.getAppContext(this);
		if(app!=null){
			netState=app.getUserId();
		}
		backText = (TextView) findViewById(R.id.tv_back);
		searchContentLayout = findViewById(R.id.search_content_layout);
		hotKeyLayout = (FlowLayout)findViewById(R.id.hotkey_flowlayout);
		historyListView = (ListView)findViewById(R.id.search_history_list);
		historyTitleLayout = (RelativeLayout)findViewById(R.id.rl_history_title);
		freeBackground = findViewById(R.id.free_background);
		findViewById(R.id.iv_delete_history).setOnClickListener(new ContentClearClickListener(this));				
		
		noNetLayout = findViewById(R.id.no_net_layout);
		noNetLayout.setOnClickListener(new ContentToggleClickListener(this));
		
		searchListView = (ListView) findViewById(R.id.search_list);		
		
		initViews();
		NetBroadcastReceiver.getConnectivityListeners().add(this);
	}
	
	@Override
	public void onDestroy() {
		// Removed before teardown so connectivity callbacks stop reaching this activity.
		NetBroadcastReceiver.getConnectivityListeners().remove(SearchContentActivity.this);
		super.onDestroy();
		AppUtils.hideSoftInput(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshByNetwork(true);
	}
	
	/**
	 * Returns whether the network is connected. Each online call issues a new hot-key request and
	 * rereads the history.
	 */
	protected boolean refreshByNetwork(boolean refreshWhenOn) {
		boolean currentState = AppUtils.getAppContext(this).isNetworkConnected();
		if (currentState) {
			updateNetworkViews(false);
			requestHotKeys();
			loadHistory();
		} else {
			updateNetworkViews(true);
		}
		return currentState;
	}
	/**
	 * sate is true when disconnected. Hiding the suggestion list offline also resets the
	 * background colour. When online, the content layout returns only if the suggestion list is
	 * gone.
	 */
	protected void updateNetworkViews(boolean sate) {
		if (sate) { // 网络断开
			if (searchContentLayout.getVisibility() == View.VISIBLE) {
				searchContentLayout.setVisibility(View.GONE);
			}
			if (noNetLayout.getVisibility()==View.GONE) {
				noNetLayout.setVisibility(View.VISIBLE);	
			}
			if(searchListView.getVisibility() == View.VISIBLE){
				searchListView.setVisibility(View.GONE);
				freeBackground.setBackgroundResource(R.color.search_bg_color);
			}
		} else {
			if (searchContentLayout.getVisibility() == View.GONE&&searchListView.getVisibility()==View.GONE) {
				searchContentLayout.setVisibility(View.VISIBLE);
			}
			if (noNetLayout.getVisibility()==View.VISIBLE) {
				noNetLayout.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * A null history hides the history title; an empty but non-null list still shows it. The
	 * adapter is notified only if initViews has already created it.
	 */
	public void loadHistory(){
		historyItems.clear(); 
		List<NamedItem> searchedItems = AppUtils.getAppContext(this).getApiClient().getSearchHistory();
		if(searchedItems != null){
			historyItems.addAll(searchedItems);
			historyTitleLayout.setVisibility(View.VISIBLE);
		}else{
			historyTitleLayout.setVisibility(View.GONE);
		}		
		Collections.sort(historyItems,new HistoryTimeComparator());
		if(historyAdapter != null){
			historyAdapter.notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Returns rhs minus lhs, so larger codes sort first: codes 5 and 9 come out as 9 then 5.
	 */
	public class HistoryTimeComparator implements Comparator<Object> {
		@Override
		public int compare(Object lhs, Object rhs) {
			return ((NamedItem)rhs).getCode() - ((NamedItem)lhs).getCode();
		}
	}
	
	public void requestHotKeys(){
		CategoryListRequest categoryListRequest = new CategoryListRequest(this,0,0,new HotWordsLoadListener(this));
		categoryListRequest.start2();
	}
	
	/**
	 * Clears the flow layout and inflates one view per hot key in list order. Each click listener
	 * gets a 1-based rank, so the third key gets 3, along with the key's name and code.
	 */
	public void showHotKeys(){
		hotKeyLayout.removeChild();
		String name;
		int code;
		HashMap<String, String> ids = new HashMap<String, String>();
		for (int i = 0; i < hotKeys.size(); i++) {
			name = hotKeys.get(i).getName();
			code = hotKeys.get(i).getCode();
			ids.put("搜索漫画_热门搜索词", "搜索漫画_热门搜索词_"+(i+1)+"_"+name);
			View view = LayoutInflater.from(SearchContentActivity.this).inflate(R.layout.item_searchhotkey, null);
			view.setOnClickListener(new HotWordClickListener(SearchContentActivity.this, ids, i+1, name, code));
			
			TextView text = (TextView) view.findViewById(R.id.item_hotKeyName);
			text.setText(hotKeys.get(i).getName());
			text.setTextColor(Color.parseColor(hotKeyColors[0]));
			hotKeyLayout.addView(view);
		}
	}
	
	/**
	 * The keyword is whatever the box holds at call time. hotId is filled only for
	 * SEARCH_MODE_RESULT. The search runs 200 ms after the keyboard is hidden, on the looper of
	 * the calling thread.
	 */
	void startSearch(int searchType,int code){
		String key = searchEdit.getText().toString();		
		SearchResult.SearchParams params = new SearchResult.SearchParams();
		if(searchType==SearchPopupController.SEARCH_MODE_RESULT){
			params.hotId=code;
		}	
		params.searchType=searchType;
		params.keyword = key;
		params.clicked = true;
		hideKeyboard();
		new Handler().postDelayed(new SearchRunnable(this, params), 200);				
	}
		
	/**
	 * Returns false only when a recorded time exists and falls on the same day as now. No record
	 * (0) or a record from another day returns true.
	 */
	final boolean isTooSoon(int searchType,int category,String key, Long now) {
		Long lastTime = app.getApiClient().getEffectiveTime(searchType,category,key);
		if (lastTime == 0) {
			return true;
		} else if (StringUtils.isSameDay(lastTime, now)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Only clears the stored history; the displayed list changes when loadHistory runs again.
	 */
	public void clearHistory(){
		AppUtils.getAppContext(this).getApiClient().clearSearchHistory();
	}
	
	public void saveHistory(String key){
		AppUtils.getAppContext(this).getApiClient().saveSearchHistory(key);
	}
	
	protected void initViews(){
	historyAdapter = new SearchHistoryAdapter2(this,historyItems);		
	historyListView.setAdapter(historyAdapter);
	
	historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
	
	backText.setOnClickListener(new HideKeyboardClickListener(this));
	
	searchEdit = (ClearAutoCompleteTextView) findViewById(R.id.search_edit);
	// The keyboard is shown for the search box as soon as the screen opens.
	AppUtils.showSoftInput(searchEdit);
	searchEdit.setText("");
	searchEdit.setOnClickClearListener(new ContentDisabledSuggestionListener(this));
	searchEdit.setOnClickSearchListener(new ContentCustomQueryListener(this));
	searchEdit.setThreshold(1);
	ListSearchHelper searchHelper = new ListSearchHelper(SearchContentActivity.this, searchEdit, null,searchListView,0); 
	searchHelper.setVisibilityListener(new ContentVisibilityListener(this));
	searchHelper.setUserId(netState);
	searchHelper.setSelectListener(new ContentQueryListener(this));	
	}	
	
	public void hideKeyboard(){
		InputMethodManager inputM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		inputM.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * An empty keyword shows the "请输入关键字" toast. A non-empty keyword is saved to history before
	 * SearchResult starts, and the box is emptied only when clicked is true.
	 */
	protected void doSearch(SearchResult.SearchParams params, boolean clicked) {
		if(!"".equals(params.keyword)&&!StringUtils.isEmpty(params.keyword)){
			if(!StringUtils.isEmpty(params.keyword)){
				saveHistory(params.keyword);
				if(clicked){
					searchEdit.setText("");
				}
				SearchResult.start(mThis, params, false);
			}
		}else{
			AppUtils.showToast(mThis, "请输入关键字");
		}
		return;
	}
	
	public static int getSearchMode(){
		return searchMode;
	}
	
	public static void setSearchMode(int _searchMode){
		searchMode = _searchMode;
	}
	public static int getMaxCount(){
		return maxCount;
	}
	
	public static void setMaxCount(int _maxCount){
		maxCount = _maxCount;
	}
	public static void setLabelId(int lId){
		labelId = lId;
	}
	public static int getLabelId(){
		return labelId;
	}
	public static String getKeyword() {
		return keyword;
	}
	public static void setKeyword(String newKeyword) {
		if(newKeyword!= null){
			SearchContentActivity.keyword = new String(newKeyword);
		}else{
			SearchContentActivity.keyword = null;
		}
	}
	
	@Override
	public void onConnectivityChanged() {
		refreshByNetwork(true);		
	}

}
