/*
 * Mutable record of a platform's name, icon URL, description, score and integer type. Its fields
 * are public, so they can be read or set without the accessors.
 */
package com.nd.commplatform.login.ui;

public class PlatformInfo {
	public String name;
	public String iconUrl;
	public String description;
	public double score;
	public int platformType;

	public int getPlatformType() {
		return this.platformType;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setPlatformType(int platformType) {
		this.platformType = platformType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return this.iconUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public double getScore() {
		return this.score;
	}

	public String getDescription() {
		return this.description;
	}
}
