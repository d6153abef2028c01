/*
 * Shows a single-row week strip for one date inside a flipper page and keeps it in step with the
 * activity's month cells. The constructor inflates the page, adds it to the controller's flipper
 * and binds a seven-cell grid backed by MonthGridAdapter. showDate and updateDate call layoutCells
 * to copy the seven cells around the date from dateHandler.dayCells into weekCells, mark the
 * date's column as selected, and redraw. refresh repeats the copy for currentDate. Taps reach
 * onCellClick through WeekItemClickListener. While the controller's flag is unset, showDate adds a
 * one-shot pre-draw hook that switches to the week view.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.ralrazo.CommData.DateDetailInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.util.CalendarInfo;

public class HuangliPage {
    UICalendarHuLiInfoAty activity;
    HuangliPageController pageState;
    View rootView;
    FrameLayout weekContainer;
    GridView weekGrid;
    MonthGridAdapter weekAdapter;
    DayInfo[] weekCells;
    public DateInfo currentDate;
    int selectedColumn;
    int displayMode;
    WeekItemClickListener itemClickListener;

    public HuangliPage(int displayMode, UICalendarHuLiInfoAty activity, HuangliPageController pageState) {
        super();
        this.selectedColumn = 0;
        this.itemClickListener = new WeekItemClickListener(this);
        this.activity = activity;
        this.pageState = pageState;
        this.displayMode = displayMode;
        // This reference is overwritten by the fresh array that bindViews creates during
        // initialize.
        this.weekCells = activity.dateHandler.weekCells;
        this.currentDate = new DateInfo();
        this.rootView = pageState.inflater.inflate(R.layout.cu_calendarhuli_infoweek_homonthweek, null, false);
        // The page view joins the flipper before initialize looks up its children.
        pageState.flipper.addView(this.rootView);
        this.initialize();
    }

    void initialize() {
        this.bindViews();
    }

    /**
     * Only cellHeight sets the height. Layout params are reapplied only when the height changes,
     * which avoids a needless relayout.
     */
    void setHeight(final int cellHeight, final int padding) {
        final ViewGroup.LayoutParams params = this.weekContainer.getLayoutParams();
        final int height = params.height;
        final int newHeight = 0 + cellHeight;
        if (newHeight != height) {
            params.height = 0 + cellHeight;
            this.weekContainer.setLayoutParams(params);
        }
    }

    public void showDate(final DateInfo dateInfo) {
        this.layoutCells(this.activity.dateHandler.dayCells, dateInfo);
        this.setHeight(this.pageState.getGridHeight(), this.pageState.getVerticalSpacing());
        // indexOfDate searches weekCells, so it must run after layoutCells has filled them for
        // this date.
        this.weekAdapter.setSelectedPosition(MonthGridController.indexOfDate(dateInfo, this.weekCells));
        this.weekAdapter.notifyDataSetChanged();
        // currentDate is kept so that refresh can rebuild the same week later.
        this.currentDate = new DateInfo(dateInfo);
        // While the flag is unset, a pre-draw listener is added that switches to the week view and
        // then sets the flag.
        if (!this.pageState.flag) {
            this.weekGrid.getViewTreeObserver().addOnPreDrawListener(new WeekPreDrawListener(this));
        }
    }

    /**
     * Ignores null cells, cells with no day info or day 0 or less, and the cell that is already selected. Only a
     * real, new date logs the analytics event and moves the activity to that date.
     */
    void onCellClick(final DayInfo[] cells, final int position) {
        final DayInfo calendarCell = cells[position];
        if (calendarCell != null && calendarCell.info != null && calendarCell.info.day > 0 && !calendarCell.info.isSelected()) {
            CalendarAnalytics.onEvent(this.activity, 170206);
            this.activity.setCurrentDate(calendarCell.info);
        }
    }

    // Copies the cells of the week that contains the given date into the week row.
    void layoutCells(final DayInfo[] cells, final DateInfo dateInfo) {
        // For example, with startOnMonday set, a flag of 0 lands in column 0 and a flag of 1 in
        // column 1. With it unset, 0 becomes 7 and lands in column 6, and 1 lands in column 0.
        int dayOfWeek = CalendarInfo.DayOfWeekFlag(dateInfo);
        if (this.activity.dateHandler.startOnMonday) {
            if (dayOfWeek > 0) {
                ++dayOfWeek;
            }
        }
        else if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        final int length = cells.length;
        for (int i = 0; i < length; ++i) {
            final DayInfo calendarCell = cells[i];
            if (calendarCell != null) {
                final DateDetailInfo info = calendarCell.info;
                if (info != null) {
                    if (info.day > 0) {
                        // The match is the first cell whose day, month and year equal the date's;
                        // cells with day 0 or less are skipped.
                        if (info.day == dateInfo.day && info.month == dateInfo.month) {
                            if (info.year == dateInfo.year) {
                                if (dayOfWeek > 0) {
                                    --dayOfWeek;
                                }
                                this.activity.dateHandler.copyCell(this.weekCells[dayOfWeek], calendarCell);
                                int prevIndex = i;
                                // Earlier columns take the cells just before the match in
                                // dayCells, so enough leading cells must exist. For example,
                                // column 3 reads indexes i-1 down to i-3.
                                for (int j = dayOfWeek - 1; j >= 0; --j) {
                                    final HuangliPresenter dateHandler = this.activity.dateHandler;
                                    final DayInfo weekCell = this.weekCells[j];
                                    --prevIndex;
                                    dateHandler.copyCell(weekCell, cells[prevIndex]);
                                }
                                int k = dayOfWeek + 1;
                                int nextIndex = i;
                                // Later columns take the cells right after the match, up to column
                                // 6.
                                while (k < 7) {
                                    final HuangliPresenter dateHandler = this.activity.dateHandler;
                                    final DayInfo weekCell = this.weekCells[k];
                                    ++nextIndex;
                                    dateHandler.copyCell(weekCell, cells[nextIndex]);
                                    ++k;
                                }
                                // Stops at the first match. A date not found in dayCells leaves
                                // weekCells unchanged.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    void bindViews() {
        this.weekContainer = (FrameLayout)this.rootView.findViewById(R.id.week_container);
        this.weekGrid = (GridView)this.weekContainer.findViewById(R.id.week_grid);
        // The height is set from the controller's grid height before the adapter exists.
        this.setHeight(this.pageState.getGridHeight(), this.pageState.getBaseSpacing());
        this.weekGrid.setOnItemClickListener((AdapterView.OnItemClickListener)this.itemClickListener);
        this.weekCells = new DayInfo[7];
        // resetCells runs on the new cells before the adapter is built on them.
        this.activity.dateHandler.resetCells(this.weekCells);
        this.weekAdapter = new MonthGridAdapter(this.activity, this.weekCells);
        this.weekAdapter.setViewMode(1);
        // One row makes the adapter lay out only the seven week cells.
        this.weekAdapter.setRowCount(1);
        this.weekAdapter.cellHeight = this.activity.middleFlipperController.lastTouchX;
        this.weekAdapter.cellWidth = this.activity.middleFlipperController.gridOffset;
        this.weekGrid.setAdapter(this.weekAdapter);
    }

    public void updateDate(final DateInfo dateInfo) {
        this.layoutCells(this.activity.dateHandler.dayCells, dateInfo);
        this.weekAdapter.setSelectedPosition(MonthGridController.indexOfDate(dateInfo, this.weekCells));
        this.weekAdapter.notifyDataSetChanged();
        // Replays the scroll view's current offset to the controller's scroll listener after the
        // strip changes.
        this.pageState.scrollListener.onScrolled(this.pageState.scrollView.getScrollY());
        this.currentDate = new DateInfo(dateInfo);
    }

    /**
     * Rebuilds the strip for currentDate without changing the adapter's selected position.
     */
    public void refresh() {
        this.layoutCells(this.activity.dateHandler.dayCells, this.currentDate);
        this.weekAdapter.notifyDataSetChanged();
    }
}
