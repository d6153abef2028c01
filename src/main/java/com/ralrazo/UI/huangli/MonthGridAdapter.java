/*
 * Renders a calendar grid from a shared DayInfo array. getCount exposes rowCount times seven
 * cells, and getView draws each cell's day number, weekend color, today or selected background,
 * extra text, and task and holiday icons. MonthGridController sets the cell size, row count and
 * selected position before it notifies. viewMode decides whether cells with a nonzero flag are
 * drawn.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.calendar.util.CalendarInfo;
import com.nd.todo.task.entity.DayTaskInfo;

public class MonthGridAdapter extends BaseAdapter {
	/**
	 * These fields are static, so each new adapter replaces the resources and activity seen by
	 * every instance.
	 */
	private static Resources resources;
	private static UICalendarHuLiInfoAty hostActivity;
	private LayoutInflater inflater;
	public int cellHeight = 0;
	public int cellWidth = 0;
	int viewMode = 0;
	int rowCount = 0;
	/**
	 * Index into cells of the highlighted day; -1 means no cell is selected.
	 */
	int selectedPosition = -1;
	View placeholderView = null;
	int dayColor;
	
	DayInfo[] cells;
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public View createCellView(ViewGroup parent) {
		return inflater.inflate(R.layout.caleadaritemcon, parent,
				false);
	}

	public MonthGridAdapter(UICalendarHuLiInfoAty activity, DayInfo[] cells) {
		hostActivity = activity;
		resources = hostActivity.getResources();
		this.cells = cells;
		inflater = (LayoutInflater) hostActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dayColor = resources.getColor(R.color.NormalDateColor);
	}

	public void setViewMode(int vmode) {
		this.viewMode = vmode;
	}

	void setVisibilityIfChanged(View v, int visibility) {
		if (v.getVisibility() != visibility)
			v.setVisibility(visibility);
	}

	/**
	 * Compares year, month and day with the activity's today record, and is false when either side
	 * is missing.
	 */
	boolean isToday(DayInfo cc) {
		return cc.info != null
				&& hostActivity.dateHandler.todayInfo != null
				&& cc.info.year == hostActivity.dateHandler.todayInfo.year
				&& cc.info.month == hostActivity.dateHandler.todayInfo.month
				&& cc.info.day == hostActivity.dateHandler.todayInfo.day;
	}

	public void setRowCount(int count) {
		if (count != rowCount) {
			rowCount = count;
		}
	}

	public void setSelectedPosition(int newPosition) {
		selectedPosition = newPosition;
	}

	@Override
	public int getCount() {
		// Positions run from 0 to rowCount * 7 - 1 and index cells directly, so cells must hold at
		// least that many entries; 5 rows expose 35 cells.
		return rowCount * 7;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DayInfo data = cells[position];
		TextView tv;
		// Only freshly inflated cells get the fixed text size; recycled cells keep the size set
		// when they were created.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.caleadaritemcon,
					parent, false);
			tv = (TextView) convertView.findViewById(R.id.main_favorite_gridview_item_text);
			ViewGroup.LayoutParams lp = tv.getLayoutParams();
			lp.height = cellHeight;
			lp.width = cellWidth;
			tv.setLayoutParams(lp);
		} else {
			tv = (TextView) convertView.findViewById(R.id.main_favorite_gridview_item_text);
		}

		TextView extraInfo = (TextView)convertView.findViewById(R.id.main_favorite_gridview_item_extra_info);
		ImageView extraIcon = (ImageView) convertView.findViewById(R.id.main_favorite_gridview_item_extra_icon);
		ImageView bottomIcon = (ImageView) convertView.findViewById(R.id.main_favorite_gridview_item_bottom_icon);
		
		// Cells with a negative flag get no updates.
		if (data.flag > -1) {
			// In mode 0 only cells with flag 0 are drawn and the rest are set to GONE; mode 1
			// draws every cell with a non-negative flag.
			if ((viewMode == 0 && data.flag == 0) || (viewMode == 1)) {
				int weekday = 0;
				try {
					weekday = CalendarInfo.DayOfWeekFlag(data.info);
				} catch (Exception e) {
					hostActivity.logger
							.log("ERROR getView CalendarInfo.DayOfWeekFlag");
				}
				// Weekday values 0 and 6 take the highlight color, and if DayOfWeekFlag throws,
				// weekday stays 0 and the day is colored the same way.
				if (weekday == 0 || weekday == 6) {
					tv.setTextColor(0xFFFC5236);
				} else {
					tv.setTextColor(dayColor);
				}
				tv.setText(Integer.toString(data.info.day));
				setVisibilityIfChanged(tv, View.VISIBLE);

				// Today's background wins over selection, and in that case the cell's selected
				// flag is left as it was.
				if (this.isToday(data)) {
					tv.setBackgroundResource(R.drawable.hl_sel_today);
				} else if (this.selectedPosition >= 0
						&& this.selectedPosition == position) {
					// handleCellClick reads the selected flag written here to ignore taps on the
					// day already chosen.
					data.info.setSelected(true);
					tv.setBackgroundResource(R.drawable.hl_sel_day);
				} else {
					data.info.setSelected(false);
					tv.setBackgroundDrawable(null);
				}
				if (data.extra != null) {
					// extra.index is used as the text color.
					extraInfo.setTextColor(data.extra.index);
					extraInfo.setText(data.extra.text);
					setVisibilityIfChanged(extraInfo, View.VISIBLE);
				} else {
					setVisibilityIfChanged(extraInfo, View.INVISIBLE);
				}

				if (data.taskInfo != null) {
					DayTaskInfo dt = data.taskInfo;
					if (dt != null) {
						// An overdue count takes precedence over the plain has-task icon.
						if (dt.timeout > 0) {
							bottomIcon.setBackgroundResource(R.drawable.icon_timeout_task);
						} else if (dt.total > 0) {
							bottomIcon.setBackgroundResource(R.drawable.icon_has_task);
						}
						setVisibilityIfChanged(bottomIcon, View.VISIBLE);
					} else {
						bottomIcon.setBackgroundResource(R.drawable.icon_none_task);
					}

				} else {
					setVisibilityIfChanged(bottomIcon, View.INVISIBLE);
				}
				if (data.almanac != null) {
					// Almanac kind 1 shows the holiday icon, and any other kind shows the work
					// icon.
					if (data.almanac.getKind() == 1) {
						extraIcon.setImageResource(R.drawable.icon_holiday);
					} else {
						extraIcon.setImageResource(R.drawable.icon_work);
					}
					setVisibilityIfChanged(extraIcon, View.VISIBLE);
				} else {
					setVisibilityIfChanged(extraIcon, View.INVISIBLE);
				}
				
			} else {
				setVisibilityIfChanged(tv, View.GONE);
				setVisibilityIfChanged(extraInfo, View.GONE);
				setVisibilityIfChanged(bottomIcon, View.GONE);
				setVisibilityIfChanged(extraIcon, View.GONE);
				
			}
		}

		return convertView;
	}
}
