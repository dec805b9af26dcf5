package danmaku.engine.core.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import danmaku.engine.core.controller.BitmapSource;
import danmaku.engine.core.controller.PlaybackHandler;
import danmaku.engine.core.data.model.CommentContent;
import danmaku.engine.core.data.model.support.CommentList;
import danmaku.engine.core.data.model.support.DanmakuSettings;
import danmaku.engine.core.data.parser.ParserBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the barrage engine's view (a plain stand-in: comments do not fly across). It keeps
 * the comments it is given and shows the latest of them, as many as DanmakuSettings' line count,
 * as plain text lines in their colours. It is ready once started; pause and resume tell its
 * Listener; getBitmapNow draws it into a bitmap.
 */
public class DanmakuView extends LinearLayout implements BitmapSource {

    private final List<CommentContent> items = new ArrayList<>();
    private PlaybackHandler.Listener listener;
    private int onePageCount;
    private boolean autoHide;
    private boolean keepHistory;
    private boolean ready;
    private boolean paused;

    public DanmakuView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getSelfView() {
        return this;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isShowing() {
        return ready && !paused && getVisibility() == VISIBLE;
    }

    /** True when a page holds as many comments as it may. */
    @Override
    public boolean isFull() {
        return onePageCount > 0 && items.size() >= onePageCount;
    }

    @Override
    public void setOnePageCount(int count) {
        onePageCount = count;
    }

    @Override
    public void setCallback(PlaybackHandler.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    @Override
    public void setKeepHistory(boolean keepHistory) {
        this.keepHistory = keepHistory;
    }

    /** Takes the comments the parser made and starts; show false starts hidden. */
    @Override
    public void startWith(ParserBase parser, boolean show) {
        CommentList list = parser == null ? null : parser.getList();
        if (list != null) {
            items.addAll(list.getItems());
        }
        start();
        setVisibility(show ? VISIBLE : GONE);
        render();
    }

    @Override
    public void start() {
        ready = true;
        paused = false;
        render();
    }

    @Override
    public void addItem(CommentContent item) {
        if (item != null) {
            items.add(item);
            render();
        }
    }

    public List<CommentContent> getItems() {
        return items;
    }

    @Override
    public void clearItems() {
        items.clear();
        render();
    }

    @Override
    public void clear() {
        clearItems();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void pause() {
        paused = true;
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void resume() {
        paused = false;
        if (listener != null) {
            listener.onResume();
        }
    }

    @Override
    public void stop() {
        ready = false;
        if (!keepHistory) {
            items.clear();
        }
        render();
    }

    @Override
    public void release() {
        stop();
        listener = null;
    }

    @Override
    public Bitmap getBitmapNow() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private void render() {
        removeAllViews();
        int lines = Math.max(1, DanmakuSettings.instance.getMaxLines());
        for (int i = Math.max(0, items.size() - lines); i < items.size(); i++) {
            CommentContent item = items.get(i);
            TextView line = new TextView(getContext());
            line.setText(item.text);
            line.setTextColor(item.color == 0 ? 0xffffffff : item.color);
            if (item.textSize > 0) {
                line.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize);
            }
            addView(line);
        }
    }
}
