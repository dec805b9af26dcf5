/*
 * Registered with the activity by getView; on release destroys every GifTextView the adapter
 * collected, printing any exception that stops the loop, then empties the list and sets it to
 * null.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;

class GifDestroyListener implements TiaomanNewDetailActivity.Callback2 {
    final CommentAdapter3 adapter;

    GifDestroyListener(CommentAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRelease() {
        try {
            for (int i = 0 ; i < adapter.gifViews.size() ; i++) {
                adapter.gifViews.get(i).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adapter.gifViews != null) {
            adapter.gifViews.clear();
            adapter.gifViews = null;
        }
    }
}
