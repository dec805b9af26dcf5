/*
 * Shows results for a search keyword passed in by SquareSearchActivity.startSearch. initViews
 * reads the "searchstr" and "isClickHistory" extras, binds an adapter to the results list and
 * requests page 0. Later pages are requested through the load-more listener. loadResults posts the
 * keyword, user id, start value and history flag, tagged with this activity, and
 * SquareSearchResultCallback receives the response together with the page that was asked for.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SquareSearchResultAdapter;
import cn.qualelor.cartoon.bean.SquareSearchResultBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

public class SquareSearchResultActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private RelativeLayout backLayout;
	private ARecyclerView resultList;
	private AppContext appContext;
	private LinearLayoutManager layoutManager;
	String searchStr;
	int isClickHistory;

	/**
	 * The adapter is constructed on this instance, so it must be updated in place rather than
	 * replaced for the list on screen to change.
	 */
	ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> results;
	SquareSearchResultAdapter adapter;
	int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_square_search_result);
		appContext = AppUtils.getAppContext((Context) mThis);
		initViews();
	}

	private void initViews() {
		searchStr = getIntent().getStringExtra("searchstr");
		// Defaults to 0 when the screen is opened without the extra.
		isClickHistory = getIntent().getIntExtra("isClickHistory", 0);

		titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText("搜 " + searchStr);

		backLayout = (RelativeLayout) findViewById(R.id.back_layout);

		resultList = (ARecyclerView) findViewById(R.id.rv_search_result);
		layoutManager = new LinearLayoutManager(this);
		resultList.setLayoutManager(layoutManager);
		results = new ArrayList<>();
		adapter = new SquareSearchResultAdapter(this, results);
		resultList.setAdapter(adapter);

		// The first request uses start 0 and goes out before the load-more listener is attached.
		loadResults(0, searchStr, isClickHistory);

		backLayout.setOnClickListener(this);
		resultList.setOnLoadMoreListener(new SquareSearchResultLoadMoreListener(this));
	}

	/**
	 * page is sent as the "start" parameter and also handed to the callback, so the response can
	 * be matched to the page it answers.
	 */
	final void loadResults(final int page, String queryString, int isHistory) {
		PostFormBuilder nameRequest = OkHttpUtils.post().url(UrlConfig.searchCircleUrl);
		nameRequest.addParams("userid", String.valueOf(appContext.getUserId()))
					.addParams("str", queryString).addParams("start", String.valueOf(page))
					.addParams("click", String.valueOf(isHistory)).sign(true, "sc").tag(SquareSearchResultActivity.this);
		nameRequest.build().execute(new SquareSearchResultCallback(this, page));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		}
	}


}
