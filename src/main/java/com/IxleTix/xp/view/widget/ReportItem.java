/*
 * A plain mutable holder; PagerController keeps these in its reportItems list.
 */
package com.IxleTix.xp.view.widget;

/** What to report when a page of the icon pager shows. */
public class ReportItem {
	public int reportType;
	public String itemId;
	public String source;
}
