/*
 * Keeps in t_unget a single integer count of messages not yet received; as a primitive int, it
 * reads 0 until set.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 未收取短信表
 * 
 */
@Table(name = "t_unget")
public class UnGetSmsEntity extends BaseEntity {

	/**
	 * 短信条数
	 */
	@Column(column = "smsNum")
	private int smsNum;

	public int getSmsNum() {
		return smsNum;
	}

	public void setSmsNum(int smsNum) {
		this.smsNum = smsNum;
	}

}
