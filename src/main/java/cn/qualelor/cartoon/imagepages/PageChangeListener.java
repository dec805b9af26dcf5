/*
 * Keeps the paged reader's state in step with the ViewPager. Selecting a page updates the current
 * position, image, progress and chapter id, and moves the chapter menu highlight. It also resets
 * barrage editing and refreshes the barrage count. When scrolling comes to rest, barrage comments
 * are requested for a newly reached image. Dragging and settling update the snack bar.
 */
package cn.qualelor.cartoon.imagepages;

import android.support.v4.view.ViewPager;
import android.view.View;


class PageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePagerActivity activity;

	PageChangeListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Once idle, reading progress is reported only when the settled image's URL differs
		// from the last one recorded.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// Reads the image at the position last stored by onPageSelected; that index must exist
			// in the list.
			if (activity.images != null && activity.images.size() != 0) {
			        activity.currentImage = activity.images.get(activity.currentPosition);
			        // currentImageUrl must be non-null here. Because it is updated only on a
			        // change, settling again on the same image does not request danmu a second
			        // time.
			        if(!activity.currentImageUrl.equals(activity.currentImage.getImage())){
						if(activity.currentImage!=null){
							if(activity.danmakuPlayer!=null){
								activity.danmuManager.requestDanmu(activity.bookId,
										activity.chapterId, activity.currentImage.getId(), activity.danmakuPlayer, null);
							}
						}
						activity.currentImageUrl = activity.currentImage.getImage();
					}
			}
		} else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			if (activity.snackLayout.getVisibility() == View.VISIBLE) {
				// The snack bar animation is started only if the bar is visible when a drag
				// begins.
				activity.snackLayout.startAnimation(activity.footInAnim);
			}
			activity.pageScrolling = false;
		}else if(state == ViewPager.SCROLL_STATE_SETTLING){
			activity.updateSnackBar();
		}
	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {

		activity.currentPosition = index;
		// With no images, only the index is stored, and chapter, progress and menu state stay as
		// they were.
		if(activity.images==null ||activity.images.size()==0)return;
        activity.currentImage = activity.images.get(activity.currentPosition);
        activity.currentImage.getIndex();
        activity.updateProgress(activity.currentImage.getPage(), activity.currentImage.getTotal());
        // The chapter id follows the image, so swiping across a chapter boundary moves the menu
        // highlight to the new chapter.
        activity.chapterId = activity.currentImage.getCarid();
        

        if (activity.chapterAdapter != null) {
            activity.chapterAdapter.setCurrentChapterId(activity.chapterId);
        }
        activity.refreshChapterInfo();
		activity.hideKeyboardAndClear(false, false);
	
		activity.disableBarrageMode();
		activity.loadDanmaCount();
		// Any open menu is closed on every page change that has images.
		if (activity.isMenuShown) {
			activity.hideControls();
		}
		activity.updateSnackBar();

	}

}
