package cn.qualelor.cartoon.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.CardInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.SquareDSWork;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.WorkDetail;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Builds the share contents of books, chapters, novels, square posts and screenshots, each linking
 * to its page on the mobile site, and shares them through the share SDK; also third-party sign-in
 * through the same SDK. Share platforms come as the share dialog's item numbers: 0 Weibo, 1 WeChat,
 * 2 WeChat moments, 3 QQ, 4 Qzone.
 */
public class ShareHelper {

    /** What a third-party sign-in reports. */
    public interface PlatformCallback {
        void onStart();

        void onAuthInfo(String openId, String nickName, String iconUrl, String uid);

        void onInfoLoaded(Map<String, String> info);

        void onCancel();

        void onError(String uid, SHARE_MEDIA platform);

        void onResult(SHARE_MEDIA platform);

        void onAuthCancel(SHARE_MEDIA platform);

        void onDeleteResult(SHARE_MEDIA platform);

        void onNotInstalled(SHARE_MEDIA platform);
    }

    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    static UMImage image(Context context, String url) {
        return TextUtils.isEmpty(url) ? null : new UMImage(context, url);
    }

    static String page(String kind, Object id) {
        return UrlConfig.mobileSiteUrl + "/" + kind + "/" + id;
    }

    /** A comment on a book or chapter; Weibo shares text alone, so its text carries the link. */
    public static ShareContent buildBookShare(Context context, String thumb, String bookName, String chapterId,
                                              String bookId, String comment, int platform) {
        String url = page("book", bookId) + ("0".equals(chapterId) ? "" : "/" + chapterId);
        return new ShareContent(bookName, platform == 0 ? comment + " " + url : comment, url, image(context, thumb));
    }

    /** A chapter of a novel being read. */
    public static ShareContent buildBookShare(int bookId, int sectionId, int chapterId, String thumb,
                                              String bookName, String chapterName, Context context) {
        return new ShareContent(bookName, chapterName, page("novel", bookId) + "/" + sectionId + "/" + chapterId, image(context, thumb));
    }

    /** A comic and its chapter; index, when given, is the chapter's number in the book. */
    public static ShareContent buildChapterShare(CartoonBookDetailInfo book, String chapterId, Context context, String index) {
        String text = TextUtils.isEmpty(index) ? book.getDescription() : book.getTitle() + " " + index;
        return new ShareContent(book.getTitle(), text, page("book", book.getId()) + "/" + chapterId, image(context, book.getThumb()));
    }

    public static ShareContent buildNovelShare(NovelDetailInfo novel, String text, Context context, int platform) {
        String url = page("novel", novel.getBookid());
        return new ShareContent(novel.getTitle(), platform == 0 ? text + " " + url : text, url, image(context, novel.getThumb()));
    }

    public static ShareContent buildNovelShareSimple(NovelDetailInfo novel, Context context) {
        return new ShareContent(novel.getTitle(), novel.getDescription(), page("novel", novel.getBookid()), image(context, novel.getThumb()));
    }

    /** A page given whole, as an ad or a web page describes it. */
    public static ShareContent buildSimpleShare(Context context, String text, String url, String thumb, String title) {
        return new ShareContent(title, text, url, image(context, thumb));
    }

    /**
     * A square post. imageBase is the address its picture lies under; a caller that has none
     * passes its share text, and the post's own server is used.
     */
    public static ShareContent buildSquareNewsShare(SquareNewstInfo post, Context context, String imageBase) {
        String base = imageBase != null && imageBase.startsWith("http") ? imageBase : UrlConfig.getServerUrl(post.getSrc_server_id());
        return new ShareContent(post.getContent(), post.getContent(), page("post", post.getId()),
                image(context, post.getThumb() == null ? null : base + post.getThumb()));
    }

    public static ShareContent buildSquareShare(WorkDetail work, Context context, String from) {
        String url = TextUtils.isEmpty(work.getShareUrl()) ? page("work", work.getWorkId()) : work.getShareUrl();
        return new ShareContent(work.getTitle(), work.getDescription(), url, image(context, work.getCoverUrl()));
    }

    public static ShareContent buildSquareWorkShare(SquareDSWork work, Context context, String serverId) {
        return new ShareContent(work.getContent(), work.getContent(), page("post", work.getId()),
                image(context, work.getThumb() == null ? null : serverId + work.getThumb()));
    }

    public static ShareContent buildCardShare(Context context, CardInfo card) {
        return new ShareContent(card.getWork_content(), card.getContent(), page("post", card.getThid()),
                image(context, card.getThumb() == null ? null : UrlConfig.getServerUrl(card.getSrc_server_id()) + card.getThumb()));
    }

    /** A screenshot of a reading page, shared as an image (its thumb). */
    public static ShareContent buildScreenShotShare(Bitmap bitmap, int bookId, String title, int index, String thumb,
                                                    Activity activity) {
        return new ShareContent(title, title + " " + index, page("book", bookId), new UMImage(activity, bitmap));
    }

    public static void shareToPlatform(ShareAction action, int platform, UMShareListener listener, ShareContent content) {
        shareToPlatformWithMedia(action, platform, listener, content, true);
    }

    /** withImage false leaves the picture out (a card without one). */
    public static void shareToPlatformWithMedia(ShareAction action, int platform, UMShareListener listener,
                                                ShareContent content, boolean withImage) {
        if (platform < 0 || platform >= PLATFORMS.length) {
            return;
        }
        UMWeb web = new UMWeb(content.url);
        web.setTitle(content.title);
        web.setDescription(content.description);
        if (withImage) {
            web.setThumb(content.thumb);
        }
        action.withMedia(web).setPlatform(PLATFORMS[platform]).setCallback(listener).share();
    }

    public static void shareImageToPlatform(ShareAction action, int platform, UMShareListener listener, ShareContent content) {
        if (platform < 0 || platform >= PLATFORMS.length) {
            return;
        }
        action.withMedia(content.thumb).setPlatform(PLATFORMS[platform])
                .setCallback(listener).share();
    }

    public static void init(Activity activity) {
        UMShareAPI.get(activity);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /** Signs in with a platform's account; the user's profile follows through fetchPlatformInfo. */
    public static void authorize(Activity activity, SHARE_MEDIA platform, PlatformCallback callback) {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            callback.onNotInstalled(platform);
            return;
        }
        UMShareAPI.get(activity).doOauthVerify(activity, platform, new ShareAuthListener(callback, activity));
    }

    static void fetchPlatformInfo(SHARE_MEDIA platform, Activity activity, PlatformCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new ShareAuthCallback(callback));
    }
}
