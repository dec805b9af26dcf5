package com.transferee.loader;

import android.widget.ImageView;

/**
 * Stand-in for the image viewer's loader type (the code names only its makers, DefaultImageLoader
 * and UniversalImageLoader): puts the image at a URL (http or file://) into a view, showing a
 * placeholder until it arrives.
 */
public interface ImageLoader {
    void load(String url, ImageView view, int placeholderRes, int errorRes);
}
