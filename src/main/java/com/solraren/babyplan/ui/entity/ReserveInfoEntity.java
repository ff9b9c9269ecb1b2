/*
 * Stores one reservation row of t_reserve: the area it belongs to, the baby's name and number, the
 * reservation text, an SMS payload, a read flag, a creation time and a user name. All eight
 * columns are Strings set and read through plain accessors, so the read flag in particular is text
 * rather than a boolean.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 预约信息
 * 
 */
@Table(name = "t_reserve")
public class ReserveInfoEntity extends BaseEntity {

	/**
	 * 预约所属区号
	 */
	@Column(column = "area")
	private String area;

	/**
	 * 宝宝姓名
	 */
	@Column(column = "babyName")
	private String babyName;

	/**
	 * 宝宝编号
	 */
	@Column(column = "babyNum")
	private String babyNum;

	/**
	 * 预约内容
	 */
	@Column(column = "content")
	private String content;

	/**
	 * 是否已读
	 */
	@Column(column = "read")
	private String read;

	/**
	 * 短信信息
	 */
	@Column(column = "smsInfo")
	private String smsInfo;

	/**
	 * 创建时间
	 */
	@Column(column = "time")
	private String time;

	/**
	 * 姓名
	 */
	@Column(column = "user")
	private String user;

	public String getArea() {
		return area;
	}

	public String getBabyName() {
		return babyName;
	}

	public String getBabyNum() {
		return babyNum;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns the read flag as whatever text was stored; no boolean conversion happens here, so
	 * compare it against the same marker the writer used.
	 */
	public String getRead() {
		return read;
	}

	public String getSmsInfo() {
		return smsInfo;
	}

	public String getTime() {
		return time;
	}

	public String getUser() {
		return user;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBabyName(String babyName) {
		this.babyName = babyName;
	}

	public void setBabyNum(String babyNum) {
		this.babyNum = babyNum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRead(String read) {
		this.read = read;
	}

	public void setSmsInfo(String smsInfo) {
		this.smsInfo = smsInfo;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
