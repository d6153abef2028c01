/*
 * Drives the seven weekday labels above the calendar and the position of the title bar. The
 * constructor finds the header and title bar in the activity, gets the ConfigHelper, and binds the
 * seven label views. applyWeekStart reads the Week setting. Only when that setting differs from
 * the last applied value does it swap the label set and recolor two headers, and it reports
 * whether anything changed. layoutAt moves the title bar to a given vertical offset.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.view.View;
import android.widget.TextView;

import com.nd.calendar.common.ConfigHelper;

public class WeekHeaderView
{
    private ConfigHelper configHelper;
    View headerView;
    UICalendarHuLiInfoAty activity;
    private TextView[] dayHeaders;
    /**
     * Both label arrays hold seven entries in column order, matching dayHeaders.
     */
    private final String[] mondayFirstLabels;
    private final String[] sundayFirstLabels;
    /**
     * Starts false, so the first applyWeekStart changes the headers only if the stored setting is
     * true.
     */
    private boolean weekStartSunday;
    View titleBar;
    
    public WeekHeaderView(final UICalendarHuLiInfoAty activity) {
        super();
        this.configHelper = null;
        this.mondayFirstLabels = new String[] { "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u65e5" };
        this.sundayFirstLabels = new String[] { "\u65e5", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d" };
        this.weekStartSunday = false;
        this.activity = activity;
        this.headerView = activity.findViewById(R.id.calendar_week_title);
        this.titleBar = activity.findViewById(R.id.title_area);
        this.configHelper = ConfigHelper.getInstance(activity);
        this.bindDayHeaders();
    }
    
    private void setLabels(final String[] labels) {
        // labels must have at least as many entries as dayHeaders, which is seven.
        for (int length = this.dayHeaders.length, i = 0; i < length; ++i) {
            this.dayHeaders[i].setText((CharSequence)labels[i]);
        }
    }
    
    private void bindDayHeaders() {
        (this.dayHeaders = new TextView[7])[0] = (TextView)this.headerView.findViewById(R.id.week1_title);
        this.dayHeaders[1] = (TextView)this.headerView.findViewById(R.id.week2_title);
        this.dayHeaders[2] = (TextView)this.headerView.findViewById(R.id.week3_title);
        this.dayHeaders[3] = (TextView)this.headerView.findViewById(R.id.week4_title);
        this.dayHeaders[4] = (TextView)this.headerView.findViewById(R.id.week5_title);
        this.dayHeaders[5] = (TextView)this.headerView.findViewById(R.id.week6_title);
        this.dayHeaders[6] = (TextView)this.headerView.findViewById(R.id.week7_title);
    }
    
    /**
     * Positions the title bar at vertical offset top while keeping its height. A view that is GONE
     * (8) is made VISIBLE (0) first.
     */
    public void layoutAt(final int top) {
        if (this.titleBar.getVisibility() == View.GONE) {
            this.titleBar.setVisibility(View.VISIBLE);
        }
        // layout sets the bounds directly, so the parent's next layout pass may move the bar back.
        this.titleBar.layout(0, top, this.titleBar.getWidth(), this.titleBar.getHeight() + top);
    }
    
    public boolean applyWeekStart() {
        boolean changed = false;
        try {
            // A missing key reads as false.
            final boolean sundayFirst = this.configHelper.loadBooleanKey("Week", false);
            // Comparing with the cached value skips relabeling when the setting has not changed,
            // and the return value tells callers whether to redraw.
            if (this.weekStartSunday != sundayFirst) {
                if (sundayFirst) {
                    this.setLabels(this.sundayFirstLabels);
                    // In the Sunday-first branch, column 0 takes the highlight color and column 5
                    // the normal color; the other branch reverses them.
                    this.dayHeaders[0].setTextColor(this.activity.getResources().getColor(R.color.point_red));
                    this.dayHeaders[5].setTextColor(this.activity.getResources().getColor(R.color.comm_text_color_black));
                }
                else {
                    this.setLabels(this.mondayFirstLabels);
                    this.dayHeaders[5].setTextColor(this.activity.getResources().getColor(R.color.point_red));
                    this.dayHeaders[0].setTextColor(this.activity.getResources().getColor(R.color.comm_text_color_black));
                }
                this.weekStartSunday = sundayFirst;
                changed = true;
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return changed;
    }
}
