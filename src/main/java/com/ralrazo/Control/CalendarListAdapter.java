/*
 * Backs a calendar task list in which each CalendarBusiness becomes a calendar_list_row showing
 * its name, end date and time, overdue colouring and a colour strip chosen by position. Rows cache
 * their views in a CalendarRowHolder. The holder is the completion checkbox's tag for
 * RowCheckListener, while the edit checkbox carries the row position for toggleSelection. Edit
 * mode keeps a selection in selectedItems, which setItems, setEditMode and selectAll reset.
 * notifyDataSetChanged is overridden to refresh cached date strings before each redraw.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.calendar.util.ComfunHelp;
import com.nd.todo.common.Const.DATETIME_FORMAT;
import com.nd.todo.task.entity.CalendarBusiness;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//行布局适配器，对任务行布局整理
public class CalendarListAdapter extends BaseAdapter{
	Context context;
	ItemCheckCallback callback;
	List items;
	
	private int titleColor ;		// 任务标题颜色
	private int timeColor;			// 任务时间颜色
	private int overdueColor;		// 已过期的任务颜色
	private int highlightColor ;
	private int accentColor;
	private String yearMonth;		// 年月
	private String dayDate;			// 当前日期
	
	/**
	 * Items picked in edit mode. Membership is tested with contains, so it relies on the items'
	 * equals.
	 */
	private ArrayList selectedItems = new ArrayList();
	private boolean editMode = false;

	private StringBuilder builder = new StringBuilder() ;
	private int res;
	/**
	 * Created once with this adapter and shared by all rows; updateRowStyle detaches and
	 * reattaches it around setChecked.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new RowCheckListener(this);
	
	public CalendarListAdapter(Context context, ItemCheckCallback callback) {
		this.context = context;
		this.callback = callback ;
		Resources resources = this.context.getResources();
		titleColor = resources.getColor(R.color.color_05) ;
		highlightColor = resources.getColor(R.color.color_06) ;
		accentColor = resources.getColor(R.color.color_04) ;
		overdueColor = resources.getColor(R.color.color_03) ;
		timeColor = resources.getColor(R.color.color_02) ;
	}

	// 更新行样式
	void updateRowStyle(CalendarBusiness item, CalendarRowHolder holder) {
		// Package-private so RowCheckListener can restyle a row after a check change. Every row is
		// drawn unchecked and without strike-through. An end time at or before now colours both
		// title and time as overdue, and an unparseable one counts as future.
		Paint titleTextPaint = holder.titleView.getPaint();
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.titleView.setTextColor(titleColor) ;
		holder.timeView.setTextColor(timeColor) ;
		
		titleTextPaint.setFlags(Paint.LINEAR_TEXT_FLAG);
		titleTextPaint.setAntiAlias(true);
		holder.checkBox.setChecked(false);
		if(getTimeMillis(item.getEndTime()) > System.currentTimeMillis()) {
			holder.titleView.setTextColor(titleColor) ;
			holder.timeView.setTextColor(timeColor) ;
			
		} else {
			holder.timeView.setTextColor(overdueColor);
			holder.titleView.setTextColor(overdueColor) ;
		}
		
		holder.checkBox.setOnCheckedChangeListener(checkListener);
	}
	
	// 获取时间(毫秒)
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
    
    // 选择/取消选择某一行
    public void toggleSelection(View view) {
    	// The view must be a row produced by getView, whose tag is its CalendarRowHolder.
    	CalendarRowHolder holder = (CalendarRowHolder)view.getTag();
    	
    	// 改变勾选情况
    	holder.editCheckBox.setChecked(!holder.editCheckBox.isChecked());
    	// Reads the position stored on the edit checkbox in getView, so the item matches the row
    	// as it was last bound.
    	int pos = (Integer)holder.editCheckBox.getTag();
    	CalendarBusiness item = (CalendarBusiness) items.get(pos) ;
    	
    	// 添加/删除选中项
    	if(holder.editCheckBox.isChecked()) 
    		selectedItems.add(item) ;
    	else {
    		selectedItems.remove(item) ;
    	}
    }
    
    // 设置项目
    public void setItems(List aItems) {
    	selectedItems.clear();
    	items = aItems;
    	notifyDataSetChanged();
    }
    
    // 设置编辑状态
    public void setEditMode(boolean value) {
    	// No redraw is requested here, so visible rows show or hide their edit checkbox only after
    	// the next notifyDataSetChanged or rebind.
    	selectedItems.clear();
    	editMode = value;
    }
    
    // 当前是否处于编辑模式
    public boolean isEditMode() {
    	return editMode;
    }
    
    // 获取已选择项
    public ArrayList getSelectedItems() {
    	// Returns the adapter's own list, not a copy, so callers see and can change the live
    	// selection.
    	return selectedItems;
    }
    
    public void selectAll() {
    	// Clearing first keeps each item in the selection once; items must already be set.
    	selectedItems.clear();
    	selectedItems.addAll(items);
    }
    
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View view, ViewGroup parent) {
    	LayoutInflater inflater ;
    	
    	CalendarBusiness b = (CalendarBusiness)getItem(position);
    	if(b == null) {
    		view = null ;
    		return view ;
    	} 
        if (view == null) {
            inflater = (LayoutInflater)context.getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.calendar_list_row, parent, false);
            CalendarRowHolder holder = new CalendarRowHolder();
            // inflate 
            holder.checkBox = (CheckBox)view.findViewById(R.id.row_check);
            holder.titleView = (TextView)view.findViewById(R.id.row_title);
            holder.timeView = (TextView)view.findViewById(R.id.row_time);
            holder.editCheckBox = (CheckBox)view.findViewById(R.id.row_check_edit);
            holder.divider = view.findViewById(R.id.divider);
            holder.position = position;
            view.setTag(holder);
        }
        
        CalendarRowHolder holder = (CalendarRowHolder)view.getTag();
        holder.position = position;
        holder.checkBox.setTag(holder);
        // The edit checkbox carries the plain position for toggleSelection, while the completion
        // checkbox carries the whole holder for RowCheckListener.
        holder.editCheckBox.setTag(holder.position);
    	{
    		holder.titleView.setText(b.getName());
			String endtime = b.getEndTime() ;
			builder.delete(0, builder.length()) ;
			
			try{
				// An end time ending in 23:59:59 or shorter than 16 characters counts as all-day
				// and shows its first ten characters plus 全天. A time ending in 09:30:00 instead
				// shows as yyyy-MM-dd 09:30. A string under ten characters throws, is printed, and
				// leaves the previous time text.
				if(endtime.endsWith("23:59:59") || endtime.length() < 16)  {
					builder.append(endtime.substring(0, 10)).append(" ").append("全天") ;
				} else {
					builder.append(endtime.substring(0, 16));
				}
				holder.timeView.setText(builder.toString());
			}catch(Exception e) {
				e.printStackTrace();
			}
    		
    		updateRowStyle(b, holder);
    		if(this.editMode) {
    			holder.editCheckBox.setVisibility(View.VISIBLE);
    		} else {
    			holder.editCheckBox.setVisibility(View.INVISIBLE);
    		}
    		
    		if(this.editMode) {
    			res = R.drawable.edit_wdg_checkbox ;
    			holder.editCheckBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    			holder.editCheckBox.setChecked(selectedItems.contains(b));
    		} 
    		
    		// The completion checkbox is hidden and not clickable in this list, so rows never show
    		// a check state.
    		holder.checkBox.setClickable(false);
    		holder.checkBox.setVisibility(View.INVISIBLE) ;
    		// The last row hides its divider.
    		if(items.size() - 1 == holder.position) {
    			holder.divider.setVisibility(View.INVISIBLE);
    		}
    		else {
    			holder.divider.setVisibility(View.VISIBLE) ;
    		}
    		
    		View lineView;
    		lineView = view.findViewById(R.id.row);
    		// The strip colour cycles through four fixed values, so position 5 gets the same
    		// colour as position 1.
    		switch(position % 4) {
    			case 0:
    				lineView.setBackgroundColor(Color.parseColor("#fb715b"));
    				break;
    			case 1:
    				lineView.setBackgroundColor(Color.parseColor("#ffac0e"));
    				break;
    			case 2:
    				lineView.setBackgroundColor(Color.parseColor("#0eadff"));
    				break;
    			case 3:
    				lineView.setBackgroundColor(Color.parseColor("#29d365"));
    				break;
    		}
    		
    	}

        return view;
    }

	/**
	 * Ids are positions, so they change whenever the list is replaced.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	public void notifyDataSetChanged() {
		// Recomputed on every refresh, including the one from setItems, so the strings follow the
		// system date.
		yearMonth = ComfunHelp.getSystemDate(DATETIME_FORMAT.YYYYMM);
		dayDate = ComfunHelp.getSystemDate(DATETIME_FORMAT.YYYYMMDD) ;
		super.notifyDataSetChanged();
	}
	
}
