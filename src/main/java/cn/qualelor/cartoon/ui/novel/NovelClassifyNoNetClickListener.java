/*
 * Retry handler for the no-network layout of NovelClassifyActivity: when connected it hides the
 * layout and reloads; taps while offline are ignored.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class NovelClassifyNoNetClickListener implements View.OnClickListener {
    private final NovelClassifyActivity activity;

    NovelClassifyNoNetClickListener(NovelClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 检测网络
        if (activity.appContext.isNetworkConnected()) {
            activity.showNoNetLayout(false); // 关闭网络不可用布局
            activity.loadData(); // 加载数据
        }
    }
}
