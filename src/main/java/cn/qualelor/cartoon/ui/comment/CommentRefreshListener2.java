/*
 * Answers the comment list's pull gestures by choosing a loader from the static
 * BookCommentFragment.bookType and calling it with the fragment's bookId and page. The fragment
 * owns all of this state; this listener only reads it, and it resets page on a pull down.
 */
package cn.qualelor.cartoon.ui.comment;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

/**
 * Picks the cartoon or novel loader from the static book type; any other type loads nothing.
 */
class CommentRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {

	final BookCommentFragment commentFragment;
	
	
	CommentRefreshListener2(BookCommentFragment blcf) {
		this.commentFragment = blcf;
	}
	
	// pull down: reload from the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// A pull down resets to the first page before loading.
		commentFragment.page = 0;
		// bookType is static, so every BookCommentFragment shares it and compares it with its own
		// cartoonType and novelType. The true passed as the last argument marks the pull-down
		// load.
		if(BookCommentFragment.bookType==commentFragment.cartoonType){
		commentFragment.loadCommentPage(commentFragment.bookId,commentFragment.page, true);}
		else if(BookCommentFragment.bookType==commentFragment.novelType){
			commentFragment.loadCommentsViaHttp(commentFragment.bookId, commentFragment.page, true);
		}
	}
	
	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// Loads from the current page; this class never advances page, so the next page depends on
		// the load listeners updating it.
		if(BookCommentFragment.bookType==commentFragment.cartoonType){
			commentFragment.loadCommentPage(commentFragment.bookId,commentFragment.page, false);
		}
			else if(BookCommentFragment.bookType==commentFragment.novelType){
				commentFragment.loadCommentsViaHttp(commentFragment.bookId, commentFragment.page, false);
			}
	}
}
