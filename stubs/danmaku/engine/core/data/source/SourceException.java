package danmaku.engine.core.data.source;

/** Stand-in for the barrage engine's source error: a load that failed. */
public class SourceException extends Exception {
    public SourceException(String message) {
        super(message);
    }

    public SourceException(Throwable cause) {
        super(cause);
    }
}
