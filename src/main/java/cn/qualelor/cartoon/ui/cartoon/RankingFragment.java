/*
 * Shows one ranking label's list inside RankingActivity's pager, with pull-to-refresh and
 * load-more. loadRankings sends a GET whose start parameter is the lastId cursor and whose
 * get_type is RankingActivity.currentRankType. RankingDataCallback writes the results back into
 * adapter, lastId and loading, so these fields are package-visible. The swipe listener resets
 * lastId and the items before reloading, and the footer listener pages from the current cursor.
 * refresh() starts over from "0" only when the period type has changed since the last request.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CartoonRankAdapter;
import cn.qualelor.cartoon.bean.RankLabelBean;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.RefreshListView;

import com.zhy.http.okhttp.OkHttpUtils;

public class RankingFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "HighScoreFragment";
    SwipeRefreshLayout refreshLayout;
    RefreshListView listView;
    CartoonRankAdapter adapter;
    private AppContext appContext;
    private DataCallback callback;
    private RankLabelBean.RankLabel rankLabel;
    private View noNetLayout = null;
    private View noDataLayout = null;
    /**
     * Paging cursor sent as start. "0" means the first page and makes RankingDataCallback treat a
     * refresh result as a replacement.
     */
    String lastId = "0";
    /**
     * True while a request is in flight; loadRankings drops new requests until the callback clears
     * it.
     */
    boolean loading = false;
    private int getType = 0;//记录上次的请求方式，以提供刷新的判断

    public RankingFragment() {
    }

    /**
     * The label travels in the arguments bundle under the key "lable", which onCreate reads back,
     * so it survives the fragment being recreated.
     */
    public static RankingFragment newInstance8(RankLabelBean.RankLabel rankLabel) {
        RankingFragment fragment = new RankingFragment();

        Bundle args = new Bundle();
        args.putSerializable("lable", rankLabel);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement DataCallback; attaching to anything else throws.
        if (context instanceof DataCallback) {
            callback = (DataCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rankLabel = (RankLabelBean.RankLabel) getArguments().getSerializable("lable");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rView = inflater.inflate(R.layout.fragment_ranking, container, false);
        // Views are bound before setupViews, which uses them and the label read in onCreate to
        // start the first load.
        bindViews(rView);
        setupViews();
        setupListeners();
        return rView;
    }

    private void bindViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ranking_sfl);
        listView = (RefreshListView) view.findViewById(R.id.ranking_rv);
        noNetLayout = view.findViewById(R.id.no_net_layout);
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    private void setupViews() {
        appContext = (AppContext) getActivity().getApplicationContext();
        // appContext must be set here, before loadRankings checks it for a network connection.
        adapter = new CartoonRankAdapter(getContext(), rankLabel.getRank_id());
        listView.setAdapter(adapter);

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // The spinner starts hidden at -100 px above the top and stops 80 dp down, converted to
        // pixels for the screen density.
        refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources()
                        .getDisplayMetrics()));
        int cacheColor = getResources().getColor(R.color.full_transparent);
        listView.setCacheColorHint(cacheColor);
        listView.setDivider(getResources().getDrawable(R.color.new_line));
        float width = getResources().getDimension(R.dimen.dim1);
        listView.setDividerHeight((int) width);
        listView.setSelector(R.drawable.sel_background);
        // A new view always starts from the first page, even if this instance still holds an older
        // cursor.
        lastId = "0";
        loadRankings(RankingActivity.currentRankType, true);
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new RankingRefreshListener(this));
        listView.setOnRefreshListener(new RankingLoadMoreListener(this));
        listView.setOnItemClickListener(adapter);
        noNetLayout.setOnClickListener(this);
    }

    final void loadRankings(int type, boolean refresh) {
        // Offline, an empty list shows the no-network view and a filled one gets a toast. The
        // indicator for this request kind is stopped here, since no callback will run.
        if (!appContext.isNetworkConnected()) {
            if (adapter.getCount() <= 0) {
                showNoNetLayout(true);
            } else {
                AppUtils.showToast(getContext(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
            }
            if (refresh) {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
            } else {
                if (listView != null)
                    listView.hideFooterView();
            }
        } else {
            if (!loading) {
                getType = type;
                // Rank id "4" uses bookContributeRankUrl; every other id uses labelRankUrl.
                String url = rankLabel.getRank_id().equals("4") ? UrlConfig.bookContributeRankUrl : UrlConfig.labelRankUrl;
                // Set before the request is sent, so a second call in the meantime is ignored.
                loading = true;
                OkHttpUtils.get().url(url).addParams("userid", String.valueOf(appContext.getUserId()))
                        .addParams("label", String.valueOf(rankLabel.getRank_id()))
                        .addParams("get_type", String.valueOf(type)).addParams("start", String.valueOf(lastId))
                        .addParams("home", String.valueOf(0)).sign(false, null).tag(this).build()
                        .execute(new RankingDataCallback(this, refresh));
            }
        }
    }

    protected void showNoNetLayout(boolean isShow) {
        if (isShow) {
            // Visibility changes only between GONE and VISIBLE; a view that is INVISIBLE is left
            // as it is.
            if (noNetLayout.getVisibility() == View.GONE)
                noNetLayout.setVisibility(View.VISIBLE);
        } else {
            if (noNetLayout.getVisibility() == View.VISIBLE)
                noNetLayout.setVisibility(View.GONE);
        }

    }

    final void updateNoDataLayout() {
        // The no-data view follows whether the adapter holds any rows.
        if (adapter.getCount() <= 0) {
            if (noDataLayout.getVisibility() == View.GONE)
                noDataLayout.setVisibility(View.VISIBLE);
        } else {
            if (noDataLayout.getVisibility() == View.VISIBLE)
                noDataLayout.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        // Runs when this fragment's tab is selected. If the period type of the last request still
        // matches, nothing reloads and the current list stays.
        if (getType != RankingActivity.currentRankType) {
            lastId = "0";
            if (noDataLayout != null && noDataLayout.getVisibility() == View.VISIBLE)
                noDataLayout.setVisibility(View.GONE);
            if (noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE)
                noNetLayout.setVisibility(View.GONE);
            // adapter is null until onCreateView runs. In that case only the cursor and overlays
            // are reset, and the first load happens later in setupViews.
            if (adapter != null) {
                adapter.clearItems();
                // A load still in flight is for the old period: it is cancelled, so this one is sent.
                OkHttpUtils.getInstance().cancelTag(this);
                // Cleared so loadRankings does not skip this request because of the cancelled one.
                loading = false;
                loadRankings(RankingActivity.currentRankType, true);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The no-network view works as a retry button and reloads as a refresh.
        switch (view.getId()) {
            case R.id.no_net_layout:
                loadRankings(RankingActivity.currentRankType, true);
                break;
            default:
                break;
        }

    }
}
