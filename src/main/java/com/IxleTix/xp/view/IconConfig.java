/*
 * Holds grid and display settings for an icon list; each setter returns the same instance so that
 * calls can be chained.
 */
package com.IxleTix.xp.view;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.IxleTix.xp.config.Config;

public class IconConfig {
	public int pageCount=15;
	public int rowCount=3;
	public int columnCount=7;
	Drawable prevIcon;
	Drawable nextIcon;
	boolean showIndicator=true;
	boolean showTitle=true;
	
	/**
	 * Clamps to the range 1 to 15: 0 or a negative value gives 1, 20 gives 15 and logs a warning,
	 * and 7 stays 7.
	 */
	public IconConfig setPageCount(int pageCount) {
		if(pageCount<1)this.pageCount=1;
		else if(pageCount>15){
			this.pageCount=15;
			Log.w(Config.logTag, "IconList max page count is 15...");
		}
		else this.pageCount = pageCount;
		return this;
	}

	public IconConfig setShowIndicator(boolean showIndicator) {
		this.showIndicator = showIndicator;
		return this;
	}

	/**
	 * Any value below 1 becomes 1, and there is no upper limit.
	 */
	public IconConfig setRowCount(int rowCount) {
		if(rowCount<1)this.rowCount=1;
		else this.rowCount = rowCount;
		return this;
	}

	public IconConfig setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
		return this;
	}

	public IconConfig setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		return this;
	}
	
}
