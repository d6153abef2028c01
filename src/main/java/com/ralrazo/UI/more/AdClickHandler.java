/*
 * Handles a tap on an item of the more list: it first reports an analytics event chosen by the
 * action type parsed from the item's action URL, then lowers the item's badge count and saves the
 * sections. It reads the adapter, group list and save method of the UIMoreAty it was built with.
 */
package com.ralrazo.UI.more;

import android.content.Intent;
import android.text.TextUtils;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.communication.http.UrlParse;

/**
 * 广告点击处理器。<br>
 * 负责统计广告点击，以及处理广告点击计数
 */
class AdClickHandler extends MoreListAdapter {

	/**
	 * 构造函数。
	 */
	AdClickHandler(UIMoreAty activity) {
		this.activity = activity;
	}

	final UIMoreAty activity;

	/**
	 * 上报广告点击信息。
	 */
	private void reportAdClick(int section, MoreItem item, Intent intent) {
		int actionType = UrlIntentRouter.parseActionType(new UrlParse(item.action));
		// A type of -1 sends no event, but onItemAction still consumes the badge count afterwards.
		if (actionType == -1) {
			return;
		} else {
			String offerWallByName = null;
			switch (actionType) {
			case 510:
				CalendarAnalytics.onEvent(activity.getApplicationContext(), 230016);
				break;

			case 511:
				CalendarAnalytics.onEvent(activity.getApplicationContext(), 230017);
				break;

			case 521:
				// The label is the section title, an underscore and the item title, e.g. section
				// "Tools" and title "Game" give "Tools_Game".
				offerWallByName = new StringBuilder(String.valueOf(activity.adapter.getSectionTitle(section)))
						.append("_").append(item.title).toString();
				// Only type 521 also appends a non-empty badge text, e.g. "Tools_Game_New", and
				// puts the label on the caller's intent as the "BaseAnalyzeLabel" extra.
				if (!TextUtils.isEmpty(item.badgeText)) {
					offerWallByName = new StringBuilder(String.valueOf(offerWallByName)).append("_")
							.append(item.badgeText).toString();
				}
				intent.putExtra("BaseAnalyzeLabel", offerWallByName);
				CalendarAnalytics.onEvent(activity.getApplicationContext(), 230108, offerWallByName);
				break;

			default:
				offerWallByName = new StringBuilder(String.valueOf(activity.adapter.getSectionTitle(section)))
						.append("_").append(item.title).toString();
				CalendarAnalytics.onEvent(activity.getApplicationContext(), 230108, offerWallByName);
				break;
			}
		}
	}

	/**
	 * 广告计数减1。
	 */
	private void consumeAdCount(MoreItem item) {
		if (!TextUtils.isEmpty(item.id)) {
			// Only items with an id and a positive count change, so the count stops at zero; each
			// decrement refreshes the item's row and saves all sections.
			if (item.badgeTimes > 0) {
				item.badgeTimes -= 1;
				activity.adapter.refreshItem(activity.groupList, item);
				activity.saveRightInfo(activity.adapter.sections);
			}
		}
	}

	@Override
	public void onItemAction(int section, int position, MoreItem item, Intent intent) {
		reportAdClick(section, item, intent);
		consumeAdCount(item);
	}
}
