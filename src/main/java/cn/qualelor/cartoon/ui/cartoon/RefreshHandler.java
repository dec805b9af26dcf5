/*
 * Handles any message, whatever its contents, by stopping the fragment's refresh indicator and
 * then calling requestData with true.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final RecommendFragment fragment;

    RefreshHandler(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.requestData(true);
    }
}
