/*
 * Receives pages of comments for the comment fragment and merges them into its shared list, using
 * the fragment's loading flag to tell a pull-down refresh from a pull-up load more. After a
 * result, the refresh indicator for that direction is closed and the adapter is notified. The
 * failure, completion and start callbacks each close whichever indicator the loading flag selects.
 */
package cn.qualelor.cartoon.ui.mine;

import java.util.List;

import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.request.CommentListRequest2.CommentListListener;

class BookListLoadCallback implements CommentListListener {

        final CommentFragment outer;

        BookListLoadCallback(CommentFragment commentFragment) {
            outer = commentFragment;
        }

        @Override
        public void onResult(int position, int page, List<Comment> result, int type) {
            // The list is cleared before the result is checked, so a refresh replaces the old rows
            // rather than appending to them.
            if (outer.loading) {
                outer.comments.clear();
            }
            // Null and empty results are treated alike: the list is kept unless refreshing, and
            // the empty view updates.
            if (result == null || result.size() == 0) {
                if (outer.comments != null && outer.comments.size() != 0) {
                }
                outer.updateEmptyView();
            } else {
                outer.comments.addAll(result);
                // page records the last page that returned items; an empty result leaves it
                // unchanged.
                outer.page = page;
            }
            if (outer.loading) {
                outer.refreshListView.onPullDownRefreshComplete();
            } else {
                outer.refreshListView.onPullUpRefreshComplete();
            }
            // The adapter is notified on every result, empty or not, so a list cleared by a
            // refresh is redrawn as well.
            outer.commentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure() {
            if (outer.loading) {
                outer.refreshListView.onPullDownRefreshComplete();
            } else {
                outer.refreshListView.onPullUpRefreshComplete();
            }
        }

        @Override
        public void onComplete() {
            if (outer.loading) {
                outer.refreshListView.onPullDownRefreshComplete();
            } else {
                outer.refreshListView.onPullUpRefreshComplete();
            }
            if (!NetworkUtils.checkNetwork(outer.getActivity())) {

            }
        }

        @Override
        public void onStart() {
            if (outer.loading) {
                outer.refreshListView.onPullDownRefreshComplete();
            } else {
                outer.refreshListView.onPullUpRefreshComplete();
            }
        }
    }
