package cn.qualelor.cartoon.qcRead;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.PageBean;

/**
 * On each page change, updates the bookmark icon, progress text and mark state, preloads
 * neighbouring chapters near either end, and hides open menus.
 */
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
        activity.currentIndex = position;
        PageBean bean = activity.pageManager.getPages().get(position);

        if (bean.isFlag()) {
            activity.flagButton.setImageResource(R.drawable.iv_bookflaged);
        } else {
            activity.flagButton.setImageResource(R.drawable.iv_bookflag);
        }
        activity.updateCloudMark(bean);
        // The last page shows 100%; others show index*100/pagecount using integer division, so
        // page 3 of 10 shows 30%.
        if (bean.getIndex() == bean.getPagecount() - 1) {
            activity.chapterNameView.setText(bean.getChapterName() + "  " + "100%");
        } else {
            int progress = bean.getIndex() * 100 / bean.getPagecount();
            activity.chapterNameView.setText(bean.getChapterName() + "  " + progress + "%");
        }
        activity.updateMarkStatus(bean);
        if (activity.moveState == ReadActivity.MoveType.Move_Left) {
            // Three items before the end while moving forward, the next chapter is requested
            // unless pages are already built or this is the last chapter.
            if (activity.viewPager.getCurrentItem() == activity.viewPager.getAdapter().getCount() - 3) {
                if (!activity.pageBuilt) {
                    chapterId = activity.pageManager.getPages().get(activity.currentIndex).getChapterNumber();
                    if (chapterId < activity.chapters.size() - 1) {
                        activity.loadingNext = true;
                        activity.chapterLoading = true;
                        activity.chapterSwitchFlag = false;
                        activity.pageSwitchFlag = false;
                        chapterId = chapterId + 1;
                        activity.loadChapter(chapterId, false, false);
                    }
                }
            }
        } else if (activity.moveState == ReadActivity.MoveType.Move_Right) {
            // At item 2 while moving back, the previous chapter is requested if this is not
            // chapter 0, and targetIndex keeps the in-chapter page index.
            if (activity.viewPager.getCurrentItem() == 2 && !activity.refreshPending) {
                chapterId = activity.pageManager.getPages().get(activity.currentIndex).getChapterNumber();
                activity.targetIndex = activity.pageManager.getPages().get(activity.currentIndex).getIndex();
                if (chapterId > 0) {
                    activity.chapterLoading = true;
                    activity.loadingPrev = true;
                    activity.pageSwitchFlag = false;
                    activity.chapterSwitchFlag = false;
                    activity.jumpingChapter = false;
                    chapterId = chapterId - 1;
                    activity.loadChapter(chapterId, true, false);
                }

            }
        }

        if (activity.topLayout.getVisibility() == View.VISIBLE) {
            activity.topLayout.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
            activity.settingLayout.setVisibility(View.GONE);
            if (activity.shangVisible) {
                activity.shangButton.setVisibility(View.VISIBLE);
            } else {
                activity.shangButton.setVisibility(View.GONE);
            }

        }
    }
}
