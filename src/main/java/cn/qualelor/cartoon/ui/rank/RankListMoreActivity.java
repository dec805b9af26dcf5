/*
 * Shows one of three book rankings as a pull-to-refresh list with scroll loading, plus a search
 * popup in the title bar. onCreate hands the search views to a SearchPopupController, reads the
 * rank type from the intent, builds the list inside the placeholder and requests result page 0.
 * Loads use CartoonBookPageRequest, which takes only the type, page and refresh flag, and replies
 * go to RankListMoreDataCallback.
 */
package cn.qualelor.cartoon.ui.rank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.BookSortAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.request.CartoonBookPageRequest;
import cn.qualelor.cartoon.sortlist.ClearAutoCompleteTextView;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表
 *
 */
public class RankListMoreActivity extends BaseActivity {

	/**
	 * Intent key for the rank type; a missing extra reads as 0.
	 */
	public static final String RANK_TYPE_EXTRA = "rank_type";

	/**
	 * The three types getRankTitle knows; the same value goes to BookSortAdapter and to each page
	 * request.
	 */
	public static final int RANK_TYPE_HIT = 0;
	public static final int RANK_TYPE_COMMEND = 1;
	public static final int RANK_TYPE_COLLECT = 2;

	/**
	 * Constant for code 3.
	 */
	public static final int RANK_CODE_3 = 3;
	public static final int RANK_CODE_3_ALT = 3;

	protected View mainSearchButton;
	protected View popSearchView;
	protected ClearAutoCompleteTextView searchEdit;
	protected View popSearchButton;
	protected SearchPopupController searchHelper;
	protected View backLayout;
	protected int rankType;
	protected PullToRefreshListView listView;
	protected View placeLayout;
	protected int currentPage;

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Fields
	// ===========================================================
	
	BookSortAdapter listAdapter;
	List<CartoonBookDetailInfo> items = new ArrayList<CartoonBookDetailInfo>();

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Constructors
	// ===========================================================
	public RankListMoreActivity() {
		
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setPageName("RankListMoreActivity");
	    setContentView(R.layout.rank_list_more);
	    
	    backLayout = findViewById(R.id.back_layout);
	    backLayout.setOnClickListener(AppUtils.createBackListener(this));
		mainSearchButton = findViewById(R.id.main_search_btn);
		popSearchView = findViewById(R.id.pop_search);
		searchEdit = (ClearAutoCompleteTextView) findViewById(R.id.search_edit);
		popSearchButton = findViewById(R.id.pop_search_btn);
		View backButton = findViewById(R.id.back_btn);
		// The controller receives the search views found above and the back button, with fixed
		// mode values, and reports through a RankListMoreDataHelperCallback.
		searchHelper = new SearchPopupController(this, mainSearchButton, popSearchView, searchEdit, popSearchButton, backButton,
				1, SearchPopupController.SEARCH_MODE_NONE, 0, new RankListMoreDataHelperCallback(this));	//初始化搜索控件
	    
	    Intent intent=getIntent();
		// A missing extra gives 0, which is RANK_TYPE_HIT, so the hit ranking title is shown.
		rankType = (Integer) intent.getIntExtra(RANK_TYPE_EXTRA, 0);
		
		TextView titleView = (TextView)this.findViewById(R.id.title_txt);
		// Types outside 0 to 2 produce a null title, and the title view shows no text.
		String title = getRankTitle(rankType);
		titleView.setText(title);
		
		placeLayout = findViewById(R.id.place_layout_id);
		
		listView = new PullToRefreshListView(this);
		listView.setLastUpdateTime();
		((LinearLayout)placeLayout).addView(listView);
		listView.setScrollLoadEnabled(true);
		// BookSortAdapter takes the rank type but no label, unlike the adapters in the other rank
		// screens.
		listAdapter = new BookSortAdapter(this, items, rankType);
		ListView lv = listView.getRefreshableView();
		lv.setAdapter(listAdapter);
		lv.setCacheColorHint(getResources().getColor(R.color.full_transparent));
		lv.setDivider(getResources().getDrawable(R.drawable.icon_line_a));
		// Uses the icon_line_a divider with space_2 height, unlike the other rank lists.
		lv.setDividerHeight((int) getResources().getDimension(R.dimen.space_2));
		lv.setSelector(R.drawable.sel_background);
		lv.setOnItemClickListener(new RankListMoreItemClickListener(this));
		
		listView.setOnRefreshListener(new RankListMorePullListener(this));

		//刷新列表
		loadRankData(rankType, 0, true);
    }
	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods
	// ===========================================================
	
	protected String getRankTitle(int type) {
		int strId = 0;
		switch (type) {
			case RANK_TYPE_HIT:
				strId = R.string.hit_rank;
				break;
			case RANK_TYPE_COMMEND:
				strId = R.string.commend_rank;
				break;
			case RANK_TYPE_COLLECT:
				strId = R.string.collect_rank;
				break;
			default:
				break;
		}
		// An unknown type keeps strId at 0, which yields null instead of a resource lookup.
		return (strId == 0 ? null : this.getResources().getString(strId));
	}
	
	protected void loadRankData(int rankType, int pageIndex, boolean bRefresh) {
		// The rankType parameter shadows the field, so the caller chooses the type; no user id or
		// label is sent with this request.
		new CartoonBookPageRequest(this, rankType, pageIndex, bRefresh, new RankListMoreDataCallback(this)).start2();
	}

}
