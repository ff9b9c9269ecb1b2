package com.solraren.babyplan.ui.vaccinepool;

import java.io.Serializable;

/**
 * 疫苗对象
 */
public class Vaccine implements Serializable {

    /**
     * All fields are plain strings; nothing is parsed or checked when set.
     */
    private String code;//疫苗代码
    private String shortName;//简称
    private String fullName;//全称
    /**
     * Holds the display words "必打" or "可选", converted from "1" or "2" when loaded; the detail tab
     * compares against these words.
     */
    private String isMust;//是否必打
    /**
     * Likewise holds "免费" or "自费", converted from "1" or "2".
     */
    private String isFree;//是否免费
    /**
     * JSON array of objects with vaccineId and vaccineName; blank means no replacement. It must
     * not be null, since it is trimmed unchecked.
     */
    private String fungibleList;//可替换列表（json格式）
    private String injectType;//接种方式
    private String prevention;//预防疾病
    private String effect;//副作用
    private String trait;//性状
    private String specification;//规格
    private String untowardEffect;//不良反应
    private String taboo;//禁忌
    private String announcements;// 其他注意事项
    private String immuneProcedure;//免疫程序
    private String inoculateWay;//接种要求
    private String injectObject;//接种对象
    private String beforeAnnouncements;//接种前注意
    private String afterAnnouncements;//接种后注意
    /**
     * Its first character is the index section, so it must not be empty; "@" sorts first and "#"
     * last.
     */
    private String sortKey;//关键字
    /**
     * Age in months as text, e.g. "12" for one year; "99" marks vaccines for any age.
     */
    private String age;//年龄代码
    public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}



	public String getShortName() {
        return shortName;
    }



    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }



    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getIsMust() {
        return isMust;
    }



    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIsFree() {
        return isFree;
    }



    public void setIsMust(String isMust) {
        this.isMust = isMust;
    }

    public String getFungibleList() {
        return fungibleList;
    }



    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getInjectType() {
        return injectType;
    }



    public void setFungibleList(String fungibleList) {
        this.fungibleList = fungibleList;
    }

    public String getPrevention() {
        return prevention;
    }



    public void setInjectType(String injectType) {
        this.injectType = injectType;
    }

    public String getEffect() {
        return effect;
    }



    public void setPrevention(String prevention) {
        this.prevention = prevention;
    }

    public String getTrait() {
        return trait;
    }



    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getSpecification() {
        return specification;
    }



    public void setTrait(String trait) {
        this.trait = trait;
    }

    public String getUntowardEffect() {
        return untowardEffect;
    }



    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getTaboo() {
        return taboo;
    }



    public void setUntowardEffect(String untowardEffect) {
        this.untowardEffect = untowardEffect;
    }

    public String getAnnouncements() {
        return announcements;
    }



    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public String getImmuneProcedure() {
        return immuneProcedure;
    }



    public void setAnnouncements(String announcements) {
        this.announcements = announcements;
    }

    public String getInoculateWay() {
        return inoculateWay;
    }



    public void setImmuneProcedure(String immuneProcedure) {
        this.immuneProcedure = immuneProcedure;
    }

    public String getInjectObject() {
        return injectObject;
    }



    public void setInoculateWay(String inoculateWay) {
        this.inoculateWay = inoculateWay;
    }

    public String getBeforeAnnouncements() {
        return beforeAnnouncements;
    }



    public void setInjectObject(String injectObject) {
        this.injectObject = injectObject;
    }

    public String getAfterAnnouncements() {
        return afterAnnouncements;
    }



    public void setBeforeAnnouncements(String beforeAnnouncements) {
        this.beforeAnnouncements = beforeAnnouncements;
    }



    public void setAfterAnnouncements(String afterAnnouncements) {
        this.afterAnnouncements = afterAnnouncements;
    }
}
