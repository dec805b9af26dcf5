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
            if (detailFragment.pendingUrl != null) {
                detailFragment.loadChapterContent(detailFragment.pendingUrl);
            }
        } else if (what == 1 && detailFragment.chapterAdapter != null && detailFragment.needsFocus) {
            if (detailFragment.chapterListView != null) {
                detailFragment.chapterListView.requestFocus();
                detailFragment.chapterListView.setSelection(1);
            }
            detailFragment.needsFocus = false;
        }
    }
}
