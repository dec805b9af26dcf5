package danmaku.engine.core.data.parser;

import android.content.Context;

import danmaku.engine.core.data.model.CommentContent;

/** Stand-in for the barrage engine's item factory: makes comment items of a type. */
public final class ItemFactory {
    private static boolean enabled = true;

    private ItemFactory() {
    }

    public static void init(Context context, boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** A new comment item of the type; the width is the view's, which a plain view does not need. */
    public static CommentContent create(int type, float viewWidth) {
        return new CommentContent(type);
    }
}
