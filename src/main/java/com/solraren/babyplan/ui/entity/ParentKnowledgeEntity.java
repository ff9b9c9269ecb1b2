/*
 * Represents one parenting-knowledge article in t_know, with its identifier, title, body, image
 * path, creation day, the baby it is filed under and a web address. Values are supplied once
 * through the constructor and read back only through getters, because the class declares no
 * setters.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 父母宝典
 * 
 */
@Table(name = "t_know")
public class ParentKnowledgeEntity extends BaseEntity {

	/**
	 * 宝宝编号
	 */
	@Column(column = "babynum")
	private String babynum;

	/**
	 * 知识内容
	 */
	@Column(column = "content")
	private String content;

	/**
	 * 知识标识
	 */
	@Column(column = "ids")
	private String ids;

	/**
	 * 图片路径
	 */
	@Column(column = "imgpath")
	private String imgpath;

	/**
	 * 知识标题
	 */
	@Column(column = "title")
	private String title;

	/**
	 * 创建时间
	 */
	@Column(column = "today")
	private String today;
	
	// 知识网址
	@Column(column = "url")
	private String url;

	/**
	 * Arguments run ids, content, title, imgpath, today, babynum, url; all are Strings, so two
	 * swapped arguments still compile.
	 */
	public ParentKnowledgeEntity(String ids, String content, String title,
			String imgpath, String today, String babynum, String url) {
		this.ids = ids;
		this.content = content;
		this.title = title;
		this.imgpath = imgpath;
		this.today = today;
		this.babynum = babynum;
		this.url = url;
	}

	public String getBabynum() {
		return babynum;
	}

	public String getContent() {
		return content;
	}

	public String getIds() {
		return ids;
	}

	public String getImgpath() {
		return imgpath;
	}

	public String getTitle() {
		return title;
	}

	public String getToday() {
		return today;
	}

	public String getUrl() {
		return url;
	}

}
