package danmaku.engine.core.data.model;

/** Stand-in for the barrage engine's tap event: the comment tapped, if any. */
public class TapEvent {
    public final CommentContent item;

    public TapEvent(CommentContent item) {
        this.item = item;
    }
}
