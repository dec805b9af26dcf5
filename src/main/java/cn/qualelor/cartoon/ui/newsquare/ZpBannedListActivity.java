/*
 * Shows a pull-to-refresh list of banned members for the category given by the "cid" extra, and
 * openPersonalHome opens a personal home page. BannedListPresenter, built with that category id,
 * loads pages and calls back through FullListener: onList appends items, and onText, onShow,
 * onHide and onDismiss stop the spinner and set the footer. onToggle switches between the tip
 * layout and the list depending on whether any items are loaded. onDestroy empties the list and
 * cancels requests tagged with this activity.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BannedListAdapter;
import cn.qualelor.cartoon.bean.ZpBannedListBean;
import cn.qualelor.cartoon.callback.FullListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.BannedListPresenter;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.widget.RecyclerViewDivider;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 禁言列表
 *
 */
public class ZpBannedListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		FullListener {

	RecyclerView recyclerView;
	private SwipeRefreshLayout refreshLayout;
	BannedListAdapter adapter;
    LinearLayoutManager layoutManager;
    private RelativeLayout tipLayout;

	/**
	 * Shared by reference with the adapter and left package-visible; onDestroy clears it and sets
	 * it to null.
	 */
	List<ZpBannedListBean.DataList> dataList = null;
	BannedListPresenter presenter = null;

	/**
	 * These paging fields are package-visible, so other classes in this package, such as the
	 * scroll listener, can reach them; hasData is true after onList and false after refresh,
	 * onText or onShow.
	 */
	boolean loading = false;
	boolean hasData = true;
	int page = 0;
	private int categoryId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_banned_list);
		// readIntent runs before initViews here, because the adapter built in initViews takes
		// categoryId.
		readIntent();
		initViews();
		presenter = new BannedListPresenter(ZpBannedListActivity.this, ZpBannedListActivity.this,categoryId);
		setupRefresh();
		// page is still 0 at this point, so the first request is for the first page.
		presenter.loadBannedList(page);
	}

	private void readIntent(){
		if(null != getIntent()){
			categoryId = getIntent().getIntExtra("cid",0);
		}
	}
	/**
	 * 初始化控件
	 */
	public void initViews() {
		((TextView) findViewById(R.id.title_txt)).setText(R.string.square_banned_list);
		RelativeLayout mbackButton = (RelativeLayout) findViewById(R.id.back_layout);
		tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swlayout);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		recyclerView = (RecyclerView)findViewById(R.id.recycleview);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		if(null == dataList){
			dataList = new ArrayList<>();
		}
		adapter = new BannedListAdapter(dataList,this,categoryId);
		recyclerView.addItemDecoration(new RecyclerViewDivider());
		recyclerView.setAdapter(adapter);
		adapter.setItemClickListener(new ZpBannedListClickListener(this));
		mbackButton.setOnClickListener(this);
	}

	/**
	 * 打开个人中心
	 * @param position
	 */
	public void openPersonalHome(int position){
		Intent intent = new Intent();
		intent.setClass(this, PersonalNewHomeActivity.class);
		intent.putExtra("targetid", position);
		AppUtils.startActivity(this, PersonalNewHomeActivity.class,intent);
	}

	/**
	 * 初始化下拉刷新
	 */
	public void setupRefresh(){
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		refreshLayout.setOnRefreshListener(this);
		recyclerView.addOnScrollListener(new ZpBannedListScrollListener(this));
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
	public void onRefresh() {
		hasData = false;
		if(null == dataList){
			dataList = new ArrayList<>();
		}
		// The list is cleared in place before page 0 is requested again, so fresh rows are not
		// appended after stale ones.
		dataList.clear();
		adapter.setFooterState(0);
		presenter.loadBannedList(0);
	}
	@Override
	public void onList(List<?> data) {
		hasData = true;
		if(null == dataList){
			dataList = new ArrayList<>();
		}
		refreshLayout.setRefreshing(false);
		// The unchecked cast needs every element to be a ZpBannedListBean.DataList;
		// ArrayList.addAll throws a NullPointerException on a null argument.
		dataList.addAll((Collection<? extends ZpBannedListBean.DataList>) data);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onText(String message) {
		hasData = false;
		if(!TextUtils.isEmpty(message)){
			AppUtils.showToast(this,message);
		}
		refreshLayout.setRefreshing(false);
		adapter.setFooterState(BannedListAdapter.STATE_NO_MORE);
		onToggle(true);
	}

	@Override
	public void onToggle(boolean isShow) {
		if(null == dataList || dataList.size() == 0){
			tipLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
		}else{
			if(refreshLayout.getVisibility() == View.GONE){
				tipLayout.setVisibility(View.GONE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onShow() {
		hasData = false;
		refreshLayout.setRefreshing(false);
		adapter.setFooterState(BannedListAdapter.STATE_NO_MORE);
	}

	@Override
	public void onHide() {
		// Switches the footer to its loading state while a further page is fetched.
		refreshLayout.setRefreshing(false);
		adapter.setFooterState(BannedListAdapter.STATE_LOADING);
	}

	@Override
	public void onDismiss() {
		// Returns the footer to its pull-up state, ready for the next page.
		refreshLayout.setRefreshing(false);
		adapter.setFooterState(BannedListAdapter.STATE_PULL_UP);
	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != dataList){
			dataList.clear();
			dataList = null;
		}
		// Cancels any OkHttp requests still running whose tag is this activity.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}
