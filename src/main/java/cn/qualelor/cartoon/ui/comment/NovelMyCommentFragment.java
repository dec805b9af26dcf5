/*
 * Lists the current user's comments in a pull-to-refresh list. Both pull directions call
 * loadComments, which starts a CommentListTask with the user id and a BookCommentListCallback.
 * Tapping a row opens BookCommentDetailsActivity for a result. onActivityResult then removes a
 * deleted comment or updates a reply count in the shared comments list.
 */
package cn.qualelor.cartoon.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.CommentAdapter2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask;
import cn.qualelor.cartoon.ui.base.BaseFragment;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class NovelMyCommentFragment extends BaseFragment {

    /**
     * Passed to setPageName in onCreate.
     */
    protected String pageName = "NovelMyCommentFragment";
    PullToRefreshListView listView;
    /**
     * Page value handed to CommentListTask; pull-down resets it to 0.
     */
    int page;
    /**
     * Set by NovelMyCommentRefreshListener: true after a pull-down, false after a pull-up.
     */
    boolean refreshing;
    protected CommentAdapter2 commentAdapter;
    private TextView emptyView;
    /**
     * Shared with commentAdapter and edited in place, so a notifyDataSetChanged is enough to
     * redraw.
     */
    List<Comment> comments = new ArrayList<>();

    /**
     * The argument is ignored; the instance keeps the default pageName.
     */
    public static NovelMyCommentFragment newInstance12(String pageName) {
        return new NovelMyCommentFragment();
    }

    public NovelMyCommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName(pageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_novel_my_comment_reply, container, false);
        initViews(root);
        return root;
    }

    public void initViews(View root) {
        listView = (PullToRefreshListView) root.findViewById(R.id.myComment_pullToRefreshListView);
        emptyView = (TextView) root.findViewById(R.id.textviewsgson);

        commentAdapter = new CommentAdapter2(getActivity(), comments, CommentAdapter2.STATE_ENABLED,
                new NovelMyCommentAdapterListener(this));
        listView.setLastUpdateTime();
        listView.setScrollLoadEnabled(true);
        ListView mAdapterView = listView.getRefreshableView();
        mAdapterView.setAdapter(commentAdapter);
        // Asks for an immediate pull refresh when the view is built, after the adapter is
        // attached.
        listView.doPullRefreshing(true, 0);
        listView.setPullLoadEnabled(true);


        mAdapterView.setCacheColorHint(Color.TRANSPARENT);
        int space = (int) getResources().getDimension(R.dimen.space_10);
        mAdapterView.setDivider(getResources().getDrawable(R.drawable.item_div_bg));
        mAdapterView.setDividerHeight((int) getResources().getDimension(R.dimen.space_10));
        mAdapterView.setSelector(R.drawable.sel_background);
        mAdapterView.setOnItemClickListener(new NovelMyCommentItemClickListener(this));
        listView.setOnRefreshListener(new NovelMyCommentRefreshListener(this));
    }

    /**
     * Needs an attached activity for the app context. The task is built with page, set to page 1
     * through setPage, and started with start2.
     */
    final void loadComments() {
        int usrId = AppUtils.getAppContext((Context) getActivity()).getUserId();
        CommentListTask commentListTask = new CommentListTask(getActivity(), page, usrId, new BookCommentListCallback(this));
        commentListTask.setPage(1);
        commentListTask.start2();
    }

    /**
     * Only REQUEST_REPLY results with RESULT_OK and data are handled. A positive "del_id" removes
     * that comment; otherwise a positive "id" updates its reply count. Missing extras read as 0
     * and change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BookCommentDetailsActivity.REQUEST_REPLY) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                int deletedCmtId = data.getIntExtra("del_id", 0);
                if (deletedCmtId > 0) {
                    removeComment(deletedCmtId);
                } else {
                    int commentId = data.getIntExtra("id", 0);
                    if (commentId > 0) {
                        int replyCount = data.getIntExtra("reply_count", 0);
                        updateComment(commentId, replyCount);
                    }
                }
            }
        }
    }


    /**
     * Removes the first comment with the id and stops right away, so shifted indexes are never
     * read.
     */
    protected void removeComment(int commentId) {
        int cnt = comments.size();
        Comment deletedComment;
        for (int i = 0; i < cnt; i++) {
            deletedComment = comments.get(i);
            if (deletedComment.getCommentId() == commentId) {
                comments.remove(i);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Does nothing until both views exist; a null or empty comments list shows emptyView and hides
     * the list.
     */
    final void updateEmptyView() {
        if (emptyView != null && listView != null) {
            if (comments != null && comments.size() > 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the reply count on the first match only; an unknown id changes nothing.
     */
    protected void updateComment(int commentId, int replyCount) {
        int cnt = comments.size();
        Comment comment;
        for (int i = 0; i < cnt; i++) {
            comment = comments.get(i);
            if (comment.getCommentId() == commentId) {
                comment.setReplyCount(replyCount);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
