/*
 * Registered with CartoonAllCommentActivity by each getView call. When the activity calls
 * onRefresh, it destroys every GifTextView collected in the adapter's gifViews, empties the list
 * and sets the field to null.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.ui.comment.CartoonAllCommentActivity;
import cn.qualelor.cartoon.widget.giftext.GifTextView;

import java.util.Iterator;

class GifViewsReleaser
        implements CartoonAllCommentActivity.CommentCallback {
    final CommentAdapter adapter;

    GifViewsReleaser(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        Iterator iterator = adapter.gifViews.iterator();
        while (iterator.hasNext()) {
            GifTextView gifTextView = (GifTextView) iterator.next();
            gifTextView.destroy();
        }
        adapter.gifViews.clear();
        adapter.gifViews = null;
    }
}
