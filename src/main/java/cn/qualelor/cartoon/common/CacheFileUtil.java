/*
 * Picks the app's external pictures folder, or the internal cache folder when that is unavailable,
 * and creates a new empty file there named after the current time.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files the app hands to other apps to write into, such as the camera's photo.
 */
public class CacheFileUtil {

    /** A new empty JPEG in the app's pictures folder (its cache folder without storage). */
    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // createTempFile adds random digits after the prefix, so two calls in the same second
        // still get different files.
        return File.createTempFile(name, ".jpg", dir);
    }
}
