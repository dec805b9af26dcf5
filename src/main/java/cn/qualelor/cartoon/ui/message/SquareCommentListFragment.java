/*
 * Lazily loaded fragment showing reply comments, driven by a ReplyListLoader that reports back
 * through ContentListener. loadData and pull-to-refresh ask the loader for a fresh first page, and
 * scrolling to the end asks for more. The loader answers with onDataLoaded, onNoData, onMessage,
 * onShow or onDismiss. onDataLoaded replaces the local items on a fresh load and appends them on
 * load-more, then hands the whole list to the adapter, while the switch between the list and the
 * empty tip happens only while the local list is empty.
 */
package cn.qualelor.cartoon.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ReplyListAdapter;
import cn.qualelor.cartoon.callback.ContentListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.stats.ToggleStateAlt;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request2.ReplyListLoader;
import cn.qualelor.cartoon.ui.base.LazyFragment;

import com.gallezo.ARecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SquareCommentListFragment extends LazyFragment implements ContentListener {
    private SwipeRefreshLayout refreshLayout;
    private ARecyclerView recyclerView;
    private RelativeLayout tipLayout;
    private ReplyListAdapter adapter;
    ReplyListLoader presenter;
    /**
     * Holds every loaded page and is passed whole to the adapter after each update.
     */
    private List<Comment> items;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        // The loader reports its results back to this fragment through the ContentListener methods
        // below.
        presenter = new ReplyListLoader(getContext(), this, 1);
    }

    @Override
    public void loadData() {
        // False asks for a fresh first page rather than the next one.
        presenter.loadReplies(false);
    }

    @Override
    public View createContentView() {
        // Returns null because the view is built in onCreateView instead.
        return null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ac_newsquare_comment, null);
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        recyclerView = (ARecyclerView) view.findViewById(R.id.recyclerView);
        tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ks_yellow);
        refreshLayout.setOnRefreshListener(new SessionRefreshListener(this));
        tipLayout = (RelativeLayout) view.findViewById(R.id.tip_layout);
        adapter = new ReplyListAdapter(getContext(), 0);
        recyclerView = (ARecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.useLinearLayout(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new SessionLoadMoreListener(this));
    }

    @Override
    public void onDataLoaded(List<Comment> items, boolean isLoadMore) {
        stopRefreshing();
        if (!isLoadMore) {
            // Runs before the old items are cleared, so it switches to the list only when the
            // previous load left nothing; if items were already showing, the list is already
            // visible.
            updateListVisibility(true);
            EventBus.getDefault().post(new ToggleStateAlt(true, 2));
        }
        refreshLayout.setRefreshing(false);
        // A fresh load clears the old items first so that a refresh does not duplicate them, while
        // load-more keeps them and appends.
        if (!isLoadMore) {
            if (this.items.size() > 0) {
                this.items.clear();
            }
        }
        this.items.addAll(items);
        adapter.setItems(this.items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNoData() {
        // Posted for every empty result, not only for a first page.
        EventBus.getDefault().post(new ToggleStateAlt(true, 2));
        stopRefreshing();
        // If earlier pages are already showing, the list stays visible and nothing is hidden.
        updateListVisibility(false);
    }

    private void updateListVisibility(boolean isVisible) {
        // Acts only when nothing is loaded; with items present, the current visibility is left as
        // it is.
        if (this.items == null || this.items.size() <= 0) {
            if (!isVisible) {
                refreshLayout.setVisibility(View.GONE);
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDismiss() {
        // Turns off the list's load-more refreshing when the loader reports onDismiss.
        recyclerView.setLoadMoreFreshing(false);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {
        // Sets the list's load-finished flag when the loader reports onShow.
        recyclerView.setOnLoadFinish(true);
    }

    @Override
    public void onMessage(String error) {
        // Shows the loader's error text as a toast.
        AppUtils.showToast(getContext(), error);
    }

    private void stopRefreshing() {
        // Null-checked so that a call made before initViews has set refreshLayout does nothing.
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

}
