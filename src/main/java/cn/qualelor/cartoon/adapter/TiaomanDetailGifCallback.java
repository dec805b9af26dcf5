/*
 * Destroys each GIF view a CommentAdapter6 has collected when TiaomanNewDetailActivity calls
 * onRelease, then clears and drops the adapter's list.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;

class TiaomanDetailGifCallback implements TiaomanNewDetailActivity.Callback2 {
    final CommentAdapter6 adapter;

    TiaomanDetailGifCallback(CommentAdapter6 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRelease() {
        // If gifViews is already null, size() throws; the catch prints it and the null check below
        // skips the clearing.
        try {
            for (int i = 0; i < adapter.gifViews.size(); i++) {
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
