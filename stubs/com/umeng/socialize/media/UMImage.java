package com.umeng.socialize.media;

/** Stand-in for the Umeng share image: the type of a web share's thumbnail. */
public class UMImage {
    public String url;
    public android.graphics.Bitmap bitmap;

    public UMImage(android.content.Context context, String url) {
        this.url = url;
    }

    public UMImage(android.content.Context context, android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
