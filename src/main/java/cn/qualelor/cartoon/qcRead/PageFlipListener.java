/*
 * Watches drag gestures on the reader pager to record swipe direction and to handle swipes past
 * either end of the loaded pages. At the last item it can show a toast and the finish
 * recommendation, then seek the next chapter. At the first item it either shows a toast for
 * chapter 0 or loads the previous chapter. firstScreen is set before loading so that further drags
 * do not start another load. PageChangeListener reads the direction stored here.
 */
package cn.qualelor.cartoon.qcRead;

import android.widget.Toast;

import cn.qualelor.cartoon.home.DragGestureDetector;

import com.viewpagerindicator.TouchViewPager;

class PageFlipListener implements TouchViewPager.OnScrollImageListener {
    final ReadActivity activity;

    PageFlipListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(DragGestureDetector gesture) {
        // Only single-finger drags are handled; multi-touch gestures are ignored.
        if (gesture.isDragging() && !gesture.isMultiTouch()) {
            // direction 2: swipe towards the next page
            if (gesture.getDirection() == 2) {
                activity.moveDirection = ReadActivity.MoveDirection.Move_Left;
                // Acts only when the pager already shows its last adapter item.
                if (activity.viewPager.getCurrentItem() == activity.viewPager.getAdapter().getCount() - 1) {

                    int id = activity.paginator.getPageList().get(activity.currentPage).getChapterNumber();
                    // On the last chapter the toast and the finish recommendation appear. The seek
                    // below still runs if firstScreen is false.
                    if (id == activity.chapterList.size() - 1) {
                        Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
                        activity.showFinishRecommend();
                    }
                    // firstScreen stops repeated drags from reopening the loading dialog and
                    // restarting the seek.
                    if (!activity.firstScreen) {
                        activity.loadingDialog.show();
                        activity.firstScreen = true;
                        activity.seekNextChapter(activity.currentPage);
                        activity.hideControls();
                    }
                }
            // direction 3: swipe towards the previous page
            } else if (gesture.getDirection() == 3) {
                activity.moveDirection = ReadActivity.MoveDirection.Move_Right;
                // Acts only when the pager shows its first item.
                if (activity.viewPager.getCurrentItem() == 0) {
                    int id = 0;
                    // A null or empty page list counts as chapter 0, which avoids reading
                    // currentPage from it.
                    if (activity.paginator.getPageList() == null
                            || activity.paginator.getPageList().size() == 0) {
                        id = 0;
                    } else {
                        id = activity.paginator.getPageList().get(activity.currentPage).getChapterNumber();
                    }
                    if (id == 0) {
                        Toast.makeText(activity, "已经是第一章", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!activity.firstScreen) {
                            activity.loadingDialog.show();
                            activity.firstScreen = true;
                            activity.loadPrevChapter(activity.currentPage);
                            activity.hideControls();
                        }
                    }
                }
            }
        }
    }
}
