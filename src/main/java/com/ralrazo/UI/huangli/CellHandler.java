/*
 * Applies results posted by the presenter's background loaders to the presenter's cells and to the
 * activity's flipper controllers. The no-argument Handler constructor binds to the Looper of the
 * thread that creates it, which is the presenter's constructor, so every case below runs on that
 * thread rather than on a loader thread. msg.what decides which type msg.obj is cast to and which
 * controller gets updated.
 */
package com.ralrazo.UI.huangli;

import android.os.Handler;
import android.os.Message;

class CellHandler extends Handler {
	final HuangliPresenter presenter;

	CellHandler(HuangliPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101: {
			LoadResult obj = (LoadResult) msg.obj;
			// Almanac records are copied only when obj.fromInit is true; otherwise each cell keeps
			// the almanac it already had.
			for (int i = 0; i < presenter.cellCount; i++)
				presenter.copyCellData(presenter.dayCells[i], obj.days[i], obj.fromInit);

			presenter.activity.middleFlipperController.setDayInfo(obj.date, obj.centerIndex);
			break;
		}
		case 105:
			LoadResult timeInfo = (LoadResult) msg.obj;
			presenter.activity.middleFlipperController.setDate(timeInfo.date);
			break;

		case 1012: {
			ListResult holder = (ListResult) msg.obj;
			// Almanac fields copied here are then replaced by attachRecords, so each cell's record
			// ends up coming from holder.list.
			for (int i = 0; i < presenter.cellCount; i++)
				presenter.copyCell(presenter.dayCells[i], holder.result.days[i]);

			presenter.attachRecords(presenter.dayCells, holder.list);
			presenter.activity.middleFlipperController.setDayInfo(holder.result.date, holder.result.centerIndex);
			break;
		}
		case 104: {
			LoadResult obj = (LoadResult) msg.obj;
			for (int i = 0; i < presenter.cellCount; i++)
				presenter.copyCell(presenter.dayCells[i], obj.days[i]);

			presenter.activity.middleFlipperController.refreshPage();
			break;
		}
		case 1021: {
			DataHolder holder = (DataHolder) msg.obj;
			presenter.activity.topFlipperController.setListInfo(holder.date, holder.list);
			break;
		}
		case 103:
			if (msg.obj != null && (msg.obj instanceof DayDetailData))
				presenter.activity.topFlipperController.onDayChanged((DayDetailData) msg.obj);
			break;

		case 102: {
			DayResult result = (DayResult) msg.obj;
			int day = result.date.toDate().getDay();
			DayInfo c = presenter.findCellByDate(presenter.dayCells, result.date);
			// type is 1 when the cell's record has kind 1, 2 for any other kind, and 0 when there
			// is no record. Only type 0 can be promoted by a day value of 0 or 6. Example: no
			// record on day 6 passes true, and a kind-3 record on day 0 passes false.
			int type = 0;
			if (c != null && c.almanac != null)
				type = c.almanac.getKind() != 1 ? 2 : 1;
			if (type == 0 && (day == 0 || day == 6))
				type = 1;
			presenter.activity.topFlipperController.setDayInfo(result.date,
					presenter.recordCache, result.text, type == 1);
			break;
		}

		default:
			break;
		}
	}
}
