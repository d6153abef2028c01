package com.ralrazo.CommData;

import android.content.res.Resources;

import com.nd.calendar.R;

import java.io.Serializable;

/**
 * Serializable, so payload must also be serializable or writing the object fails at run time.
 */
public class DisplayItem implements Serializable {
	private String primaryName;
	private String secondaryName;
	private String subtitle;
	private String iconText;
	private boolean visible;
	private boolean selected;
	private int level = 0;
	private int mode = 0;
	private int style = 0;
	/**
	 * Position starts at -1; mode, style and position have no accessors here.
	 */
	private int position = -1;
	private Object payload = null;
	private String summary;

	/**
	 * Every level, including values outside 0 to 3, returns the same almanac title color; the
	 * selected color is read but never returned.
	 */
	public static int resolveTitleColor(Resources res, int level) {
		int selected = res.getColor(R.color.hl_other_text_color);
		int normal = selected;
		switch (level) {
		case 0:
		default:
			normal = res.getColor(R.color.t_v2_almanac_title);
			break;
		case 1:
			normal = res.getColor(R.color.t_v2_almanac_title);
			break;
		case 2:
			normal = res.getColor(R.color.t_v2_almanac_title);
			break;
		case 3:
			normal = res.getColor(R.color.t_v2_almanac_title);
			break;
		}

		return normal;
	}

	/**
	 * Items start visible and not selected, at level 0.
	 */
	public DisplayItem() {
		visible = true;
	}

	/**
	 * @param payload
	 *            the payload to set
	 */
	public void setPayload(Object payload) {
		this.payload = payload;
	}

	/**
	 * @return the payload
	 */
	public Object getPayload() {
		return payload;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param index
	 *            the primaryName to set
	 */
	public void setPrimaryName(String index) {
		this.primaryName = index;
	}

	/**
	 * @return the primaryName
	 */
	public String getPrimaryName() {
		return primaryName;
	}

	/**
	 * @param subtitle
	 *            the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * @return the subtitle
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * @param summary
	 *            the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * @param secondaryName
	 *            the secondaryName to set
	 */
	public void setSecondaryName(String secondaryName) {
		this.secondaryName = secondaryName;
	}

	/**
	 * @return the secondaryName
	 */
	public String getSecondaryName() {
		return secondaryName;
	}

	/**
	 * @param selected
	 *            the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param visible
	 *            the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param iconText
	 *            the iconText to set
	 */
	public void setIconText(String iconText) {
		this.iconText = iconText;
	}

	/**
	 * @return the iconText
	 */
	public String getIconText() {
		return iconText;
	}

	public String getSummary() {
		return summary;
	}
}
