/*
 * Shows the user's blocklist, loaded once in onCreate by BlacklistLoader, which reports back
 * through onList and onText. The adapter gets this activity as its removal listener, and
 * onSelected drops the given position from dataList, the same list the adapter displays, then
 * refreshes. updateEmptyState shows the tip layout in place of the list whenever the list is
 * empty.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.SessionListAdapter;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.callback.ExtendedListener;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.request2.BlacklistLoader;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 黑名单列表
 *
 */
public class ZpBlockedList extends BaseActivity implements View.OnClickListener,IndexListener,ExtendedListener {
	private RecyclerView recyclerView;
	private SessionListAdapter adapter;
  	private RelativeLayout tipLayout;
	private List<ZpSessionListBean> dataList = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zp_blockedo_list);
		initViews();
		// The loader is not kept; each creation of this screen triggers a single load.
		new BlacklistLoader(this,this).loadBlacklist();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
        RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        TextView titleView = (TextView) findViewById(R.id.title_txt);
		titleView.setText(R.string.blockedlist);
		recyclerView = (RecyclerView)findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		if(null == dataList){
			dataList = new ArrayList<>();
		}
		adapter = new SessionListAdapter(dataList,this);
		adapter.setItemRemovalListener(this);
		recyclerView.setAdapter(adapter);
		backLayout.setOnClickListener(this);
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
	public void onList(List<?> data) {
		if (null != dataList) {
			// Items are appended to the list the adapter shares, then the empty state is checked
			// again.
			dataList.addAll((Collection<? extends ZpSessionListBean>) data);
		}
		adapter.notifyDataSetChanged();
		updateEmptyState();
	}

	@Override
	public void onToggle(boolean isShow) {

	}

	@Override
	public void onText(String message) {
		// A message callback only rechecks the empty state; the message text itself is not shown.
		updateEmptyState();
	}

	private void updateEmptyState(){
		// Both conditions match the same cases, so exactly one of the tip layout and the list is
		// visible at a time.
		tipLayout.setVisibility(null == dataList || dataList.size() < 1 ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(null == dataList || dataList.size() <=0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onSelected(int position) {
		adapter.notifyItemChanged(position);
		if(null != dataList && dataList.size() >= position){
			dataList.remove(position);
		}
		// A full refresh after the removal redraws every row, since positions after the removed
		// entry have shifted.
		adapter.notifyDataSetChanged();
		// The view state is updated only when the list has just become empty; while rows remain,
		// the list is already the visible view.
		if(null == dataList || dataList.size() == 0){
			updateEmptyState();
		}
	}

	@Override
	public void onCount(int count) {

	}
}
