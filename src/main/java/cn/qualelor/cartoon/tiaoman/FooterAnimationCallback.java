/*
 * Calls the page listener's onRetry when an image load ends, whether the image loaded or no image
 * was available; nothing happens if no listener is set.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.helper.ImageLoader;

class FooterAnimationCallback implements ImageLoader.LoadCallback {

    final ChapterPagerAdapter footer;

    FooterAnimationCallback(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onLoaded() {
        if (footer.pageListener != null)
            footer.pageListener.onRetry();
    }

    @Override
    public void onNoImage() {
        if (footer.pageListener != null)
            footer.pageListener.onRetry();
    }
}
