/*
 * Task record with assignee, reporter, progress, priority and sync-state fields, filled and dumped
 * by _BaseClass reflection over its public fields. The constructor runs init, which sets type 1,
 * status 1, empty strings and the star and priority defaults from GlobalVar. The CalendarBusiness
 * accessors map onto name, endtime, create_time, status and type.
 */
package com.nd.todo.task.entity;

import com.nd.todo.common.GlobalVar;

public class Task extends _BaseClass implements CalendarBusiness
{
	public Task()
	{
		// Defaults are set first because LoadFormCursor and LoadFormJson skip empty or "null"
		// source values, leaving the field as init left it.
		init();
	}
		
	private static final long serialVersionUID = -3014624397699497800L;
	public int type;
	public String reportor_oapid;
	public String reportor_uapid;
	public String id;
	public String sid;
	public String project;
	public String name;
	public String endtime;
	public String remind;
	public String estimated;
	public String descript;
	public String executor_oapid;
	public String executor_uapid;
	public String create_time;
	public double process;  //完成进度
	public int priority;   //优先级
	public String uid;
	public int isstar; //是否关注
	public int status;  //(1:新建,2:进行中3:完成;4:关闭)
	public int delete_state; //0:正常;1:删除
	public int edit_state; //0:未修改;1:已修改
	public int conflict_state; //0:无冲突;1:冲突
	public int sync_state; //0:同步成功;1:失败
	public long version;
	
	public String voice = ""; //当输入录音时,当前的录音文件名）	
	public String reportor_name;
	public int is_remind = 0;//是否已提醒TA
	
	
	public int action;
	public int operation;
	public String executor_name;
	public String project_name;	
		//虚拟字段 是否有其他附件 
	public int hasother = 0;


	@Override
	public String getEndTime()
	{
		 
		return this.endtime;
	}


	@Override
	public String getName()
	{
		 
		return this.name;
	}


	@Override
	public int getStatus()
	{
		 
		return this.status;
	}





	@Override
	public void setEndTime( String EndTime )
	{
		 
		this.endtime=EndTime;
		
	}


	@Override
	public void setName( String Name )
	{
		 
		this.name=Name;
	}


	@Override
	public void setType( int Type )
	{
		 
		this.type = Type;
	}


	@Override
	public void setTaskCreateTime( String TaskCreateTime )
	{
		this.create_time = TaskCreateTime;
	}


	@Override
	public String getTaskCreateTime()
	{
		return this.create_time;
	}
	
	//用于外部调用初始化
	public void init( )
	{
		// Fields not reset here (process, the delete, edit, conflict and sync states, version,
		// action, operation, voice, hasother, is_remind) keep whatever they held.
		type = 1;
		reportor_oapid = "";
		reportor_uapid = "";
		id = "";
		sid = "";
		
		name = "";
		endtime = "";
		remind = "";
		estimated = "";
		descript = "";
		executor_oapid = "";
		executor_uapid = "";
		create_time = "";
		
		uid = "";
		isstar = GlobalVar.star_default;
		status = 1;
		priority = GlobalVar.priority_default;
		reportor_name = "";
		
		project_name = "";
		executor_name = "";
		
		project = "";
	}
	
}
