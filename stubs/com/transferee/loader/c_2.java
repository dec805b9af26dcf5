package com.transferee.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the image viewer's Universal Image Loader loader (short name c_2): its callers make
 * it with c_2.a(context, displayOptions); it loads through the served Universal Image Loader with
 * those options.
 */
public class c_2 implements ImageLoader {

    private final DisplayImageOptions options;

    c_2(Context context, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        this.options = options;
    }

    public static c_2 a(Context context, DisplayImageOptions options) {
        return new c_2(context, options);
    }

    @Override
    public void load(String url, ImageView view, int placeholderRes, int errorRes) {
        DisplayImageOptions shown = new DisplayImageOptions.Builder().cloneFrom(options)
                .showImageOnLoading(placeholderRes).showImageOnFail(errorRes).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, shown);
    }
}
