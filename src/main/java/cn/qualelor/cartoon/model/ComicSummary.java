/*
 * Mutable summary of one comic, with link, time, cover, type, count, title, size, author and
 * summary text. Each setter stores its argument unchanged and each getter returns it.
 */
package cn.qualelor.cartoon.model;

public class ComicSummary {
    private String url;
    /**
     * A long with no unit conversion; the getter returns exactly what setTime received.
     */
    private long time;
    private String cover;
    /**
     * Stored as a raw int; no values are defined or checked here.
     */
    private int type;
    private int count;
    private String title;
    /**
     * An int here, unlike the long size used in BookInfo, so values beyond the int range cannot be
     * held.
     */
    private int size;
    private String author;
    private String summary;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long Time) {
        this.time = Time;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * The argument is stored in the summary field under its different parameter name.
     */
    public void setSummary(String des) {
        this.summary = des;
    }
}
