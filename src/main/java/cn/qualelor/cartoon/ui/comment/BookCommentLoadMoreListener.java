/*
 * Loads the next page of replies on the comment details screen, through either loadReplies or
 * loadRepliesViaHttp.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.widget.RefreshListView;

/**
 * BookCommentDetailsActivity组件
 */
class BookCommentLoadMoreListener implements RefreshListView.OnRefreshListener {
	final BookCommentDetailsActivity activity;

	BookCommentLoadMoreListener(BookCommentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingMore() {
	    // Only the comment and salon page types load; any other pageType requests nothing. Both
	    // paths read currentComment's id and nextCursor, so currentComment must be set.
	    if (activity.pageType == activity.PAGE_TYPE_COMMENT) {
            activity.loadReplies(activity.currentComment.getCommentId(), activity.nextCursor, true, 1, false);
        } else if (activity.pageType == activity.PAGE_TYPE_SALON) {
            activity.loadRepliesViaHttp(activity.currentComment.getCommentId(), activity.nextCursor, true, 1, false);
        }
	}
}
