/*
 * Keeps what an ad slot was created with (context, slot position, book id) and one listener for a
 * replacement ad image. Since getAdInfo() has an empty body, refershAdImg is never reached from
 * this class.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;

import cn.qualelor.cartoon.bean.AdInfo;

/**
 * Stand-in for the ad fetcher of a screen's ad slot (an ad service, not rebuilt here): there is
 * no ad server, so getAdInfo() finds no new ad and the listener is never called; the screens keep
 * showing the ad they have stored.
 */
public class AdShowForever {

    /**
     * Callback that receives the ad to draw in place of the one shown now.
     */
    public interface AdShowForeverListener {
        void refershAdImg(AdInfo adInfo);
    }

    private final Context context;
    private final int position;
    private final int bookId;
    private AdShowForeverListener listener;

    public AdShowForever(Context context, int position, int bookId) {
        this.context = context;
        this.position = position;
        this.bookId = bookId;
    }

    /** Asks for a fresh ad of this slot and book: none comes. */
    public void getAdInfo() {
    }

    public void setAdShowForeverListener(AdShowForeverListener listener) {
        this.listener = listener;
    }
}
