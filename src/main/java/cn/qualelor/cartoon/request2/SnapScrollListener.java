/*
 * Snaps a RecyclerView to an item when scrolling stops. onScrolled records whether the last scroll
 * moved forward horizontally, and onScrollStateChanged combines that flag with the visible
 * positions and itemCount to choose where to smooth-scroll. It acts only when the layout manager
 * is a MyScrollLinearLayoutManager.
 */
package cn.qualelor.cartoon.request2;

import android.support.v7.widget.RecyclerView;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.ui.cartoon.ZpNewHomeFragment;
import cn.qualelor.cartoon.widget.MyScrollLinearLayoutManager;

class SnapScrollListener extends RecyclerView.OnScrollListener {
    final HomeDataLoader owner;
    /**
     * The row count given to bindScrollListener, compared with the last visible position to detect
     * the end of the list, apart from the adapter's own item count.
     */
    final int itemCount;

    SnapScrollListener(HomeDataLoader owner, int itemCount) {
        this.owner = owner;
        this.itemCount = itemCount;
    }

    //记录最近一次滑动是否向前（dx > 0）
    boolean scrollingDown = false;


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        Logger.logError("111");
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastItemPosition;
        int firstItemPosition;
        int lastCompletelyVisiblePosition;

        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof MyScrollLinearLayoutManager) {
            MyScrollLinearLayoutManager linearManager = (MyScrollLinearLayoutManager) layoutManager;
            lastItemPosition = linearManager.findLastVisibleItemPosition();
            firstItemPosition = linearManager.findFirstVisibleItemPosition();
            Logger.logErrorWithTag(ZpNewHomeFragment.class.getSimpleName(), "" + firstItemPosition + "   " + lastItemPosition);
            // When three or more positions are visible, for example first 2 and last 5, it moves
            // to 4, the one before the last visible. Otherwise it checks whether the last row is
            // in view, and when it is not, it returns to the first visible item.
            if (lastItemPosition - 1 > firstItemPosition) {
                recyclerView.smoothScrollToPosition(lastItemPosition - 1);     //滚动到指定Position
            } else if ((itemCount - 1) == lastItemPosition) {
                lastCompletelyVisiblePosition = linearManager.findLastCompletelyVisibleItemPosition();
                if (lastCompletelyVisiblePosition == linearManager.getItemCount() - 1 && scrollingDown) {
                    recyclerView.smoothScrollToPosition(lastItemPosition);  //最后一条已完全显示且向前滑动时，停在最后一条
                } else {
                    recyclerView.smoothScrollToPosition(firstItemPosition);  //否则回到第一个可见项
                }
            } else {
                recyclerView.smoothScrollToPosition(firstItemPosition);  //RecyclerView中间的状态自动归位
            }
        }
    }
}
