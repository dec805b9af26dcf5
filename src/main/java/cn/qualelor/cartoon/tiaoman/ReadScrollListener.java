/*
 * Drives reader state from the list's scrolling: image loading pauses while dragging and resumes
 * at rest, and at rest the page under the screen's vertical middle becomes current.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的 OnScrollListener 实现。
 *
 * onScrolled 中：阅读控件显示时，滑动即隐藏；
 * onScrollStateChanged 中：空闲时恢复图片加载，开启弹幕时根据是否到达末尾显示或关闭弹幕，
 *   并按屏幕中线处的子项更新当前页；拖动时暂停图片加载。
 */
class ReadScrollListener extends RecyclerView.OnScrollListener {

    private final TiaomanReadActivity activity;

    ReadScrollListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Any scroll movement, even one pixel, hides the read controls while they are shown.
        if (activity.panelShown) {
            activity.hideReadControls();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        switch (scrollState) {
        case RecyclerView.SCROLL_STATE_IDLE:
            activity.appContext2.getImageLoader().resume();
            if (activity.appContext2.isSaveDanmaShow()) {
                // Positions are 0-based, so with 20 images the last image is 19; danmaku turns off
                // only when position 20, an item after the images, is visible. A missing layout
                // manager counts as not at the end.
                if (activity.layoutManager == null
                        || activity.layoutManager.findLastVisibleItemPosition() != activity.imageList.size()) {
                    activity.enableDanmaku();
                    activity.danmakuLayout.setVisibility(View.VISIBLE);
                    // Half the screen height in pixels, e.g. 1920 gives 960.
                    int middleVertical = (int) ((double) activity.displayMetrics.heightPixels * 0.5D);
                    int nFlag = -1;
                    int childCount = view.getChildCount();
                    // getChildAt returns null for an index with no child, which the null check
                    // skips; the first child spanning the middle line wins, e.g. top 500 and
                    // bottom 1400 contain 960.
                    for (int i = 0; i <= childCount; i++) {
                        View child = view.getChildAt(i);
                        if (child != null && child.getTop() <= middleVertical
                                && child.getBottom() >= middleVertical) {
                            nFlag = i;
                            break;
                        }
                    }
                    if (nFlag != -1) {
                        int nCurPos = -1;
                        View curView = view.getChildAt(nFlag);
                        if (curView != null) {
                            // Converts the child's index among attached views into its layout
                            // position.
                            nCurPos = view.getChildLayoutPosition(curView);
                        }
                        if (nCurPos != -1) {
                            System.out.println("nCurPos-----" + nCurPos);
                            activity.setCurrentPage(nCurPos);
                        }
                    }
                } else {
                    activity.disableDanmaku();
                    activity.danmakuLayout.setVisibility(View.GONE);
                }
            }
            break;
        case RecyclerView.SCROLL_STATE_DRAGGING:
            // SETTLING is not handled, so loading stays paused through a fling until the list goes
            // idle.
            activity.appContext2.getImageLoader().pause();
            break;
        }
    }
}
