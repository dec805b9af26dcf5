/*
 * Forwards each ViewPager page selection to the photo viewer's updateCheckState with the selected
 * position; scroll progress and state changes are ignored.
 */
package cn.qualelor.cartoon.ui.helper;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
 final PhotoBigImgActivity activity;


 @Override
 public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

 }

 @Override
 public void onPageSelected(int i) {
  activity.updateCheckState(i);
 }

 @Override
 public void onPageScrollStateChanged(int i) {

 }

 PhotoPageChangeListener(PhotoBigImgActivity activity) {
  this.activity = activity;
 }
}
