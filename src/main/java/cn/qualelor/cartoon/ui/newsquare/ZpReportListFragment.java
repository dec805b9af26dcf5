/*
 * Lists report entries for one topic, with pull-to-refresh and paging when the list is scrolled to
 * its end. TopicReplyLoader loads the pages and reports back through the FullListener methods:
 * onList appends items, onText shows an error and the empty tip, and onShow, onHide and onDismiss
 * set the adapter's footer state. loadEnabled guards paging; onRefresh, ReportScrollListener,
 * onText and onShow clear it, and only onList sets it again.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ReportAdapter;
import cn.qualelor.cartoon.bean.ZpReportListBead;
import cn.qualelor.cartoon.callback.FullListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.TopicReplyLoader;
import cn.qualelor.cartoon.stats.SingleIntHolder;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验报告列表页
 */
public class ZpReportListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,FullListener {
    private View rootView;
    private RecyclerView recyclerView;// 帖子列表
    private SwipeRefreshLayout refreshLayout;
    /**
     * Shared by reference with ReportAdapter; it is cleared on refresh and set to null in
     * onDestroy.
     */
    private List<ZpReportListBead> postList;

    ReportAdapter adapter;


    private int pageType = 0;
    private RelativeLayout tipLayout;
    LinearLayoutManager layoutManager;
    TopicReplyLoader presenter;
    /**
     * ReportScrollListener updates this and hasMore on every scroll; hasMore is true only when the
     * last scroll moved down.
     */
    int lastVisiblePosition = 0;
    boolean hasMore = false;
    /**
     * Starts as true so that scrolling to the end can page before any response has arrived.
     */
    boolean loadEnabled = true;
    private int topicId = 0;

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zp_tore_prortlist_fragment, null);
        initViews();

        // The loader receives topicId and pageType as int values here, so setTopicId and
        // setPageType must be called before the view is created.
        presenter = new TopicReplyLoader(this,topicId,pageType);
        // Requests with 0, the same value that onRefresh and the reload in setUserVisibleHint use.
        presenter.loadReplies(getActivity(), 0);

        initListeners();
        return rootView;
    }

    private boolean hintSeen = false;
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads only for page type 1, when the page becomes visible with no entries; hintSeen
        // makes the first call do nothing.
        if(pageType ==1 && isVisibleToUser&&hintSeen&&postList.size()==0){
            if(postList==null){
                postList = new ArrayList<>();
            }
            // onToggle runs before the request, so the empty tip shows while the reload is
            // pending.
            onToggle(false);
            presenter.loadReplies(getActivity(), 0);
        }

        hintSeen = true;
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setPageType(int type){
        pageType = type;
    }

    public void setTopicId(int topicId){
        this.topicId = topicId;
    }

    private void initViews() {
        tipLayout = (RelativeLayout)rootView.findViewById(R.id.tip_layout);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swlayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        if (postList == null) {
            postList = new ArrayList<>();
        }
        adapter = new ReportAdapter(postList,getActivity());
        // pageType must already be set by this point to reach the adapter.
        adapter.setMode(pageType);
        recyclerView.setAdapter(adapter);
    }
    //初始化view的监听
    private void initListeners() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new ReportScrollListener(this));
    }

    @Override
    public void onRefresh() {
        // Blocks scroll paging while the list is being replaced.
        loadEnabled = false;
        adapter.setLoadState(0);
        if (postList == null) {
            postList = new ArrayList<>();
        }
        // Clearing and notifying first empties the visible list before the first page is requested
        // again.
        postList.clear();
        adapter.notifyDataSetChanged();
        presenter.loadReplies(getActivity(), 0);
    }

    @Override public void onList(List<?> items) {
        loadEnabled = true;
        if (postList == null) {
            postList = new ArrayList<>();
        }
        refreshLayout.setRefreshing(false);
            // Items are appended, so a refresh relies on onRefresh having cleared postList first.
            postList.addAll((List<ZpReportListBead>)items);
        adapter.notifyDataSetChanged();
    }

    @Override public void onText(String errmsg) {
        // An error stops scroll paging until a later onList call.
        loadEnabled = false;
        if(!TextUtils.isEmpty(errmsg)) {
            AppUtils.showToast(getActivity(), errmsg);
        }
        refreshLayout.setRefreshing(false);
        adapter.setLoadState(ReportAdapter.STATE_HIDDEN);
        // onToggle ignores showTip; visibility depends only on whether postList is empty.
        onToggle(true);
    }

    @Override public void onToggle(boolean showTip) {
        // With no entries the tip replaces the refresh layout; otherwise the refresh layout is
        // shown and the tip hidden.
        if (postList == null|| postList.size()==0){
            tipLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }else{
            tipLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onMessage(String msg) {
        if(!TextUtils.isEmpty(msg)) {
            AppUtils.showToast(getActivity(), msg);
        }
    }

    @Override public void onShow() {
        loadEnabled = false;
        refreshLayout.setRefreshing(false);
        adapter.setLoadState(ReportAdapter.STATE_HIDDEN);
    }

    @Override public void onHide() {
        refreshLayout.setRefreshing(false);
        adapter.setLoadState(ReportAdapter.STATE_LOADING);
    }

    @Override public void onDismiss() {
        refreshLayout.setRefreshing(false);
        adapter.setLoadState(ReportAdapter.STATE_PULL_UP_LOAD_MORE);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (postList != null) {
            postList.clear();
            postList = null;
        }
    }

    public void onUpdateEvent(SingleIntHolder event) {
        if(adapter!=null){
            // Passes the event's int value to the adapter; nothing happens if the view was never
            // created.
            adapter.onSelected(event.getValue());
        }
    }
}
