/*
 * Mutable record of one work whose origin is told apart by the isLocal flag. Callers fill it
 * through setters, which assign without checks. It carries two separate int identifiers, rowId and
 * id, plus path and status. These sit beside the counts, author fields and WorkPic list that the
 * other square beans also hold. Every field starts at its default: 0, 0L, false or null.
 */
package cn.qualelor.cartoon.bean;

import java.util.ArrayList;
import java.io.Serializable;

/**
 * A square work: from the server, or a local upload (editor_upload) when isLocal.
 */
public class SquareNewstInfo implements Serializable {
	/**
	 * Independent of id; no setter copies one into the other. A bean filled only through setRowId
	 * keeps id at 0.
	 */
	private int rowId;
	private int id;
	private String path;
	private int status;
	private String content;
	private int page_count;
	private long time;
	private int userid;
	/**
	 * A String, while every other id in this class is an int, so comparing it with them needs a
	 * conversion.
	 */
	private String themeId;
	private String author;
	private String head;
	private String thumb;
	private int comment_num;
	private int share_count;
	private int praise;
	private int praised;
	private int danmu_count;
	private int src_server_id;
	/**
	 * Kept and returned by reference: setWork_pic stores the caller's list, and getWork_pic hands
	 * it back uncopied. Null until set.
	 */
	private ArrayList<WorkPic> work_pic;
	/**
	 * False by default, so a bean built without setIsLocal(true) reports isLocal() as false. The
	 * getter is isLocal() and the setter is setIsLocal(), so search for both when renaming.
	 */
	private boolean isLocal;

	public int getRowId() {
		return rowId;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPage_count() {
		return page_count;
	}

	public void setPage_count(int page_count) {
		this.page_count = page_count;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getThemeId() {
		return themeId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public int getShare_count() {
		return share_count;
	}

	public void setShare_count(int share_count) {
		this.share_count = share_count;
	}

	public int getPraise() {
		return praise;
	}

	public void setPraise(int praise) {
		this.praise = praise;
	}

	public int getPraised() {
		return praised;
	}

	public void setPraised(int praised) {
		this.praised = praised;
	}

	public int getDanmu_count() {
		return danmu_count;
	}

	public void setDanmu_count(int danmu_count) {
		this.danmu_count = danmu_count;
	}

	public int getSrc_server_id() {
		return src_server_id;
	}

	public void setSrc_server_id(int src_server_id) {
		this.src_server_id = src_server_id;
	}

	public ArrayList<WorkPic> getWork_pic() {
		return work_pic;
	}

	public void setWork_pic(ArrayList<WorkPic> work_pic) {
		this.work_pic = work_pic;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setIsLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}
}
