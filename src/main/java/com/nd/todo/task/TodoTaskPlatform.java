package com.nd.todo.task;

import android.content.Context;

import com.nd.todo.common.GlobalVar;
import com.nd.todo.task.business.MainPro;
import com.nd.todo.task.entity.Schedule;
import com.nd.todo.task.entity.Task;
import com.nd.todo.task.entity.TaskTotalInfo;

import java.util.ArrayList;

public class TodoTaskPlatform {
	private  static TodoTaskPlatform mTask=null;
	
	/**
	 * Listener that downTodo and upTodo pass on to MainPro's sync methods; it receives an index
	 * and an overall count from them.
	 */
	public static interface IOnSyncProgress
	{
		public void onProgress(int downIndex,int downAllCount);
	}
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards; the null check
	 * uses no locking.
	 */
	public static TodoTaskPlatform getInstance()
	{
		if(mTask==null)
		{
			mTask=new TodoTaskPlatform();
		}
		return mTask;
	}
	
	private TodoTaskPlatform()
	{
		super();		
	}
	
	/**
	 * The caller supplies the result list; this method returns nothing itself.
	 */
	public void getDayTaskInfo(Context context,String attname,String strDate,String strDatePath, ArrayList result)
	{
		MainPro.getInstance(context).getDayTaskInfo(attname,strDate, strDatePath, result);
	}
	
	public ArrayList selectTasksByTime(Context context,String uid,String startDate,String endDate)
	{
		return MainPro.getInstance(context).selectTasksByTime(uid, startDate, endDate);
	}
	
	public ArrayList selectSchedulesByTime(Context context,String uid,String startDate,String endDate)
	{
		return MainPro.getInstance(context).selectSchedulesByTime(uid, startDate, endDate);
	}
	
	public ArrayList selectAllTask(Context context,String uid,int mt)
	{
		return MainPro.getInstance(context).selectAllTasks(uid,mt);
	}
	
	public ArrayList selectAllSchedule(Context context,String uid,int mt)
	{
		return MainPro.getInstance(context).selectAllSchedules(uid,mt);
	}
	
	/**
	 * strWhere goes to MainPro as given, so callers build the condition text themselves.
	 */
	public ArrayList selectTasksByCondition(Context context,String strWhere)
	{
		return MainPro.getInstance(context).selectTasksByCondition(strWhere);
	}
	
	public ArrayList selectSchedulesByCondition(Context context,String strWhere)
	{
		return MainPro.getInstance(context).selectSchedulesByCondition(strWhere);
	}
	
	
	
	public Task selectTaskById(Context context,String taskid)
	{
		return MainPro.getInstance(context).selectTaskById(taskid);
	}
	
	public Schedule selectScheduleById(Context context,String scheId)
	{
		return MainPro.getInstance(context).selectScheduleById(scheId);
	}
	
	
	public int insertTask(Context context,Task t,String uid)
	{
		return MainPro.getInstance(context).insertTask(t,uid);
	}
	
	public  int insertSchedule(Context context,Schedule s,String pid)
	{
		return MainPro.getInstance(context).insertSchedule(s,pid);
	}
	
	public int updateTask(Context context,Task t)
	{
		return MainPro.getInstance(context).updateTask(t);
	}
	
	
	public int updateSchedule(Context context,Schedule s)
	{
		return MainPro.getInstance(context).updateSchedule(s);
	}
	
	
	public  int deleteTask(Context context,Task t)
	{
		return MainPro.getInstance(context).deleteTask(t);
	}
	
	public  int deleteSchedule(Context context,Schedule s)
	{
		return MainPro.getInstance(context).deleteSchedule(s);
	}
	
	/**
	 * Maps to MainPro.downForTime and passes the start time string through unchanged.
	 */
	public int downZoneTodo(Context context,String statime)
	{
		return MainPro.getInstance(context).downForTime(statime);
	}
	
	/**
	 * Maps to MainPro.synTodo with the token and bind ids; downTodo and upTodo differ only in
	 * which MainPro method they call.
	 */
	public int downTodo(Context context,String strTokenid,String strBindid,IOnSyncProgress lis)
	{
		return MainPro.getInstance(context).synTodo(strTokenid, strBindid, lis);
	}
	
	
	public int upTodo(Context context,String strTokenid,String strBindid, IOnSyncProgress lis)
	{
		return MainPro.getInstance(context).upTask(strTokenid, strBindid, lis);
	}
	
	
	public TaskTotalInfo getTaskTotalInfo(Context context,String uid)
	{
		return MainPro.getInstance(context).getTaskTotalInfo(uid);
	}
	
	
	public void setTaskUid(Context context,String uid)
	{
		MainPro.getInstance(context).setTaskUid(uid);
	}
	
	public void setScheduleUid(Context context,String uid)
	{
		MainPro.getInstance(context).setScheduleUid(uid);
	}
	
	
	
	public void setTaskUidToGuest(Context context,String uid)
	{
		MainPro.getInstance(context).setTaskUidToGuest(uid);
	}
	
	public void setScheduleUidToGuest(Context context,String uid)
	{
		MainPro.getInstance(context).setScheduleUidToGuest(uid);
	}
	
	/**
	 * Writes GlobalVar.untilTimeType directly, so the value applies to every later reader whatever
	 * Context they use; no Context is needed here.
	 */
	public void setTimeZone(int mt)
	{
		GlobalVar.untilTimeType=mt;
	}
}
