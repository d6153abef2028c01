/*
 * Callback pair that signals when a task starts and when it ends.
 */
package com.ralrazo.Control;

/*
 * 任务开始与结束的回调接口
*/
public interface TaskCallback 
{
	public void onBegin();
	public void onFinish();
}
