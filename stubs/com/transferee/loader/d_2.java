package com.transferee.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for the image viewer's default loader (short name d_2): its callers make it with
 * d_2.a(context); it is the Universal Image Loader loader with cached, unscaled options.
 */
public class d_2 extends c_2 {

    d_2(Context context) {
        super(context, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
    }

    public static d_2 a(Context context) {
        return new d_2(context);
    }
}
