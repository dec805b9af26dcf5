/*
 * Mutable holder for the details of one comic work, with counts and price as ints, text and URLs
 * as strings, and its pictures as a list of WorkPic. It does no parsing or checking, so unset ints
 * read 0, and unset strings and the picture list read null.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.bean.WorkPic;

import java.util.ArrayList;

public class WorkDetail {


	/**
	 * 工作ID
	 */
	private int workId;

	/**
	 * 浏览量
	 */
	private int viewCount;

	/**
	 * 积分
	 */
	private int score;

	/**
	 * 工作标题
	 */
	private String title;

	/**
	 * 作者名
	 */
	private String author;

	/**
	 * 作品描述
	 */
	private String description;

	/**
	 * 状态
	 */
	private int status;

	/**
	 * 封面图片URL
	 */
	private String coverUrl;

	/**
	 * 专辑头部
	 */
	private String bannerUrl;


	/**
	 * 远程网页分享地址
	 */
	private String shareUrl;

	/**
	 * 创建者头像URL
	 */
	private String iconUrl;

	/**
	 * 所有标签
	 */
	private String tags;

	/**
	 * 专辑分类
	 */
	private String category;

	/**
	 * 更新时间
	 */
	private String updateTime;

	/**
	 * 喜欢数量
	 */
	private int likeCount;

	/**
	 * 评论数量
	 */
	private int commentCount;

	/**
	 * 漫画图片们
	 */
	private ArrayList<WorkPic> pics;

	/**
	 * 排序顺序
	 */
	private int sortOrder;
	
	/**
	 * 漫画价格
	 */
	private int price;

	/**
	 * Plain int set by callers; nothing here derives it from the like, view or comment counts.
	 */
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getWorkId() {
		return workId;
	}

	public void setWorkId(int workId) {
		this.workId = workId;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	/**
	 * Raw int code; this class defines no constants that give its values meaning.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * All tags are held in one string; no splitting into separate tags happens here.
	 */
	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * This is a string here, unlike the int category field of ResourceMapper.
	 */
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * Kept as text; no time parsing or format check happens here.
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public ArrayList<WorkPic> getPics() {
		return pics;
	}

	/**
	 * Stores the caller's list reference without copying it; passing null makes getPics return
	 * null.
	 */
	public void setPics(ArrayList<WorkPic> pics) {
		this.pics = pics;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * Plain int; no unit or currency is defined here.
	 */
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
	
}
