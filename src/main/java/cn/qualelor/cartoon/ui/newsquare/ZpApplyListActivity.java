/*
 * Shows a pull-to-refresh list of applications for the category given by the "cid" extra.
 * ApplyListPresenter loads pages and reports back through the FullListener methods: onList appends
 * items, while onText, onShow, onHide and onDismiss stop the refresh spinner and set the adapter
 * footer. onToggle switches to the tip layout when nothing is loaded. Leaving through the back
 * control or the back key sets result code 1 with a "reuqer" flag for the caller.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ApplyListAdapter;
import cn.qualelor.cartoon.bean.ZpApplyListBean;
import cn.qualelor.cartoon.callback.FullListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.ApplyListPresenter;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 申请列表
 *
 */
public class ZpApplyListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,FullListener {
	private RecyclerView recyclerView;
	ApplyListAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	LinearLayoutManager layoutManager;
    private RelativeLayout tipLayout;
	/**
	 * Shared by reference with the adapter; onDestroy clears it and sets it to null.
	 */
	private List<ZpApplyListBean.DataList> dataList = null;
	ApplyListPresenter presenter = null;

	/**
	 * These paging fields are package-visible, so other classes in this package, such as the
	 * scroll listener, can reach them; hasData becomes true when onList delivers items and false
	 * on refresh, on onText and on onShow.
	 */
	boolean loading = false;
	boolean hasData = true;
	int page = 0;
	private int categoryId = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_apply_list);
		initViews();
		// readIntent must run before the presenter is built, because categoryId is passed to its
		// constructor.
		readIntent();
		AppContext context = (AppContext) getApplicationContext();
		presenter = new ApplyListPresenter(ZpApplyListActivity.this,
				ZpApplyListActivity.this, categoryId,context.getUserId());
		setupRefresh();
		// The first load requests page 0.
		presenter.loadApplyList(0);
	}

	private void readIntent(){
		Intent in = getIntent();
		categoryId = in.getIntExtra("cid",0);
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		TextView titleView = (TextView) findViewById(R.id.title_txt);
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		titleView.setText(R.string.square_apply_list);
		tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
		refreshLayout=(SwipeRefreshLayout) findViewById(R.id.swlayout);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		if(null == dataList){
			dataList = new ArrayList<>();
		}
		adapter = new ApplyListAdapter(dataList,this);
		recyclerView.setAdapter(adapter);
		backLayout.setOnClickListener(this);
	}

	/**
	 * 初始化下拉刷新
	 */
	private void setupRefresh(){
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		refreshLayout.setOnRefreshListener(this);
		recyclerView.addOnScrollListener(new ZpApplyListScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			// The back control and the back key both set result code 1 with the "reuqer" extra
			// before finishing, so the caller gets the same result either way.
			Intent intent = new Intent(this,ZpMembersManagementActivity.class);
			intent.putExtra("reuqer",true);
			setResult(1,intent);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent(this,ZpMembersManagementActivity.class);
			intent.putExtra("reuqer",true);
			setResult(1,intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onRefresh() {
		hasData = false;
		if(null == dataList){
			dataList = new ArrayList<>();
		}
		// The list is cleared in place and redrawn before page 0 is requested again, so the new
		// first page is not appended after old rows.
		dataList.clear();
		adapter.notifyDataSetChanged();
		presenter.loadApplyList(0);
	}
	@Override
	public void onText(String message) {
		hasData = false;
		if(!TextUtils.isEmpty(message)){
			AppUtils.showToast(this,message);
		}
		refreshLayout.setRefreshing(false);
		// Footer states are chosen by onHide, onShow/onText and onDismiss; their
		// meaning is defined by ApplyListAdapter.
		adapter.setFooterState(ApplyListAdapter.STATE_NO_MORE);
		onToggle(true);
	}
	@Override
	public void onMessage(String message) {
		if(!TextUtils.isEmpty(message)){
			AppUtils.showToast(this,message);
		}
	}

	@Override
	public void onToggle(boolean isShow) {
		if(null == dataList || dataList.size() == 0){
			tipLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onList(List<?> list) {
		hasData = true;
		if(null == dataList){
			dataList = new ArrayList<>();
		}
		refreshLayout.setRefreshing(false);
		// The unchecked cast needs every element to be a ZpApplyListBean.DataList;
		// ArrayList.addAll throws a NullPointerException if list is null.
		dataList.addAll((Collection<? extends ZpApplyListBean.DataList>) list);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onShow() {
		hasData = false;
		refreshLayout.setRefreshing(false);
		adapter.setFooterState(ApplyListAdapter.STATE_NO_MORE);
	}

	@Override
	public void onHide() {
		// Switches the footer to its loading state while a further page is fetched.
		refreshLayout.setRefreshing(false);
		adapter.setFooterState(ApplyListAdapter.STATE_LOADING);
	}

	@Override
	public void onDismiss() {
		// Returns the footer to its pull-up state, ready for the next page.
		refreshLayout.setRefreshing(false);
		adapter.setFooterState(ApplyListAdapter.STATE_PULL_UP);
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
