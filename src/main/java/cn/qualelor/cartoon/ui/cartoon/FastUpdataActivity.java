/*
 * Shows one of several book lists picked by the "type" intent extra, with pull-to-refresh,
 * load-more and reporting of tapped items. onCreate reads the title, list type and sex, then runs
 * initViews, initData and initListeners; initData picks the starting page and starts the first
 * load. loadData maps listType to one of three endpoints and passes the response, with the refresh
 * flag, to FastUpdataResponseCallback. Item events go through FastUpdataItemClickAdapter. listType
 * decides the start offset, the request URL and which HomeEventReporter method loadPage calls, so
 * a new list type needs a case in all three places.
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
import cn.qualelor.cartoon.adapter.RankingAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class FastUpdataActivity extends BaseActivity implements View.OnClickListener{
    
    private TextView titleText;
    private ImageView backImage;
    
    SwipeRefreshLayout refreshLayout;
    ARecyclerView recyclerView;
    RankingAdapter adapter;
    
    private AppContext appContext ;
    private HomeEventReporter bookRequest;
    private String pageName = "FastUpdataActivity";
    
    private String titleName = "";
    /**
     * Defaults to 1. Types 0, 1 and 4 to 7 have their own handling in initData, loadData and
     * loadPage.
     */
    int listType = 1;
    private int sex = 1;//1：男
    
    /**
     * Page offset sent as start. Its first value depends on listType, as set in initData.
     */
    int pageStart = 0;
    
    private View noNetLayout = null;
    private View noDataLayout = null;
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
        setContentView(R.layout.activity_fast_updata);
        
        // Every extra is optional: a missing name keeps the empty title, and a missing type or sex
        // falls back to 1.
        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getExtras().getString("name") != null){
                titleName = getIntent().getExtras().getString("name");
            }
            
            listType = getIntent().getExtras().getInt("type", 1);
            sex = getIntent().getExtras().getInt("sex", 1);
        }
        bookRequest = new HomeEventReporter(this);
        // Order matters: initData uses the views found by initViews and starts a load, and
        // initListeners needs the adapter that initData creates.
        initViews();
        initData();
        initListeners();
    }

    private void initViews(){
        titleText = (TextView) findViewById(R.id.title_txt);
        backImage = (ImageView) findViewById(R.id.back_img);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.book_more_sfl);
        recyclerView = (ARecyclerView) findViewById(R.id.book_more_rv);
        noNetLayout = findViewById(R.id.no_net_layout);
        noDataLayout = findViewById(R.id.no_data_layout);
    }
    
    private void initData(){
        appContext = AppContext.getInstance();
        // Lists 0 and 1 count pages from 0, while 4 to 7 start at 1. Any other type keeps the
        // field's initial 0.
        switch (listType) {
        case 0:
            pageStart = 0;
            break;
        case 1:
            pageStart = 0;
            break;
        case 4:
            pageStart = 1;
            break;
        case 5:
            pageStart = 1;
            break;
        case 6:
            pageStart = 1;
            break;
        case 7:
            pageStart = 1;
            break;
        default:
            break;
        }
        
        titleText.setText(titleName);
        titleText.setTextColor(getResources().getColor(R.color.title_black));
        adapter = new RankingAdapter(this);
        recyclerView.useLinearLayout(this);
        recyclerView.setAdapter(adapter);
        recyclerView.useDefaultLoadMoreView();
        
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The spinner moves from -100 px to 80 dp converted with this screen's density.
        refreshLayout.setProgressViewOffset(false, -100, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
        
        loadData(true);
    }

    private void initListeners(){
        backImage.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new FastUpdataRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new FastUpdataLoadMoreListener(this));
        adapter.setOnItemEventListener(new FastUpdataItemClickAdapter(this));
    }
    
    /**
     * 上报条目
     * 
     * @param position
     */
    final void loadPage(int position,CartoonBookDetailInfo data){
        // Reports a tapped item. The 0-based adapter position becomes 1-based, so position 2 is
        // reported as 3, and listType picks the report method. Without a reporter nothing is sent.
        if(bookRequest == null){
            return;
        }
        switch(listType){
        case 0:
            position = position + 1;
            bookRequest.reportList2Week(position, data.getId());
            break;
        case 1:
            position = position + 1;
            bookRequest.reportList2Rising(position, data.getId());
            break;
        case 4:
            position = position + 1;
            bookRequest.reportList2New(position, data.getId());
            break;
        case 5:
            position = position + 1;
            String gender = "男";
            // sex 1 is reported with the male label, and any other value with the female label.
            if(1 == sex){
                gender = "男";
            }else{
                gender = "女";
            }
            bookRequest.reportList2Friend(gender, position, data.getId());
            break;
        case 6:
            position = position + 1;
            // For list 6, sex chooses between two different report calls instead of passing a
            // label.
            if(1 == sex){
                bookRequest.reportList2Hot(position, data.getId());
            }else{
                bookRequest.reportList2Love(position, data.getId());
            }
            break;
        case 7:
            position = position + 1;
            bookRequest.reportList2Overseas(position, data.getId());
            break;
        // Types with no case, such as 2 or 3, report nothing.
        default:
            break;
        }
    }
    
    /**
     * Refresh and load-more share this method, and every request uses the current pageStart.
     * actionisFresh decides which indicator an offline call stops, and it is passed on to the
     * response callback.
     */
    final void loadData(boolean actionisFresh){
        if (!appContext.isNetworkConnected()) {
            // With no rows yet, the full no-network view is shown; with rows already shown, they
            // are kept and a toast appears instead.
            if (adapter.getItemCount() <= 0) {
                showNoNetView(true);
            } else {
                AppUtils.showToast(FastUpdataActivity.this, "网络连接失败，请检查网络" , Toast.LENGTH_SHORT);
            }
            if (actionisFresh) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            } else {
                if (recyclerView != null) {
                    // An offline load-more ends the footer's loading state at once.
                    recyclerView.setOnLoadFinish(true);
                }
            }
        }else{
            GetBuilder builder = OkHttpUtils.get();
            if (listType == 0) {
                // List 0 uses the label rank endpoint with label, get_type and home fixed at 0,
                // and passes false to sign.
                builder.url(UrlConfig.labelRankUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("label",String.valueOf(0))
                .addParams("get_type", String.valueOf(0))
                .addParams("start", String.valueOf(pageStart))
                .addParams("home", String.valueOf(0))
                .sign(false, null);
                
            } else if (listType == 1) {
                // List 1 uses the rising endpoint with type fixed at 1, and it is the only list
                // that passes true to sign.
                builder.url(UrlConfig.hotUpListUrl)
                .addParams("type", String.valueOf(1))
                .addParams("start", String.valueOf(pageStart))
                .sign(true, null);
            } else {
                // Every other type, such as 4 to 7, uses the shared recommend endpoint and sends
                // listType as type along with sex.
                builder.url(UrlConfig.mainRecommendListUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("type", String.valueOf(listType))
                .addParams("sex", String.valueOf(sex))
                .addParams("start", String.valueOf(pageStart))
                .sign(false, null);
            }
            
            // An online request hides any no-network view before it is sent, so a retry from that
            // view brings the list area back.
            showNoNetView(false);
            builder.build().execute(new FastUpdataResponseCallback(this, actionisFresh));
            
        }
    }
    
    final void showNoDataView() {
        // An empty adapter shows the no-data view on a white background; any rows hide it.
        if (adapter.getItemCount() <= 0) {
            if (noDataLayout.getVisibility() == View.GONE) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            noDataLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            if (noDataLayout.getVisibility() == View.VISIBLE) {
                noDataLayout.setVisibility(View.GONE);
            }
        }
    }
    
    protected void showNoNetView(boolean show) {
        if (show) {
            if (noNetLayout.getVisibility() == View.GONE) {
                noNetLayout.setVisibility(View.VISIBLE);
            }
            // The background is set to white on every show call, even when the view is already
            // visible.
            noNetLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            if (noNetLayout.getVisibility() == View.VISIBLE) {
                noNetLayout.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.back_img:
        	finish();
        	break;
        case R.id.no_net_layout:
            // A retry from the no-network view runs as a refresh with the current pageStart.
            loadData(true);
            break;
        }
    }
}
