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

	    public int compareCreateTime(CalendarBusiness arg0, CalendarBusiness arg1) {
	        int ret = 0;
	        try {
	            SimpleDateFormat sdf = new SimpleDateFormat();
	            // "HH" is the 24-hour field, as the times are stored, so 12:xx is noon.
	            sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
	            Date date1, date2;

	            date1 = TaskTimeComparator.parseTime(sdf, arg0.getTaskCreateTime());
	            date2 = TaskTimeComparator.parseTime(sdf, arg1.getTaskCreateTime());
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

	    public int compare(Object obj1, Object obj2) {
	      
	        return compareCreateTime((CalendarBusiness) obj1, (CalendarBusiness) obj2);
	    }
	}
