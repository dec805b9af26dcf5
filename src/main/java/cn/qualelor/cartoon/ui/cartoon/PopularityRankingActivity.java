/*
 * Shows a ranking list with pull-to-refresh and load-more on scroll. The list is paged by a server
 * cursor, startId, which restarts at "0" on a full refresh. When offline it either shows a
 * full-screen no-network view (if the list is empty) or a toast, and stops whichever loading
 * indicator was active. Responses go to a callback that gets this activity and the refresh flag,
 * and the no-data view is toggled from the adapter's item count.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CartoonRankAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class PopularityRankingActivity extends BaseActivity implements View.OnClickListener{
	RefreshListView listView;
	SwipeRefreshLayout refreshLayout;
	private AppContext appContext;
	private ImageView backImage;
	private TextView titleText;
    private View noNetLayout = null;
    private View noDataLayout = null;
	CartoonRankAdapter adapter;
	String startId="0";
	private String name ="";
	private int type =0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("PopularityRankingActivity");
		setContentView(R.layout.activity_popularity_ranking);
		// The name and type extras are optional; without them the title stays empty and type stays
		// 0.
		if(getIntent()!=null&&getIntent().getExtras()!=null){
			if(getIntent().getExtras().getString("name")!=null){
				name =getIntent().getExtras().getString("name");
			}
			type =getIntent().getExtras().getInt("type",0);
		}
		// Order matters: views are found first, then setupViews creates the adapter and starts the
		// first load, and only then are listeners attached that reference the adapter.
		initViews();
		setupViews();
		setupListeners();
	}

	private void initViews() {
		refreshLayout = (SwipeRefreshLayout)findViewById(R.id.ranking_sfl);
		listView = (RefreshListView) findViewById(R.id.ranking_rv);
		backImage = (ImageView)findViewById(R.id.back_img);
		titleText = (TextView)findViewById(R.id.title_txt);
        noNetLayout = findViewById(R.id.no_net_layout);
        noDataLayout = findViewById(R.id.no_data_layout);
	}

	private void setupViews() {
		appContext = (AppContext) getApplicationContext();
		titleText.setText(name);
		titleText.setTextColor(getResources().getColor(R.color.title_black));
		adapter = new CartoonRankAdapter(this, String.valueOf(type));
		listView.setAdapter(adapter);
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The spinner moves from -100px to 80dp converted to pixels; at a density of 2.0 that end
		// point is 160px.
		refreshLayout.setProgressViewOffset(false,-100,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,80,getResources().getDisplayMetrics()));
		int cacheColor = getResources().getColor(R.color.full_transparent);
		listView.setCacheColorHint(cacheColor);

		listView.setDivider(getResources().getDrawable(R.color.new_line));
		float timeHeight = getResources().getDimension(R.dimen.dim1);
		listView.setDividerHeight((int)timeHeight);
		listView.setSelector(R.drawable.sel_background);
		startId="0";
		loadData(true);
	}

	private void setupListeners() {
		refreshLayout.setOnRefreshListener(new PopularityRankingRefreshListener(this));
		listView.setOnRefreshListener(new PopularityRankingLoadMoreListener(this));
		listView.setOnItemClickListener(adapter);
        noNetLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
	}
	final void loadData(boolean refresh) {

		// When offline, an empty list gets the full-screen no-network view, while a list that
		// already has items keeps them and shows a toast instead.
		if(!appContext.isNetworkConnected()) {
			if (adapter.getCount() <= 0) showNoNet(true);
			else {
                AppUtils.showToast(this,
                        "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
            }

			// The refresh flag says which indicator started this load: the swipe spinner for a
			// refresh, or the list footer for load-more.
			if(refresh){
				if(refreshLayout != null) refreshLayout.setRefreshing(false);
			}else{
				if(listView != null) listView.hideFooterView();
			}
		}else{
			GetBuilder builder = OkHttpUtils.get();

			// The ranking URL and query parameters are set only when type is 0; start carries the
			// paging cursor.
			if(type ==0){
				builder.url(UrlConfig.labelRankUrl)
						.addParams("userid", String.valueOf(appContext.getUserId()))
						.addParams("label", String.valueOf(0))
					    .addParams("get_type",String.valueOf(0))
						.addParams("start",String.valueOf(startId))
						.addParams("home", String.valueOf(0))
						.sign(false, null);
			}

			builder.build().execute(new PopularityRankingResponseCallback(this,refresh));
		}
	}
	protected void showNoNet(boolean show) {
        if(show){
            // Visibility is changed only when it differs from the target, so repeated calls do
            // nothing.
            if(noNetLayout.getVisibility()==View.GONE){
                noNetLayout.setVisibility(View.VISIBLE);
            }
        }else{
            if(noNetLayout.getVisibility()==View.VISIBLE){
                noNetLayout.setVisibility(View.GONE);
            }
        }
    }

	final void updateNoData(){
		if(adapter.getCount()<=0){
			if(noDataLayout.getVisibility()==View.GONE){
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}else{
			if(noDataLayout.getVisibility()==View.VISIBLE){
				noDataLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Resets the cursor and empties the adapter before loading, so the response repopulates the
	 * list from the first page.
	 */
	public void refresh(){
		startId="0";
		if(noDataLayout != null && noDataLayout.getVisibility() == View.VISIBLE) noDataLayout.setVisibility(View.GONE);
		if(noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE) noNetLayout.setVisibility(View.GONE);
		if(adapter !=null){
			adapter.clearItems();
			loadData(true);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back_img:
				finish();
				break;
			 case R.id.no_net_layout:
				 // Tapping the no-network view retries a full load.
				 loadData(true);
				 break;
		}
	}


}
