/*
 * Shows a paged schedule list in a swipe-refreshable recycler view. The constructor maps an index
 * to a type and scheduleType pair, and onCreateView builds the views, restores that pair after
 * recreation and asks ScheduleManager for the first page. The manager calls back onPrimary, which
 * replaces the items on page 0 and appends them otherwise, or onSecondary, which only updates
 * paging and views. The end and lastId from each response feed LoadMoreListener.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ScheduleAdapter;
import cn.qualelor.cartoon.bean.ZpScheduleBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.request2.ScheduleManager;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TextActionListener {
    private ScheduleAdapter adapter;
    private AppContext appContext;
    /**
     * Next page reported by the last response; zero means no more pages, and LoadMoreListener
     * copies it into currentPage.
     */
    int end = 0;
    /**
     * Value of presenter.getStatus from the last response, sent back with each fetch and reset to
     * 0 on pull-to-refresh.
     */
    int lastId = 0;
    ARecyclerView recyclerView;
    private View rootView;
    int scheduleType = 0;
    /**
     * Set after the first onPrimary, so the adapter's image prefix is taken from the presenter's
     * CDN only once.
     */
    private boolean dataLoaded = false;
    ScheduleManager presenter;
    /**
     * Page asked for by the latest fetch; 0 marks a fresh load, which makes onPrimary drop old
     * items first.
     */
    int currentPage = 0;
    private RelativeLayout tipLayout;
    private SwipeRefreshLayout swipeRefresh;
    int type = 0;
    /**
     * Items shown by the adapter, also read by ScheduleItemListener to resolve taps; initViews
     * creates the list when it is null.
     */
    List<ZpScheduleBead> beads = null;

    /**
     * The framework recreates fragments through this constructor, which leaves type and
     * scheduleType at 0 until onCreateView restores them from saved state.
     */
    public ScheduleFragment() {
    }

    public ScheduleFragment(int dayType) {
        // Indexes 0 to 6 give type 6 down to 0 with scheduleType 0, and 7 to 12 give type 1 up to
        // 6 with scheduleType 1. For example, 2 gives type 4 and 9 gives type 3 with scheduleType
        // 1. Any other index keeps both at 0.
        switch (dayType) {
            case 0:
                this.type = 6;
                this.scheduleType = 0;
                return;
            case 1:
                this.type = 5;
                this.scheduleType = 0;
                return;
            case 2:
                this.type = 4;
                this.scheduleType = 0;
                return;
            case 3:
                this.type = 3;
                this.scheduleType = 0;
                return;
            case 4:
                this.type = 2;
                this.scheduleType = 0;
                return;
            case 5:
                this.type = 1;
                this.scheduleType = 0;
                return;
            case 6:
                this.type = 0;
                this.scheduleType = 0;
                return;
            case 7:
                this.type = 1;
                this.scheduleType = 1;
                return;
            case 8:
                this.type = 2;
                this.scheduleType = 1;
                return;
            case 9:
                this.type = 3;
                this.scheduleType = 1;
                return;
            case 10:
                this.type = 4;
                this.scheduleType = 1;
                return;
            case 11:
                this.type = 5;
                this.scheduleType = 1;
                return;
            case 12:
                this.type = 6;
                this.scheduleType = 1;
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.zp_schedule_fragment, null);
        initViews();
        this.appContext = AppUtils.getAppContext((Context) getActivity());
        // The saved values win over the constructor's, so a recreated fragment fetches the same
        // list; the current values act only as defaults.
        if (savedInstanceState != null) {
            this.type = savedInstanceState.getInt("type", this.type);
            this.scheduleType = savedInstanceState.getInt("scheduleType", this.scheduleType);
        }

        this.presenter = new ScheduleManager(this);
        this.presenter.fetchSchedule(this.type, this.currentPage, this.lastId, this.scheduleType);
        return this.rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", this.type);
        outState.putInt("scheduleType", this.scheduleType);
    }

    private void initViews() {
        this.recyclerView = (ARecyclerView) this.rootView.findViewById(R.id.recycleView);
        this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swlayout);
        this.tipLayout = (RelativeLayout) this.rootView.findViewById(R.id.tip_layout);
        this.swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        this.swipeRefresh.setColorSchemeResources(R.color.ks_yellow);
        this.swipeRefresh.setOnRefreshListener(this);
        if (this.beads == null) {
            this.beads = new ArrayList();
        }
        this.recyclerView.useLinearLayout(getActivity());
        this.adapter = new ScheduleAdapter(getActivity(), this.beads);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        this.recyclerView.useDefaultLoadMoreView();
        this.adapter.setItemClickListener(new ScheduleItemListener(this));
    }

    @Override
    public void onPrimary(String response) {
        // Page 0 means a first load or a pull-to-refresh, so old items are dropped before the new
        // ones are appended; later pages only append.
        if (this.currentPage == 0 && this.beads != null && this.beads.size() > 0) {
            this.beads.clear();
        }
        this.beads.addAll(this.presenter.getSchedules());
        if (!this.dataLoaded) {
            this.adapter.setImagePrefix(this.presenter.getCdn());
            this.dataLoaded = true;
        }
        this.end = this.presenter.getEnd();
        this.lastId = this.presenter.getStatus();
        // A zero end switches load-more off, matching LoadMoreListener's check; otherwise the
        // recycler is told the load has finished.
        if (this.end == 0) {
            this.recyclerView.setLoadMoreFreshing(false);
        } else {
            this.recyclerView.setOnLoadFinish(true);
        }
        this.adapter.notifyDataSetChanged();
        this.swipeRefresh.setRefreshing(false);
        updateEmptyState();
    }

    @Override
    public void onSecondary(String response) {
        // Updates paging state and views without touching beads, so the list keeps its current
        // items.
        this.end = this.presenter.getEnd();
        this.lastId = this.presenter.getStatus();
        this.swipeRefresh.setRefreshing(false);
        if (this.end == 0) {
            this.recyclerView.setLoadMoreFreshing(false);
        } else {
            this.recyclerView.setOnLoadFinish(true);
        }
        this.adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onRefresh() {
        // Re-enables the load-more that a last page may have switched off. It then restarts from
        // page 0 with lastId 0, so onPrimary replaces the list.
        this.recyclerView.setLoadMoreFreshing(true);
        this.recyclerView.setOnLoadFinish(true);
        this.currentPage = 0;
        this.lastId = 0;
        this.presenter.fetchSchedule(this.type, this.currentPage, this.lastId, this.scheduleType);
    }

    private void updateEmptyState() {
        // A null or empty list hides the refresh layout and shows the tip layout; otherwise the
        // list is made visible again and the tip is hidden.
        if (this.beads == null || this.beads.size() == 0) {
            this.swipeRefresh.setVisibility(View.GONE);
            this.tipLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (this.swipeRefresh.getVisibility() != View.VISIBLE) {
            this.swipeRefresh.setVisibility(View.VISIBLE);
        }
        this.tipLayout.setVisibility(View.GONE);
    }
}
