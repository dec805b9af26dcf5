/*
 * Plain data holder for one book's listing details: rank, status, chapter and page counts, title,
 * size, cover, author and description. It is exposed only through getter and setter pairs that
 * store and return values unchanged, with no validation and no derived values.
 */
package cn.qualelor.cartoon.model;

public class BookInfo {

    /**
     * Numeric fields start at 0 and strings at null, so a 0 rank or null title can mean either
     * that the value was never set or that it was set to that value.
     */
    private int rank;// 排名
    private int status;// 状态

    /**
     * total and pages are stored independently; neither is computed from the other.
     */
    private int total;// 章数
    private int pages;// 总页数

    private String title;// 标题
    /**
     * Kept as a long, unlike the other counts, and returned exactly as set with no unit
     * conversion.
     */
    private long size;// 大小
    private int level;// 等级
    private String cover;// 封面地址
    private String author;// 作者名
    private String description;// 描述

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
