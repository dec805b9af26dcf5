/*
 * Shows the circles another user has joined, as a paged list. The user id comes from the
 * "targetid" intent extra, and JoinedCircleLoader fetches pages starting at 0. Results arrive
 * through the two onResult overloads. Non-empty lists are appended to a list the adapter shares,
 * and the page number decides which load state to reset. Further pages are requested by
 * JoinedCircleLoadMoreListener.
 */
package cn.qualelor.cartoon.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.JoinedCircleAdapter2;
import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.request2.JoinedCircleLoader;
import cn.qualelor.cartoon.widget.CollapsingToolbarActivity;
import cn.qualelor.cartoon.widget.RecyclerViewDivider;

import com.gallezo.ARecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZpJoinedCircleActivity extends CollapsingToolbarActivity implements ListResultListener {
    ARecyclerView recyclerView;
    private JoinedCircleAdapter2 circleAdapter;
    JoinedCircleLoader circlePresenter;
    /**
     * Defaults to 0 when the intent has no "targetid" extra, and 0 is still passed to the loader.
     */
    int targetId = 0;
    private List<ZpJoinedCircleBean> circles = null;
    /**
     * Updated from each result. It is package-private so the load-more listener in this package
     * can read it.
     */
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zp_joined_circle);
        setTitle("他加入的圈子");
        this.targetId = getIntent().getIntExtra("targetid", 0);
        // Views and the shared list are set up before the first request, so results always have
        // somewhere to go.
        bindViews();
        this.circlePresenter = new JoinedCircleLoader(this);
        this.circlePresenter.loadJoinedCircles(this.targetId, 0);
    }

    private void bindViews() {
        this.recyclerView = (ARecyclerView) findViewById(R.id.recycleview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new RecyclerViewDivider());
        if (this.circles == null) {
            this.circles = new ArrayList();
        }
        // The adapter holds the same list object, so addAll followed by notifyDataSetChanged
        // updates the screen.
        this.circleAdapter = new JoinedCircleAdapter2(this, this.circles);
        this.recyclerView.setAdapter(this.circleAdapter);
        this.recyclerView.setOnLoadMoreListener(
                new JoinedCircleLoadMoreListener(this));
    }

    @Override
    public void onResult(List<?> list, int currentPage) {
        this.currentPage = currentPage;
        // Page 0 turns off the load-more state, and any later page marks loading finished. This
        // happens even when the list is empty.
        if (this.currentPage == 0) {
            this.recyclerView.setLoadMoreFreshing(false);
        } else {
            this.recyclerView.setOnLoadFinish(true);
        }
        if (list != null && list.size() > 0) {
            if (this.circles != null) {
                // Results are only appended, and an empty or null page adds nothing.
                this.circles.addAll((Collection<? extends ZpJoinedCircleBean>) list);
            }
            if (this.circleAdapter != null) {
                this.circleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResult(String str, int currentPage) {
        this.currentPage = currentPage;
        if (this.currentPage == 0) {
            if (this.recyclerView != null) {
                this.recyclerView.setLoadMoreFreshing(false);
            }
            if (this.circleAdapter != null) {
                this.circleAdapter.notifyDataSetChanged();
            }
        }
    }
}
