/*
 * Plain mutable holder for one cartoon's detail fields, with a getter and a setter per field and
 * no validation, conversion or derived values.
 */
package cn.qualelor.cartoon.model;

public class CartoonDetail {
	/**
	 * No constructor is declared, so every field keeps Java's default (0 for numbers, null for
	 * strings) until its setter is called; getters just return the stored value.
	 */
	private int id;
	private String name;
	private int sectionCount;
	private String author;
	/**
	 * Both timestamps, this one and updateTime, are stored as raw long values exactly as given; no
	 * unit or time-zone conversion happens in this class.
	 */
	private long createTime;
	private int status;
	private int rank;
	private String cover;
	private String publisher;
	private long updateTime;
	/**
	 * Tags are kept as one string rather than a list, so any splitting into separate tags is left
	 * to callers.
	 */
	private String tags;
	private int popularity;
	private int likes;
	private String description;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getName() {
		return this.name;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getAuthor() {
		return author;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getRank() {
		return this.rank;		
	}
	public void setLikes(int likes) {
		this.likes = likes;
	}
	public int getLikes() {
		return this.likes;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public String getCover() {
		return this.cover;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public int getPopularity() {
		return popularity;
	}
	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getSectionCount() {
		return sectionCount;
	}
	public void setSectionCount(int sectionCount) {
		this.sectionCount = sectionCount;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
}
