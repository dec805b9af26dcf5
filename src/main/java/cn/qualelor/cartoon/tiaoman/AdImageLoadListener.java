/*
 * Receives page events from the chapter pager and reacts to only two of them. A loaded image's
 * bitmap is stored on the reading activity, and a share event toggles the title bar by starting
 * the activity's in or out animation. Every other callback is empty, so those events have no
 * effect here. The visibility itself is changed by the animation listener that watches those same
 * two animation objects, so this class only picks which animation to start.
 */
package cn.qualelor.cartoon.tiaoman;

import android.graphics.Bitmap;
import android.view.View;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.model.Comment;

/**
 * 章节页面动作监听器。
 * 功能：图片加载完成时记录 Bitmap，并切换标题栏的显示。
 *
 * @see TiaomanChapterReadActivity
 */
class AdImageLoadListener implements ChapterPagerAdapter.PageActionListener {

    /** 宿主 Activity 引用 */
    final TiaomanChapterReadActivity activity;

    /**
     * 构造监听器。
     *
     * @param activity 宿主 Activity
     */
    AdImageLoadListener(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    /**
     * Overwrites the activity's single placeholder bitmap field on each load, so it holds only the
     * most recently loaded image.
     */
    @Override
    public void onImageLoaded(String url, View view, Bitmap b) {
        // 图片加载完成 → 记录 Bitmap
        activity.placeholderBitmap = b;
    }

    @Override
    public void onRetry() {
        // 空实现
    }

    @Override
    public void onBackPressed() {
        // 空实现
    }

    @Override
    public void onShare() {
        // 标题栏隐藏时播放进入动画，否则播放退出动画
        if (activity.title_layout.getVisibility() == View.GONE) {
            activity.title_layout.startAnimation(activity.in);
        } else {
            activity.title_layout.startAnimation(activity.out);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 空实现
    }

    @Override
    public void onCollect() {
        // 空实现
    }

    @Override
    public void onComment() {
        // 空实现
    }

    @Override
    public void onScore() {
        // 空实现
    }

    @Override
    public void onDonate() {
        // 空实现
    }

    @Override
    public void onNextChapter() {
        // 空实现
    }

    @Override
    public void onPreviousChapter() {
        // 空实现
    }

    @Override
    public void onChapterList() {
        // 空实现
    }

    @Override
    public void onAuthorClick() {
        // 空实现
    }

    @Override
    public void onAction(Comment c) {
        // 空实现
    }

    @Override
    public void onCommentMore() {
        // 空实现
    }

    @Override
    public void onRefresh() {
        // 空实现
    }

    @Override
    public void onAdClick(AdInfo adInfo) {
        // 空实现
    }

    @Override
    public void onPageChanged(int oldPage) {
        // 空实现
    }
}
