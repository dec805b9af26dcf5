/*
 * Handles every message the same way and ignores its contents: it stops the refreshLayout spinner,
 * then asks NovelRecommendFragment to request its data again.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Handler;
import android.os.Message;

/**
 * 小说刷新Handler
 */
class NovelRefreshHandler extends Handler {
    final NovelRecommendFragment outer;

    NovelRefreshHandler(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        outer.refreshLayout.setRefreshing(false);
        outer.requestData();
    }
}
