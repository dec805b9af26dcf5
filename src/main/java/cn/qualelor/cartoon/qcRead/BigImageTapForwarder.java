/*
 * Forwards PhotoView taps and their coordinates to the adapter's callback, and does nothing when
 * no callback is set.
 */
package cn.qualelor.cartoon.qcRead;

import android.view.View;

class BigImageTapForwarder
  implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener
{
  final BigImagePagerAdapter adapter;
  
  BigImageTapForwarder(BigImagePagerAdapter adapter) {
	  this.adapter = adapter;
  }

  @Override
  public void onViewTap(View view, float x, float y)
  {
    // The listener is read at tap time, so a callback assigned after the page was built is still
    // reached.
    if (adapter.listener != null)
      adapter.listener.onViewTap(view, x, y);
  }
}
