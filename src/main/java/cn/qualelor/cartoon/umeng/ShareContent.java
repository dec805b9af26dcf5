package cn.qualelor.cartoon.umeng;

import android.graphics.Bitmap;

/**
 * What one share sends: a title, a text, the page it links to and its picture (an address, or a
 * bitmap for a screenshot). ShareHelper builds it and hands it to the share SDK.
 */
public class ShareContent {
    public String title;
    public String text;
    public String url;
    public String imageUrl;
    public Bitmap image;

    public ShareContent(String title, String text, String url, String imageUrl) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
