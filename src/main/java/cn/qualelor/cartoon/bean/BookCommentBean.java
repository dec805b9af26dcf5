/*
 * Comment-list payload with two shapes: book comments use the paging fields and data, while
 * chapter comments fill author_data, comment_data and author_comment_num. Every field is plain
 * storage, and the lists stay null until set, so readers must check for null before iterating.
 */
package cn.qualelor.cartoon.bean;

import java.util.ArrayList;

public class BookCommentBean {


    private int type;
    private int chapterid;
    private String cdn;
    /**
     * Counts are split by type: book_num and author_comment_num are strings, while all_num and
     * comment_num are ints, so mixing them needs parsing.
     */
    private String book_num;
    private int all_num;
    private int start;
    private int bid;
    /**
     * end is a string although start is an int, so range arithmetic between them needs a parse
     * first.
     */
    private String end;
    private int comment_num;
    private ArrayList<CartoonCommentBean> data;


    //    章节评论 数据
    private String author_comment_num;
    private ArrayList<CartoonCommentBean> author_data;
    private ArrayList<CartoonCommentBean> comment_data;

    /**
     * Getters hand back the stored list itself, not a copy, so a caller that adds or removes
     * comments changes this bean's data too.
     */
    public ArrayList<CartoonCommentBean> getAuthor_data() {
        return author_data;
    }

    public void setAuthor_data(ArrayList<CartoonCommentBean> author_data) {
        this.author_data = author_data;
    }

    public ArrayList<CartoonCommentBean> getComment_data() {
        return comment_data;
    }

    public void setComment_data(ArrayList<CartoonCommentBean> comment_data) {
        this.comment_data = comment_data;
    }

    public String getAuthor_comment_num() {
        return author_comment_num;
    }

    public void setAuthor_comment_num(String author_comment_num) {
        this.author_comment_num = author_comment_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChapterid() {
        return chapterid;
    }

    public void setChapterid(int chapterid) {
        this.chapterid = chapterid;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getBook_num() {
        return book_num;
    }

    public void setBook_num(String book_num) {
        this.book_num = book_num;
    }

    public int getAll_num() {
        return all_num;
    }

    public void setAll_num(int all_num) {
        this.all_num = all_num;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public ArrayList<CartoonCommentBean> getData() {
        return data;
    }

    public void setData(ArrayList<CartoonCommentBean> data) {
        this.data = data;
    }
}
