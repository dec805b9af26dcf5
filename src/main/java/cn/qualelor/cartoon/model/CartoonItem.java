/*
 * Mutable list-entry record for a cartoon: id, title, cover, author, chapter count, last chapter
 * text and update time, all protected so subclasses and the package can reach them directly.
 */
package cn.qualelor.cartoon.model;

public class CartoonItem {
	protected int cartoonId;
	protected String title;
	protected String cover;
	protected String author;
	protected int chapterCount;

	protected String lastChapter;

	protected long updateTime;
	
	public void setCartoonId(int id) {
		this.cartoonId = id;
	}
	
	public int getCartoonId() {
		return this.cartoonId;
	}
	
	public void setTitle(String title) {
		// new String(title) stores a distinct String object; a null title throws
		// NullPointerException, because the String constructor dereferences its argument.
		this.title = new String(title);
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
	
	public String getCover() {
		return this.cover;
	}
	
	public void setLastChapter(String lastChapter) {
		// Copies the same way as setTitle, so a null lastChapter also throws, while setCover and
		// setAuthor store null as given.
		this.lastChapter = new String(lastChapter);
	}
	
	public String getLastChapter() {
		return this.lastChapter;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	
	public long getUpdateTime() {
		return this.updateTime;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}

	public int getChapterCount() {
		return chapterCount;
	}

	public void setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
	}

	public String getAuthor() {
		return author;
	}
}
