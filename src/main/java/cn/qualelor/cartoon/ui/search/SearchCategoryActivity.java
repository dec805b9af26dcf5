/*
 * Search entry screen with a grid of categories, a search box with a suggestion list, and a
 * no-network layout. On each resume, refreshByNetwork checks connectivity and switches between the
 * grid and the no-network view; when online it loads the categories again through CollectLoader.
 * Item clicks, suggestions and the search box hand their work to listener classes that receive
 * this activity. Searches with a non-empty keyword go through doSearch, which starts SearchResult.
 * The static keyword, category, label and sort fields belong to the class rather than to an
 * instance, so they are shared by every caller of the static accessors.
 */
package cn.qualelor.cartoon.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CategoryAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.sortlist.ListSearchHelper;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.collect.CollectLoader;

/** 搜索入口界面 */
public class SearchCategoryActivity extends BaseActivity {
	GridView categoryGridView;
	private ListView searchListView;
	private RelativeLayout backButtonLayout;
	protected View toolbarView;
	private View noNetLayout = null;
	CategoryAdapter categoryAdapter=null;
	protected ClearAutoCompleteTextView searchEdit;
	 protected View popSearchButton; 
	 protected SearchPopupController searchMode;
	boolean initialized = false;

	/**
	 * The views are looked up before initViews, because initViews registers listeners on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("SearchCategory");
		setContentView(R.layout.ac_searchcategory);
		
		backButtonLayout=(RelativeLayout) findViewById(R.id.back_btn);
		categoryGridView = (GridView) findViewById(R.id.categoryGridView);
		noNetLayout = findViewById(R.id.no_net_layout);
		searchListView = (ListView) findViewById(R.id.search_list);
		
		initViews();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshByNetwork(true);
	}
	/**
	 * Returns the current connectivity state. When online, it hides the no-network view and starts
	 * a fresh category load; when offline, it only shows the no-network view.
	 */
	protected boolean refreshByNetwork(boolean refreshWhenOn) {
		boolean currentState = AppUtils.getAppContext(this).isNetworkConnected();
		if (currentState) {
			updateNetworkViews(false);
			loadCategories();
		} else {
			updateNetworkViews(true);
		}
		return currentState;
	}
	/**
	 * sate is true when the network is disconnected. When online, the grid is shown again only if
	 * the suggestion list is not visible, so an open suggestion list stays in front of the grid.
	 */
	protected void updateNetworkViews(boolean sate) {
		if (sate) { // 网络断开
			if (categoryGridView.getVisibility() == View.VISIBLE) {
				categoryGridView.setVisibility(View.GONE);
			}
			if (noNetLayout.getVisibility()==View.GONE) {
				noNetLayout.setVisibility(View.VISIBLE);	
			}
			if (searchListView.getVisibility() == View.VISIBLE){
				searchListView.setVisibility(View.GONE);
			}
		} else {
			if (categoryGridView.getVisibility() == View.GONE&&searchListView.getVisibility()!=View.VISIBLE) {	
				categoryGridView.setVisibility(View.VISIBLE);
			}
			if (noNetLayout.getVisibility()==View.VISIBLE) {
				noNetLayout.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Every call starts a new load, which runs on each resume and each online refresh; results
	 * arrive at a listener that holds this activity.
	 */
	public void loadCategories(){				
		CollectLoader.getInstance().load(this, 0, 0, new CategoryLoadListener(this));
	}
	
	/**
	 * ListSearchHelper ties the search box to searchListView, and its visibility and select
	 * listeners report back to this activity.
	 */
	protected void initViews(){
	backButtonLayout.setOnClickListener(AppUtils.createBackListener(this));

	
	categoryGridView.setOnItemClickListener(new CategoryItemClickListener(SearchCategoryActivity.this));
	
	searchEdit = (ClearAutoCompleteTextView) findViewById(R.id.search_edit);
	searchEdit.setText("");
	searchEdit.setOnClickClearListener(new DisabledSuggestionListener(this));
	searchEdit.setOnClickSearchListener(new CategorySubmitListener(this));
	searchEdit.setThreshold(1);
		
	ListSearchHelper searchHelper = new ListSearchHelper(SearchCategoryActivity.this, searchEdit, null,searchListView,0); 	
	searchHelper.setVisibilityListener(new CategoryVisibilityListener(this));
	searchHelper.setSelectListener(new CategoryQueryListener(this));
	
	popSearchButton = findViewById(R.id.pop_search_btn); 
	popSearchButton.setOnClickListener(new CategorySearchClickListener(this));
	}
	
	public void hideKeyboard(){
		InputMethodManager inputM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus returns null when no view has focus; the window's decor view is used then.
		View focus = getCurrentFocus();
		// With HIDE_NOT_ALWAYS, the keyboard stays up if it was forced open explicitly.
		inputM.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Nothing happens for an empty keyword. clicked only controls whether the search box is
	 * emptied before SearchResult is started.
	 */
	protected void doSearch(SearchResult.SearchParams params, boolean clicked) {
		if(!StringUtils.isEmpty(params.keyword)){
			if(clicked){
				searchEdit.setText("");
			}
			SearchResult.start(mThis, params, false);}
		return;
	}
	
	/**
	 * Static selection state, shared by all instances and kept after the activity finishes for as
	 * long as the process lives.
	 */
	private static String keyword;
	private static int categoryId = 0;
	private static int labelId;
	private static int sortMode;
		
	public static int getCategoryId() {
		return categoryId;
	}
	public static void setCategoryId(int cid) {
		SearchCategoryActivity.categoryId = cid;
	}
	
	public static int getLabelId() {
		return labelId;
	}
	public static void setLabelId(int lid) {
		SearchCategoryActivity.labelId = lid;
	}
	public static void setSortMode(int mode){
		SearchCategoryActivity.sortMode = mode;
	}
	public static int getSortMode(){
		return SearchCategoryActivity.sortMode;
	}
	public static String getKeyword() {
		return keyword;
	}
	/**
	 * Stores a new String copy of the argument; null clears the stored keyword.
	 */
	public static void setKeyword(String newKeyword) {
		if(newKeyword!= null){
			SearchCategoryActivity.keyword = new String(newKeyword);
		}else{
			SearchCategoryActivity.keyword = null;
		}
	}
}
