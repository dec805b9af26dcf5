package cn.qualelor.cartoon.umeng;

import com.umeng.socialize.media.UMImage;

/**
 * What one share sends: a title, a description, the page it links to and its picture. ShareHelper
 * builds it; a web page's share also names its platform (shareMedia, a SHARE_MEDIA name).
 */
public class ShareContent {
    public String title;
    public String description;
    public String url;
    public UMImage thumb;
    public String shareMedia;

    public ShareContent(String title, String description, String url, UMImage thumb) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumb = thumb;
    }
}
