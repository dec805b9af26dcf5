/*
 * Closes the photo viewer on a tap by calling finishWithResult on the activity first, then finish.
 */
package cn.qualelor.cartoon.ui.helper;

class ActivityCloseAdapter implements MediaPagerAdapter.OnTapListener {
 final PhotoBigImgActivity activity;


 ActivityCloseAdapter(PhotoBigImgActivity activity) {
  this.activity=activity;
 }

 @Override public void onTap() {
  activity.finishWithResult();
  activity.finish();
 }
}
