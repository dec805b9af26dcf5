/*
 * Runs the search screen: it shows locally stored search history, offers suggestions while the
 * user types, and hands a chosen keyword to SquareSearchResultActivity. onCreate reads the user id
 * and wires the views and listeners in initViews. onResume and onConnectivityChanged both call
 * refreshContent, which either shows the no-network layout or reloads history into mHistoryList,
 * the list the history adapter displays. A submitted keyword goes through doSearch, which saves it
 * to history before startSearch records a tracking event and opens the result screen with the
 * keyword and a 0/1 history flag.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.sortlist.ListSearchHelper;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索页面
 *
 */
public class SquareSearchActivity extends BaseActivity implements NetBroadcastReceiver.ConnectivityListener {

	private TextView cancalBtn,mtvDeleteHistory;
	protected ClearAutoCompleteTextView searchEdit;
	private ListView searchList,mlvHistory;
	AppContext mAppContext;
	private View noNetLayout;
	/**
	 * The adapter is built on this instance, so loadHistory clears and refills it in place;
	 * assigning a new list here would leave the adapter showing the old one.
	 */
	private List<NamedItem> mHistoryList = new ArrayList<NamedItem>();
	private SearchHistoryAdapter2 mAdapter;
	RelativeLayout mrlHistoryTitle;
	private int mUserId;
	View contentLayout;
	View freeBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_search_new);
		// When no app context is returned, mUserId keeps its default 0 and that 0 is what the
		// suggestion helper later receives.
		mAppContext = AppUtils.getAppContext(this);
		if(null != mAppContext){
			mUserId = mAppContext.getUserId();
		}
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a keyword saved by a search made from this screen appears in
		// the history list when the user comes back.
		refreshContent(true);
	}

	private void initViews() {
		searchEdit = (ClearAutoCompleteTextView) findViewById(R.id.search_edit);
		mtvDeleteHistory = (TextView) findViewById(R.id.tv_delete_history);
		searchEdit.setHint("请输入圈子名");
		
		searchEdit.setText("");
		mlvHistory = (ListView) findViewById(R.id.search_history_list);
		searchList = (ListView) findViewById(R.id.search_list);
		contentLayout = findViewById(R.id.search_content_layout);
		freeBackground = findViewById(R.id.free_background);
		noNetLayout = findViewById(R.id.no_net_layout);
		cancalBtn = (TextView) findViewById(R.id.tv_back);
		mrlHistoryTitle = (RelativeLayout) findViewById(R.id.rl_history_title);
		noNetLayout.setOnClickListener(new SearchToggleClickListener(this));
		cancalBtn.setOnClickListener(AppUtils.createBackListener(this));
		findViewById(R.id.tv_delete_history).setOnClickListener(new SearchClearClickListener(this));	
		mAdapter = new SearchHistoryAdapter2(this, mHistoryList);
		mlvHistory.setAdapter(mAdapter);
		mlvHistory.setOnItemClickListener(new SearchHistoryItemClickListener(this));
		searchEdit.setOnClickClearListener(new SquareSearchCloseListener(this));
		searchEdit.setOnClickSearchListener(new SquareSearchSubmitListener(this));
		// A threshold of 1 starts suggestions after the first typed character.
		this.searchEdit.setThreshold(1);
		// The helper is kept only in a local variable; the visibility and select listeners set
		// below are what connect its suggestion list back to this activity.
		ListSearchHelper mHelper = new ListSearchHelper(this, this.searchEdit,null, this.searchList, 2);
		mHelper.setVisibilityListener(new SearchVisibilityListener(this));
		mHelper.setUserId(this.mUserId);
		mHelper.setSelectListener(new SearchProposalListener(this));
	}

	/**
	 * Returns false after switching to the no-network layout, and true after restoring the content
	 * and reloading history.
	 */
	protected boolean refreshContent(boolean b) {
		if(AppUtils.getAppContext(SquareSearchActivity.this).isNetworkConnected()){
			toggleSearchView(false);
			loadHistory();
		}else{
			toggleSearchView(true);
			return false;
		}
		return true;
	}
	/**
	 * Sorts by code with larger codes first: for codes 3 and 7, compare(3, 7) returns 7 - 3 = 4,
	 * which is positive, so 3 is placed after 7.
	 */
	public class DescendingComparator2 implements Comparator<Object> {

	    @Override
	    public int compare(Object lhs, Object rhs) {
	    	NamedItem lvo = (NamedItem) lhs;
	    	NamedItem rvo = (NamedItem) rhs;
	    	return rvo.getCode() - lvo.getCode();
	    }
	}
	/**
	 * 本地读取历史记录，并按降序排序
	 */
	public void loadHistory() {
		// Clearing first matters because this runs on every resume and every connectivity change;
		// without it the same entries would pile up.
		mHistoryList.clear();
		List<NamedItem> list = AppUtils.getAppContext(this).getApiClient()
				.getSearchHistory();
		// Only a null result hides the history title; an empty but non-null list still shows it
		// above an empty list.
		if (null != list) {
			mHistoryList.addAll(list);
			mrlHistoryTitle.setVisibility(View.VISIBLE);
		}else{
			mrlHistoryTitle.setVisibility(View.GONE);
		}
		Collections.sort(mHistoryList, new DescendingComparator2());
		// The null check keeps this safe if it runs before initViews has created the adapter.
		if(null!=mAdapter){
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 本地清除历史记录
	 */
	public void clearHistory() {
		// Clears only the stored history; mHistoryList and the adapter are not touched, so the
		// visible list changes only when loadHistory runs again.
		AppUtils.getAppContext(SquareSearchActivity.this).getApiClient()
				.clearSearchHistory();
	}

	/**
	 * 保存历史记录本地
	 */
	public void saveHistory(String keyword) {
		AppUtils.getAppContext(SquareSearchActivity.this).getApiClient()
				.saveSearchHistory(keyword);
	}

	/**
	 * 
	 * @Title: doSearch
	 *
	 *         Description: 执行搜索
	 *
	 * @param keyword
	 *            关键字
	 */
	protected void doSearch(String keyword, boolean isClickHistory,boolean  isRefresh) {
		// Empty input, and anything StringUtils.isEmpty treats as empty, only shows a toast;
		// nothing is saved and no search starts.
		if ("".equals(keyword) || StringUtils.isEmpty(keyword)) {
			AppUtils.showToast(mThis, "请输入关键字");
		}else if (!StringUtils.isEmpty(keyword)) {
			// 存入历史记录
			saveHistory(keyword);
			// isRefresh empties the edit box before leaving, so it is blank when the user returns.
			if(isRefresh){
				searchEdit.setText("");
			}
			// isFinish is false, so this screen stays on the back stack under the results.
			startSearch(mThis, keyword, isClickHistory,false);
		}
	}

	protected void toggleSearchView(boolean isNoNetwork) {
		if (isNoNetwork) {
			// Offline, the content and the suggestion list are hidden and the no-network layout is
			// shown; the background is reset only when the suggestion list was actually visible.
			if(contentLayout.getVisibility() == View.VISIBLE){
				contentLayout.setVisibility(View.GONE);
			}
			if(noNetLayout.getVisibility() == View.GONE){
				noNetLayout.setVisibility(View.VISIBLE);
			}
			if(searchList.getVisibility() == View.VISIBLE){
				searchList.setVisibility(View.GONE);
				freeBackground.setBackgroundResource(R.color.search_bg_color);
			}
		} else {
			// Online, the content comes back only when the suggestion list is also hidden, so
			// suggestions that are showing are not covered.
			if(contentLayout.getVisibility() == View.GONE && searchList.getVisibility() == View.GONE){
				contentLayout.setVisibility(View.VISIBLE);
			}
			if(noNetLayout.getVisibility() == View.VISIBLE){
				noNetLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onConnectivityChanged() {
		refreshContent(true);
	}

	/**
	 * Static, so any context can start a search; each call sends the plaza-search tracking event
	 * before launching. The history flag goes out as an int, 1 or 0, which matches the getIntExtra
	 * read on the result screen.
	 */
	public static void startSearch(Context context, String searchStr,boolean isClickHistory, boolean isFinish){
		Intent searchPageIntent = new Intent(context,SquareSearchResultActivity.class);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("圈子搜索总次数", "圈子搜索总次数");
		EventSender.trackEvent(context,map,
                "event_plaza_search_total_pv", "event_plaza_search_total_uv",	281);
		searchPageIntent.putExtra("searchstr",searchStr);// 圈子名字
		searchPageIntent.putExtra("isClickHistory", isClickHistory?1:0);
		AppUtils.startActivity(context, SquareSearchResultActivity.class,searchPageIntent,isFinish);
	}

	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// getCurrentFocus() returns null when no view has focus; the window's decor view is used then.
		View focus = getCurrentFocus();
		imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	}


}
