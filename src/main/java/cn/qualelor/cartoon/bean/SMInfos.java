package cn.qualelor.cartoon.bean;

import java.util.List;

/**
 * Not Serializable, unlike the rank beans.
 */
public class SMInfos {

	private int bookid;
	private String listTag;
	/**
	 * @return the bookid
	 */
	public int getBookid() {
		return bookid;
	}
	/**
	 * @param bookid the bookid to set
	 */
	public void setBookid(int bookid) {
		this.bookid = bookid;
	}
	/**
	 * @return the listTag
	 */
	public String getListTag() {
		return listTag;
	}
	/**
	 * @param listTag the listTag to set
	 */
	public void setListTag(String listTag) {
		this.listTag = listTag;
	}
	/**
	 * Raw List with no element type, so any object can be stored in it.
	 */
	private List displayedIds;
	/**
	 * @return the displayedIds
	 */
	public List getDisplayedIds() {
		return displayedIds;
	}
	/**
	 * @param displayedIds the displayedIds to set
	 */
	public void setDisplayedIds(List displayedIds) {
		this.displayedIds = displayedIds;
	}
	
}
