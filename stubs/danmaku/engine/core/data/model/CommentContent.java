package danmaku.engine.core.data.model;

import danmaku.engine.core.data.parser.ParserBase;

/**
 * Stand-in for the barrage engine's comment item (a plain stand-in: the renderer is not rebuilt).
 * Its callers set text, colours, size, mode, priority, time (ms on the playback timer), rank and
 * index, and bind it to the parser's timer.
 */
public class CommentContent {
    public final int type;
    public String text;
    public int color;
    public int shadowColor;
    public float textSize;
    public int mode;
    public int priority;
    public int alignment;
    public long time;
    public int rank;
    public int index;
    private ParserBase.Timer timer;

    public CommentContent(int type) {
        this.type = type;
    }

    public void bindTo(ParserBase.Timer timer) {
        this.timer = timer;
    }

    public ParserBase.Timer getTimer() {
        return timer;
    }
}
