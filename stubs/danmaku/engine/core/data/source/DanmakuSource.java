package danmaku.engine.core.data.source;

import android.os.SystemClock;

import danmaku.engine.core.data.parser.SourceData;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the barrage engine's comment source. A subclass loads comments from text (a URL),
 * an image's comments, a list of comment beans (T) or a stream, and hands its data out by read();
 * when that data reports itself ready, the callback set here hears onSourceReady. setText accepts
 * a non-empty source; reset starts a new load token; release drops the callback.
 */
public abstract class DanmakuSource<T> {

    private static final List<WeakReference<DanmakuSource<?>>> LIVE = new ArrayList<>();

    protected long token;
    private SourceData.Callback callback;

    protected DanmakuSource() {
        token = SystemClock.uptimeMillis();
        synchronized (LIVE) {
            LIVE.add(new WeakReference<DanmakuSource<?>>(this));
        }
    }

    public abstract void loadText(String source) throws SourceException;

    public abstract void loadImage(String url, int bookId, int chapterId, int imageId) throws SourceException;

    public abstract void loadList(ArrayList<T> list) throws SourceException;

    public abstract void loadStream(InputStream stream) throws SourceException;

    /** The data loaded last, or null. */
    public abstract SourceData read();

    /** True when the source can be loaded (it is not empty). */
    public boolean setText(String source) throws SourceException {
        return source != null && !source.isEmpty();
    }

    /** Starts a new load: data of an older token is stale. */
    public void reset() {
        token = SystemClock.uptimeMillis();
    }

    public void release() {
        callback = null;
    }

    public void setCallback(SourceData.Callback callback) {
        this.callback = callback;
    }

    public SourceData.Callback getCallback() {
        return callback;
    }

    /** Tells the callback of each live source whose data this is that it is ready. */
    public static void dataReady(SourceData data) {
        List<SourceData.Callback> ready = new ArrayList<>();
        synchronized (LIVE) {
            for (Iterator<WeakReference<DanmakuSource<?>>> it = LIVE.iterator(); it.hasNext(); ) {
                DanmakuSource<?> source = it.next().get();
                if (source == null) {
                    it.remove();
                } else if (source.read() == data && source.callback != null) {
                    ready.add(source.callback);
                }
            }
        }
        for (SourceData.Callback callback : ready) {
            callback.onSourceReady();
        }
    }
}
