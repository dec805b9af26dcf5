/*
 * Each public method builds one image action with resize and passes it to process, which appends
 * it to the address as a query parameter. Widths, heights and radii are passed through unchecked.
 */
package cn.qualelor.cartoon.common;

import android.text.TextUtils;

/**
 * Addresses of resized copies of the server's images, made by the image service of the OSS
 * store that holds them (the x-oss-process parameter, as OssUploader uses it).
 */
public class ImageUrlUtils {

    private static String process(String url, String action) {
        // A null or empty address comes back unchanged, so an absent image passes through without
        // a bogus parameter.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Uses & when the address already has a query, so existing parameters survive; e.g. a.jpg
        // with fill 100 x 50 becomes a.jpg?x-oss-process=image/resize,m_fill,w_100,h_50.
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "x-oss-process=image" + action;
    }

    private static String resize(String mode, int width, int height) {
        return "/resize,m_" + mode + ",w_" + width + ",h_" + height;
    }

    /** Scaled and cut to fill width x height. */
    public static String getResizedUrl(String url, int width, int height) {
        return process(url, resize("fill", width, height));
    }

    /** Scaled to fit inside width x height, keeping its shape. */
    public static String getFitUrl(String url, int width, int height) {
        return process(url, resize("lfit", width, height));
    }

    /** Stretched to exactly width x height. */
    public static String getFixedSideUrl(String url, int width, int height) {
        return process(url, resize("fixed", width, height));
    }

    /** Cut to fill width x height and blurred with the given radius. */
    public static String getBlurUrl(String url, int width, int height, int radius) {
        // The blur step follows the resize in the same parameter, so the image is cut first and
        // then blurred; the radius is used for both r and s.
        return process(url, resize("fill", width, height) + "/blur,r_" + radius + ",s_" + radius);
    }
}
