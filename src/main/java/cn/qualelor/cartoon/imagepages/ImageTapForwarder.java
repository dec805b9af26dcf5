package cn.qualelor.cartoon.imagepages;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageTapForwarder implements PhotoViewAttacher.OnViewTapListener {

    final ImagePagerAdapter adapter;

    ImageTapForwarder(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View arg0, float arg1, float arg2) {
        // Taps after release are ignored, because the listener is null by then.
        if (adapter.listener != null) {
            adapter.listener.onTap(arg0, arg1,
                    arg2);
        }
    }
}
