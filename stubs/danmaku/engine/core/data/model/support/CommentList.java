package danmaku.engine.core.data.model.support;

import danmaku.engine.core.data.model.CommentContent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the barrage engine's comment list: the parsed comments, and whether all came. */
public class CommentList {
    private final List<CommentContent> items = new ArrayList<>();
    private boolean ended;

    public void add(CommentContent item) {
        items.add(item);
    }

    /** Marks that no more comments follow. */
    public void markEnd() {
        ended = true;
    }

    public boolean isEnded() {
        return ended;
    }

    public int size() {
        return items.size();
    }

    public List<CommentContent> getItems() {
        return items;
    }
}
