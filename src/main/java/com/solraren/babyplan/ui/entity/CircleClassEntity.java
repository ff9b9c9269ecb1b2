/*
 * Maps a row of t_circle to a circle with its id and display name; both are Strings bound to
 * same-named columns by the xUtils annotations.
 */
package com.solraren.babyplan.ui.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "t_circle")
public class CircleClassEntity extends BaseEntity {

	/**
	 * 圈子id
	 */
	@Column(column = "circleId")
	private String circleId;

	/**
	 * 圈子名称
	 */
	@Column(column = "circleName")
	private String circleName;

	public String getCircleId() {
		return circleId;
	}

	public String getCircleName() {
		return circleName;
	}

	public void setCircleId(String circleId) {
		this.circleId = circleId;
	}

	public void setCircleName(String circleName) {
		this.circleName = circleName;
	}

}
