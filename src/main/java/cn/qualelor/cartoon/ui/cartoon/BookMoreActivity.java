/*
 * Shows one book list chosen by the type extra and fills it from one of three endpoints: type 0
 * uses the label ranking, type 1 the hot list and any other type the main recommendation list with
 * a sex filter. onCreate reads the name, type and sex extras and then must run bindViews,
 * initViews and bindListeners in that order. initViews uses the found views, creates the adapter
 * and starts the first load, and bindListeners attaches to that adapter. Refresh, load-more and
 * item clicks go through listener and callback objects built with this activity. Two overlay views
 * show the offline and empty states.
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
import cn.qualelor.cartoon.adapter.HighScoreAdapter;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseActivity;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class BookMoreActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backButton;

    SwipeRefreshLayout refreshLayout;
    ARecyclerView recyclerView;
    HighScoreAdapter bookAdapter;

    private AppContext appContext;

    private HomeEventReporter listRequester;

    private String listName = "";

    /**
     * Defaults to 4 when the extra is missing. It picks the endpoint, the initial startOffset and
     * the click-report method.
     */
    int listType = 4;

    /**
     * Defaults to 1. Type 5 reports it as 男 for 1 and 女 otherwise, and type 6 picks the boy or
     * girl report.
     */
    private int sex = 1;

    /**
     * Sent as the start parameter; initViews sets 0 for types 0 and 1, 1 for types 4 to 7, and
     * leaves 0 for any other type.
     */
    int startOffset = 0;

    private View noNetView = null;
    private View noDataView = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_more);
        // The name replaces the empty default only when the extra holds a non-null string.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("name") != null) {
                listName = getIntent().getExtras().getString("name");
            }
            listType = getIntent().getExtras().getInt("type",
                    4);
            sex = getIntent().getExtras().getInt("sex", 1);
        }
        listRequester = new HomeEventReporter(this);
        bindViews();
        initViews();
        bindListeners();
    }


    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_txt);
        backButton = (ImageView) findViewById(R.id.back_img);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.book_more_sfl);
        recyclerView = (ARecyclerView) findViewById(R.id.book_more_rv);
        noNetView = findViewById(R.id.no_net_layout);
        noDataView = findViewById(R.id.no_data_layout);

    }

    private void initViews() {
        appContext = AppContext.getInstance();
        switch (listType) {
            case 0:
                startOffset = 0;
                break;
            case 1:
                startOffset = 0;
                break;
            case 4:
                startOffset = 1;
                break;
            case 5:
                startOffset = 1;
                break;
            case 6:
                startOffset = 1;
                break;
            case 7:
                startOffset = 1;
                break;
            default:
                break;
        }
        titleView.setText(listName);
        titleView.setTextColor(getResources().getColor(R.color.title_black));

        bookAdapter = new HighScoreAdapter(this, 1);

        recyclerView.useLinearLayout(this);
        recyclerView.setAdapter(bookAdapter);
        recyclerView.useDefaultLoadMoreView();

        refreshLayout
                .setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);

        // 设置下拉刷新进度条的位置
        refreshLayout.setProgressViewOffset(false, -100,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        80, getResources().getDisplayMetrics()));

        // The first load runs as a refresh, before bindListeners attaches the refresh listener.
        loadBooks(true);
    }



    private void bindListeners() {
        backButton.setOnClickListener(this);
        noNetView.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new BookMoreRefreshListener(this));
       recyclerView.setOnLoadMoreListener(new BookMoreLoadMoreListener(this));
        bookAdapter.setOnItemEventListener(new BookMoreItemClickListener(this));
    }

    /**
     * Reports the click with a 1-based rank, so position 0 is sent as 1. Types without a case here
     * report nothing, and nothing is reported until listRequester exists.
     */
    final void requestByType(int position, CartoonBookDetailInfo book) {
        if (listRequester != null) {
            switch (listType) {
                case 0:
                    listRequester.reportLabelRankClick(position+1,book.getId());
                    break;
                case 1:
                    listRequester.reportHotListClick(position+1,book.getId());
                    break;
                case 4:
                    listRequester.reportRecommendClick(position+1, book.getId());
                    break;
                case 5: {
                    String sex_player = sex == 1 ? "男" : "女";
                    listRequester.reportSexRecommendClick(sex_player, position+1, book.getId());
                    break;
                }
                case 6:
                    if (sex == 1) {
                        listRequester.reportBoyRecommendClick(position+1, book.getId());
                    } else {
                        listRequester.reportGirlRecommendClick(position+1, book.getId());
                    }
                    break;
                case 7:
                        listRequester.reportMoreListClick(position+1, book.getId());
                    break;
                default:
                    break;
            }
        }
    }

    final void loadBooks(final boolean isRefresh) {
        // When offline, an empty list shows the no-network view, and a filled list keeps its rows
        // and shows a toast. Then only the indicator this call started is stopped: the refresh
        // spinner or the load-more footer.
        if (!appContext.isNetworkConnected()) {
            if (bookAdapter.getItemCount() <= 0) {
                updateNoNetView(true);
            } else {
                AppUtils.showToast(BookMoreActivity.this,
                        "网络连接失败，请检查网络",
                        Toast.LENGTH_SHORT);
            }
            if (isRefresh) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            } else {
                if (recyclerView != null) {
                    recyclerView.setOnLoadFinish(true);
                }
            }
        } else {
            // Type 1 sends no userid and signs with true; the other two endpoints sign with false.
            GetBuilder configuration = OkHttpUtils.get();
            if (listType == 0) {
                configuration
                        .url(UrlConfig.labelRankUrl)
                        .addParams("userid",
                                String.valueOf(appContext.getUserId()))
                        .addParams("label", String.valueOf(0))
                        .addParams("get_type", String.valueOf(0))
                        .addParams("start", String.valueOf(startOffset))
                        .addParams("home", String.valueOf(0))
                        .sign(false, null);
            } else if (listType == 1) {
                configuration
                        .url(UrlConfig.hotUpListUrl)
                        .addParams("type",
                                String.valueOf(1))
                        .addParams("start",
                                String.valueOf(startOffset))
                        .sign(true, null);
            } else {
                configuration
                        .url(UrlConfig.mainRecommendListUrl)
                        .addParams("userid",
                                String.valueOf(appContext.getUserId()))
                        .addParams("type", String.valueOf(listType))
                        .addParams("sex", String.valueOf(sex))
                        .addParams("start", String.valueOf(startOffset))
                        .sign(false, null);
            }

            // The no-network view is hidden before the request, and isRefresh is passed to the
            // callback so it can handle the result as a refresh or a load-more.
            updateNoNetView(false);
            configuration.build().execute(new BookMoreDataCallback(this,isRefresh));
        }
    }

    /**
     * The no-data view is shown while the adapter has no items and hidden otherwise; visibility is
     * changed only when it differs.
     */
    final void updateEmptyView() {
        if (bookAdapter.getItemCount() <= 0) {
            if (noDataView.getVisibility() == View.GONE) {
                noDataView.setVisibility(View.VISIBLE);
            }
            noDataView.setBackgroundColor(getResources().getColor(
                    R.color.white));

        } else {
            if (noDataView.getVisibility() == View.VISIBLE) {
                noDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isNodata true shows the no-network view on a white background, and false hides it.
     */
    protected void updateNoNetView(boolean isNodata) {
        if (isNodata) {
            if (noNetView.getVisibility() == View.GONE) {
                noNetView.setVisibility(View.VISIBLE);
            }
            noNetView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            if (noNetView.getVisibility() == View.VISIBLE) {
                noNetView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;

            // Tapping the no-network view retries the load as a refresh.
            case R.id.no_net_layout:
                loadBooks(true);
                break;
            default:
                break;
        }
    }

}
