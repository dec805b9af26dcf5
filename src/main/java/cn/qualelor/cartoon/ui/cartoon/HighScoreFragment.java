/*
 * Fragment showing one paged book list for a label, built from a type, a tab position and an
 * AreaLable passed through newInstance7's arguments. onCreateView inflates the layout, finds the
 * views, builds the adapter and starts the first refresh, then binds the refresh, load-more and
 * item-click helpers. Those helpers read and write the package-private page, adapter and view
 * fields directly. loadData sends a GET with the user id, type, the host activity's sex, the page
 * and the label id. HighScoreResponseCallback stores the server's end offset in page and fills the
 * adapter.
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
import cn.qualelor.cartoon.adapter.HighScoreAdapter;
import cn.qualelor.cartoon.bean.HighsScreBean;
import cn.qualelor.cartoon.callback.DataCallback;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

public class HighScoreFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "HighScoreFragment";
    /**
     * Start value sent with each request; 1 is the first page and each response's end value
     * overwrites it. loadData refuses load more below 1, and the load-more listener refuses it at
     * exactly 1.
     */
    int page = 1;
    int type;
    SwipeRefreshLayout refreshLayout;
    ARecyclerView recyclerView;
    HighScoreAdapter adapter;
    /**
     * Label whose id is sent as label_id and whose name goes into click reports.
     */
    HighsScreBean.AreaLable areaLable;
    private AppContext appContext;
    private HighsScoreBookActivity hsba;
    private DataCallback listener;
    private View noNetLayout = null;
    private View noDataLayout = null;
    HomeEventReporter eventReporterUtils;
    /**
     * Tab position from the arguments; click reports send it plus one.
     */
    int position;

    /**
     * @return A new instance of fragment HighScoreFragment.
     */
    public static HighScoreFragment newInstance7(HighsScreBean.AreaLable areaLable, int type, int pos) {
        HighScoreFragment fragment = new HighScoreFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("pos", pos);
        args.putSerializable("lable", areaLable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement DataCallback fails at once with a
        // RuntimeException.
        if (context instanceof DataCallback) {
            listener = (DataCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance7; without them getArguments() returns null and
        // these reads throw.
        type = getArguments().getInt("type");
        position = getArguments().getInt("pos");
        areaLable = (HighsScreBean.AreaLable) getArguments().getSerializable("lable");

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_high_score, container, false);
        eventReporterUtils = new HomeEventReporter(getContext());
        initViews(view);
        // Order matters: setupViews uses the views found by initViews, and bindListeners uses the
        // adapter that setupViews creates.
        setupViews();
        bindListeners();
        return view;
    }

    private void initViews(View view) {

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.high_score_sfl);
        recyclerView = (ARecyclerView) view.findViewById(R.id.high_score_rv);
        noNetLayout = view.findViewById(R.id.no_net_layout);
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    private void setupViews() {

        // loadData reads the sex field of this activity, so the host must be a
        // HighsScoreBookActivity.
        hsba = (HighsScoreBookActivity) getActivity();
        appContext = AppContext.getInstance();

        // 初始化数据添加器
        adapter = new HighScoreAdapter(getContext(), 2);
        recyclerView.useLinearLayout(getContext());
        recyclerView.setAdapter(adapter);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        // Starts the spinner 100 px above the top and lets it travel to 80 dp below, converted to
        // pixels for the screen density.
        refreshLayout.setProgressViewOffset(false, -100, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()));
        recyclerView.useDefaultLoadMoreView();
        loadData(true);
    }

    private void bindListeners() {
        noNetLayout.setOnClickListener(this);

        // 设置下拉刷新
        refreshLayout.setOnRefreshListener(new HighScoreRefreshListener(this));

        // 设置加载更多
        recyclerView.setOnLoadMoreListener(new HighScoreLoadMoreListener(this));
        adapter.setOnItemEventListener(new HighScoreItemClickAdapter(this));
    }

    /**
     * Without a network connection it shows the no-network view when the list is empty, or a toast
     * otherwise. It then ends the indicator for this request kind and returns without sending a
     * request.
     */
    final void loadData(boolean refresh) {
        // 如果没有网络，直接跳过

        if (!appContext.isNetworkConnected()) {
            if (adapter.getItemCount() <= 0) {
                showNoNetView(true);
            } else {
                AppUtils.showToast(getContext(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT);
            }
            // 判断刷新、加载更多，来设置结束标识
            if (refresh) {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
            } else {
                if (recyclerView != null)
                    recyclerView.setOnLoadFinish(true);
            }
            return;
        }

        // A page below 1, such as the 0 saved after the last server page, ends a load more at
        // once. A refresh instead stops the spinner and restarts from page 1.
        if (page < 1) {
            if (!refresh) {
                if (recyclerView != null)
                    recyclerView.setOnLoadFinish(true);
                return;
            } else {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);
                page = 1;
            }
        }

        // Hides the no-network view before sending, since a retry from that view also comes
        // through here.
        showNoNetView(false);
        OkHttpUtils.get().url(UrlConfig.mainRecommendListUrl)
                .addParams("userid", String.valueOf(appContext.getUserId()))
                .addParams("type", String.valueOf(type))
                .addParams("sex", String.valueOf(hsba.sex))
                .addParams("start", String.valueOf(page))
                .addParams("label_id", areaLable.getLabel_id())
                .build().execute(new HighScoreResponseCallback(this, refresh));
    }

    /**
     * Shows the no-data view when the adapter is empty and hides it otherwise. It only switches
     * between GONE and VISIBLE, so a view in any other visibility state is left unchanged.
     */
    final void updateEmptyView() {
        if (adapter.getItemCount() <= 0) {
            if (noDataLayout.getVisibility() == View.GONE) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (noDataLayout.getVisibility() == View.VISIBLE) {
                noDataLayout.setVisibility(View.GONE);
            }
        }

    }

    protected void showNoNetView(boolean show) {
        if (show) {
            if (noNetLayout.getVisibility() == View.GONE)
                noNetLayout.setVisibility(View.VISIBLE);
        } else {
            if (noNetLayout.getVisibility() == View.VISIBLE)
                noNetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the no-network view retries with a full refresh.
        switch (v.getId()) {
            case R.id.no_net_layout:
                loadData(true);
                break;
        }
    }
}
