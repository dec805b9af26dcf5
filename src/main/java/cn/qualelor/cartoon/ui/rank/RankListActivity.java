/*
 * Shows one ranking as a single pull-to-refresh list with scroll loading, chosen by the
 * "rank_type" and "rank_label" intent extras. onCreate builds the list inside the layout's
 * placeholder, wires item clicks and pulls to their listeners, and requests result page 0. Every
 * load goes through loadRankData, which adds the current user id and sends replies to
 * RankListDataCallback.
 */
package cn.qualelor.cartoon.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookRankAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.CartoonBookFeedRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表
 *
 */
public class RankListActivity extends BaseActivity {

	protected int rankType;
	protected int rankLabel;
	protected PullToRefreshListView listView;
	protected View placeLayout;
	protected int currentPage;

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Fields
	// ===========================================================
	
	BookRankAdapter listAdapter;
	List<CartoonBookDetailInfo> items = new ArrayList<CartoonBookDetailInfo>();

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Constructors
	// ===========================================================
	public RankListActivity() {
		
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setPageName("RankListActivity");
	    setContentView(R.layout.rank_list_more);
	    View backLayout = findViewById(R.id.back_layout);
	    backLayout.setOnClickListener(AppUtils.createBackListener(this));
	    
	    Intent intent=getIntent();
		// Missing extras read as 0 for both the type and the label.
		rankType = (Integer) intent.getIntExtra("rank_type", 0);
		rankLabel = (Integer) intent.getIntExtra("rank_label", 0);

		
		TextView titleView = (TextView)this.findViewById(R.id.title_txt);
		// Only types 5 and 9 have titles; for any other type the title is null, and the title view
		// shows no text.
		String title = getRankTitle(rankType);
		titleView.setText(title);
		
		placeLayout = findViewById(R.id.place_layout_id);
		
		listView = new PullToRefreshListView(this);
		// Sets the last-update time shown by the pull-to-refresh header.
		listView.setLastUpdateTime();
		((LinearLayout)placeLayout).addView(listView);
		listView.setScrollLoadEnabled(true);
		listAdapter = new BookRankAdapter(this, items, rankType, rankLabel);   //初始化adapter，负责将数据展示到view上。
		// Styling and the click listener go on the inner ListView returned by getRefreshableView,
		// not on the wrapper.
		ListView lv = listView.getRefreshableView();

		lv.setAdapter(listAdapter);
		lv.setCacheColorHint(getResources().getColor(R.color.full_transparent));  //去除黑色背景
		lv.setDivider(getResources().getDrawable(R.drawable.under_line));
		lv.setDividerHeight((int) getResources().getDimension(R.dimen.space_1));
		lv.setSelector(R.drawable.sel_background);
		lv.setOnItemClickListener(new RankListItemClickListener(this));
		
		listView.setOnRefreshListener(new RankListPullListener(this));

		//刷新列表
		loadRankData(0, true);
    }
	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods
	// ===========================================================
	
	protected String getRankTitle(int type) {
		// strId stays 0 for an unknown type, and that 0 is turned into a null title instead of a
		// resource lookup.
		int strId = 0;
		switch (type) {
			case 5:
				strId = R.string.potential_rank;
				break;
			case 9:
				strId = R.string.praise_rank;
				break;
			default:
				break;
		}
		return (strId == 0 ? null : this.getResources().getString(strId));
	}
	
	protected void loadRankData(int pageIndex, boolean bRefresh) {
		int uid = AppUtils.getAppContext(this).getUserId();
		// The type comes straight from the intent with no tab mapping; pageIndex picks the result
		// page and bRefresh is passed through to the request.
		new CartoonBookFeedRequest(this, rankLabel, rankType, pageIndex, bRefresh, new RankListDataCallback(this), false, uid).start2();

	}

}
