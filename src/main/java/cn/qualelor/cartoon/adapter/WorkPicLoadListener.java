/*
 * Image-loading callbacks for each page of WorkPicPagerAdapter, forwarded to the adapter's
 * PageLoadListener. A failed load prints and toasts a message and then reports onLoadFinished. A
 * completed load reports onLoadComplete and then onLoadFinished. So, when a listener is set,
 * onLoadFinished ends both outcomes.
 */
package cn.qualelor.cartoon.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

class WorkPicLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final WorkPicPagerAdapter pagerAdapter;

    WorkPicLoadListener(WorkPicPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Only a default branch exists, so every failure type takes the same path.
        switch (failReason.getType()) {
            default:
               System.out.println("加载失败了");
               Toast.makeText(pagerAdapter.context, "加载失败了", Toast.LENGTH_SHORT).show();
               // The listener is optional; when it is null the callback is skipped but the toast
               // still shows.
               if (pagerAdapter.listener != null) {
                   pagerAdapter.listener.onLoadFinished();
               }
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (pagerAdapter.listener != null) {
            pagerAdapter.listener.onLoadComplete(imageUri, view, loadedImage);
            pagerAdapter.listener.onLoadFinished();
        }
    }
}
