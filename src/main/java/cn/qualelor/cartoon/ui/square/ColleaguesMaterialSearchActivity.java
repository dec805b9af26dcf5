/*
 * Shows a list of search results for the query passed in the starting intent's "searchContent"
 * extra. The query is stored in a field, and page 0 is requested as soon as the views are bound.
 * More pages are requested when the list reports a load-more gesture. The adapter is built over
 * the shared results list. Each request goes through loadSearchResults, which hands the response
 * to a ColleaguesSearchCallback told whether it is an initial load or a load-more.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.MaterialSimpleAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UserProfile;
import cn.qualelor.cartoon.request.SearchListTask;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ColleaguesMaterialSearchActivity extends BaseActivity 
			implements View.OnClickListener,RefreshListView.OnRefreshListener{

	public static final String TAG = "ColleaguesMaterialSearchActivity";
	
	
	private RelativeLayout backLayout;
	ImageView noResultView;
	RefreshListView listView;
	
	/**
	 * Page index sent with load-more requests; nothing in this class changes it after it starts at
	 * 0.
	 */
	int currentPage=0;
	
	private String searchContent = "";
	/**
	 * Same list instance the adapter is built over, so entries added here show up once the adapter
	 * is notified.
	 */
	List<UserProfile> results = new ArrayList<UserProfile>();
	
	MaterialSimpleAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_colleagues_material_search);
		
		searchContent = getIntent().getExtras().getString("searchContent");
		initViews(searchContent);
		
	}

	private void initViews(String searchContent) {
		// The result defaults to cancelled, so a caller that started this screen for a result sees
		// RESULT_CANCELED when the user simply backs out.
		setResult(RESULT_CANCELED, new Intent());
		
		TextView title = (TextView) findViewById(R.id.title_txt);
		title.setText("搜 "+searchContent);
		
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		noResultView = (ImageView) findViewById(R.id.colleagues_search_no_result);
		listView = (RefreshListView) findViewById(R.id.colleagues_search_result_list);
		
		adapter = new MaterialSimpleAdapter(this, results);
		listView.setAdapter(adapter);
		
		// The first load runs before the listeners are attached and always asks for page 0.
		loadSearchResults(searchContent, 0, false);
		setListeners();
	}

	private void setListeners() {
		backLayout.setOnClickListener(this);
		listView.setOnRefreshListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;

		default:

			break;
		}
	}



	@Override
	public void onLoadingMore() {
		loadSearchResults(searchContent, currentPage, true);
	}
	
	/**
	 * The parameters shadow the fields of the same name. If no AppContext is available, no request
	 * is sent and the list stays as it is.
	 */
	private void loadSearchResults(String searchContent, int currentPage,boolean isLoadMore) {
		AppContext appContext = AppUtils.getAppContext((Context) this);
		if(appContext!=null){
			int uid = appContext.getUserId();
			SearchListTask task = new SearchListTask(this, uid, searchContent, currentPage);
			task.setUiName(TAG);		
			task.setCallback(new ColleaguesSearchCallback(this, isLoadMore));
			task.start2();
		}
	}

}
