/*
 * Reloads the almanac presenter's data for a target date while holding the presenter's lock, then
 * posts the results to its handler. A forced reload or a change of year or month rebuilds every
 * day cell and sends message 101. A day change inside the same month sends only the date, as
 * message 105. Message 102 with the title is sent on every run, and selectedDate is stored only at
 * the end, so the comparisons see the date loaded before.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;
import com.nd.calendar.module.CoustoModule;

class AsyncLoadTask implements Runnable {
	final HuangliPresenter owner;
	private final boolean forceReload;
	private final DateInfo targetDate;

	AsyncLoadTask(HuangliPresenter presenter, boolean forceReload, DateInfo targetDate) {

		this.owner = presenter;
		this.forceReload = forceReload;
		this.targetDate = targetDate;
	}

	public void run() {
		synchronized (owner.lock) {
			owner.startOnMonday = owner.config.loadBooleanKey("Week", false);
			owner.highlightType = owner.config.loadIntKey("jieriSingle", 0);
			owner.showJieQi = owner.config.loadBooleanKey("jieriYouXianJQ", true);
			owner.showNongLi = owner.config.loadBooleanKey("jieriYouXianNL", true);
			owner.showGongLi = owner.config.loadBooleanKey("jieriYouXianXL", true);
			owner.logger.log("async_load_data 1");
			if (forceReload
					|| owner.selectedDate.getYear() != targetDate.getYear()
					|| owner.selectedDate.getMonth() != targetDate.getMonth()) {
				// Month changed or reload requested: rebuild all day cells
				DayInfo[] days = new DayInfo[owner.cellCount];
				for (int i = 0; i < owner.cellCount; i++) {
					days[i] = new DayInfo(owner);
				}
				// fillCells fills the cells around the target date and returns the index used as
				// the centre, which is copied into both results.
				int centerIndex = owner.fillCells(days, targetDate);
				LoadResult initResult = new LoadResult(owner);
				initResult.days = days;
				initResult.centerIndex = centerIndex;
				initResult.date = targetDate;
				boolean detailsLoaded;
				// On the first rebuild, holidays for the first-to-last cell range load in the
				// background with initResult, and the posted result reports fromInit false. Later
				// rebuilds load them synchronously.
				if (owner.firstLoad) {
					owner.firstLoad = false;
					DateInfo startDate = new DateInfo(days[0].info.year, days[0].info.month, days[0].info.day);
					int last = days.length - 1;
					DateInfo endDate = new DateInfo(days[last].info.year, days[last].info.month,
							days[last].info.day);
					owner.loadHolidaysInBackground(startDate, endDate, initResult);
					detailsLoaded = false;
				} else {
					owner.loadHolidayData(days, targetDate);
					detailsLoaded = true;
				}
				owner.attachLunarLabels(days);
				owner.loadTasks(days, targetDate);
				LoadResult result = new LoadResult(owner);
				result.days = days;
				result.centerIndex = centerIndex;
				result.date = targetDate;
				result.fromInit = detailsLoaded;
				owner.handler.sendMessage(owner.handler.obtainMessage(101, result));
			} else if (owner.selectedDate.getDay() != targetDate.getDay()) {
				LoadResult result = new LoadResult(owner);
				result.date = targetDate;
				owner.handler.sendMessage(owner.handler.obtainMessage(105, result));
			}

			owner.loadRecords(targetDate);
			owner.title = owner.getZodiac(targetDate);
			owner.activity.controller.getCalendarModule().GetCYJResult(targetDate, owner.recordCache);

			// firstLoad is overwritten with the negation of the Week setting and passed to
			// getYearWeek, so this value also picks the branch on the next rebuild.
			owner.firstLoad = !owner.config.loadBooleanKey("Week", false);
			owner.recordCache.setRawDate(CoustoModule
					.getYearWeek(owner.firstLoad, targetDate,
							owner.activity));
			DayResult weekInfo = new DayResult(owner);
			weekInfo.date = targetDate;
			weekInfo.text = owner.title;
			owner.handler.sendMessage(owner.handler.obtainMessage(102, weekInfo));
			owner.loadPersonalFortune(targetDate);
			owner.selectedDate = targetDate;
			owner.logger.log("async_load_data 10");
		}
	}
}
