package cn.qualelor.cartoon.model;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * 输入流
 */
public class ImageStream {
    /**
     * 构造函数
     */
    public ImageStream(InputStream stream, long size) {
        this.stream = stream;
        this.length = size;
    }

    /**
     * 图片
     */
    private Bitmap bitmap;

    /**
     * @return 返回值类型为: Bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     *
     * @param bitmap void
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 数据长度
     */
    private long length;

    /**
     * @return 返回值类型为: long
     */
    public long getLength() {
        return length;
    }

    /**
     *
     * @param length void
     */
    public void setLength(long length) {
        this.length = length;
    }

    /**
     * 数据流
     */
    private InputStream stream;

    /**
     * @return 返回值类型为: InputStream
     */
    public InputStream getStream() {
        return stream;
    }

    /**
     * @param stream void
     */
    public void setStream(InputStream stream) {
        this.stream = stream;
    }
}
