package com.ralrazo.Widget.calendar;

import com.nd.todo.task.entity.CalendarBusiness;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

	/**
	 * Orders tasks by creation time ascending; equal times give 0, and an
	 * unparsable time sorts before all others.
	 */
	class CreateTimeComparator implements Comparator {

	    public int compareCreateTime(CalendarBusiness first, CalendarBusiness second) {
	        int ret = 0;
	        try {
	            SimpleDateFormat sdf = new SimpleDateFormat();
	            // "HH" is the 24-hour field, as the times are stored, so 12:xx is noon.
	            sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
	            Date date1, date2;

	            date1 = TaskTimeComparator.parseTime(sdf, first.getTaskCreateTime());
	            date2 = TaskTimeComparator.parseTime(sdf, second.getTaskCreateTime());
	            if (date1.getTime() > date2.getTime()) {
	                ret = 1;
	            } else if (date1.getTime() < date2.getTime()) {
	                ret = -1;
	            }
	        } catch (Exception err) {
	            err.printStackTrace();
	        }

	        return ret;
	    }

	    public int compare(Object first, Object second) {
	      
	        return compareCreateTime((CalendarBusiness) first, (CalendarBusiness) second);
	    }
	}
