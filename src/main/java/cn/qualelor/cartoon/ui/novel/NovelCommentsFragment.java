/*
 * Shows the comment list for one novel inside a fragment. onCreateView inflates the layout,
 * fetches the app context, then builds the list: a CommentAdapter7 over the shared comments list,
 * with page, item-click and refresh listeners attached, plus an initial request for the novel's
 * comments. Each request carries the user id only when logged in and reports back through
 * PageResultCallback together with the given type. onDestroy tears down any gif text views the
 * adapter holds.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter7;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.ApiUrls;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.http.RequestManager;
import cn.qualelor.cartoon.home.PublishTimeLimiter;
import cn.qualelor.cartoon.ui.base.BaseFragment;
import cn.qualelor.cartoon.widget.RefreshListView;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelCommentsFragment extends BaseFragment {

    AppContext appContext;

    private RefreshListView refreshList;
    protected CommentAdapter7 adapter;
    List<Comment> comments = new ArrayList<Comment>();
    int novelId;
    PublishTimeLimiter dataCache;

    int totalCount;


    /**
     * The novel id is only set through this constructor and is later sent as the bid parameter.
     */
    public NovelCommentsFragment(int novelId) {
        this.novelId = novelId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_author, container, false);
        // appContext must be set before initList, because loadComments reads its login state.
        appContext = AppUtils.getAppContext((Context) getActivity());
        initList(view);
        return view;
    }

    private void initList(View view) {
        dataCache = new PublishTimeLimiter();
        refreshList = (RefreshListView) view.findViewById(R.id.comments_list);
        // The adapter shares the comments list instance, so filling that list is what changes the
        // displayed rows.
        adapter = new CommentAdapter7(getActivity(), comments, 1, new PageLoadListener(this));
        refreshList.setAdapter(adapter);
        adapter.setItemListener(new CommentItemClickListener3(this));
        // The first load happens before the refresh listener is attached.
        loadComments(String.valueOf(novelId), 0);
        refreshList.setOnRefreshListener(new LoadMoreListener2(this));
    }

    public void loadComments(String bid, final int type) {

        // A logged-out user is sent as userid 0, start is always 0, and type only reaches the
        // callback.
        Map<String, Object> params = new HashMap<>();
        params.put("ui", "NovelDetailActivity");
        params.put("ui_id", "NovelDetailActivity");
        params.put("bid", bid);
        int userId = 0;
        if (appContext.isUserLoggedInFlag()) {
            userId = appContext.getUserId();
        }
        params.put("userid", userId);
        params.put("start", 0);

        PageResultCallback callback = new PageResultCallback(this, type);

        CommentListRequest request = new CommentListRequest(RequestManager.getInstance(getActivity()).getClient(), getActivity(),
                ApiUrls.AUTHOR_COMMENT_URL, params, null, false, callback);
        request.cancel();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the view was never created, and null entries in gifViews are
        // skipped.
        if (adapter != null && adapter.gifViews != null) {
            for (GifTextView textView : adapter.gifViews) {
                if (textView != null) textView.destroy();
            }
        }
    }
}
