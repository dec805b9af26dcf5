package danmaku.engine.core.controller;

import android.graphics.Bitmap;
import android.view.View;

import danmaku.engine.core.data.model.CommentContent;
import danmaku.engine.core.data.parser.ParserBase;

/**
 * Stand-in for the barrage engine's view contract (a plain stand-in: no renderer). A view keeps the
 * comments it is given, from a parser (startWith) or one by one (addItem), and shows them; it
 * shows, hides, pauses, resumes and stops, tells its Listener of pauses and resumes, and gives a
 * picture of itself.
 */
public interface BitmapSource {
    View getView();

    View getSelfView();

    int getWidth();

    boolean isShown();

    boolean isReady();

    boolean isShowing();

    boolean isFull();

    void setOnePageCount(int count);

    void setCallback(PlaybackHandler.Listener listener);

    void setAutoHide(boolean autoHide);

    void setKeepHistory(boolean keepHistory);

    void startWith(ParserBase parser, boolean show);

    void start();

    void addItem(CommentContent item);

    void clearItems();

    void clear();

    void show();

    void hide();

    void pause();

    void resume();

    void stop();

    void release();

    /** A picture of what the view shows now. */
    Bitmap getBitmapNow();
}
