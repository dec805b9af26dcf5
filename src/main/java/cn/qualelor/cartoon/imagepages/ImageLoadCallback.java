package cn.qualelor.cartoon.imagepages;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

import com.f.a.b.a.b_2;
import com.f.a.b.f.d_2;

class ImageLoadCallback extends d_2 {
    final ImagePagerAdapter adapter;

    ImageLoadCallback(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String arg0, View arg1) {

    }

    @Override
    public void a(String arg0, View arg1, b_2 arg2) {

        // Every failure reason takes the default branch: a toast is shown, then the listener is
        // told loading finished.
        switch (arg2.a()) {
            default:
                System.out
                        .println("加载失败了");
                AppUtils
                        .showToast(adapter.appContext, "加载失败了",
                                Toast.LENGTH_SHORT);
                if (adapter.listener != null) {
                    adapter.listener.onLoadComplete();
                }
        }
    }

    @Override
    public void a(String arg0, View arg1, Bitmap arg2) {

        // After a successful load, onImageLoaded runs first and onLoadComplete second. After
        // release, nothing is called.
        if (adapter.listener != null) {
            adapter.listener.onImageLoaded(arg0, arg1,
                    arg2);
            adapter.listener.onLoadComplete();
        }
    }

}
