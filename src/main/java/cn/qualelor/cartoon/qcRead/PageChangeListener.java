/*
 * Reacts to each page selection in the reader. It records the page as current and updates the
 * bookmark icon, history, progress text and seek bar, and it may start loading a neighbouring
 * chapter. Loading depends on the swipe direction that PageFlipListener stores in moveDirection
 * and on how near the pager is to either end of its adapter. turningNext is checked so that a
 * second next-chapter load is not started. Any visible control panels are hidden afterwards.
 */
package cn.qualelor.cartoon.qcRead;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.PageBean;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ReadActivity activity;

    PageChangeListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int chapterId;
        activity.currentPage = position;
        PageBean bean = activity.paginator.getPageList().get(position);

        if (bean.isFlag()) {
            activity.bookmarkButton.setImageResource(R.drawable.iv_bookflaged);
        } else {
            activity.bookmarkButton.setImageResource(R.drawable.iv_bookflag);
        }
        activity.recordHistory(bean);
        // The last page of a chapter always shows 100%, so rounding down never leaves it below
        // that.
        if (bean.getIndex() == bean.getPagecount() - 1) {
            activity.chapterNameText.setText(bean.getChapterName() + "  " + "100%");
        } else {
            // The multiplication comes before the division. For example, index 2 of 5 pages gives
            // 200 / 5 = 40%, and index 1 of 3 gives 33 rather than 0.
            int progress = bean.getIndex() * 100 / bean.getPagecount();
            activity.chapterNameText.setText(bean.getChapterName() + "  " + progress + "%");
        }
        activity.updateSeekBar(bean);
        if (activity.moveDirection == ReadActivity.MoveDirection.Move_Left) {
            // The next chapter starts loading when the selected item is third from the end, such
            // as item 7 in a 10-item adapter.
            if (activity.viewPager.getCurrentItem() == activity.viewPager.getAdapter().getCount() - 3) {
                if (!activity.turningNext) {
                    chapterId = activity.paginator.getPageList().get(activity.currentPage).getChapterNumber();
                    // chapterNumber is used as a zero-based index into chapterList, so the last
                    // chapter loads nothing further.
                    if (chapterId < activity.chapterList.size() - 1) {
                        activity.turningNext = true;
                        activity.firstScreen = true;
                        activity.openFirst = false;
                        activity.openLast = false;
                        chapterId = chapterId + 1;
                        activity.loadChapter(chapterId, false, false);
                    }
                }
            }
        } else if (activity.moveDirection == ReadActivity.MoveDirection.Move_Right) {
            // The previous chapter loads when item 2 is selected while swiping back and no
            // relayout is running.
            if (activity.viewPager.getCurrentItem() == 2 && !activity.relayouting) {
                chapterId = activity.paginator.getPageList().get(activity.currentPage).getChapterNumber();
                // The current page's index within its chapter is stored before loading. Chapter 0
                // has no predecessor, so nothing loads for it.
                activity.prevChapterEnd = activity.paginator.getPageList().get(activity.currentPage).getIndex();
                if (chapterId > 0) {
                    activity.firstScreen = true;
                    activity.turningPrev = true;
                    activity.openLast = false;
                    activity.openFirst = false;
                    activity.jumpToPrev = false;
                    chapterId = chapterId - 1;
                    activity.loadChapter(chapterId, true, false);
                }

            }
        }

        // Hides the top, bottom and setting panels together. The reward button stays visible only
        // when showReward is set.
        if (activity.topLayout.getVisibility() == View.VISIBLE) {
            activity.topLayout.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
            activity.settingLayout.setVisibility(View.GONE);
            if (activity.showReward) {
                activity.rewardButton.setVisibility(View.VISIBLE);
            } else {
                activity.rewardButton.setVisibility(View.GONE);
            }

        }
    }
}
