/*
 * Merges one loaded page of comments into the fragment's shared comments list: a refresh (the flag
 * fixed at construction) replaces the rows, while a load-more appends them. Non-empty data records
 * the page and hides the empty-state views (noCommentLayout and scrollView), and an empty refresh
 * shows them. Either way the matching pull-down or pull-up animation is ended and the adapter
 * redrawn; onComplete also dismisses the loading dialog and ends the animation again.
 */
package cn.qualelor.cartoon.ui.comment;

import java.util.List;

import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListTask3;

class CommentListLoadListener implements
		CommentListTask3.CommentListCallback {
	final BookCommentFragment fragment;
	final boolean refresh;

	CommentListLoadListener(BookCommentFragment fragment, boolean refresh){
		this.fragment = fragment;
		this.refresh = refresh;
	}

	
	 @Override
	 public void onSuccess(int taskId, int page, int categoryId,
	        List<Comment> comments, int currentTotal, int total) {
	        // A refresh replaces the list, so an empty refresh leaves no old rows in the list.
	        if (refresh) {
	            fragment.comments.clear();
	        }
	        if (!comments.isEmpty()) {
	            fragment.comments.addAll(comments);
	            // The page only advances when rows arrived, so an empty load-more keeps the
	            // previous page number.
	            fragment.page = page;
				if (fragment.noCommentLayout != null) {
					fragment.noCommentLayout.setVisibility(android.view.View.GONE);
					fragment.scrollView.setVisibility(android.view.View.GONE);
				}
	        } else {
				// An empty load-more leaves the empty-state views alone, because earlier rows are
				// still listed.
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

	        fragment.adapter.notifyDataSetChanged();
	    }


	

	@Override
	public void onComplete() {
		fragment.loadingDialog.dismiss();
		if (refresh) {
			fragment.commentList.onPullDownRefreshComplete();
		} else {
			fragment.commentList.onPullUpRefreshComplete();
		}
		
	}


	@Override
	public void onError(ApiError error) {
		
	}


}
