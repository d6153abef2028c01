/*
 * Fills a container with rows of upcoming dates for one display item read from a Bundle. The
 * constructor stores its inputs and calls loadFromArguments, which reads the item, the type and an
 * optional date. It fetches an explanation into an ItemData and then calls loadItems. loadItems
 * asks the custom module for matching dates starting the day after the selected date (or today),
 * with maxItems as the limit, and stores them in the shared items vector. If no dates are found,
 * the container's grandparent is hidden; otherwise renderItems inflates one row per date showing
 * the date and weekday.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.CommData.ItemData;
import com.ralrazo.Control.ModuleController;
import com.nd.calendar.util.CalendarInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class HuangLiYiJiPanel
{
    private Context context;
    private LinearLayout container;
    private View itemView;
    public ModuleController controller;
    private GridView gridView;
    Vector items;
    DateInfo selectedDate;
    ItemData explanation;
    /**
     * Passed to the module search as its limit; it is fixed at 10 here.
     */
    private int maxItems;
    Boolean showDetail;
    Bundle arguments;
    
    public HuangLiYiJiPanel(final Context context, final LinearLayout container, final Bundle arguments, final Boolean showDetail) {
        super();
        this.controller = null;
        this.gridView = null;
        this.items = new Vector();
        this.explanation = null;
        this.maxItems = 10;
        // This default is replaced by the constructor argument a few lines below.
        this.showDetail = true;
        this.arguments = arguments;
        this.context = context;
        this.container = container;
        this.controller = ModuleController.getInstance(context);
        this.showDetail = showDetail;
        // Must run last, because loadFromArguments needs arguments, context, container and
        // controller already set.
        this.loadFromArguments();
    }
    
    private void loadItems(final DisplayItem displayItem, final Boolean showDetail, final Vector items, final GridView gridView) {
        DateInfo startDate;
        // With no date in the arguments, the search is based on today's system date.
        if (this.selectedDate == null) {
            startDate = CalendarInfo.GetSysDateInfo();
        }
        else {
            startDate = this.selectedDate;
        }
        final Date date = startDate.toDate();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The search starts one day later. For example, 2024-12-31
        // becomes 2025-01-01.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        this.controller.getCoustoModule().GetFromTimeToAnthoTimeYuJiInfo(new DateInfo(calendar.getTime()), displayItem.getPrimaryName(), showDetail, new Vector(), items, this.maxItems);
        // Hiding the grandparent removes the whole section, not just the empty container. The
        // container's parent must therefore have a ViewGroup parent.
        if (items.size() == 0) {
            ((ViewGroup)this.container.getParent().getParent()).setVisibility(View.GONE);
        }
        else {
            this.renderItems();
        }
    }
    
    private void renderItems() {
        // year starts at the reference year, so dates in that year show month-day only. For
        // example, with a reference of 2024, the dates 2024-12-30, 2025-01-02 and 2025-01-09
        // render as month-day, then year-month-day, then month-day again.
        int year = (this.selectedDate == null ? CalendarInfo.GetSysDateInfo() : this.selectedDate).year;
        // Clearing first keeps a rerender from stacking new rows on top of old ones.
        this.container.removeAllViews();
        boolean showYear = false;
        for (int i = 0; i < this.items.size(); ++i) {
            this.itemView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_hl_yi_ji_item, (ViewGroup)null, false);
            final TextView dateTextView = (TextView)this.itemView.findViewById(R.id.date_text);
            final TextView weekTextView = (TextView)this.itemView.findViewById(R.id.week_text);
            final DateInfo dateInfo = (DateInfo)this.items.get(i);
            String dateLabel = String.valueOf(dateInfo.getMonth()) + "-" + dateInfo.getDay();
            // The year is shown only on the first date of a new year.
            if (dateInfo.year > year) {
                year = dateInfo.year;
                showYear = true;
            }
            if (showYear) {
                dateLabel = String.valueOf(dateInfo.getYear()) + "-" + dateInfo.getMonth() + "-" + dateInfo.getDay();
                showYear = false;
            }
            dateTextView.setText((CharSequence)dateLabel);
            weekTextView.setText((CharSequence)CalendarInfo.DayOfWeek(dateInfo));
            this.container.addView(this.itemView);
        }
    }
    
    void loadFromArguments() {
        // hlType is passed only to the explanation lookup.
        final int hlType = this.arguments.getInt("hlType");
        final DisplayItem displayItem = (DisplayItem)this.arguments.getSerializable("data");
        // Without a data entry, nothing is loaded and the container is left as it is.
        if (displayItem != null) {
            displayItem.getLevel();
            this.selectedDate = (DateInfo)this.arguments.getSerializable("hlDate");
            if (this.selectedDate != null) {
                new StringBuilder(String.valueOf(this.selectedDate.month)).append("\u6708").append(this.selectedDate.day).append("\u65e5").toString();
            }
            displayItem.getPrimaryName();
            this.explanation = new ItemData();
            // The lookup fills explanation in place.
            Boolean.valueOf(this.controller.getCoustoModule().GetHuangLiYiJiExplanation(hlType, displayItem.getPrimaryName(), this.explanation));
            this.loadItems(displayItem, this.showDetail, this.items, this.gridView);
        }
    }
}
