/*
 * Handles two messages for the detail fragment: what 0 applies the current chapter list, and what
 * 1 scrolls the list to position 1 once by clearing flag afterwards.
 */
package cn.qualelor.cartoon.tiaoman;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    final TiaomanDetailFragment detailFragment;

    UiHandler(TiaomanDetailFragment df) {
        detailFragment = df;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 0) {
            if (detailFragment.chapterList != null) {
                detailFragment.applyChapters(detailFragment.chapterList);
            }
        } else if (what == 1 && detailFragment.detailAdapter != null && detailFragment.flag) {
            if (detailFragment.listView != null) {
                detailFragment.listView.requestFocus();
                detailFragment.listView.setSelection(1);
            }
            detailFragment.flag = false;
        }
    }
}
