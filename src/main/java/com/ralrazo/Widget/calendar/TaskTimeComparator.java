package com.ralrazo.Widget.calendar;

import com.nd.todo.task.entity.CalendarBusiness;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders tasks by creation time, ascending.
 */
class TaskTimeComparator implements Comparator {
	final CalendarWidgetHelper owner;
	TaskTimeComparator(CalendarWidgetHelper widgethelper) {
		super();
		owner = widgethelper;
	}
	public int compareCreateTime(CalendarBusiness t1, CalendarBusiness t2) {
		int nRet = 0;
		try {
			SimpleDateFormat sf;// 日期格式化
			Date dt1;
			Date dt2;
			sf = new SimpleDateFormat();
			sf.applyPattern("yyyy-MM-dd HH:mm:ss");
			dt1 = parseTime(sf, t1.getTaskCreateTime());
			dt2 = parseTime(sf, t2.getTaskCreateTime());
			// Equal times compare as 0; a time that fails to parse sorts before all others.
			if(dt1.getTime()>dt2.getTime()){
				nRet = 1;
			}else if(dt1.getTime()<dt2.getTime()){
				nRet = -1;
			}else{
				nRet = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nRet;
	}

	/** The parsed time, or the earliest date when it fails to parse. */
	static Date parseTime(SimpleDateFormat sf, String s) {
		try {
			return sf.parse(s);
		} catch (Exception e) {
			e.printStackTrace();
			return new Date(Long.MIN_VALUE);
		}
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		CalendarBusiness t1 = (CalendarBusiness)lhs;
		CalendarBusiness t2 = (CalendarBusiness)rhs;
		int nRet = compareCreateTime(t1,t2);
		return nRet;
	}
	
}
