/*
 * Shows the signed-in user's notices in a pull-to-refresh list that is built in code and added to
 * a placeholder layout. onCreate sets the title and back handler and creates the notice list.
 * initListView then wires that same list into a NoticeAdapter, starts a refresh and attaches the
 * pull and item-click listeners. loadNotices sends a message-list request for the current user at
 * the current pageIndex, with a handler that is given this activity.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.NoticeAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ComicSummary;
import cn.qualelor.cartoon.request.MessageListRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {
	
	/**
	 * Package-private paging and loading state, reachable by the listener and handler classes in
	 * this package that receive this activity.
	 */
	int pageIndex = 0;
	boolean isLoading ;
	PullToRefreshListView pullRefreshListView;
	
	List<ComicSummary> notices ;
	NoticeAdapter noticeAdapter ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		
		TextView titleTxt = (TextView) findViewById(R.id.title_txt);
		titleTxt.setText("通知");
		
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(new NoticeBackClickListener(this));
		
		// Must be created before initListView, because the adapter is built on this exact list
		// instance.
		notices = new ArrayList<ComicSummary>();
		
		initListView();
	}
	

	public void initListView() {
		LinearLayout placeLayout = (LinearLayout) findViewById(R.id.place_layout_id);
		pullRefreshListView = new PullToRefreshListView(this);
		pullRefreshListView.setLastUpdateTime();
		placeLayout.addView(pullRefreshListView);
		pullRefreshListView.setScrollLoadEnabled(true);

		ListView mListView = pullRefreshListView.getRefreshableView();

		noticeAdapter = new NoticeAdapter(this, notices);
		mListView.setAdapter(noticeAdapter);
		
		// Puts the list into the refreshing state at once, with zero delay, instead of waiting for
		// the user to pull.
		pullRefreshListView.doPullRefreshing(true, 0);
		pullRefreshListView.setPullLoadEnabled(true);

		mListView.setCacheColorHint(Color.TRANSPARENT);
		int lineWidth = (int) getResources().getDimension(R.dimen.space_10);
		mListView.setDivider(getResources().getDrawable(
				R.drawable.item_div_bg));
		int lineHeight = (int) getResources().getDimension(R.dimen.dim2);
		// The top padding is 10 raw pixels, not a dimension resource. Because clipping to padding
		// is turned off below, rows scroll through that gap instead of being cut off at it.
		mListView.setPadding(0, 10, 0, 0);
		mListView.setDividerHeight(lineHeight);
		mListView.setClipToPadding(false);
		mListView.setSelector(R.drawable.sel_background);

		//下拉刷新
		pullRefreshListView.setOnRefreshListener(new NoticePullListener(this));

		mListView.setOnItemClickListener(new NoticeItemClickListener(this,mListView));

	}
	
	public void loadNotices(){
		int userId = AppUtils.getAppContext((Context) this).getUserId();
		MessageListRequest request = new MessageListRequest(this,userId,pageIndex,new NoticeLoadHandler(this));
        request.start2();
		
	}

}
