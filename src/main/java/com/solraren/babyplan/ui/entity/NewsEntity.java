/*
 * Holds one news item as received from the server, with every field a String set once through the
 * constructor and only read afterwards. BannerNewsAdapter reads the title, publish time, image
 * path and intro from it.
 */
package com.solraren.babyplan.ui.entity;

/**
 * 资讯
 * 
 */
public class NewsEntity {

	/**
	 * 资讯编号
	 */
	private String newsId;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 发布时间
	 */
	private String publishTime;

	/**
	 * 文章图片
	 */
	private String imageUrl;

	/**
	 * 浏览量
	 */
	private String viewCount;

	/**
	 * 简介
	 */
	private String intro;

	/**
	 * 资讯网址
	 */
	private String url;

	/**
	 * 收藏
	 */
	private String collected;

	/**
	 * The arguments follow the field order. Swapping two String arguments still compiles but
	 * mislabels the item.
	 */
	public NewsEntity(String newsId, String title, String publishTime,
			String imageUrl, String viewCount, String intro, String url,
			String collected) {
		this.newsId = newsId;
		this.title = title;
		this.publishTime = publishTime;
		this.imageUrl = imageUrl;
		this.viewCount = viewCount;
		this.intro = intro;
		this.url = url;
		this.collected = collected;
	}

	/**
	 * Returns the same newsId as getNewsId.
	 */
	public String getId() {
		return newsId;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getTitle() {
		return title;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getIntro() {
		return intro;
	}

	public String getUrl() {
		return url;
	}

	public String getCollected() {
		return collected;
	}

}
