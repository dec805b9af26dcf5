/*
 * Serializable set of a comic's display details filled through setters with no checks.
 * Description, author, tags, update time, category and title have getters too, while id, cover
 * URL, status and rating can only be set, so this class never hands them back. The rating is kept
 * as text, and the status is a bare int whose values are not defined here.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class ComicInfo implements Serializable {

	private String description;
	private String author;
	private String tags;
	private long updateTime;
	private String category;
	private int id;
	private String title;
	private String coverUrl;
	private int status;
	private String rating;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

}
