/*
 * Maps one row of the SQLite table t_circlechild, through the xUtils Table and Column annotations,
 * to a post inside a circle: its id, name, time, content, reply count, topic and the id of the
 * circle it sits under. Every value is held as a String, so callers parse numbers themselves, and
 * each getter returns null for a value never set.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "t_circlechild")
public class CircleChildEntity extends BaseEntity {

	/**
	 * 帖子id
	 */
	@Column(column = "circleChildId")
	private String circleChildId;

	/**
	 * 帖子名称
	 */
	@Column(column = "circleChildName")
	private String circleChildName;

	/**
	 * 时间
	 */
	@Column(column = "time")
	private String time;

	/**
	 * 说说置项（存放在 imgpath 列）
	 */
	@Column(column = "imgpath")
	private String talkTop;

	/**
	 * 头像路径
	 */
	private String imgpath;

	/**
	 * 所属圈子id
	 */
	@Column(column = "parentId")
	private String parentId;

	/**
	 * 说说内容
	 */
	@Column(column = "miaoshu")
	private String miaoshu;

	/**
	 * 说说回复数量
	 */
	@Column(column = "huifu")
	private String huifu;

	/**
	 * 话题
	 */
	@Column(column = "huati")
	private String huati;

	public String getCircleChildId() {
		return circleChildId;
	}

	public String getCircleChildName() {
		return circleChildName;
	}

	public String getHuati() {
		return huati;
	}

	/**
	 * The reply count comes back as text rather than a number, so parse it before any arithmetic
	 * and expect null when it was never filled.
	 */
	public String getHuifu() {
		return huifu;
	}

	/**
	 * Reads the imgpath field, which has no Column annotation; the value stored under the column
	 * imgpath is reached through getTalkTop.
	 */
	public String getImgpath() {
		return imgpath;
	}

	public String getMiaoshu() {
		return miaoshu;
	}

	public String getParentId() {
		return parentId;
	}

	public String getTalkTop() {
		return talkTop;
	}

	public String getTime() {
		return time;
	}

	public void setCircleChildId(String circleChildId) {
		this.circleChildId = circleChildId;
	}

	public void setCircleChildName(String circleChildName) {
		this.circleChildName = circleChildName;
	}

	public void setHuati(String huati) {
		this.huati = huati;
	}

	public void setHuifu(String huifu) {
		this.huifu = huifu;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public void setMiaoshu(String miaoshu) {
		this.miaoshu = miaoshu;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setTalkTop(String talkTop) {
		this.talkTop = talkTop;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
