package com.transferee.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for the image viewer's default loader: its callers make it with
 * DefaultImageLoader.create(context); it is the Universal Image Loader loader with cached, unscaled
 * options.
 */
public class DefaultImageLoader extends UniversalImageLoader {

    DefaultImageLoader(Context context) {
        super(context, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
    }

    public static DefaultImageLoader create(Context context) {
        return new DefaultImageLoader(context);
    }
}
