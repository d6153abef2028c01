/*
 * Holds one day's date with its total and timeout counts.
 */
package com.nd.todo.task.entity;

/**
 * 日程任务总体信息
 */
public class DayTaskInfo
{
	public int year;
	public int month;
	public int day;
	public int total;
	public int timeout;

}
