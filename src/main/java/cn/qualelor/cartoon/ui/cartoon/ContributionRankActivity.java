/*
 * Shows a paged ranking of coin contributions for one book, chosen by the "id" and "type" intent
 * extras. onCreate reads the extras, builds a list whose header starts transparent, starts the
 * first request, and then installs listeners that are each built around this activity. loadData
 * handles every fetch: it checks connectivity, skips a request when one is in progress or when a
 * load-more is asked for at offset 0, and passes the response to success and failure callbacks
 * that know whether it was a refresh. pageStart, isLoading and the views are package-visible, so
 * other classes in this package that hold this activity can reach them.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CoinRankAdapter2;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.RefreshListView;

public class ContributionRankActivity extends BaseActivity implements View.OnClickListener{
    
    RelativeLayout rootLayout;
    
    private RelativeLayout backLayout;
    
    ImageView backImage;
    
    ImageView backImage2;
    
    TextView titleText;
    
    View lineView;
    
    SwipeRefreshLayout refreshLayout;
    
    RefreshListView listView;
    
    private RecyclerView recyclerView;
    
    CoinRankAdapter2 adapter;
    
    /**
     * Offset sent as the start parameter. It is reset to 0 before each full refresh, and a
     * load-more request while it is still 0 sends nothing.
     */
    int pageStart;
    private int bookId;
    private int rankType;
    
    private Display display;
    
    private View noNetLayout = null;
    private View noDataLayout = null;
    
    /**
     * When true, loadData returns at once without stopping the spinner or the footer.
     */
    boolean isLoading = false;
    
    private AppContext appContext;
    
    private DisplayMetrics metrics;
    
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("ContributionRankActivity");
        setContentView(R.layout.activity_contribution_rank);
        
        // metrics is filled from the Display returned by AppUtils.getDisplay before any view is
        // built.
        display = AppUtils.getDisplay((Context) this);
        metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        appContext = AppContext.getInstance();
        // Extras must be read before initViews, because initViews already calls loadData, which
        // sends bookId and picks the URL by rankType.
        readIntentExtras();
        initViews();
        initListeners();
    }
    
    private void readIntentExtras(){
        // Missing extras default to 0, so bookId 0 is sent and rankType 0 selects
        // UrlConfig.bookCoinRankUrl.
        bookId = getIntent().getIntExtra("id", 0);
        rankType = getIntent().getIntExtra("type",0);
    }
    
    private void initViews(){
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.sfl_contribution_rank);
        listView = (RefreshListView) findViewById(R.id.rlv_contribution_rank);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_contribution_rank);
        // mutate() gives this view its own copy of the background drawable, so alpha 0 does not
        // change other views that share the same resource. The header, title, second back icon and
        // divider line all start fully transparent, while the first back icon is opaque.
        rootLayout.getBackground().mutate().setAlpha(0);
        titleText = (TextView) findViewById(R.id.titleTxt);
        titleText.setAlpha(0);
        titleText.setText(getResources().getString(R.string.contribution_rank_title_new));
        
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        backImage2 = (ImageView) findViewById(R.id.back_img_2);
        backImage2.setAlpha(0f);
        backImage = (ImageView) findViewById(R.id.back_img);
        backImage.setAlpha(1f);
        
        noNetLayout = findViewById(R.id.no_net_layout);
        noDataLayout = findViewById(R.id.no_data_layout);
        
        lineView = findViewById(R.id.line);
        lineView.setAlpha(0f);
        
        adapter = new CoinRankAdapter2(mThis);
        listView.setAdapter(adapter);
        
        
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The spinner moves from -100 px to 80 dp converted for this screen; at density 2.0 the
        // end offset is 160 px.
        refreshLayout.setProgressViewOffset(false, -100, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
        
        listView.setCacheColorHint(getResources().getColor(R.color.full_transparent));
        float mDimen1 = getResources().getDimension(R.dimen.dim1);
        // dim1 is returned in pixels and truncated to int, so 1.5 becomes 1.
        listView.setDividerHeight((int)mDimen1);
        listView.setSelector(R.drawable.sel_background);
        
        // The first page starts at offset 0 and loads as a refresh, so an offline failure stops
        // the spinner rather than the footer.
        this.pageStart = 0;
        loadData(true);
        
        // The pull-to-refresh gesture is turned off once the first load has started, although
        // initListeners still installs a refresh listener.
        refreshLayout.setEnabled(false);
    }

    
    private void initListeners(){
        refreshLayout.setOnRefreshListener(new ContributionRefreshListener(this));
        
        listView.setOnRefreshListener(new ContributionLoadMoreListener(this));
        
        // Tapping the empty view retries from the first page through onClick.
        noDataLayout.setOnClickListener(this);
        
        listView.setMineScroollListener(new ContributionScrollListener(this));
    }
    
    /**
     * actionisFresh is true for a refresh and false for a load-more. Every early exit clears the
     * matching indicator except the isLoading guard.
     */
    final void loadData(boolean actionisFresh){
        if (!appContext.isNetworkConnected()) {
            // With no rows, a full-screen no-network view replaces the list; with rows already
            // shown, they stay and only a toast appears.
            if (adapter.getCount() <= 0) {
                showNoNetView(true);
            } else {
                AppUtils.showToast(ContributionRankActivity.this,
                        "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
            }
            if (actionisFresh) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            } else {
                if (listView != null) {
                    listView.hideFooterView();
                }
            }
        } else {
            if (isLoading) {
                return;
            }
            // A load-more at offset 0 sends no request. actionisFresh is always false inside this
            // branch, so only the footer is hidden.
            if (pageStart == 0 && !actionisFresh) {
                if (actionisFresh) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    if (listView != null) {
                        listView.hideFooterView();
                    }
                }
                return;
            }
            
            int userId = AppUtils.getAppContext((Context) mThis).getUserId();
            // The response is parsed as CoinRank, and both callbacks receive this activity and
            // actionisFresh.
            ApiRequest request = new ApiRequest(mThis, CoinRank.class, new ContributionSuccessCallback(this, actionisFresh));
            
            request.setErrorListener(new ContributionFailureCallback(this, actionisFresh));
            
            
            // rankType 0 uses UrlConfig.bookCoinRankUrl. Any other value, such as 1, uses
            // ApiUrls.BOOK_COIN_RANK_URL with the same three parameters.
            if (rankType == 0) {
                request.setUrl(UrlConfig.bookCoinRankUrl);
            } else {
                request.setUrl(ApiUrls.BOOK_COIN_RANK_URL);
            }
            request.addParam("book_id", bookId);
            request.addParam("userid", userId);
            request.addParam("start", pageStart);
            request.execute();
        }
    }
    
    /**
     * Only switches between GONE and VISIBLE; a layout left INVISIBLE is not changed by either
     * branch.
     */
    protected void showNoNetView(boolean show) {
        if (show) {
            if (noNetLayout.getVisibility() == View.GONE) {
                noNetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (noNetLayout.getVisibility() == View.VISIBLE) {
                noNetLayout.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Visibility follows the adapter: zero rows shows the empty view and any rows hide it, with
     * the same GONE/VISIBLE-only rule as showNoNetView.
     */
    final void showNoDataView() {
        if (adapter.getCount() <= 0) {
            if (noDataLayout.getVisibility() == View.GONE) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (noDataLayout.getVisibility() == View.VISIBLE) {
                noDataLayout.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.back_layout:
            finish();
            break;
        case R.id.no_data_layout:
            // The offset is reset first, so the retry fetches the first page as a refresh.
            pageStart = 0;
            loadData(true);
            break;
        default:
            break;
        }
    }
}
