package me.nereo.multi_image_selector;

import java.util.Locale;

/**
 * Stand-in for the image selector's media-type helper, as its callers use it: isGif(mimeType) and
 * isGifPath(path or URL) tell whether an image is a GIF.
 */
public final class MimeTypes {

    private MimeTypes() {
    }

    /** True for the GIF MIME type. */
    public static boolean isGif(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).equals("image/gif");
    }

    /** True when a path or URL names a GIF file (a query string after it is ignored). */
    public static boolean isGifPath(String path) {
        if (path == null) {
            return false;
        }
        int query = path.indexOf('?');
        String bare = query >= 0 ? path.substring(0, query) : path;
        return bare.toLowerCase(Locale.US).endsWith(".gif");
    }
}
