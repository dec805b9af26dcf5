package cn.qualelor.cartoon.tiaoman;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * TiaomanChapterReadActivity 中图片列表 RecyclerView 滚动监听器。
 * 功能：RecyclerView 滚动时，如果标题栏可见则播放退出动画隐藏它。
 * Extends RecyclerView.OnScrollListener
 *
 * @see TiaomanChapterReadActivity
 */
class ScrollAnimationListener extends RecyclerView.OnScrollListener {

    /** 宿主 Activity 引用 */
    final TiaomanChapterReadActivity activity;

    /**
     * 构造滚动监听器。
     *
     * @param activity 宿主 Activity
     */
    ScrollAnimationListener(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 滚动状态变化 — 调用父类处理
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // 滚动时：如果标题栏可见，播放退出动画隐藏标题栏
        super.onScrolled(recyclerView, dx, dy);
        // Only a visible bar is animated out. The check runs on every onScrolled call, so the
        // out-animation may be restarted while still running.
        if (activity.title_layout.getVisibility() == View.VISIBLE) {
            activity.title_layout.startAnimation(activity.out);
        }
    }
}
