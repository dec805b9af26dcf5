package com.transferee.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for the image viewer's Universal Image Loader loader: its callers make it with
 * UniversalImageLoader.create(context, displayOptions); it loads through the served Universal Image
 * Loader with those options.
 */
public class UniversalImageLoader implements ImageLoader {

    private final DisplayImageOptions options;

    UniversalImageLoader(Context context, DisplayImageOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        this.options = options;
    }

    public static UniversalImageLoader create(Context context, DisplayImageOptions options) {
        return new UniversalImageLoader(context, options);
    }

    @Override
    public void load(String url, ImageView view, int placeholderRes, int errorRes) {
        DisplayImageOptions shown = new DisplayImageOptions.Builder().cloneFrom(options)
                .showImageOnLoading(placeholderRes).showImageOnFail(errorRes).build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, shown);
    }
}
