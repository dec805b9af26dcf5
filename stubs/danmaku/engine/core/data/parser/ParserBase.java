package danmaku.engine.core.data.parser;

import android.content.res.Resources;
import android.os.SystemClock;

import danmaku.engine.core.data.model.support.CommentList;

/**
 * Stand-in for the barrage engine's parser base: parseData(data) keeps the data as loader and has
 * the subclass build the comment list from it. It gives the subclass the screen width and density
 * and the playback timer that items bind to.
 */
public abstract class ParserBase {

    /** The screen as parsers see it. */
    public static class Display {
        private final float density;

        Display(float density) {
            this.density = density;
        }

        public float getDensity() {
            return density;
        }
    }

    /** The playback clock: time is the ms since the parser began. */
    public static class Timer {
        private final long start = SystemClock.uptimeMillis();
        public long time;

        public long update() {
            time = SystemClock.uptimeMillis() - start;
            return time;
        }
    }

    protected SourceData loader;
    protected int width;
    protected float density;
    protected final Timer timer = new Timer();
    private final Display display;
    private CommentList list;

    protected ParserBase() {
        width = Resources.getSystem().getDisplayMetrics().widthPixels;
        density = Resources.getSystem().getDisplayMetrics().density;
        display = new Display(density);
    }

    /** Builds the comment list from the loader. */
    protected abstract CommentList createList();

    public CommentList parseData(SourceData data) {
        loader = data;
        list = createList();
        return list;
    }

    public CommentList getList() {
        return list;
    }

    public Display getDisplay() {
        return display;
    }

    public Timer getTimer() {
        timer.update();
        return timer;
    }
}
