/*
 * Plain data holder pairing a family string with a city string under an optional Long id; every
 * value is set through the constructors or setters and read back unchanged.
 */
package com.nd.calendar.greendao;

public class FamilyCity {

	private Long id;
	private String family;
	private String city;

	public FamilyCity() {
	}

	public FamilyCity(Long id) {
		this.id = id;
	}

	public String getCity() {
		return city;
	}

	public String getFamily() {
		return family;
	}

	public Long getId() {
		return id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public FamilyCity(Long id, String family, String city) {
		super();
		this.id = id;
		this.family = family;
		this.city = city;
	}

}
