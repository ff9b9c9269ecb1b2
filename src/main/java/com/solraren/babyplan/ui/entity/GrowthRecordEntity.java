/*
 * Holds one growth-record row of t_childstep: who wrote it, which baby it concerns, the text and
 * image paths, the measured height and weight, the year, month and day the entry refers to, and
 * its own creation time. Each Column annotation binds a same-named String field, so measurements
 * and dates arrive as text and the caller must parse them. Instances are filled through the
 * setters and read back through the matching getters, and no field is derived from another.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 宝宝成长记录表
 * 
 */
@Table(name = "t_childstep")
public class GrowthRecordEntity extends BaseEntity {

	/**
	 * 作者
	 */
	@Column(column = "author")
	private String author;

	/**
	 * 宝宝名字
	 */
	@Column(column = "babyName")
	private String babyName;

	/**
	 * 宝宝编号
	 */
	@Column(column = "babynum")
	private String babynum;

	/**
	 * 宝宝内容
	 */
	@Column(column = "content")
	private String content;

	/**
	 * Day of the record's date as text; year, month and day sit in three separate columns, and
	 * callers combine them because this class does not.
	 */
	@Column(column = "day")
	private String day;

	/**
	 * 身高
	 */
	@Column(column = "height")
	private String height;

	/**
	 * 身高id
	 */
	@Column(column = "heightId")
	private String heightId;

	/**
	 * 图片路径
	 */
	@Column(column = "imgPaths")
	private String imgPaths;

	@Column(column = "month")
	private String month;

	/**
	 * 记录id
	 */
	@Column(column = "stepId")
	private String stepId;

	/**
	 * 创建时间
	 */
	@Column(column = "time")
	private String time;

	/**
	 * 类型
	 */
	@Column(column = "type")
	private String type;

	/**
	 * Column user, stored apart from author; the class keeps both exactly as given and does not
	 * relate them.
	 */
	@Column(column = "user")
	private String user;

	/**
	 * 体重
	 */
	@Column(column = "weight")
	private String weight;

	@Column(column = "year")
	private String year;

	public String getAuthor() {
		return author;
	}

	public String getBabyName() {
		return babyName;
	}

	public String getBabynum() {
		return babynum;
	}

	public String getContent() {
		return content;
	}

	public String getDay() {
		return day;
	}

	/**
	 * Height and weight are returned as text, so compare them numerically only after parsing.
	 */
	public String getHeight() {
		return height;
	}

	public String getHeightId() {
		return heightId;
	}

	public String getImgPaths() {
		return imgPaths;
	}

	public String getMonth() {
		return month;
	}

	public String getStepId() {
		return stepId;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUser() {
		return user;
	}

	public String getWeight() {
		return weight;
	}

	public String getYear() {
		return year;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBabyName(String babyName) {
		this.babyName = babyName;
	}

	public void setBabynum(String babynum) {
		this.babynum = babynum;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setHeightId(String heightId) {
		this.heightId = heightId;
	}

	public void setImgPaths(String imgPaths) {
		this.imgPaths = imgPaths;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setStepId(String stepId) {
		this.stepId = stepId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setYear(String year) {
		this.year = year;
	}

}
