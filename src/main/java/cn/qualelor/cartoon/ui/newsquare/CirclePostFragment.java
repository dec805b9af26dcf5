/*
 * Shows a paged list of post search results. onCreateView inflates the layout once, builds a
 * SearchController of type 1 that reports back through the two onResult callbacks, wires the list
 * and adapter, and requests page 0. search() restarts paging for a new keyword, and
 * CirclePostLoadMoreListener requests the stored page number when the list reaches its end. Both
 * onResult methods save the next page, update the list's load-more state and switch between the
 * list and the empty tip.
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
import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.SearchController;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子结果
 */
public class CirclePostFragment extends BaseFragment implements ListResultListener{
    /**
     * Inflated once and reused, so coming back to the fragment keeps the existing list and does
     * not search again.
     */
    private View rootView;
    SearchController presenter;
    ARecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RelativeLayout tipLayout;
    /**
     * Backing list shared with the adapter; results are appended to it in place, so the adapter
     * always reads this same list.
     */
    private ArrayList<CircleDetailPostInfo> posts;
    private CircleDetailPostAdapter2 adapter;
    private com.transferee.b.Transferee transferee;
    /**
     * Starts empty, so a search() call made before the view exists only stores the keyword, and
     * onCreateView then searches with it.
     */
    String keyword="";
    /**
     * Next page to request; 0 makes the load-more listener stop instead of sending a request.
     */
    int page = 0;
    /**
     * Passed to SearchController; the other two search fragments here pass 2 and 3.
     */
    private int presenterType = 1;
    int userId = 0;
    AppContext appContext;
    private int adapterMode = 0;
    /**
     * Set by search() when a new keyword arrives while posts are shown, so the next non-empty
     * result clears the old posts before adding.
     */
    private boolean refreshing = false;
    int searchType;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zp_search_post_fragment, null);
            presenter = new SearchController(this, presenterType);
            appContext = AppUtils.getAppContext(getActivity());
            initViews(); //初始化
            // Guests search with userId 0.
            if (appContext != null && appContext.isUserLoggedInFlag()) {
                userId = appContext.getUserId();
            }
            if (presenter != null) {
                presenter.searchPosts(userId, keyword, searchType, page);
            }
        }
        return rootView;
    }

    public void setTransferee(com.transferee.b.Transferee transferee){
        this.transferee=transferee;
    }

    private void initViews(){
        this.tipLayout=(RelativeLayout)rootView.findViewById(R.id.tip_layout);
        recyclerView = (ARecyclerView) rootView.findViewById(R.id.rv_search_result);
        recyclerView.setOnLoadMoreListener(new CirclePostLoadMoreListener(this));
        recyclerView.useLinearLayout(getActivity());
        // Keeps posts from before a view rebuild; the list is created only the first time.
        if (posts == null) {
            posts=new ArrayList<>();
        }
        adapter = new CircleDetailPostAdapter2(getContext(),posts,adapterMode);
        adapter.setViewMode(1);
        recyclerView.setAdapter(adapter);
        recyclerView.useDefaultLoadMoreView();
        // Only a transferee set before the views were built reaches the adapter here; a later
        // setTransferee call just stores it.
        if(transferee!=null)
            adapter.setTransferee(transferee);
        adapter.setOnItemActionListener(new CirclePostAdapterListener(this));

    }

    /**
     * Starts CardDetailActivity with the post id, a show_circle flag and the list position.
     */
    public void openCardDetail(int id,int position) {
        Intent intent = new Intent(getActivity(), CardDetailActivity.class);
        intent.putExtra("work_id", id);
        intent.putExtra("show_circle",true);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Example: moreReference 3 stores page 3 and calls setOnLoadFinish(true); -1 stores 0 and
     * calls setLoadMoreFreshing(false). The other two search fragments keep their old page on -1
     * instead.
     */
    @Override
    public void onResult(List<?> datas, int moreReference) {
        // -1 marks the last page and is stored as 0, so the load-more listener stops requesting.
        page=moreReference==-1?0:moreReference;
        if(page==0){
            recyclerView.setLoadMoreFreshing(false);
        }else
            recyclerView.setOnLoadFinish(true);
        // The cast assumes the controller returns an ArrayList of post items; any other List
        // implementation throws ClassCastException here.
        ArrayList<CircleDetailPostInfo> temp=(ArrayList<CircleDetailPostInfo>)datas;
        // A null or empty result adds nothing and leaves refreshing set, so the old posts stay
        // until a non-empty result arrives.
        if(temp!=null&&temp.size()>0) {
            if (refreshing) {
                if (posts != null && posts.size() > 0)
                    posts.clear();
                refreshing = false;

                // Notifies after the clear so the adapter sees the removal before the new items
                // are appended.
                adapter.notifyDataSetChanged();
            }
            posts.addAll(temp);
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void onResult(String message, int moreReference) {
        if(moreReference!=-1)
            page=moreReference;
        if(refreshing) {
            if (posts != null && posts.size() > 0)
                posts.clear();
            refreshing = false;
        }
        if(page==0)
            recyclerView.setLoadMoreFreshing(false);
        else
            recyclerView.setOnLoadFinish(true);
        updateEmptyView();
    }



    /**
     * An unchanged keyword only updates the type used by later requests. A new keyword resets to
     * page 0, marks a refresh if posts are shown, resets the list's load-more state and requests
     * page 0.
     */
    public void search(String keyword, int type) {
        // Uses a local id, so the userId field keeps the value set in onCreateView.
        int currentUserId = 0;
        this.searchType=type;
        if(!this.keyword.equals(keyword)) {
            this.page = 0;
            this.keyword=keyword;
            if (posts != null && posts.size() > 0) {
                if (posts != null && posts.size() > 0) {
                    refreshing = true;
                }
            }
            // recyclerView and presenter are both null before onCreateView, so no request is sent
            // then.
            if (recyclerView != null) {
                recyclerView.setLoadMoreFreshing(true);
                recyclerView.finishLoadMore();
            }
            if (appContext != null && appContext.isUserLoggedInFlag()) {
                currentUserId = appContext.getUserId();
            }
            if (presenter != null) {
                presenter.searchPosts(currentUserId, this.keyword, searchType, page);
            }
        }
    }


    /**
     * Shows the list when there are posts, otherwise shows the tip layout instead; it uses both
     * views, so it must run after initViews.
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

}
