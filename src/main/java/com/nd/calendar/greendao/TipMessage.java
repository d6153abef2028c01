/*
 * Plain data holder for a tip text tied to a city, with publish time, expire time and an act
 * string, all kept as unparsed strings next to an optional Long id.
 */
package com.nd.calendar.greendao;

public class TipMessage {

	private Long id;
	private String text;
	private String cityId;
	private String cityName;
	/**
	 * Kept as a raw string; nothing here parses it or compares it with expireAt.
	 */
	private String publishAt;
	private String expireAt;
	private String act;

	public TipMessage() {
	}

	public TipMessage(Long id) {
		this.id = id;
	}

	/**
	 * Fills every field at once, storing each value exactly as given, with no parsing or checking
	 * of the date strings.
	 */
	public TipMessage(Long id, String text, String cityId, String cityName,
			String publishAt, String expireAt, String act) {
		super();
		this.id = id;
		this.text = text;
		this.cityId = cityId;
		this.cityName = cityName;
		this.publishAt = publishAt;
		this.expireAt = expireAt;
		this.act = act;
	}

	public String getAct() {
		return act;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getExpireAt() {
		return expireAt;
	}

	public Long getId() {
		return id;
	}

	public String getPublishAt() {
		return publishAt;
	}

	public String getText() {
		return text;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setExpireAt(String expireAt) {
		this.expireAt = expireAt;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPublishAt(String publishAt) {
		this.publishAt = publishAt;
	}

	public void setText(String text) {
		this.text = text;
	}

}
