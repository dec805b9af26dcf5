/*
 * Shows a ranking list that grows only by pull-up loading, because pull-down refresh is turned
 * off. onCreate reads a label and a target user id from the intent, builds the list and loads
 * result page 0. loadData checks the network first; if connected, it sends a RedNecksRankRequest
 * carrying the logged-in user id and the target id. Its RednecksRankCallback appends the rows to
 * items and records the page in currentPage.
 */
package cn.qualelor.cartoon.ui.rank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.RedNecksAdapter;
import cn.qualelor.cartoon.bean.RedNecksRankInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request.RedNecksRankRequest;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 土豪排行榜
 *
 */
public class RednecksRankActivity extends BaseActivity {
	/**
	 * Intent keys and a type constant for this screen.
	 */
	public static final String RANK_TYPE_EXTRA = "rank_type";
	public static final String RANK_LABEL_EXTRA = "rank_label";
	public static final int RANK_TYPE_5 = 5;

    private int rankLabel;
    private int userId;
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Fields
	// ===========================================================
	
	private View placeLayout;

	/**
	 * Read by RednecksRankCallback, which ends the list's pull-up state on each reply.
	 */
	PullToRefreshListView listView;
	RedNecksAdapter<RedNecksRankInfo> listAdapter;
	
	/**
	 * Filled only by appending in RednecksRankCallback; nothing here clears it.
	 */
	List<RedNecksRankInfo> items = new ArrayList<RedNecksRankInfo>();

	/**
	 * Set by RednecksRankCallback to the request's end value after each success with a nonzero
	 * end.
	 */
	protected int currentPage;
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Constructors
	// ===========================================================
	public RednecksRankActivity() {
		
	}
	
	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setPageName("RednecksRankActivity");
	    setContentView(R.layout.layout_tuhao);
	    View view=findViewById(R.id.back_layout);
	    view.setOnClickListener(AppUtils.createBackListener(this));
		
	    Intent intent=getIntent();
		rankLabel = (Integer) intent.getIntExtra(RANK_LABEL_EXTRA, 0);
		// Read from the extras bundle under "id"; a missing key gives 0, which is sent with every
		// request as the second user id.
		userId = intent.getExtras().getInt("id");
		TextView titleView = (TextView)this.findViewById(R.id.title_txt);
		titleView.setText(R.string.rednecks_rank);
		
		placeLayout = findViewById(R.id.place_layout_id);
		
		listView = new PullToRefreshListView(this);
		// Pull-down refresh is disabled, so new rows arrive only through scroll loading.
		listView.setPullRefreshEnabled(false);
		listView.setBackgroundColor(Color.parseColor("#f6f6f6"));
		((LinearLayout)placeLayout).addView(listView);
		listView.setScrollLoadEnabled(true);
		
		// The adapter is built over items, the list the callback appends to before notifying it.
		listAdapter = new RedNecksAdapter<RedNecksRankInfo>(this, items);
		ListView lv = listView.getRefreshableView();
		lv.setAdapter(listAdapter);
		lv.setCacheColorHint(getResources().getColor(R.color.full_transparent));
		lv.setDivider(getResources().getDrawable(R.drawable.under_line));
		lv.setDividerHeight((int) getResources().getDimension(R.dimen.space_1));
		lv.setSelector(R.drawable.sel_background);
		lv.setOnItemClickListener(new RednecksItemClickListener(this));
		
		listView.setOnRefreshListener(new RednecksPullListener(this));
		// Loads result page 0 once the list and its listeners are in place.
		loadData(0);
    }

	//////////////////////////////////////////////////////////////////////////////////////
	// ===========================================================
	// Methods
	// ===========================================================
	
	/**
	 * 	加载数据
	 */
	final void loadData(final int pageIndex) {
		AppContext appContext = AppUtils.getAppContext(this);
		// Without a network a toast is shown, the pull-up loading state is ended and no request is sent.
		if (!appContext.isNetworkConnected()) {
			AppUtils.showToast(this, R.string.network_not_connected);
			listView.onPullUpRefreshComplete();
		} else {
			// The login id is read on each call, so every request carries the id current at that
			// moment.
			int loginUid = appContext.getUserId();
			System.out.println("loginUid----" + loginUid);
			RedNecksRankRequest r = new RedNecksRankRequest(this, pageIndex, loginUid,userId);
			// The callback ends the pull-up state on success, error and exception alike.
			r.setCallback(new RednecksRankCallback(this));
			r.start2();
		}
	}

}
