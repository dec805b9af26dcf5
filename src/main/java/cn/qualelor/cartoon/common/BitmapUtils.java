/*
 * Decodes bitmaps from resources, file paths and file descriptors at a reduced scale chosen from a
 * requested pixel budget. Each decode method runs two passes on the same Options. A bounds-only
 * pass fills outWidth and outHeight, calculateInSampleSize turns them into inSampleSize, and a
 * second pass decodes the pixels. An OutOfMemoryError in the second pass is logged under TAG, and
 * the method then returns null. calculateScaleFit is a separate ratio calculation against a target
 * width and height.
 */
package cn.qualelor.cartoon.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

/**
 * bitmap读取，采用inSampleSize和purgeable机制，根据请求的宽高选择inSampleSize大小
 */
public class BitmapUtils {

    private static final String TAG  = "BitmapDecoder";

    private BitmapUtils() {
    }

    /**
     * 读取Resource图片
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        Bitmap result = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills the size fields
        // that the next step reads.
        BitmapFactory.decodeResource(res, resId, options);

        // -1 switches off the side-length limit, so only the pixel budget reqWidth * reqHeight
        // decides the sample size.
        options.inSampleSize = calculateInSampleSize(options, -1, reqWidth * reqHeight);
        // Must be cleared before the second decode, otherwise that call would again return only
        // the bounds.
        options.inJustDecodeBounds = false;

        try {
            result = BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError e) {
            Logger.logErrorWithTag(TAG, "decodeSampledBitmapFromResource内存溢出，如果频繁出现这个情况 可以尝试配置增加内存缓存大小");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取文件路径的图片
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        Bitmap result = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, -1, reqWidth * reqHeight);
        options.inJustDecodeBounds = false;

        try {
            result = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            Logger.logErrorWithTag(TAG, "decodeSampledBitmapFromFile内存溢出，如果频繁出现这个情况 可以尝试配置增加内存缓存大小");
            e.printStackTrace();
        }
        return result;
    }

    public static Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fileDescriptor, int reqWidth, int reqHeight) {
        Bitmap result = null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        options.inSampleSize = calculateInSampleSize(options, -1, reqWidth * reqHeight);
        options.inJustDecodeBounds = false;

        try {
            result = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        } catch (OutOfMemoryError e) {
            Logger.logErrorWithTag(TAG, "decodeSampledBitmapFromDescriptor内存溢出，如果频繁出现这个情况 可以尝试配置增加内存缓存大小");
            e.printStackTrace();
        }

        return result;
    }

    /*
     * Compute the sample size as a function of minSideLength and maxNumOfPixels.
     * minSideLength is used to specify that minimal width or height of a
     * bitmap. maxNumOfPixels is used to specify the maximal size in pixels that
     * is tolerable in terms of memory usage. -1 means no limit.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);

        // small sizes round up to a power of 2, larger ones to a multiple of 8
        int roundedSize;
        // Example: a 4000 x 3000 image with an 800 x 600 budget gives initialSize 5, which rounds
        // up to 8 here; an initialSize of 10 would become (10 + 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // Smallest whole factor that brings w * h under the budget; e.g. 4000 * 3000 / 480000 =
        // 25, whose square root is 5.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                                                                      Math.floor(h / minSideLength));

        // When the two bounds conflict, the pixel budget wins over the minimum side length.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With neither limit no downsampling is done; otherwise the bound belonging to the limit
        // that was given is returned.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }

    }

    /**
     * bitmap 计算 ratio
     */
    public static int calculateScaleFit(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images that fit the target in both directions keep factor 1. Otherwise the smaller
        // rounded ratio is used; e.g. 4000 x 3000 against 800 x 800 gives width 5 and height
        // round(3.75) = 4, so the result is 4.
        if (height > targetHeight || width > targetWidth) {
            final int heightRatio = Math.round((float) height / (float) targetHeight);
            final int widthRatio = Math.round((float) width / (float) targetWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
