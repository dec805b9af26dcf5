/*
 * Receives the big-image pager's callbacks for the viewer activity. Load and page-ready events are
 * ignored, and a view tap closes the activity.
 */
package cn.qualelor.cartoon.qcRead;

import android.view.View;

class BigImageActivityListener
  implements BigImagePagerAdapter.BigImageCallback
{
  final QcBigImageActivity activity;
  
  BigImageActivityListener(QcBigImageActivity activity) {
	  this.activity = activity;
  }

  @Override
  public void onLoadDone() {
  }

  @Override
  public void onPageReady() {
  }

  @Override
  public void onViewTap(View view, float x, float y)
  {
    // Refreshes the activity's shared metrics object from the default display before finishing.
    activity.getWindowManager().getDefaultDisplay().getMetrics(activity.metrics);
    int heightPixels = activity.metrics.heightPixels;
    int widthPixels = activity.metrics.widthPixels;
    activity.finish();
  }
}
