/*
 * Shows paged circle search results and keeps each circle's joined state in step after its detail
 * screen closes. onCreateView inflates once, builds a SearchController of type 2, wires the list,
 * adapter and item listener, and requests page 0. search() restarts paging for a new keyword,
 * SearchPostLoadMoreListener requests later pages, and both onResult methods store the next page
 * and switch between the list and the empty tip. SearchPostItemListener saves the tapped position
 * that onActivityResult writes back to.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CircleSearchAdapter;
import cn.qualelor.cartoon.bean.SquareSearchResultBean;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.SearchController;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子搜索结果
 */
public class SearchPostFragment extends BaseFragment implements ListResultListener {
    private View rootView;
    SearchController presenter;
    ARecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout tipLayout;
    /**
     * Package-visible so SearchPostItemListener can read the tapped item; shared in place with the
     * adapter.
     */
    ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> posts;
    private CircleSearchAdapter adapter;
    /**
     * Starts empty, so a search() call before the view exists only stores the keyword, and
     * onCreateView then searches with it.
     */
    String keyword = "";
    /**
     * Next page to request; 0 stops load-more requests, and a -1 from the controller leaves it
     * unchanged.
     */
    int page = 0;
    private int presenterType = 2;
    /**
     * Overwritten with the logged-in id on each new search; guests stay at 0.
     */
    private int userId = 0;
    AppContext appContext;
    /**
     * Set when a new keyword arrives while results are shown, so the next non-empty result clears
     * the old list first.
     */
    private boolean refreshing = false;
    int searchType;
    /**
     * Index of the last opened result, set by SearchPostItemListener; -1 until a row is tapped.
     */
    int position=-1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zp_search_post_fragment, null);
            presenter = new SearchController(this, presenterType);
            appContext = AppUtils.getAppContext(getActivity());
            initViews(); //初始化
            if (appContext != null && appContext.isUserLoggedInFlag()) {
                userId = appContext.getUserId();
            }
            if (presenter != null) {
                presenter.searchPosts(userId, keyword, searchType, page);
            }
        }
        return rootView;
    }


    /**
     * An unchanged keyword only updates the type. A new keyword resets to page 0, marks a refresh
     * if results are shown, resets the list's load-more state and requests page 0.
     */
    public void search(String keyword, int type) {
        this.searchType=type;
        if (!this.keyword.equals(keyword)) {
            this.page = 0;
            this.keyword = keyword;
            if (posts != null && posts.size() > 0) {
                if (posts != null && posts.size() > 0) {
                    refreshing = true;
                }
            }
            // recyclerView and presenter are both null before onCreateView, so no request goes out
            // then.
            if (recyclerView != null) {
                recyclerView.setLoadMoreFreshing(true);
                recyclerView.finishLoadMore();
            }
            if (appContext != null && appContext.isUserLoggedInFlag()) {
                userId = appContext.getUserId();
            }
            if (presenter != null) {
                presenter.searchPosts(userId, this.keyword, searchType, page);
            }
        }
    }

    private void initViews() {
        this.tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
        recyclerView = (ARecyclerView) rootView.findViewById(R.id.rv_search_result);
        recyclerView.setOnLoadMoreListener(new SearchPostLoadMoreListener(this));
        recyclerView.useLinearLayout(getActivity());
        // Reuses the existing list across view rebuilds, so earlier results survive.
        if (posts == null) {
            posts = new ArrayList<>();
        }
        adapter = new CircleSearchAdapter(getActivity(), posts);
        recyclerView.setAdapter(adapter);
        recyclerView.useDefaultLoadMoreView();
        adapter.setCircleListener(new SearchPostItemListener(this));

    }


    @Override
    public void onResult(List<?> datas, int moreReference) {
        // Example: moreReference 2 stores page 2 and calls setOnLoadFinish(true); -1 keeps the
        // previous page, so the branch below depends on that older value.
        if (moreReference != -1) {
            page = moreReference;
        }
        if (page == 0) {
            recyclerView.setLoadMoreFreshing(false);
        } else {
            recyclerView.setOnLoadFinish(true);
        }
        // The cast assumes the controller returns an ArrayList of result items; any other List
        // implementation throws ClassCastException here.
        ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> temp = (ArrayList<SquareSearchResultBean.SquareSearchResultItemBean>) datas;
        // A null or empty result adds nothing, so the old results remain visible.
        if (temp != null && temp.size() > 0) {
            if (refreshing) {
                if (posts != null && posts.size() > 0) {
                    posts.clear();
                }
                refreshing = false;
                adapter.notifyDataSetChanged();
            }
            posts.addAll(temp);
            // The image prefix comes from the controller on each non-empty result, after the items
            // are added and before the redraw.
            adapter.setImagePrefix(presenter.getCdn());
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void onResult(String message, int moreReference) {
        if (moreReference != -1) {
            page = moreReference;
        }
        if (refreshing) {
            if (posts != null && posts.size() > 0) {
                posts.clear();
            }
        }
        if (page == 0) {
            recyclerView.setLoadMoreFreshing(false);
        } else {
            recyclerView.setOnLoadFinish(true);
        }
        updateEmptyView();
    }

    /**
     * Shows the list when there are results, otherwise the tip layout; both views must already
     * exist, so this runs only after initViews.
     */
    private void updateEmptyView() {
        if (posts != null && posts.size() > 0) {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            tipLayout.setVisibility(View.GONE);
        } else {
            if (tipLayout.getVisibility() != View.VISIBLE) {
                tipLayout.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data != null) {
                if (resultCode == 2000) {
                    int isFocus = data.getIntExtra("isFocus", 0);
                    // Skips the update when the saved position lies past the end, for example
                    // after a new search shrank the list while the detail screen was open.
                    if (posts != null && posts.size() > 0 && posts.size() > position) {
                        if (isFocus == 1) {
                            posts.get(position).setCircle_is_join(1);
                        } else {
                            posts.get(position).setCircle_is_join(0);
                        }
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the update is printed and otherwise ignored.
            e.printStackTrace();
        }
    }


}
