/*
 * Lists a user's circle posts in a RecyclerView with paged loading. setDataSource must run before
 * onCreateView, because initViews hands imageSource to the adapter and the first loadWorks call
 * uses targetId. UserPostsLoader reports back through the two onResult methods, which record the
 * load type in loadState. CirclePostLoadMoreListener reads loadState to decide whether to request
 * another page. Each result toggles between the list and an empty tip layout.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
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
import cn.qualelor.cartoon.request2.UserPostsLoader;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

import com.gallezo.ARecyclerView;
import com.scrollable.ScrollableHelper;
import com.transferee.b.Transferee;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子帖子列表Fragment
 */
@SuppressWarnings("unchecked")
public class CirclePostListFragment extends BaseFragment implements ListResultListener, ScrollableHelper.ScrollableContainer {
    private Transferee imageSource;
    UserPostsLoader presenter;
    /**
     * Id whose posts are loaded; set through setDataSource.
     */
    int targetId = 0;
    ARecyclerView recyclerView;
    private ArrayList<CircleDetailPostInfo> postList;
    CircleDetailPostAdapter2 adapter;
    private View rootView;
    private boolean loading = false;
    /** Load type reported with the last result; 0 stops further loading. */
    int loadState = 0;
    
    private int mode;
    private LinearLayoutManager layoutManager;
    private int dataType = 0;
    private RelativeLayout tipLayout;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.personal_homedynamic_freagment, null);
        initViews();
        AppContext app = AppUtils.getAppContext(getActivity());
        // A logged-out user is passed to the loader as user id 0.
        presenter = new UserPostsLoader(getActivity(), this, app.isUserLoggedInFlag() ? app.getUserId() : 0);
        // The first page uses load type 0; later pages use 22 from CirclePostLoadMoreListener.
        presenter.loadWorks(0, targetId);
        return rootView;
    }
    
    public void setDataSource(int targetId, Transferee imageSource) {
        this.targetId = targetId;
        this.imageSource = imageSource;
    }
    
    private void initViews() {
        recyclerView = (ARecyclerView) rootView.findViewById(R.id.recyclerview);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
        // The adapter keeps this list, so results are appended to it in place instead of replacing
        // it.
        postList = new ArrayList<CircleDetailPostInfo>();
        adapter = new CircleDetailPostAdapter2(getContext(), postList, dataType);
        adapter.setShowCircleTag(true);
        // imageSource is still null here unless setDataSource was called before the view was
        // created.
        adapter.setTransferee(imageSource);
        adapter.setShowConcern(false);
        adapter.setOnItemActionListener(new CirclePostClickListener(this));
        
        recyclerView.useLinearLayout(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.useDefaultLoadMoreView();
        recyclerView.setOnLoadMoreListener(new CirclePostLoadMoreListener(this));
    }
    
    /**
     * Opens CardDetailActivity for the post, asking it to show circle info and passing the tapped
     * position.
     */
    public void openCardDetail(int cid, int position) {
        Intent intent = new Intent(getActivity(), CardDetailActivity.class);
        intent.putExtra("work_id", cid);
        intent.putExtra("show_circle", true);
        intent.putExtra("position", position);
        startActivity(intent);
    }
    
    public CirclePostListFragment() {
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
    }
    
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
    
    @Override
    public void onResult(List<?> datas, int loadType) {
        
        loadState = loadType;
        // A load type of 0 stops the load-more spinner; any other value marks the load as finished
        // while loadState keeps more pages allowed.
        if (loadState == 0) {
            recyclerView.setLoadMoreFreshing(false);
        } else {
            recyclerView.setOnLoadFinish(true);
        }
        
        ArrayList<CircleDetailPostInfo> obj = (ArrayList<CircleDetailPostInfo>) datas;
        // Only a non-empty page is appended, so a null or empty result leaves the current items
        // and adapter untouched.
        if (obj != null) {
            if (obj.size() > 0) {
                postList.addAll((ArrayList<CircleDetailPostInfo>) datas);
                adapter.notifyDataSetChanged();
            }
        }
        // With no posts at all, the tip layout replaces the list. Otherwise the list is shown
        // again, but only if it was hidden.
        if (postList == null || postList.size() == 0) {
            tipLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                tipLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
    
    @Override
    public void onResult(String data, int loadType) {
        // A text result appends nothing; it only updates loadState, and with type 0 it stops the
        // spinner and refreshes the adapter.
        loadState = loadType;
        if (loadState == 0) {
            recyclerView.setLoadMoreFreshing(false);
            adapter.notifyDataSetChanged();
        }
        if (postList == null || postList.size() == 0) {
            tipLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                tipLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
    
}
