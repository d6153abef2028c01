/*
 * Returning true makes RowCheckListener restyle the row whose completion checkbox changed.
 */
package com.ralrazo.Control;

import com.nd.todo.task.entity.CalendarBusiness;

/** 任务勾选回调 */
public interface ItemCheckCallback {
    boolean onItemCheckChanged(CalendarBusiness item, boolean checked);
}
