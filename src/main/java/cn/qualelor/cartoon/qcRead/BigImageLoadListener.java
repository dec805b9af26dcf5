/*
 * Reports the outcome of a big-image load back to the pager adapter's callback. A failure shows a
 * short toast and a console message. Both a failure and a success end in onLoadDone.
 */
package cn.qualelor.cartoon.qcRead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class BigImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
{
  final BigImagePagerAdapter adapter;
  
  BigImageLoadListener(BigImagePagerAdapter adapter) {
	  super();
	  this.adapter = adapter;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view)
  {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
  {
    // The switch has only a default branch, so every failure type is handled the same way.
    switch (failReason.getType())
    {
    default:
    	System.out.println("加载失败了");
        Toast.makeText(adapter.context, "加载失败了", Toast.LENGTH_SHORT).show();
        // When the adapter has no listener, the failure is only shown and no callback runs.
        if (adapter.listener != null)
          adapter.listener.onLoadDone();
      return;
    }
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    if (adapter.listener != null)
      adapter.listener.onLoadDone();
  }
}
