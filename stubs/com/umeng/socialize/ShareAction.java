package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Umeng share request (no share platform can be reached here). share() keeps the
 * request in {@link #SHARED} and reports to the callback the outcome that {@link #outcome} names:
 * cancelled unless a test sets another.
 */
public class ShareAction {

    public enum Outcome { RESULT, ERROR, CANCEL }

    /** The outcome that every share reports; only a test sets it. */
    public static Outcome outcome = Outcome.CANCEL;

    /** Every request shared, oldest first. */
    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());

    public final Activity activity;
    public UMWeb media;
    public SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    /** An image shared on its own (a screenshot). */
    public UMImage image;

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        SHARED.add(this);
        if (callback == null) {
            return;
        }
        // In this stub the callback runs at once, on the caller's thread; Umeng instead opens the
        // platform's app or page and reports the outcome later.
        callback.onStart(platform);
        switch (outcome) {
            case RESULT:
                callback.onResult(platform);
                break;
            case ERROR:
                callback.onError(platform, new Throwable("share to " + platform + " failed"));
                break;
            default:
                callback.onCancel(platform);
                break;
        }
    }
}
