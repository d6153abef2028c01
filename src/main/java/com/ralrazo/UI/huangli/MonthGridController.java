/*
 * Builds one calendar grid page inside the page host's flipper and keeps its selection in step
 * with the activity's current date. bindViews measures a sample cell to size the cells and the
 * flipper. updateDate then sets the flipper height, row count and spacing, marks the selected cell
 * and informs the bottom flipper; onDateSelected does the same without the relayout. Taps go
 * through GridItemClickListener to handleCellClick, which asks the activity to change the date.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.DateInfo;

public class MonthGridController {
	MonthGridAdapter adapter;
	UICalendarHuLiInfoAty activity;
	FrameLayout container;
	public GridView gridView;
	DayInfo[] cells;
	CalendarGestureListener pageHost;
	
	View rootView;
	
	public DateInfo selectedDate;

	public MonthGridController(UICalendarHuLiInfoAty activity, CalendarGestureListener pageController) {
		this.activity = activity;
		this.pageHost = pageController;
		// The cell array is the activity's shared one, so the adapter and the click handler see
		// whatever dateHandler writes into it.
		cells = this.activity.dateHandler.dayCells;
		this.selectedDate = new DateInfo();
		
		this.rootView = pageHost.inflater.inflate(R.layout.hl_month_week, null, false);
		
		pageHost.flipper.addView(rootView);
		
		bindViews();
	}

	/**
	 * A linear search that returns the first cell whose year, month and day match, or -1. Cells
	 * without info are skipped, but every array entry must be non-null.
	 */
	public static int indexOfDate(DateInfo date, DayInfo[] dayCells) {
		for (int k = 0; k < dayCells.length; k++) {
			DateDetailInfo t = dayCells[k].info;
			if (t != null && t.year == date.year
					&& t.month == date.month && t.day == date.day) {
				return k;
			}
		}
		return -1;
	}

	AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);

	void bindViews() {
		container = (FrameLayout) this.rootView.findViewById(R.id.con);
		gridView = (GridView) this.rootView.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(itemClickListener);

		adapter = new MonthGridAdapter(activity, cells);
		
		View convertView = adapter.createCellView(gridView);
		// A sample cell is measured without constraints to get its natural size.
		convertView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		View tv = convertView.findViewById(R.id.main_favorite_gridview_item_text);
		
		// The text view's height and width are stored on the page host and reused as the size of
		// every inflated cell.
		pageHost.lastTouchX = tv.getMeasuredHeight();
		pageHost.gridOffset = tv.getMeasuredWidth();
		
		adapter.cellHeight= pageHost.lastTouchX;
		adapter.cellWidth = pageHost.gridOffset;
		int gridh = convertView.getMeasuredHeight();
		int dayHeight = gridh / 7;
		
		ViewGroup.LayoutParams lp = pageHost.flipper.getLayoutParams();
		// The flipper starts at zero height; updateDate later restores it to lastTouchY.
		lp.height = 0;
		pageHost.flipper.setLayoutParams(lp);

		gridHeight = gridh;
		baseSpacing = 0;
		// This is six rows of the measured cell height; with baseSpacing 0 and a 70-pixel cell it
		// gives 420.
		pageHost.lastTouchY = baseSpacing + gridh * 6;
		gridView.setAdapter(adapter);
	}
	

	public int gridHeight;
	public int baseSpacing;
	int baseRow = 0;
	int defaultHeight = 42;
	public int verticalSpacing;

	// Chooses 4, 5 or 6 rows from the cell count and derives the row spacing
	void updateRowLayout(int row) {
		int nRows;
		int nSpacing = 0;
		if (row <= 28) {
			nRows = 4;
			// The height of the unused rows is shared out as spacing: with a 70-pixel cell and
			// baseSpacing 0, 4 rows get 140 / 4 = 35 and 5 rows get 70 / 5 = 14. A negative result
			// leaves the spacing at 0.
			int spacing = (baseSpacing * 6 + gridHeight * 2) / nRows;
			if (spacing >= 0) {
				nSpacing = spacing;
			}
		} else if (row > 35) {
			nRows = 6;
			nSpacing = baseSpacing;
		} else {
			nRows = 5;
			int spacing = (baseSpacing * 6 + gridHeight) / nRows;
			if (spacing >= 0) {
				nSpacing = spacing;
			}
		}

		adapter.setRowCount(nRows);
		verticalSpacing = nSpacing;
		gridView.setVerticalSpacing(nSpacing);
	}

	public void onDateSelected(DateInfo newDate) {
		pageHost.logger.log("select_data" + String.valueOf(activity.mainScrollView.getScrollY()));
		
		int position = indexOfDate(newDate, cells);
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
		
		activity.bottomFlipperController.refreshDate(newDate);
		this.selectedDate = new DateInfo(newDate);
		 
		pageHost.logger.log(Integer.toString(pageHost.currentIndex) + "SetDateDeiff -1 :" + Integer.toString(newDate.year) + "年"
				+Integer.toString(newDate.month) + "月" + Integer.toString(newDate.day) + "日");
		
	}

	public void updateDate(DateInfo newDate, int row) {
		ViewGroup.LayoutParams lp = pageHost.flipper.getLayoutParams();
		// Restores the height that bindViews zeroed before the rows are laid out again.
		lp.height = pageHost.lastTouchY;
		pageHost.flipper.setLayoutParams(lp);

		pageHost.logger.log("update_ui" + String.valueOf(activity.mainScrollView.getScrollY()));
		
		updateRowLayout(row);
		int position = indexOfDate(newDate, cells);
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
		
		activity.bottomFlipperController.setSelectedDate(newDate);
		this.selectedDate = new DateInfo(newDate);
		 
		pageHost.logger.log(Integer.toString(pageHost.currentIndex) + "SetDateDeiff -1 :" + Integer.toString(newDate.year) + "年"
				+Integer.toString(newDate.month) + "月" + Integer.toString(newDate.day) + "日");

	}

	void handleCellClick(DayInfo[] cells, int position) {
		DayInfo cc = cells[position];
		// Ignores missing cells, blank days with day 0 or less, and the day the adapter already
		// marked selected.
		if (cc != null && cc.info != null && cc.info.day > 0 && !cc.info.isSelected()) {
			activity.setCurrentDate(cc.info);
		}
	}

	public void refresh() {
		pageHost.logger.log("update_ui" + String.valueOf(activity.mainScrollView.getScrollY()));
		// The bottom page is refreshed before the grid is redrawn.
		activity.bottomFlipperController.currentPage().refresh();
		adapter.notifyDataSetChanged();
	}
	

}
