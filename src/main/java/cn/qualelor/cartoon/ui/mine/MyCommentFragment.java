/*
 * Fragment that shows the current user's comments in a pull-to-refresh list and keeps them in step
 * with changes made on the comment details screen. onCreateView builds the views and adapter;
 * onActivityCreated then starts a pull-down refresh and enables pull loading. loadComments runs a
 * CommentListTask for the current page and user, with results going to FragmentLoadCallback. The
 * comments list backs the adapter: removeComment and updateReplyCount edit it when the details
 * screen reports a deletion or a new reply count, and updateEmptyState switches between the list
 * and the empty-text view.
 */
package cn.qualelor.cartoon.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import cn.qualelor.cartoon.ui.comment.BookCommentDetailsActivity;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends BaseFragment  {
	/**
	 * 分页加载时的偏移索引
	 */
	int page;
	/**
	 * 适配器
	 */
	protected CommentAdapter2 adapter;
	/**
	 * 刷新组件
	 */
	PullToRefreshListView refreshListView;

	/**
	 * 是否还有更多数据（分页）
	 */
	boolean hasMoreData;
	/**
	 * Passed to the adapter in initViews; removeComment and updateReplyCount edit this same list
	 * in place and then notify the adapter.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	private TextView emptyView;

	/**
	 * Both parameters are ignored; the result is a plain instance with no arguments bundle.
	 */
	public static MyCommentFragment newInstance17(String param1, String param2) {
		MyCommentFragment fragment = new MyCommentFragment();

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * 初始化并加载数据
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mMainView = inflater.inflate(R.layout.fragment_aboutme, container,
				false);

		initViews(mMainView);
		return mMainView;
	}
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initViews has already attached the refresh listener when
        // this first refresh fires.
        refreshListView.doPullRefreshing(true, 0L);
        refreshListView.setPullLoadEnabled(true);
    }

	public void initViews(View view) {
		emptyView = (TextView) view.findViewById(R.id.textviewsgson);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.myComment_pullToRefreshListView);
		// The adapter is given the comments list itself, so edits to that list appear after
		// notifyDataSetChanged.
		adapter = new CommentAdapter2(getActivity(), comments, CommentAdapter2.STATE_DISABLED, new AllPraisePageListener(this));
		refreshListView.setLastUpdateTime();
        refreshListView.setScrollLoadEnabled(true);
		// 评论列表
		final ListView listView = refreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		int dividerHeight = (int) getResources().getDimension(R.dimen.space_10);
		listView.setDivider(getResources().getDrawable(R.drawable.item_div_bg));
		listView.setDividerHeight((int) getResources().getDimension(R.dimen.space_10));
		listView.setSelector(R.drawable.sel_background);
		listView.setOnItemClickListener(new BookCommentItemClickListener(this));
		refreshListView.setOnRefreshListener(new PullRefreshListener2(this));
	}

	/**
	 * 加载评论
	 */
	public void loadComments() {

		int userid = AppUtils.getAppContext(getActivity()).getUserId();
		new CommentListTask(getActivity(), page, userid, new FragmentLoadCallback(this)).start2();
	
	}

	/**
	 * 接收评论详情回传的信息 接受（删除评论以及回复操作）
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for REQUEST_REPLY that carry data are handled. A positive del_id takes
		// priority over id, so a result carrying both removes the comment and drops the reply
		// count.
		if (requestCode == BookCommentDetailsActivity.REQUEST_REPLY && data != null) {
			if (resultCode == Activity.RESULT_OK) {
				// A missing extra reads as 0, which the > 0 checks treat as "nothing to do".
				int del_id = data.getIntExtra("del_id", 0);
				if (del_id > 0) {
					removeComment(del_id);
				} else {
					int id = data.getIntExtra("id", 0);
					if (id > 0) {
						int reply_count = data.getIntExtra("reply_count", 0);
						updateReplyCount(id, reply_count);
					}
				}
			}
		}
	}

	/**
	 * 删除一条评论
	 * 
	 */
	protected void removeComment(int id) {
		// Linear scan by comment id that stops at the first match. Because of the break after
		// remove, the cached len is never used against the shortened list. An unknown id leaves
		// the list untouched.
		int len = comments.size();
		for (int index = 0; index < len; index++) {
			if (comments.get(index).getCommentId() == id) {
				comments.remove(index);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * 刷新评论状态数据
	 */
	final void updateEmptyState() {
		// Does nothing until initViews has set both views. A null or empty list hides the whole
		// refresh list and shows the empty text instead.
		if (emptyView != null && refreshListView != null) {
			if (comments == null || comments.size() <= 0) {
				emptyView.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				refreshListView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 修改评论状态
	 * 
	 * @param id
	 * @param total
	 */
	protected void updateReplyCount(int id, int total) {
		// Same scan as removeComment: the first comment with a matching id gets the new total, and
		// the adapter is refreshed once. For example, id 42 with total 5 sets that row's reply
		// count to 5.
		int len = comments.size();
		for (int index = 0; index < len; index++) {
			Comment model = comments.get(index);
			if (model.getCommentId() == id) {
				model.setReplyCount(total);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

}
