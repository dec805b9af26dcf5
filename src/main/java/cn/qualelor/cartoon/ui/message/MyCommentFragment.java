/*
 * Lazily loaded fragment that lists comments replying to the current user. loadData, the lazy-load
 * hook, sends the first request. loadComments sends the user id and the start offset, and
 * CommentsCallback writes the next offset into end, fills comments, and calls updateEmptyView and
 * stopRefresh back here. The refresh and load-more listeners only change start before calling
 * loadComments, so start and end form the paging state that this fragment and its helper classes
 * share.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentListAdapter2;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.bean.MyCommentItemBean;
import cn.qualelor.cartoon.bean.NewSquareMyCommentBean;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.ui.base.LazyFragment;

import com.gallezo.ARecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论我的fragment
 */
public class MyCommentFragment extends LazyFragment {

    ARecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout tipLayout;
    private AppContext appContext;
    ArrayList<MyCommentItemBean> comments;
    CommentListAdapter2 adapter;

    /**
     * Offset sent with the next request; 0 asks for the first page.
     */
    int start;
    /**
     * Offset the last response gave for the following page; 0 means no more pages.
     */
    int end;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comments = new ArrayList<>();
        HashMap<String, String> keyValuesMap = new HashMap<String, String>();
        keyValuesMap.put("圈子评论消息", "圈子评论消息");
        // Records a page-view event when the fragment is created, using a single key mapped to
        // itself.
        EventSender.trackEvent(getContext(), keyValuesMap, "event_plaza_comment_msg_pv", "event_plaza_comment_msg_uv", 274);
        // Kept for the user id that loadComments sends with each request.
        appContext = (AppContext) getContext().getApplicationContext();
    }

    @Override
    public void loadData() {
        loadComments();
    }

    @Override
    public View createContentView() {
        // Returns null because the view is built in onCreateView instead.
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not applied.
        View view = inflater.inflate(R.layout.ac_newsquare_comment, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener2(this));
        tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
        adapter = new CommentListAdapter2(getContext());
        recyclerView = (ARecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.useLinearLayout(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new CommentLoadMoreListener2(this));
    }

    /**
     * 加载评论列表
     */
    final void loadComments() {
        String key = UrlConfig.plazaCommentReplyUserUrl;
        GetBuilder builder = OkHttpUtils.get().url(key);
        // The fragment is used as the request tag, so OkHttpUtils can find requests from this
        // fragment by tag, for example to cancel them.
        builder.addParams("userid", appContext.getUserId() + "")//用户编号
                .addParams("start", start + "")//数据分页起始值
                .tag(this)//设置请求标签
                .build().execute(new CommentsCallback(this, getContext(), NewSquareMyCommentBean.class));

    }


    final void updateEmptyView() {
        // While the list is empty, the refresh layout is hidden and the tip layout is shown in its
        // place.
        if (comments.size() != 0) {
            tipLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    final void stopRefresh() {
        // Null-checked so that a call made before initViews has set refreshLayout does nothing.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

}
