/*
 * Picks and builds ad views for schedule blocks. The static create method chooses a view class and
 * height from the block's style and place id, sizing from SystemVal.resolutionXY[0]. The singleton
 * instance holds the list given to setAds, which findActiveAd and findAds filter by place id and
 * date range. isSuppressed links the two parts: a block closed through a close listener is skipped
 * by findActiveAd until its expireIn period has passed.
 */
package com.ralrazo.UI.AD;

import android.content.Context;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.ModuleController;
import com.nd.calendar.common.SystemVal;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class AdManager {
	/**
	 * Created lazily by getInstance and shared by all callers, together with its ad list.
	 */
	private static AdManager instance;
	private ArrayList ads;

	private AdManager() {
		ads = new ArrayList();
	}

	public static AdManager getInstance() {
		if (instance == null) {
			instance = new AdManager();
		}
		return instance;
	}

	/**
	 * Style 0 routes by place id. Styles 1 to 5 map to the normal banner, small banner, dual view,
	 * compact dual view and list view, and any other style falls back to a normal banner. A null
	 * block yields null.
	 */
	public static AdViewable create(Context context, ScheduleBlock data) {
		if (data == null) {
			return null;
		}
		if (data.style == 0) {
			return createSpecialBanner(context, data);
		} else if (data.style == 1) {
			return createBannerView(context, data);
		} else if (data.style == 2) {
			return createSmallBannerView(context, data);
		} else if (data.style == 3) {
			return createDualView(context, data);
		} else if (data.style == 4) {
			return createCompactDualView(context, data);
		} else if (data.style == 5) {
			return createListView(context, data);
		}
		return createBannerView(context, data);       // default
	}

	// true while the ad was closed by the user less than expireIn seconds ago
	public static boolean isSuppressed(ScheduleBlock data) {
		long now = System.currentTimeMillis();
		// For example, with expireIn 3600 and a close at time T, the block stays hidden until T
		// plus 3,600,000 ms. An expireAt of 0 never suppresses.
		return (data.expireIn > 0 && data.expireAt > 0 && now - data.expireAt < data.expireIn * 1000);
	}

	/**
	 * Place ids 201 and 221 get the tall banner. Every other style-0 block gets a normal banner.
	 */
	private static AdViewable createSpecialBanner(Context context, ScheduleBlock data) {
		if (data.placeId.equals("201")) {
			return createTallBannerView(context, data);
		} else if (data.placeId.equals("221")) {
			return createTallBannerView(context, data);
		}
		return createBannerView(context, data);
	}

	/**
	 * With resolutionXY[0] at 1080, the pager is 388 pixels high, because the cast truncates
	 * 388.8.
	 */
	private static AdViewable createBannerView(Context context, ScheduleBlock data) {
		AdBannerView v = new AdBannerView(context);
		// 宽度x0.36高度
		v.setPageHeight(SystemVal.resolutionXY[0], (int) (SystemVal.resolutionXY[0] * 0.36f));
		v.bindData(data);
		return v;
	}

	//窄
	private static AdViewable createSmallBannerView(Context context, ScheduleBlock data) {
		AdBannerView v = new AdBannerView(context);
		// 宽度x0.18高度
		v.setPageHeight(SystemVal.resolutionXY[0], (int) (SystemVal.resolutionXY[0] * 0.18f));
		v.bindData(data);
		return v;
	}

	//大图
	private static AdViewable createDualView(Context context, ScheduleBlock data) {
		// With resolutionXY[0] at 1080, the cards are 237 pixels high, because 237.6 is truncated.
		AdDualView v = new AdDualView(context, data);
		// 宽度x0.22高度
		v.layoutCards(SystemVal.resolutionXY[0], (int) (SystemVal.resolutionXY[0] * 0.22f));
		v.bindData(data);
		return v;
	}

	//小图
	private static AdViewable createCompactDualView(Context context, ScheduleBlock data) {
		AdDualView v = new AdDualView(context, data);
		// 宽度x0.11高度
		v.layoutCards(SystemVal.resolutionXY[0], (int) (SystemVal.resolutionXY[0] * 0.11f));
		v.bindData(data);
		return v;
	}

	private static AdViewable createListView(Context context, ScheduleBlock data) {
		AdListView v = new AdListView(context, data);
		v.bindData(data);
		return v;
	}

	private static AdViewable createTallBannerView(Context context, ScheduleBlock data) {
		AdBannerView v = new AdBannerView(context);
		// 宽度x0.51高度
		v.setPageHeight(SystemVal.resolutionXY[0], (int) (SystemVal.resolutionXY[0] * 0.51f));
		v.bindData(data);
		return v;
	}

	/**
	 * Returns the first block, in list order, whose place id matches, whose whole-day range covers
	 * now and which is not suppressed; otherwise it returns null. The range runs from local
	 * midnight of beginDate to 23:59:59 of endDate, so an ad ending today stays active all day.
	 */
	public ScheduleBlock findActiveAd(Context ctxt, String placeId, Date now) {
		if (ads == null) {
			ModuleController.getInstance(ctxt).getUserModule().getCommonAD(placeId, ads);
		}
		ScheduleBlock block_ = null;
		for (Iterator it = ads.iterator(); it.hasNext(); ) {
			block_ = (ScheduleBlock) it.next();
			// Blocks missing either date are skipped.
			if (block_.placeId.equals(placeId) && block_.endDate != null && block_.beginDate != null) {
				Date start = new Date();
				// The day is set to 1 before the year and month so the interim date cannot roll
				// over. Starting from the 31st, setting February directly would land in March.
				start.setDate(1);
				start.setYear(block_.beginDate.getYear());
				start.setMonth(block_.beginDate.getMonth());
				start.setDate(block_.beginDate.getDate());
				start.setHours(0);
				start.setMinutes(0);
				start.setSeconds(0);
				Date end = new Date();
				end.setDate(1);
				end.setYear(block_.endDate.getYear());
				end.setMonth(block_.endDate.getMonth());
				end.setDate(block_.endDate.getDate());
				end.setHours(23);
				end.setMinutes(59);
				end.setSeconds(59);
				boolean active = true;
				if (end.before(now)) {
					active = false;
				}
				if (start.after(now)) {
					active = false;
				}
				if (active &&
						!isSuppressed(block_)) {
					return block_;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike findActiveAd, this compares the raw beginDate and endDate with the current instant
	 * and ignores suppression. So an endDate stored as midnight today already excludes the block,
	 * while closed ads are still listed.
	 */
	public ArrayList findAds(Context ctxt, String placeId) {
		if (ads == null) {
			ModuleController.getInstance(ctxt).getUserModule().getCommonAD(placeId, ads);
		}
		ArrayList results = new ArrayList();
		ScheduleBlock block_ = null;
		Date now = new Date();
		for (Iterator it = ads.iterator(); it.hasNext(); ) {
			block_ = (ScheduleBlock) it.next();
			if (block_.placeId.equals(placeId) && block_.endDate != null && block_.beginDate != null) {
				boolean active = true;
				if (block_.endDate.before(now)) {
					active = false;
				}
				if (block_.beginDate.after(now)) {
					active = false;
				}
				if (active) {
					results.add(block_);
				}
			}
		}
		return results;
	}

	/**
	 * Replaces the list that both lookups scan; the list reference is stored as given, not copied.
	 */
	public void setAds(ArrayList ads) {
		this.ads = ads;
	}
}
