/*
 * Merges a page of replies into SquareCommentDetailsActivity.comments and updates its paging
 * counters. Refresh pages are added at the end; other pages are inserted at the front. A page is
 * dropped, and for non-refresh loads the load-more text is hidden, when its page number equals
 * loadedCount, its total matches totalCount, or it overlaps replies already shown.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.MessageListRequest;
import cn.qualelor.cartoon.model.Comment;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

class CommentLoadCallback implements MessageListRequest.ListCallback {
    final SquareCommentDetailsActivity activity;
    final boolean isRefresh;
    final boolean isLoadMore;

    CommentLoadCallback(SquareCommentDetailsActivity activity, boolean isRefresh, boolean isLoadMore) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public void onError(RequestData requestData) {
        activity.loadingDialog.dismiss();
        if (isRefresh) {
            activity.listView.hideFooterView();
        }
    }

    @Override
    public void onData(Object data, int totalCount, int pageNumber, int totalPages) {
        ArrayList list = (ArrayList) data;
        if (isRefresh) {
            activity.listView.hideFooterView();
        }
        // When nothing is loaded yet and nothing comes back, a non-refresh load shows the
        // no-replies text instead of hiding the load-more text.
        if (list.size() == 0 && activity.comments.size() == 0) {
            if (!isRefresh) {
                activity.loadMoreText.setText("还没有回复");
            }
        } else if (activity.loadedCount == pageNumber) {
            if (!isRefresh) {
                activity.loadMoreText.setVisibility(View.GONE);
            }
        } else if (totalCount == activity.totalCount) {
            if (!isRefresh) {
                activity.loadMoreText.setVisibility(View.GONE);
            }
        } else {
            // Stop if any of the loaded replies is already shown
            if (!list.isEmpty()) {
                // Compares floorId pair by pair. For example, shown floors 3 and 4 with a page
                // holding floor 4 return here without adding anything.
                for (int i = 0; i < activity.comments.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (((Comment) list.get(j)).getFloorId() == activity.comments.get(i).getFloorId()) {
                            if (!isRefresh) {
                                activity.loadMoreText.setVisibility(View.GONE);
                            }
                            return;
                        }
                    }
                }
            }
            // An empty list also passes containsAll, so an empty page ends here as well.
            if (activity.comments.containsAll(list)) {
                if (!isRefresh) {
                    activity.loadMoreText.setVisibility(View.GONE);
                }
                return;
            }
            if (!list.isEmpty()) {
                if (isRefresh) {
                    activity.comments.addAll(list);
                } else {
                    // Non-refresh pages go to index 0 so they appear above the replies already
                    // shown.
                    activity.comments.addAll(0, list);
                }
            } else if (!isRefresh) {
                activity.loadMoreText.setVisibility(View.GONE);
            }
            activity.adapter.notifyDataSetChanged();
            // Load-more updates both loadedCount and targetId, refresh updates only loadedCount,
            // and any other load updates only targetId; totalCount follows every merged page.
            if (isLoadMore) {
                activity.loadedCount = pageNumber;
                activity.targetId = totalCount;
            } else if (isRefresh) {
                activity.loadedCount = pageNumber;
            } else {
                activity.targetId = totalCount;
            }
            activity.totalCount = totalCount;
        }
    }
}
