/*
 * Describes a baby recipe by number, name, image path, content and url; it has no table
 * annotations, and only url can change after construction.
 */
package com.solraren.babyplan.ui.entity;

/**
 * 宝宝食谱
 * 
 */
public class RecipeEntity extends BaseEntity {

	/**
	 * 食谱编号
	 */
	private String No;

	/**
	 * 食谱名字
	 */
	private String name;

	/**
	 * 图片路径
	 */
	private String imgPath;

	/**
	 * 食谱内容
	 */
	private String content;
	
	private String url;

	public RecipeEntity(String no, String name, String imgPath,
			String content, String url) {
		// The field No is capitalised, so the parameter no does not shadow it and needs no this
		// prefix.
		No = no;
		this.name = name;
		this.imgPath = imgPath;
		this.content = content;
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getName() {
		return name;
	}

	public String getNo() {
		return No;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
