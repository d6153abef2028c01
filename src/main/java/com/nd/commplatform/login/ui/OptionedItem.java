/*
 * A ListItem whose title and options read as null, and whose option additions are ignored, while
 * isPlaceholder() is true. Subclasses supply the raw getters and applyOption.
 */
package com.nd.commplatform.login.ui;

public abstract class OptionedItem extends ListItem {
	
	public abstract String getTitle();
	public abstract void applyOption(Option option);
	
	public final String getDisplayTitle() {
		return isPlaceholder() ? null:getTitle();
	}
	
	public final void addOption(Option option) {
		if (!isPlaceholder()) {
			applyOption(option);
		}
	}
	
	public abstract Option[] getOptions();
	
	public final Option[] getDisplayOptions() {
		return isPlaceholder() ? null:getOptions();
	}

}
