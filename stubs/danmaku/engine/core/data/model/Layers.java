package danmaku.engine.core.data.model;

/** Stand-in for the barrage engine's layer numbers; callers use the default layer. */
public final class Layers {
    public static final int DEFAULT = 0;

    private Layers() {
    }
}
