/*
 * Plain data carrier: its public fields are filled by the producer and read by the pop-up.
 */
package com.ralrazo.skincache;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * What TipsLoaderThread prepared for the tips pop-up: the ads to show, this week's lucky days and
 * which kinds of tip are due.
 */
public class ActionPayload {
	/**
	 * Starts as an empty list and is never null; luckDays instead stays null until it is assigned.
	 */
	public ArrayList adInfos = new ArrayList();
	public LinkedHashMap luckDays;
	public boolean showWidgetTips;
	public boolean showPandaTips;
	public boolean showLuckDaysTips;
	public boolean showShareTips;
	public boolean showFortuneTips;
}
