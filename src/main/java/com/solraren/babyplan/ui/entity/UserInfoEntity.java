/*
 * Maps a t_user row to an account with its area name and area id, login time, user name and
 * password; each is a String column filled by a setter and read by a getter.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "t_user")
public class UserInfoEntity extends BaseEntity {

	/**
	 * 账户所属地区
	 */
	@Column(column = "area")
	private String area;

	/**
	 * 账户所属地区id
	 */
	@Column(column = "areaid")
	private String areaid;

	/**
	 * 账户登录时间
	 */
	@Column(column = "time")
	private String time;

	/**
	 * 用户名
	 */
	@Column(column = "username")
	private String username;

	/**
	 * 用户密码
	 */
	@Column(column = "userpwd")
	private String userpwd;

	public String getArea() {
		return area;
	}

	public String getAreaid() {
		return areaid;
	}

	public String getTime() {
		return time;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Returns the password as stored in the userpwd column; this class applies no transformation
	 * on the way in or out.
	 */
	public String getUserpwd() {
		return userpwd;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

}
