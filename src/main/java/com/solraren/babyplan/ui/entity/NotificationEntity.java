/*
 * Maps a row of t_notification to a notification whose title, content and time are all Strings.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "t_notification")
public class NotificationEntity extends BaseEntity {

	/**
	 * 内容
	 */
	@Column(column = "content")
	private String content;

	/**
	 * 创建时间
	 */
	@Column(column = "time")
	private String time;

	/**
	 * 标题
	 */
	@Column(column = "title")
	private String title;

	/**
	 * Fills all three columns in one call; the arguments run title, content, time, which is not
	 * the order in which the fields are declared.
	 */
	public NotificationEntity(String title, String content, String time) {
		this.title = title;
		this.content = content;
		this.time = time;
	}

	/**
	 * Used by the ORM when loading rows.
	 */
	public NotificationEntity() {
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

}
