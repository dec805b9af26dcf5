/*
 * Mutable record of one laid-out page. Scalar fields are set one at a time through setters, while
 * the three lists are created with the object and are filled by adding to the lists the getters
 * return. Unlike most beans in this package it is not Serializable.
 */
package cn.qualelor.cartoon.qcbean;

import java.util.ArrayList;

/**
 * One page of a novel chapter as TextPaginator lays it out: its title and text lines, the
 * paragraphs it holds and the chapter lines it runs from and to.
 */
public class PageBean {
    /**
     * bid, cid and sid are plain ints that read 0 until set.
     */
    private int bid;
    private int cid;
    private int sid;
    private int index;
    private int type;
    private int pagecount;
    private int chapterNumber;
    private String chapterName;
    /**
     * imageurl and chapterName stay null unless a setter runs, so readers must allow for a page
     * without them.
     */
    private String imageurl;
    /**
     * startLine and endLine are two independent ints; the setters do not check that one is not
     * past the other.
     */
    private int startLine;
    private int endLine;
    private int startLineParagraphNum;
    /**
     * leftHeight, flag and flagPosition have no link among them in this class; each keeps whatever
     * its setter was last given.
     */
    private int leftHeight;
    private boolean flag;
    private int flagPosition;
    /**
     * firstPage defaults to false, so only an explicit setFirstPage(true) marks a page as first.
     */
    private boolean firstPage;
    /**
     * The final lists are never null and never replaced; getTitle and getContent return these same
     * lists, so a caller's add changes this page.
     */
    private final ArrayList<String> title = new ArrayList<String>();
    private final ArrayList<String> content = new ArrayList<String>();
    private final ArrayList<Integer> paragraphlist = new ArrayList<Integer>();

    public int getBid() { return bid; }
    public void setBid(int bid) { this.bid = bid; }
    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public int getSid() { return sid; }
    public void setSid(int sid) { this.sid = sid; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPagecount() { return pagecount; }
    public void setPagecount(int pagecount) { this.pagecount = pagecount; }
    public int getChapterNumber() { return chapterNumber; }
    public void setChapterNumber(int chapterNumber) { this.chapterNumber = chapterNumber; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
    public String getImageurl() { return imageurl; }
    public void setImageurl(String imageurl) { this.imageurl = imageurl; }
    public int getStartLine() { return startLine; }
    public void setStartLine(int startLine) { this.startLine = startLine; }
    public int getEndLine() { return endLine; }
    public void setEndLine(int endLine) { this.endLine = endLine; }
    public int getStartLineParagraphNum() { return startLineParagraphNum; }
    public void setStartLineParagraphNum(int num) { this.startLineParagraphNum = num; }
    public int getLeftHeight() { return leftHeight; }
    public void setLeftHeight(int leftHeight) { this.leftHeight = leftHeight; }
    public boolean isFlag() { return flag; }
    public void setFlag(boolean flag) { this.flag = flag; }
    public int getFlagPosition() { return flagPosition; }
    public void setFlagPosition(int flagPosition) { this.flagPosition = flagPosition; }
    public boolean isFirstPage() { return firstPage; }
    public void setFirstPage(boolean firstPage) { this.firstPage = firstPage; }
    public ArrayList<String> getTitle() { return title; }
    public ArrayList<String> getContent() { return content; }
    /**
     * Paragraph indexes get in only through setParagraphlist, which appends: two calls with 3
     * leave [3, 3], and nothing here clears the list.
     */
    public ArrayList<Integer> getParagraphlist() { return paragraphlist; }

    /** Records that the page holds the paragraph of this index. */
    public void setParagraphlist(int paragraph) { paragraphlist.add(paragraph); }
}
