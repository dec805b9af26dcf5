/*
 * Keeps the big-image viewer's current position and its "n/total" counter in step with the pager
 * as the user swipes.
 */
package cn.qualelor.cartoon.qcRead;

import android.support.v4.view.ViewPager;

class BigImagePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final QcBigImageActivity activity;
  
  BigImagePageChangeListener(QcBigImageActivity activity) {
	  this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Updates on every scroll frame rather than on selection. For position 0 of 12 images, 0 + 1
    // is added before the string join, giving "1/12".
    activity.position = position;
    activity.pageNumText.setText(position + 1 + "/" + activity.images.size());
  }

  @Override
  public void onPageSelected(int position) {
  }
}
