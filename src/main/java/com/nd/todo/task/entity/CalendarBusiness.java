/*
 * Shared accessors that let Task and Schedule be handled alike as calendar items: name, end time,
 * creation time, status and type.
 */
package com.nd.todo.task.entity;

public interface CalendarBusiness extends java.io.Serializable
{

	public String getName( );
	public void setName( String Name );
	public String getEndTime( );
	public void setEndTime( String EndTime );
	public String getTaskCreateTime( );
	public void setTaskCreateTime( String TaskCreateTime );
	public int getStatus( );
	public void setType( int Type );	
}
