/*
 * Calendar schedule entry holding repetition rules, reminder, executor and reporter data as public
 * fields, which is what _BaseClass's reflection (getFields) reads and writes. The constructor
 * calls init, which gives most String fields an empty value and sets status 1 and interval 1;
 * numeric fields that init skips stay zero. Name, the end string and status are reachable through
 * CalendarBusiness.
 */
package com.nd.todo.task.entity;

public class Schedule extends _BaseClass implements CalendarBusiness {
	
	private static final long serialVersionUID = -5779205963847409690L;

	/**
	 * Defaults must exist before a cursor or JSON load, because those loaders skip empty or "null"
	 * values and leave the field as init set it.
	 */
	public Schedule() {
		init();
	}
	
	public String name;
	public String parent;
	public String uid;
	public long time;	//用于日历显示日程时 根据时间排序
	public String id;
	public String sid;
	public int status;              	 //0:todo;1:解决;2:关闭;3:取消
	public int repeat_type;         	 //0:不重复;1:每天重复;2:每周重复;3:每月重复;4:自定义
	public long date_start;
	public long date_end;
	public String start;
	public String end;
	public String remind;           	//提醒时间 2011-05-16 10:23:43 日期格式
	public String create_time;
	public String descript;
	public String executor_name;
	public String project;
	public String executor_uapid;
	public String executor_oapid;
	public String repeat_start;     //重复起始日期 2011-05-17
	public String repeat_end;       //重复截止日期 2011-05-17
	public int delete_state;
	public int edit_state;
	public int conflict_state;
	public int sync_state;
	public int action;              //0:登录后首次同步;1:用户操作;2:UI编辑;3:提交处理
	public int operation;           //0:添加;1:修改;2:删除
	public long version;
	public boolean isfullday;
	
	public String reportor_uapid;
	public String reportor_name;
	public String reportor_oapid;
	
	public int interval;             //每隔 interval 天/周/月/重复一次
	public String repeatday;         //详细说明哪天/月/周重复
	public String repeatmonth;
	public String repeatweek;
	
	public String project_name;
	public boolean isTitle;		     //是否是标题日期
	public String titleDate;		//日期标题
	
	public int is_remind = 0;		 //是否已提醒TA
	public boolean isschremind = false; //日程设置为提醒自己
	
	public int repeat_day;          //当repeat_type为自定义时使用，repeat_type为自定义 1每日重复 2 每周重复 3 每月重复
	public int repeat_week;         //当repeat_type为自定义时使用，1 每周的第一个 2 每周的第二个 3每周的第三个 4每周的第四个 5 每周的最后一个 6 每周的倒数第二个
	//7 每周的倒数第三个 ；
	public int repeat_weekday;      //当repeat_type为自定义时使用 1 每周的第几天
	public int repeat_month;        //当repeat_type为自定义时使用 每年的第几月
	 
	//用于外部调用初始化
	public void init( )
	{
		// Can be called again to reset an instance; fields not listed here (time, date_start,
		// date_end, the state flags, action, operation, version, the repeat_* ints, is_remind,
		// isschremind) keep their current values.
		name = "";
		parent = "";
		uid = "";
		id = "";
		sid = "";
		// New entries start with status 1 and no repetition (repeat_type 0).
		status = 1;
		repeat_type = 0;
		isTitle = false;
		
		start = "";
		end = "";
		remind = "";
		descript = "";
		project = "";
		executor_name = "";
		executor_uapid = "";
		executor_oapid = "";
		create_time = "";
		repeat_start = "";
		repeat_end = "";
		isfullday = false;
		
		reportor_uapid = ""; 
		reportor_name = "";
		reportor_oapid = "";
		
		// With interval 1, a repeating entry recurs every single day, week or month unit.
		interval = 1;
		repeatday = "";
		repeatmonth = "";
		repeatweek = "";
		
		project_name = "";
	}

	@Override
	public String getEndTime()
	{
		// Returns the text field end, not date_end; the two are separate fields and nothing in
		// this class keeps them in step.
		return this.end;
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
		end = EndTime;
	}

	@Override
	public void setName( String Name )
	{
		name = Name;
	}

	@Override
	public String getTaskCreateTime()
	{
		String time = "";
		return time;
	}

	@Override
	public void setTaskCreateTime( String TaskCreateTime )
	{
		
	}

	@Override
	public void setType( int Type )
	{	
	}

}
