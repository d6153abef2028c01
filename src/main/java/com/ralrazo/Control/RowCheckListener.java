/*
 * Finds the row's CalendarRowHolder from the button's tag and passes that position's item and new
 * state to the adapter's callback. The row is restyled when the callback returns true.
 */
package com.ralrazo.Control;

import android.widget.CompoundButton;

import com.ralrazo.Widget.WidgetUtils;
import com.nd.todo.task.entity.CalendarBusiness;

// 行勾选监听器
class RowCheckListener implements CompoundButton.OnCheckedChangeListener{
	final CalendarListAdapter adapter;

	RowCheckListener(CalendarListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(adapter.callback == null) 
			return ;
		
		// Sent before the callback and whatever it answers.
		WidgetUtils.sendRefresh(adapter.context, 11);
		CalendarRowHolder holder = (CalendarRowHolder) buttonView.getTag();
		int position = holder.position;
		CalendarBusiness item = (CalendarBusiness) adapter.items.get(position);
		if(adapter.callback.onItemCheckChanged(item, isChecked)) {
			adapter.updateRowStyle(item, holder) ;
		}
		
	}
}
