/*
 * Decodes images from resources, files, byte arrays and streams, optionally downscaled toward a
 * requested size. When either requested dimension is 0, each entry point first tries a full-size
 * decode and falls back to a two-pass decode only on an OutOfMemoryError. In that two-pass decode,
 * a bounds-only pass fills the Options with the dimensions, computeSampleSize turns them into
 * inSampleSize, and a second pass decodes the pixels. Stream-based paths buffer the stream into a
 * byte array so the data can be read twice, and decodeResource feeds a raw resource stream into
 * decodeStreamInRect with a null Rect.
 */
package cn.qualelor.cartoon.helper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.qualelor.cartoon.common.FileUtils;

/**
 * 图片解码
 */
public class BitmapDecoder
{
    /*
     * 从资源id中读取图片，同时缩放到指定尺寸
     */
    public static Bitmap decodeResource(Resources resources,
                                        int drawableID,
                                        int width,
                                        int height)
    {
        InputStream stream = resources.openRawResource(drawableID);
        Rect rect = null;
        return decodeStreamInRect(stream, rect, width, height);
        
    }
    
    /*
     * 从文件名读取图片，同时缩放到指定尺寸
     */
    public static Bitmap decodeFile(String fileName,
                                    int requestWidth,
                                    int requestHeight)
    {
        // A zero in either requested dimension means no scaling. The full decode is tried first,
        // and only an OutOfMemoryError falls through to the sampled decode below.
        if(requestHeight == 0 || requestWidth == 0)
        {// 如果没有请求尺寸，返回原图
            try
            {
                return BitmapFactory.decodeFile(fileName);
            }
            catch(OutOfMemoryError e)
            {// 捕获内存不足错误，就根据请求尺寸计算
            }
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置只读取图片尺寸而不获取像素域（返回的bitmap为null）
        options.inJustDecodeBounds = true;
        // This bounds-only call returns null but fills options.outWidth and outHeight, which
        // computeSampleSize needs before the real decode.
        BitmapFactory.decodeFile(fileName, options);
        return BitmapFactory.decodeFile(fileName,
                                        computeSampleSize(options,
                                                          requestWidth,
                                                          requestHeight));
    }
    
    /*
     * 从数组中读取图片，同时缩放到指定尺寸
     */
    public static Bitmap decodeByteArray(byte[] data,
                                         int offSet,
                                         int length,
                                         int requestWidth,
                                         int requestHeight)
    {
        if(requestHeight == 0 || requestWidth == 0)
        {// 如果没有请求尺寸，返回原图
            try
            {
                return BitmapFactory.decodeByteArray(data, offSet, length);
            }
            catch(OutOfMemoryError e)
            {// 捕获内存不足错误，就根据请求尺寸计算
            }
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置只读取图片尺寸而不获取像素域（返回的bitmap为null）
        options.inJustDecodeBounds = true;
        // The same Options object is reused for the pixel pass, so inPurgeable set here also
        // applies to that decode.
        options.inPurgeable = true;
        BitmapFactory.decodeByteArray(data, offSet, length, options);
        return BitmapFactory.decodeByteArray(data,
                                             offSet,
                                             length,
                                             computeSampleSize(options,
                                                               requestWidth,
                                                               requestHeight));
    }
    
    /*
     * 从图片流中解码
     * @param inputStream InputStream 输入流
     * @param requestWidth int 需要请求的宽度
     * @param requestHeight int 需要请求的高度
     * @return Bitmap 结果
     */
    public static Bitmap decodeStream(InputStream inputStream,
                                      int requestWidth,
                                      int requestHeight) throws IOException
    {
        if(requestHeight == 0 || requestWidth == 0)
        {// 如果没有请求尺寸，返回原图
            try
            {
                return BitmapFactory.decodeStream(inputStream);
            }
            catch(OutOfMemoryError e)
            {// 捕获内存不足错误，就根据请求尺寸计算
            }
        }
        // The whole stream is read into memory and handed to decodeByteArray, which reads the data
        // twice. Any exception from reading propagates to the caller here, unlike
        // decodeStreamInRect, which returns null.
        byte[] dataByte = FileUtils.readBytes(inputStream);
        return decodeByteArray(dataByte,
                               0,
                               dataByte.length,
                               requestWidth,
                               requestHeight);
        
    }
    
    /*
     * 从图片流按照指定范围解码
     */
    public static Bitmap decodeStreamInRect(InputStream inputStream,
                                            Rect rect,
                                            int requestWidth,
                                            int requestHeight)
    {
        if(requestHeight == 0 || requestWidth == 0)
        {// 如果没有请求尺寸，返回原图
            try
            {
                return BitmapFactory.decodeStream(inputStream);
            }
            catch(OutOfMemoryError e)
            {// 捕获内存不足错误，就根据请求尺寸计算
            }
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 设置只读取图片尺寸而不获取像素域（返回的bitmap为null）
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        // Both passes read the same data, so the stream is buffered into bytes first.
        byte[] dataByte;
        try
        {
            dataByte = FileUtils.readBytes(inputStream);
        }
        catch(Exception e)
        {
            // A failed read yields null rather than an exception, so callers of decodeResource and
            // decodeStreamInRect have to handle a null bitmap.
            return null;
        }
        // BitmapFactory takes this Rect as its outPadding argument. It therefore receives the
        // image's padding and does not limit which area is decoded; null is accepted.
        BitmapFactory.decodeStream(new ByteArrayInputStream(dataByte), rect, options);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(dataByte),
                                          rect,
                                          computeSampleSize(options,
                                                            requestWidth,
                                                            requestHeight));
        
    }
    
    /*
     * 根据请求的宽高计算出适合的缩放比例计算缩放比例同时放入Option中
     */
    public static BitmapFactory.Options computeSampleSize(BitmapFactory.Options options,
                                                          int requestWidth,
                                                          int requestHeight)
    {
        // Reads the dimensions left by a bounds-only decode, and each axis ratio is rounded to the
        // nearest integer. Example: a 2000x1000 image requested at 500x500 gives a height ratio of
        // 2 and a width ratio of 4, so inSampleSize is 2 and the decode is about 1000x500.
        // Rounding can also give 1, as with 1300 over a 1000 request, and an image already within
        // the request keeps 1.
        int height = options.outHeight;
        int width = options.outWidth;
        int scaleSize = 1;// 默认缩放比例为1（不缩放）,小于则无效
        // 如果宽度和高度不符合要求，就用图片的宽度和高度除以实际的宽高得到压缩的比例
        if(height > requestHeight || width > requestWidth)
        {
            // 高度压缩比
            final int heightRatio = Math.round((float) height
                                                       / (float) requestHeight);
            // 宽度压缩比
            final int widthRatio = Math.round((float) width
                                                      / (float) requestWidth);
            // 取较小的压缩比
            scaleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // The passed Options object is changed and returned. Clearing inJustDecodeBounds is what
        // makes the second decode produce pixels instead of only dimensions.
        options.inSampleSize = scaleSize;
        options.inJustDecodeBounds = false;
        return options;
    }
}
