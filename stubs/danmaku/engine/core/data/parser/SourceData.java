package danmaku.engine.core.data.parser;

import danmaku.engine.core.data.model.CommentContent;
import danmaku.engine.core.data.source.DanmakuSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the barrage engine's loaded data: a subclass loads it, hands it out through data()
 * and calls notifyReady() when it is there, which tells the callback of each source reading it;
 * release() lets go of it and restart() starts over.
 */
public abstract class SourceData {

    /** Told when a source's data is ready and when an item of it shows. */
    public interface Callback {
        void onSourceReady();

        void onItem(CommentContent item);
    }

    /** The loaded data. */
    public abstract Object data();

    /** Lets go of what the data holds. */
    public void release() {
    }

    /** Starts over: lets go of the data. */
    public void restart() {
        release();
    }

    /** Closes a stream, ignoring a failure to close. */
    protected static void closeStream(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            // nothing to do: the stream is dropped either way
        }
    }

    /** Tells the sources that read this data that it is ready. */
    protected void notifyReady() {
        DanmakuSource.dataReady(this);
    }
}
