/*
 * Shows paged user search results and updates a user's follow state after their home page closes.
 * onCreateView inflates once, builds a SearchController of type 3 and sends the page 0 request,
 * then initViews wires the adapter, item listener and load-more listener. search() restarts paging
 * for a new keyword, and both onResult methods store the next page and switch between the list and
 * the empty tip. SearchUserItemListener saves the tapped position that onActivityResult writes
 * back to.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.UserSearchAdapter;
import cn.qualelor.cartoon.bean.ZpSearchUserBean;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.request2.SearchController;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表结果
 */
public class SearchUserFragment extends BaseFragment implements ListResultListener{
    private View rootView;
    SearchController presenter;
    ARecyclerView recyclerView;
    /**
     * Package-visible for SearchUserItemListener; shared in place with the adapter and only
     * appended to or cleared.
     */
    List<ZpSearchUserBean> users;
    private RelativeLayout tipLayout;
    private UserSearchAdapter adapter;
    String keyword="";
    /**
     * Next page to request; 0 makes the load-more listener stop, and a -1 result leaves it
     * unchanged.
     */
    int page = 0;
    private int presenterType = 3;
    int userId = 0;
    AppContext appContext;
    private boolean refreshing = false;
    int searchType;
    /**
     * Index of the user whose home page was opened last; -1 until a row is tapped.
     */
    int position=-1;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zp_search_user_fragment, null);
            presenter = new SearchController(this, presenterType);
            appContext = AppUtils.getAppContext(getActivity());
            if (appContext != null && appContext.isUserLoggedInFlag()) {
                userId = appContext.getUserId();
            }
            if (presenter != null) {
                // Sent before initViews runs; the onResult callbacks use recyclerView and
                // tipLayout, so they rely on the result arriving after this method returns.
                presenter.searchPosts(userId, keyword, searchType, page);
            }
            initViews(); //初始化
        }
        return rootView;
    }

    private void initViews() {
        this.tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_layout);
        recyclerView = (ARecyclerView) rootView.findViewById(R.id.rv_search_result);
        if (users == null) {
            users=new ArrayList<>();
        }
        recyclerView.useLinearLayout(getActivity());
        // Adapter and fragment share the users list, so later clear and addAll calls appear after
        // a notify.
        adapter = new UserSearchAdapter(getActivity(),users);
        recyclerView.setAdapter(adapter);
        recyclerView.useDefaultLoadMoreView();
        adapter.setUserListener(new SearchUserItemListener(this));
        recyclerView.setOnLoadMoreListener(new SearchUserLoadMoreListener(this));
    }

    /**
     * An unchanged keyword only updates the type. A new keyword resets to page 0, marks a refresh
     * if users are shown, resets the list's load-more state and requests page 0.
     */
    public void search(String keyword,int type) {
        this.searchType=type;
        if(!this.keyword.equals(keyword)) {
            this.page = 0;
            this.keyword=keyword;
            if (users != null && users.size() > 0) {
                refreshing = true;
            }
            // recyclerView and presenter are both null before onCreateView, so no request is sent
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



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (data != null) {
                if (resultCode == 1000) {
                    int isFocus = data.getIntExtra("isFocus", 0);
                    if (users != null && users.size() > 0&&users.size()>position) {
                        if(isFocus==1){
                            users.get(position).setUser_concern(1);
                        }else{
                            users.get(position).setUser_concern(0);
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


    @Override
    public void onResult(List<?> datas, int moreReference) {
        if (moreReference != -1) {
            this.page = moreReference;
        }
        if (page == 0) {
            recyclerView.setLoadMoreFreshing(false);
        } else {
            recyclerView.setOnLoadFinish(true);
        }
        // The cast assumes the controller returns an ArrayList of user items; any other List
        // implementation throws ClassCastException here.
        ArrayList<ZpSearchUserBean> temp = (ArrayList<ZpSearchUserBean>) datas;
        // A null or empty result adds nothing and leaves refreshing set, so the old users stay
        // visible.
        if (temp != null && temp.size() > 0) {
            if (refreshing) {
                if (users != null && users.size() > 0) {
                    users.clear();
                }
                refreshing = false;
                adapter.notifyDataSetChanged();
            }
            users.addAll(temp);
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void onResult(String message, int moreReference) {
        if (moreReference != -1) {
            this.page = moreReference;
        }
        if (refreshing) {
            if (users != null && users.size() > 0) {
                users.clear();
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
     * Shows the list when there are users, otherwise the tip layout; both views must already exist
     * from initViews.
     */
    private void updateEmptyView() {
        if (users != null && users.size() > 0) {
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
