/*
 * Binds a list of CalendarBusiness entries, handled as Task or Schedule, to calendar_list_row
 * views. getView inflates a row once, caches its views in a RowHolder stored as the view's tag,
 * and fills the title and time text. It then calls updateRowStyle to colour the row and set its
 * checkbox from the item's status. The holder is also set as the checkbox's tag, and checkListener
 * is reattached after each programmatic check change, so the listener sees taps but not rebinding.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.calendar.util.ComfunHelp;
import com.nd.todo.common.Const;
import com.nd.todo.task.entity.CalendarBusiness;
import com.nd.todo.task.entity.Schedule;
import com.nd.todo.task.entity.Task;

import java.util.ArrayList;
import java.util.Date;

public class BusinessListAdapter extends BaseAdapter{
	private ArrayList items;
	private int upcomingTextColor;
	private int overdueTextColor;
	private int normalTextColor;
	private int doneTextColor;
	private Context context;
	private CompoundButton.OnCheckedChangeListener checkListener;
	
	/**
	 * The listener is removed first so that setChecked below does not report a rebind as a user
	 * tap. Finished items are struck through, and the rest are coloured as upcoming or overdue by
	 * their end time.
	 */
	private void updateRowStyle(CalendarBusiness item, RowHolder holder) {
		Paint titleTextPaint = holder.titleView.getPaint();
        holder.checkBox.setOnCheckedChangeListener(null) ;
		if (item.getStatus() == Const.STATUS.FINISH) {
			holder.titleView.setTextColor(doneTextColor);
			titleTextPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			titleTextPaint.setAntiAlias(true);
			holder.checkBox.setChecked(true);
			holder.timeView.setTextColor(upcomingTextColor);
		}
		else {
			holder.titleView.setTextColor(normalTextColor);
			titleTextPaint.setFlags(Paint.LINEAR_TEXT_FLAG);
			titleTextPaint.setAntiAlias(true);
			holder.checkBox.setChecked(false);
			// A parse failure yields Long.MAX_VALUE, so an unreadable end time is coloured as
			// upcoming, never overdue.
			if(getTimeMillis(item.getEndTime()) > System.currentTimeMillis()) {
				holder.timeView.setTextColor(upcomingTextColor);
			} else {
				holder.timeView.setTextColor(overdueTextColor);
			}
		} 		
		holder.checkBox.setOnCheckedChangeListener(checkListener) ;
	}
    /**
     * Parses a time string with ComfunHelp.getTimeDate. Any exception, including a null result
     * failing on getTime, is printed and returns Long.MAX_VALUE.
     */
    public long getTimeMillis(String aParam) {
		try
		{
			Date d1=ComfunHelp.getTimeDate(aParam);
			return d1.getTime();
		}
		catch(Exception e)
		{
			e.printStackTrace() ;
			return 0x7fffffffffffffffL;
		}
    }         
	
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int i) {
        // Indices at or past the end return null instead of throwing.
        if (items != null && i < items.size()) {
            return items.get(i);
        } else {
            return null;
        }
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup parent) {
    	LayoutInflater inflater ;
    	CalendarBusiness b = (CalendarBusiness)items.get(position);
        if (view == null) {
            inflater = (LayoutInflater)context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.calendar_list_row, parent, false);
            
            RowHolder holder = new RowHolder();
            
            holder.checkBox = (CheckBox)view.findViewById(R.id.row_check);
            holder.titleView = (TextView)view.findViewById(R.id.row_title);
            holder.timeView = (TextView)view.findViewById(R.id.row_time);
            
            view.findViewById(R.id.divider).setBackgroundResource(
                    R.drawable.dashed);
            view.setTag(holder);
        }
        RowHolder holder = (RowHolder)view.getTag();
        // Position is refreshed on every bind because a recycled view keeps the holder from its
        // first use.
        holder.position = position;
        holder.checkBox.setTag(holder);
    	if(b instanceof Task) {
    		Task task = (Task)b ;
    		holder.titleView.setText(task.name);
    		// For an end time shaped like yyyy-MM-dd HH:mm:ss, substring(11) gives HH:mm:ss. The
    		// value 23:59:59 shows as 全天, and anything else shows its first five characters, so
    		// 09:30:00 becomes 09:30. Strings of 15 characters or fewer also show 全天.
    		if(task.endtime.length() > 15) {
    			String str = task.endtime.substring(11) ;
    			String strTag = str.equals("23:59:59") ? "全天" : str.substring(0, 5) ;
    			holder.timeView.setText(strTag);
    		} else
				holder.timeView.setText("全天");
    		updateRowStyle(task, holder);
           
        }
        else if(b instanceof Schedule) {
        	Schedule sch = (Schedule)b ;
    		holder.titleView.setText(sch.name);
    		if(sch.end.length() > 15)  {
    			String str = sch.end.substring(11) ;
    			String strTag = str.equals("23:59:59") ? "全天" : str.substring(0, 5) ;
    			holder.timeView.setText(strTag);
    		} else
				holder.timeView.setText("全天");
    		updateRowStyle(sch, holder);
        } 
        return view;
    }

}
