/*
 * An empty marker type that TaskListPanel implements and hands to the TaskListAdapter it creates.
 */
package com.ralrazo.UI.huangli;

public interface TaskListListener {
	
}
