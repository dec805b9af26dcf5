/*
 * Mutable snapshot of reading progress: a chapter and page number plus finished and cached flags,
 * all set together by the constructor and changed one at a time by setters.
 */
package cn.qualelor.cartoon.stats;

public class ReadingState {
    private int chapter;
    private int page;
    private boolean finished;
    private boolean cached;
    /**
     * No default constructor exists, so callers must supply all four values.
     */
    public ReadingState(int chapter,int page,boolean finished,boolean cached){
        this.chapter=chapter;
        this.page=page;
        this.finished=finished;
        this.cached=cached;
    }
    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
