/*
 * Ranking screen with week, month and all-time toggle images over a tabbed pager of ranking
 * fragments. On creation it fetches the ranking labels from the server, and a callback receives
 * this activity to handle the result. Tapping a toggle stores the chosen rank type in a static
 * field and asks the fragment at currentPage to reload.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PageFragmentAdapter;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.zhy.http.okhttp.OkHttpUtils;

public class RankingActivity extends BaseActivity implements View.OnClickListener ,DataCallback{
	private  String pageName = "RankingActivity";
	/**
	 * Static, so the value is shared by every instance and stays set after this activity is
	 * finished. The buttons set it to 0 for week, 1 for month and 6 for all time.
	 */
	public static  int currentRankType;
	private ImageView backImage,allImage,monthImage,weekImage;
	private AppContext appContext;
	TabLayout tabLayout;
	ViewPager viewPager;
	PageFragmentAdapter pagerAdapter;
	int currentPage;
	private View noNetLayout = null;
	private View noDataLayout = null;

	/**
	 * Stamped just before each label request is sent.
	 */
	long lastRequestTime;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName(pageName);
		setContentView(R.layout.activity_ranking);


		// initData marks the week image as selected and builds the adapter, so views must be found
		// before it runs, and listeners are bound last.
		initViews();
		initData();
		bindListeners();


	}

	private void initViews(){

		backImage = (ImageView)findViewById(R.id.back_img);
		allImage = (ImageView)findViewById(R.id.ranking_all_iv);
		monthImage = (ImageView)findViewById(R.id.ranking_month_iv);
		weekImage = (ImageView)findViewById(R.id.ranking_week_iv);
		tabLayout = (TabLayout)findViewById(R.id.tablayout);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
        noNetLayout = findViewById(R.id.no_net_layout);
        noDataLayout = findViewById(R.id.no_data_layout);
	}
	private void initData(){

		appContext = AppContext.getInstance();
		// Matches currentRankType 0 set on the next line, so the toggle and the stored type agree
		// at start.
		weekImage.setSelected(true);
		currentRankType = 0;
		pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(),this);
		loadRankings();
	}

	private void bindListeners(){

		noNetLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		allImage.setOnClickListener(this);
		monthImage.setOnClickListener(this);
		weekImage.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()){

			case R.id.back_img:
				finish();
				break;

			case    R.id.ranking_week_iv:
				currentRankType = 0;
				// Each toggle clears the other two, so exactly one image shows as selected.
				allImage.setSelected(false);
				monthImage.setSelected(false);
				weekImage.setSelected(true);
				refreshCurrentFragment();
				break;

			case     R.id.ranking_month_iv:
				currentRankType = 1;
				allImage.setSelected(false);
				monthImage.setSelected(true);
				weekImage.setSelected(false);
				refreshCurrentFragment();
				break;


			case    R.id.ranking_all_iv:
				currentRankType = 6;
				allImage.setSelected(true);
				monthImage.setSelected(false);
				weekImage.setSelected(false);
				refreshCurrentFragment();
				break;

            case R.id.no_net_layout:
                loadRankings();
                break;
		}
	}

	private void loadRankings(){

		if(!appContext.isNetworkConnected()){
			showNoNet(true);
		}else {
			lastRequestTime = System.currentTimeMillis();
			// The labels request always sends type "0", whatever rank type is selected; the rank
			// type is applied when the fragment is refreshed.
			OkHttpUtils.get().url(UrlConfig.labelRankPicUrl)
					.addParams("userid", String.valueOf(appContext.getUserId()))
					.addParams("type","0")
					.build().execute(new RankingLabelsCallback(this));



		}
	}
	private void refreshCurrentFragment(){
		try{
			// The bounds check avoids asking the adapter for a missing page. Any exception,
			// including a cast failure when the item is not a RankingFragment, is swallowed, so a
			// refresh that fails leaves the screen unchanged.
			if(currentPage < pagerAdapter.getCount()) ((RankingFragment)pagerAdapter.getItem(currentPage)).refresh();
		}catch(Exception ignored){}
	}

	protected void showNoNet(boolean show) {
		if(show){
			if(noNetLayout.getVisibility()==View.GONE){
				noNetLayout.setVisibility(View.VISIBLE);
			}
		}else{
			if(noNetLayout.getVisibility()==View.VISIBLE){
				noNetLayout.setVisibility(View.GONE);
			}
		}
	}
	private void updateNoData(){
		// Shows the no-data view when the adapter has no pages and hides it otherwise, changing
		// visibility only when it differs.
		if(pagerAdapter.getCount()<=0){
			if(noDataLayout.getVisibility()==View.GONE){
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}else{
			if(noDataLayout.getVisibility()==View.VISIBLE){
				noDataLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onData(Object data) {

	}
}
