/*
 * Holds one family member's details: an id plus nine free-form string fields, age and sex among
 * them. Values arrive through the full constructor, and only some fields can be changed afterward.
 */
package com.nd.calendar.greendao;

/**
 * One family member (table FAMILY, columns in UserInfo_Family$Properties); a null id is left for the
 * store to assign.
 */
public class Family {

	/**
	 * Has no setter; like qq, city and age, it is fixed once the object is built.
	 */
	private Long id;
	private String name;
	private String tel;
	private String label;
	private String qq;
	private String city;
	private String sex;
	private String age;
	private String shareMode;
	private String isAdd;

	/**
	 * The empty constructor leaves every field null, id included.
	 */
	public Family() {
	}

	public Family(Long id, String name, String tel, String label, String qq, String city, String sex, String age, String shareMode, String isAdd) {
		this.id = id;
		this.name = name;
		this.tel = tel;
		this.label = label;
		this.qq = qq;
		this.city = city;
		this.sex = sex;
		this.age = age;
		this.shareMode = shareMode;
		this.isAdd = isAdd;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getQq() {
		return qq;
	}

	public String getCity() {
		return city;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public String getShareMode() {
		return shareMode;
	}

	public void setShareMode(String shareMode) {
		this.shareMode = shareMode;
	}

	public String getIsAdd() {
		return isAdd;
	}

	public void setIsAdd(String isAdd) {
		this.isAdd = isAdd;
	}
}
