/*
 * Merges one page of comments from CommentListRequest into the fragment's shared comments list: a
 * refresh replaces the rows, a load-more appends them and records the page. Non-empty data hides
 * the empty-state views, and an empty refresh shows them. Each callback path ends the pull-down or
 * pull-up animation that matches the refresh flag; onError also dismisses the loading dialog.
 */
package cn.qualelor.cartoon.ui.comment;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.CommentListRequest;
import cn.qualelor.cartoon.model.Comment;

class CommentPageLoadListener implements CommentListRequest.CommentCallback {
	final BookCommentFragment fragment;
	final boolean refresh;

	CommentPageLoadListener(BookCommentFragment fragment, boolean refresh){
		this.fragment = fragment;
		this.refresh = refresh;
	}

	
	 @Override
	 public void onData(Object comments, int taskId, int page,
	        int currentTotal, int total) {
		 // The untyped payload must be an ArrayList of Comment; any other object throws
		 // ClassCastException here.
		 ArrayList<Comment> commentList = (ArrayList<Comment>)comments;
	        // Clearing before the empty check means an empty refresh wipes every previous row.
	        if (refresh) {
	            fragment.comments.clear();
	        }
	        if (!commentList.isEmpty()) {
	            fragment.comments.addAll(commentList);
	            // page changes only when rows arrived, so an empty load-more keeps the last page
	            // number.
	            fragment.page = page;
				if (fragment.noCommentLayout != null) {
					fragment.noCommentLayout.setVisibility(android.view.View.GONE);
					fragment.scrollView.setVisibility(android.view.View.GONE);
				}
	        } else {
				if (refresh) {
					fragment.noCommentLayout.setVisibility(android.view.View.VISIBLE);
					fragment.scrollView.setVisibility(android.view.View.VISIBLE);
				}
	        }

	        if (refresh) {
	        	fragment.commentList.onPullDownRefreshComplete();
	        } else {
	        	fragment.commentList.onPullUpRefreshComplete();
	        }

	        // The adapter is redrawn after the list change so it reflects the merged rows.
	        fragment.adapter.notifyDataSetChanged();
	    }




	@Override
	public void onResult(com.d.a.a.core.Result result) {
		if (refresh) {
			fragment.commentList.onPullDownRefreshComplete();
		} else {
			fragment.commentList.onPullUpRefreshComplete();
		}

	}

	@Override
	public void onError(com.d.a.a.core.RequestData requestData) {
		fragment.loadingDialog.dismiss();
		if (refresh) {
			fragment.commentList.onPullDownRefreshComplete();
		} else {
			fragment.commentList.onPullUpRefreshComplete();
		}
	}


}
