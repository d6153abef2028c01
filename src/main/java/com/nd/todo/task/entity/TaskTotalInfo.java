/*
 * Plain holder of aggregate task counts: total, finished, unfinished and timed-out.
 */
package com.nd.todo.task.entity;

public class TaskTotalInfo
{
	public int total;
	public int finished;
	public int unfinish;
	public int timeout;
}
