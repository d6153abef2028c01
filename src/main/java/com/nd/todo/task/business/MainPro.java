package com.nd.todo.task.business;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.nd.rj.common.util.db.IDataBaseRef;
import com.nd.todo.common.Const;
import com.nd.todo.common.DateTimeFun;
import com.nd.todo.common.GlobalVar;
import com.nd.todo.common.R;
import com.nd.todo.task.TodoTaskPlatform;
import com.nd.todo.task.TodoTaskPlatform.IOnSyncProgress;
import com.nd.todo.task.atomoperation.OperSchedule;
import com.nd.todo.task.atomoperation.OperTask;
import com.nd.todo.task.atomoperation.OperVersion;
import com.nd.todo.task.communication.TodoCom;
import com.nd.todo.task.dbreposit.CfgDBHelper;
import com.nd.todo.task.entity.DayTaskInfo;
import com.nd.todo.task.entity.Schedule;
import com.nd.todo.task.entity.Task;
import com.nd.todo.task.entity.TaskTotalInfo;
import com.nd.todo.task.entity.Version;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the application context and the database helper opened in the constructor; one instance is
 * cached in mPro and reused by every caller.
 */
public class MainPro{
	private Context          mContext;
	/**
	 * Cutoff derived from GlobalVar.untilTimeType; checkHasValue, downForTime and synTodo each
	 * recompute it before use, so it carries nothing between calls.
	 */
	private long untilTime;
	private IDataBaseRef mDBHelper; 
	private static MainPro mPro = null;

	/**
	 * Wraps the value in single quotes and doubles any embedded quote so it can be pasted into SQL
	 * text, e.g. O'Neil becomes 'O''Neil'; String.valueOf first turns null into the text null, so
	 * a null argument becomes the literal 'null'.
	 */
	private static String quote(String value){
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Every sync method accepts a null callback because the call is skipped when onProgress is
	 * null.
	 */
	private void setProgress(TodoTaskPlatform.IOnSyncProgress onProgress, int currentCount, int totalCount){
		if (onProgress !=  null){
			onProgress.onProgress(currentCount, totalCount);
		}
	}
	/**
	 * Only the first call initialises R's strings and opens the database; later calls return the
	 * cached instance and ignore the context they are given.
	 */
	public static MainPro getInstance(Context c){
		if (mPro == null){			
			R.initString(c);
			mPro = new MainPro(c);			
		}
		return mPro;
	}
	/**
	 * Moves guest rows (empty uid) to this user by writing the uid into uid and both uapid
	 * columns; the per-user queries below require all three to equal the login id, so all three
	 * must be set.
	 */
	public void setScheduleUid(String uid){
		mDBHelper.execSql("update tb_schedule set uid=?, executor_uapid=?, reportor_uapid=? where uid='' ", 
				new Object[]{uid, uid, uid});
	}
	/**
	 * Reverses setScheduleUid: this user's rows become guest rows, which the uid='' branches of
	 * the queries then return.
	 */
	public void setScheduleUidToGuest(String uid){
		mDBHelper.execSql("update tb_schedule set uid='', executor_uapid='', reportor_uapid='' where uid=? ", 
				new Object[]{uid});
	}
	/**
	 * Same guest-to-user transfer as setScheduleUid, applied to tb_task.
	 */
	public void setTaskUid(String uid){
		mDBHelper.execSql("update tb_task set uid=?, executor_uapid=?, reportor_uapid=? where uid='' ", 
				new Object[]{uid, uid, uid});
	}
	/**
	 * Same user-to-guest transfer as setScheduleUidToGuest, applied to tb_task.
	 */
	public void setTaskUidToGuest(String uid){
		mDBHelper.execSql("update tb_task set uid='', executor_uapid='', reportor_uapid='' where uid=? ", 
				new Object[]{uid});
	}
	private MainPro(Context context){
		// Keeps the application context so that the long-lived singleton holds no shorter-lived
		// Activity context.
		mContext = context.getApplicationContext();
		mDBHelper = CfgDBHelper.getInstance();
		mDBHelper.open(mContext, null);		
	}
	public void closeDB(){
		mDBHelper.close();
	}	
	public int deleteSchedule(Schedule schedule){
		return OperSchedule.getInstance().DelScheduleById(schedule);
	}	
	public int deleteTask(Task task){
		return OperTask.getInstance().DelTaskById(task);	
	}
	public int deleteTaskToServer(ArrayList<Task> stasks, String loginId){
		StringBuilder jresult = new StringBuilder();
		int nResult = 0;		
		nResult = TodoCom.DeleteTask(mContext, jresult, stasks, loginId);
		return nResult;
	}
	//从服务器下载指定版本区间内的任务
	public int downTaskZoneForServer(ArrayList<Task> ltZone,Version zoneVersion, String loginId){
		StringBuilder jresult = new StringBuilder();
		int nResult;
		nResult = TodoCom.downZoneTask(mContext, jresult, zoneVersion, loginId);
		try {
			if (nResult == 0) {
				JSONArray jArray = new JSONArray(jresult.toString());
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject job = jArray.getJSONObject(i);		
					Task task = new Task();
					task.LoadFormJson(job);
					// The server id becomes the local sid, and sync_state 1 is the same value
					// upTask sets after a successful upload.
					task.sid = task.id;
					task.sync_state = 1;
					// A non-empty voice field raises hasother.
					if (!task.voice.equals("")) {
						task.hasother = 1;
					}
					// Reporter ids and name are copied only when the key exists, so missing keys
					// leave whatever LoadFormJson set.
					if (job.has("reporter")){
						if (job.getJSONObject("reporter").has("uap_id"))
							task.reportor_uapid = job.getJSONObject("reporter").getString("uap_id");
						if (job.getJSONObject("reporter").has("oap_id"))
							task.reportor_oapid = job.getJSONObject("reporter").getString("oap_id");
						if (job.getJSONObject("reporter").has("name"))
							task.reportor_name = job.getJSONObject("reporter").getString("name");
					}
					if (job.has("endtime"))
						task.endtime = DateTimeFun.jsonToTime(job
								.getString("endtime"));
					// Reset first, then the remind array is joined with commas, e.g. [5,30]
					// becomes "5,30"; a missing remind key leaves "".
					task.remind = "";
					if (job.has("remind")) {
						JSONArray remindArray = job.getJSONArray("remind");
						for(int j = 0; j < remindArray.length(); j++){
							int tempIntNumber = remindArray.getInt(j);
							if(j == remindArray.length() -1)
								task.remind += String.valueOf(tempIntNumber);
							else
								task.remind += String.valueOf(tempIntNumber) + ",";
						}
					}
					// The server value is scaled by 100 for local storage, e.g. 1 becomes 100.
					task.process = task.process * 100;
					if (job.has("executor")) {
						JSONObject executorObject = (JSONObject) job
								.get("executor");
						if (executorObject.has("uap_id"))
							task.executor_uapid = executorObject.getString("uap_id");
						if (executorObject.has("oap_id"))
							task.executor_oapid = executorObject.getString("oap_id");
						if (executorObject.has("name"))
							task.executor_name = executorObject.getString("name");
					}
					// The first task's sid is published in GlobalVar.TaskSID; synTodo later stores
					// it in the version record.
					if (i == 0) {
						GlobalVar.TaskSID = task.sid;
					}
					ltZone.add(task);
				}
			}
		} catch (JSONException e) {
			nResult = R.string.todo_json_error;
		}
		return nResult;
	}	
	/**
	 * Uses the same per-task conversion as downTaskZoneForServer, but the request carries no
	 * version range. The caller's jresult is emptied first so that, on return, it holds only this
	 * response, and tasks are appended to ltCollect.
	 */
	public int GetTaskByVersion(StringBuilder jresult,ArrayList<Task> ltCollect, String loginId){
		int nResult = 0;		
		jresult.delete(0, jresult.length());
		nResult = TodoCom.GetTaskByVersion(mContext, jresult, loginId);				
		try {
			if (nResult == 0) {
				JSONArray jArray = new JSONArray(jresult.toString());
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject job = jArray.getJSONObject(i);					
					Task task = new Task();
					task.LoadFormJson(job);
					task.sid = task.id;
					task.sync_state = 1;
					if (!task.voice.equals("")) {
						task.hasother = 1;
					}
					if (job.has("reporter")){
						if (job.getJSONObject("reporter").has("uap_id"))
							task.reportor_uapid = job.getJSONObject("reporter").getString("uap_id");
						if (job.getJSONObject("reporter").has("oap_id"))
							task.reportor_oapid = job.getJSONObject("reporter").getString("oap_id");
						if (job.getJSONObject("reporter").has("name"))
							task.reportor_name = job.getJSONObject("reporter").getString("name");
					}
					if (job.has("endtime"))
						task.endtime = DateTimeFun.jsonToTime(job
								.getString("endtime"));
					task.remind = "";
					if (job.has("remind")) {
						JSONArray remindArray = job.getJSONArray("remind");
						for(int j = 0; j < remindArray.length(); j++){
							int tempIntNumber = remindArray.getInt(j);
							if(j == remindArray.length() -1)
								task.remind += String.valueOf(tempIntNumber);
							else
								task.remind += String.valueOf(tempIntNumber) + ",";
						}
					}
					task.process = task.process * 100;
					if (job.has("executor")) {
						JSONObject executorObject = (JSONObject) job
								.get("executor");
						if (executorObject.has("uap_id"))
							task.executor_uapid = executorObject.getString("uap_id");
						if (executorObject.has("oap_id"))
							task.executor_oapid = executorObject.getString("oap_id");
						if (executorObject.has("name"))
							task.executor_name = executorObject.getString("name");
					}
					// Overwrites the TaskSID that synTodo set before calling, whether or not
					// synTodo had cleared it.
					if (i == 0) {
						GlobalVar.TaskSID = task.sid;
					}
					ltCollect.add(task);
				}
			}
		} catch (JSONException e) {
			nResult = R.string.todo_json_error;
		}
		return nResult;
	}
	/**
	 * The insert, update and select-by-id methods pass straight through to the OperSchedule and
	 * OperTask singletons.
	 */
	public int insertSchedule(Schedule schedule, String loginId){
		return OperSchedule.getInstance().InsertSchedule(schedule, loginId);
	}	
	public int insertTask(Task task, String loginId){
		return OperTask.getInstance().InsertTask(task, loginId);
	}

	public int updateSchedule(Schedule schedule){
		return OperSchedule.getInstance().UpdateSchedule(schedule);	
	}	
	public int updateTask(Task task){
		return OperTask.getInstance().UpdateTask(task);		
	}
	/**
	 * The "condition" is a whole SQL statement, as the time and type queries below show by passing
	 * complete select texts.
	 */
	public ArrayList<Schedule> selectSchedulesByCondition(String condition){
		return OperSchedule.getInstance().selectSchedulesByCondition(condition);
	}
	public ArrayList<Task> selectTasksByCondition(String condition){
		return OperTask.getInstance().selectTasksByCondition(condition);
	}
	public Schedule selectScheduleById(String scheduleId){
		return OperSchedule.getInstance().selectScheduleById(scheduleId);
	}
	public ArrayList<Schedule> selectSchedulesByTime(String loginId, String beginTime, String endTime){
		String sql = "";
		// A null or empty login selects guest rows only. Otherwise uid, executor and reporter
		// uapid must all equal the login, and the two oapids must match, with null treated as ''.
		// Only dates are compared: end's date must lie between beginTime's and endTime's dates
		// inclusive, so a row ending late on the endTime day still matches. Deleted rows are
		// excluded and results are ordered by end.
		if(loginId == null || loginId.equals(""))
			sql = String
				.format("select * from tb_schedule where uid='' and julianday(date(%s))-julianday(date(end)) >=0 and julianday(date(%s))-julianday(date(end)) <=0 and status!=%d order by end asc ", 
						quote(endTime), quote(beginTime), Const.STATUS.DELETE);
		else
			sql = String
				.format("select * from tb_schedule where uid=%s  and executor_uapid=%s and reportor_uapid=%s and julianday(date(%s))-julianday(date(end)) >=0 and julianday(date(%s))-julianday(date(end)) <=0  and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'') and status!=%d order by end asc ", 
						quote(loginId), quote(loginId), quote(loginId), quote(endTime), quote(beginTime), Const.STATUS.DELETE);

		return OperSchedule.getInstance()
				.selectSchedulesByCondition(sql);
	}
	public ArrayList<Task> selectTasksByTime(String loginId, String beginTime, String endTime){
		String sql = "";
		// Same filters as selectSchedulesByTime, applied to tb_task on the endtime column.
		if(loginId == null || loginId.equals(""))
			sql = String
					.format("select * from tb_task where uid='' and julianday(date(%s))-julianday(date(endtime)) >=0 and julianday(date(%s))-julianday(date(endtime)) <=0 and status!=%d order by endtime asc ", 
							quote(endTime), quote(beginTime), Const.STATUS.DELETE);
		else 			
			sql = String
					.format("select * from tb_task where uid=%s  and executor_uapid=%s and reportor_uapid=%s and julianday(date(%s))-julianday(date(endtime)) >=0 and julianday(date(%s))-julianday(date(endtime)) <=0  and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'') and status!=%d order by endtime asc ", 
							quote(loginId), quote(loginId), quote(loginId), quote(endTime), quote(beginTime), Const.STATUS.DELETE);

		return OperTask.getInstance()
				.selectTasksByCondition(sql);
	}
	public Task selectTaskById(String sTaskId){
		return OperTask.getInstance().selectTaskById(sTaskId);
	}
	public ArrayList<Schedule> selectAllSchedules(String loginId, int type){
		String condition = "";
		// Type 1 keeps unfinished rows, 2 finished rows, and 3 unfinished rows whose end is at or
		// before the current local time; any other type adds no filter beyond excluding deleted
		// rows.
		switch (type) {
		case 1:
			condition = " and status!=" + Const.STATUS.FINISH;
			break;
		case 2:
			condition = " and status=" + Const.STATUS.FINISH;
			break;
		case 3:
			condition = " and julianday(datetime(end)) <= julianday(datetime(CURRENT_TIMESTAMP,'localtime'))  and status!=" + Const.STATUS.FINISH;
			break;
		default:
			break;
		}
		String sql = "";
		// Both branches apply the same type condition; only its place in the text differs, which
		// does not change the result.
		if(loginId == null || loginId.equals(""))
			sql = "select * from tb_schedule where uid='' and status!=" + Const.STATUS.DELETE + condition + "  order by end asc";
		else 			
			sql = String
				.format("select * from tb_schedule where uid=%s and executor_uapid=%s  and reportor_uapid=%s "+condition+" and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'')  and status!=%d order by end asc", 
						quote(loginId), quote(loginId), quote(loginId), Const.STATUS.DELETE);
	
		return OperSchedule.getInstance().selectSchedulesByCondition(sql);
	}
	public ArrayList<Task> selectAllTasks(String loginId, int type){
		String condition = "";
		// Same type filter as selectAllSchedules, applied to the endtime column of tb_task.
		switch (type) {
		case 1:
			condition = " and status!=" + Const.STATUS.FINISH;
			break;
		case 2:
			condition = " and status=" + Const.STATUS.FINISH;
			break;
		case 3:
			condition = " and julianday(datetime(endtime)) <= julianday(datetime(CURRENT_TIMESTAMP,'localtime'))  and status!=" + Const.STATUS.FINISH;
			break;
		default:
			break;
		}
		String sql = "";
		if(loginId == null || loginId.equals(""))
			sql = "select * from tb_task where uid='' and status!=" + Const.STATUS.DELETE + condition + "  order by endtime asc";
		else 
			sql = String
					.format("select * from tb_task where uid=%s and executor_uapid=%s  and reportor_uapid=%s "+condition+" and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'')  and status!=%d order by endtime asc", 
							quote(loginId), quote(loginId), quote(loginId), Const.STATUS.DELETE);

		return OperTask.getInstance().selectTasksByCondition(sql);
	}
	//是否可以获取某区系统信息
	public boolean checkHasValue(String loginId){
		// Returns true when at least one TASK range remains after the last stored zone range has
		// been checked against the cutoff; the same trimming is repeated in downForTime.
		ArrayList<Version> versionArray = new ArrayList<Version>();
		OperVersion.getInstance().GetZoneVersion(versionArray, loginId);
		if(!versionArray.isEmpty()){
			// Only the last range is examined. Its bounds get seven zeros appended before being
			// compared with the cutoff, e.g. 1234 becomes 12340000000.
			long temX = versionArray.get(versionArray.size()-1).srcversion;
			long temY = versionArray.get(versionArray.size()-1).dstversion;
			if(temX != 0)
				temX = Long.valueOf(String.valueOf(temX)+"0000000");
			if(temY != 0)
				temY = Long.valueOf(String.valueOf(temY)+"0000000");
			untilTime = DateTimeFun.typeToVertion(GlobalVar.untilTimeType);        
			// If the last range's scaled start and end both fall before the cutoff, it is removed
			// from this in-memory list only; the stored version row stays. When the start is
			// clamped, srcversion receives the unscaled cutoff.
			if((temY - untilTime) <= 0){	        	
				if(temX < untilTime && temY > untilTime){
					versionArray.get(versionArray.size()-1).srcversion = untilTime;
				}else if(temY < untilTime && temX < untilTime){
					versionArray.remove(versionArray.size()-1);
				}
			}
		}
		boolean isNoValue = false;
		for (Version tempVersion:versionArray){
			if(tempVersion.edition_type.equals("TASK")){
				isNoValue = true;
			}	
		}
		return isNoValue;
	}
	//更新同一区域的数据
	public int downForTime(String loginId){
		// Downloads every remaining TASK range and applies it locally, deleting by sid any task
		// the server marks DELETE and passing the rest to UpdateTaskBySid. The return value is the
		// status of the last download made.
		int nResult = 0;
		ArrayList<Version> versionArray = new ArrayList<Version>();
		OperVersion.getInstance().GetZoneVersion(versionArray, loginId);
		if(!versionArray.isEmpty()){
			long temX = versionArray.get(versionArray.size()-1).srcversion;
			long temY = versionArray.get(versionArray.size()-1).dstversion;
			if(temX != 0)
				temX = Long.valueOf(String.valueOf(temX)+"0000000");
			if(temY != 0)
				temY = Long.valueOf(String.valueOf(temY)+"0000000");
			untilTime = DateTimeFun.typeToVertion(GlobalVar.untilTimeType);        
			if((temY - untilTime) <= 0){	        	
				if(temX < untilTime && temY > untilTime){
					versionArray.get(versionArray.size()-1).srcversion = untilTime;
				}else if(temY < untilTime && temX < untilTime){
					versionArray.remove(versionArray.size()-1);
				}
			}
		}
		for (Version tempVersion:versionArray){
			if(tempVersion.edition_type.equals("TASK")){				
				ArrayList<Task> ltZone = new ArrayList<Task>();
				nResult = downTaskZoneForServer(ltZone,tempVersion,loginId);
				for(Task tempTask:ltZone){
					if(tempTask.status == Const.STATUS.DELETE)
						OperTask.getInstance().DelTaskBySid(tempTask);
					else
						OperTask.getInstance().UpdateTaskBySid(tempTask);
				}
				// A range answered with fewer than 500 tasks and status 0 is deleted from the
				// version table; after a failure it stays stored, so a later call retries it.
				if((ltZone.size()<500)&&(nResult == 0))
					OperVersion.getInstance().DeleteVersion(tempVersion);
				else if(ltZone.size()==500){
					// With exactly 500 tasks, the range end moves to the last task's version and
					// sid and is saved, then the whole method restarts from reading the stored
					// ranges.
					tempVersion.dstversion = ltZone.get(ltZone.size()-1).version;
					tempVersion.dstid = ltZone.get(ltZone.size()-1).sid;
					OperVersion.UpdateVersion(tempVersion);
					downForTime(loginId);
				}
					
			}	
		}
		return nResult;
	}
	public int editTaskToServer(ArrayList<Task> stasks, String loginId, String version) {
		StringBuilder jresult = new StringBuilder();
		int nResult = 0;
		// Sends the batch and matches each returned {id, ver} to every task with that sid, setting
		// its version in memory only; the caller must persist it, as upTask does for edits.
		nResult = TodoCom.EditTask(mContext, jresult, stasks, loginId, version);
		try {
			if (nResult == 0) {
				JSONArray jArray = new JSONArray(jresult.toString());				
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject job = jArray.getJSONObject(i);
					String id = job.getString("id");
					long ver = job.getLong("ver");
					for(int j= 0; j<stasks.size(); ++j){
						if(stasks.get(j).sid.equals(id)){
							stasks.get(j).version=ver;
						}
					
					}
				}
			}
		} catch (JSONException e) {
			nResult = R.string.todo_json_error;
		}
		return nResult;
	}
	public int addTaskToServer(Task stask, String loginId, String version) {
		StringBuilder jresult = new StringBuilder();
		int nResult = 0;
		// On success, the passed task receives the server id as sid, "ver" parsed to a long as
		// version, and sync_state 1; nothing is written locally here.
		nResult = TodoCom.AddTask(mContext, jresult, stask, loginId, version);
		try {
			if (nResult == 0) {
				JSONObject job = new JSONObject(jresult.toString());
				stask.version = Long.parseLong(job.getString("ver"));
				stask.sid = job.getString("id");
				stask.sync_state = 1;
			}
		} catch (JSONException e) {
			nResult = R.string.todo_json_error;
		}
		return nResult;
	}
	public int upTask(String loginId, String version, IOnSyncProgress onProgress){
		// Uploads local unsynced tasks in three stages: new tasks one at a time, then all deleted
		// tasks as one batch, then all other edits as one batch. Progress counts successes only,
		// so it can stop below totalCount, and the returned code is from the last stage that ran.
		int nResult = 0;
		ArrayList<Task> ltStask = new ArrayList<Task>();
		ltStask = OperTask.getInstance().selectUnSynTaskByUid(loginId);
		int totalCount = ltStask.size();
		setProgress(onProgress, 0, totalCount);
		int currentCount = 0;
		ArrayList<Task> deleteTask = new ArrayList<Task>();
		ArrayList<Task> editTask = new ArrayList<Task>();
		for (Task ltStaskTemp:ltStask){
			//add 新建的任务
			if (ltStaskTemp.sid.equals("")){
				nResult = addTaskToServer(ltStaskTemp, loginId, version);
				// A failed add leaves the local row unchanged and the loop moves on; a later batch
				// result can overwrite this failure code.
				if (nResult == 0) {
					ltStaskTemp.sync_state = 1;
					OperTask.getInstance().UpdateTask(ltStaskTemp);
					setProgress(onProgress, ++currentCount, totalCount);
				}
			}
			//修改删除状态为已删除的任务
			else if (ltStaskTemp.status == Const.STATUS.DELETE){
				deleteTask.add(ltStaskTemp);
			}
			//对非新建的任务编辑(不删除)
			else{
				editTask.add(ltStaskTemp);
			}	
		}			
		if (!deleteTask.isEmpty()){
			nResult = editTaskToServer(deleteTask, loginId,version);//修改删除状态下的任务
			// sync_state is set on every object, but local rows change only when the batch
			// succeeded; they are then deleted by id.
			for(Task deleteTaskTemp:deleteTask){
				deleteTaskTemp.sync_state = 1;
				if (nResult == 0){
					OperTask.getInstance().DelTaskById(deleteTaskTemp);
					setProgress(onProgress, ++currentCount, totalCount);
				}							
			}
		}
		if (!editTask.isEmpty()){
			nResult = editTaskToServer(editTask, loginId,version);//修改非删除状态下的任务
			// On success UpdateTask saves both sync_state and the versions that editTaskToServer
			// set from the reply.
			for(Task editTaskTemp:editTask){
				editTaskTemp.sync_state = 1;
				if (nResult == 0){
					OperTask.getInstance().UpdateTask(editTaskTemp);
					setProgress(onProgress, ++currentCount, totalCount);
				}				
			}	
		}					
		return nResult;
	}
	public int synTodo(String loginId, String deviceId, IOnSyncProgress onProgress){		
		// Pulls server changes. The globals are reset so that values from an earlier run cannot
		// leak into the version record written at the end.
		GlobalVar.TaskLocalVer = 0;
		GlobalVar.TaskNewVer = 0;
		GlobalVar.TaskSID = "";
		ArrayList<Version> allVersions = new ArrayList<Version>();
		OperVersion.getInstance().GetGlobalVersion(allVersions, loginId);
		String versionId = null;
		for (Version tempVersion:allVersions){
			// The global TASK row with type 0 supplies the local version, sid and versionid; if
			// several match, the last one wins.
			if (tempVersion.type == 0 && tempVersion.edition_type.equals("TASK")){
				GlobalVar.TaskLocalVer = tempVersion.version;
				GlobalVar.TaskSID = tempVersion.id;	
				untilTime = DateTimeFun.typeToVertion(GlobalVar.untilTimeType);            
	            // The cutoff keeps only its first ten digits, e.g. 1234567890123 becomes
	            // 1234567890. A local version older than that is raised to it, and the sid is
	            // cleared.
	            untilTime = Long.parseLong((String.valueOf(untilTime)).substring(0,10));
	            if(GlobalVar.TaskLocalVer < untilTime){
	            	GlobalVar.TaskLocalVer = untilTime;
	            	GlobalVar.TaskSID = "";
	            }                              
				versionId = tempVersion.versionid;
			}
		}	
		
		StringBuilder jresult = new StringBuilder();
    	ArrayList<Task> ltCollect=new ArrayList<Task>();
		// On success this call has also replaced GlobalVar.TaskSID with the first returned task's
		// sid.
		int nResult = GetTaskByVersion(jresult, ltCollect, loginId);
		if (nResult == 0){
			int totalCount = ltCollect.size();
			setProgress(onProgress, 0, totalCount);
			int currentCount = 0;
			for (int i=0; i<ltCollect.size(); i++){
				Task task = ltCollect.get(i);				
				// TaskNewVer is taken from the first task in the response.
				if(i==0)
					GlobalVar.TaskNewVer = task.version;				
				if (task.status == Const.STATUS.DELETE){
					OperTask.getInstance().DelTaskBySid(task);
				}else{
					OperTask.getInstance().UpdateTaskBySid(task);
				}
				setProgress(onProgress, ++currentCount, totalCount);
			}
			// Exactly 500 tasks makes a type 1 zone range from the previous local version to the
			// 500th task's version and sid; downForTime and checkHasValue read these ranges back.
			if(ltCollect.size()==500){
				Version task_version=new Version();
				task_version.type=1;
				task_version.dstversion = ltCollect.get(499).version;
				task_version.dstid = ltCollect.get(499).sid;
				task_version.edition_type = "TASK";
				task_version.uid=loginId;
				task_version.srcversion = GlobalVar.TaskLocalVer;
				task_version.srcid = GlobalVar.TaskLocalSID;
				OperVersion.InsertVersion(task_version);
			}
			// An empty response leaves the version record alone. Otherwise the existing global
			// record is updated when versionId was found, or a new one is inserted, and
			// TaskLocalVer advances to TaskNewVer in either case.
			if (!ltCollect.isEmpty()){
				Version task_version = new Version();
				task_version.version = GlobalVar.TaskNewVer;
				task_version.uid = loginId;
				task_version.id = GlobalVar.TaskSID;
				task_version.edition_type = "TASK";
				task_version.versionid = versionId;
				if (versionId != null) {
					OperVersion.UpdateVersion(task_version);
					GlobalVar.TaskLocalVer = GlobalVar.TaskNewVer;
				} else {
					OperVersion.InsertVersion(task_version);
					GlobalVar.TaskLocalVer = GlobalVar.TaskNewVer;
				}
			}
		}	
		return nResult;
	}    
	// 查询待办年月日以及其对应的全部和过期的待办数量
	public void getDayTaskInfo(String loginId, String startTime, String endTime,
			ArrayList<DayTaskInfo> dayTaskInfoList) {
		// Counts tasks per calendar day of endtime, together with how many of them are unfinished
		// and due at or before now. The day range is checked as 'YYYY-MM-DD' text, so startTime
		// and endTime must use that form for the between test to work. Results are appended to the
		// caller's list without clearing it.
		String taskSql = "select cast(strftime('%Y', endtime) as int) as dy,"
				+ "cast(strftime('%m', endtime) as int) as dm,"
				+ "cast(strftime('%d', endtime) as int) as dt, "
				+ "count(1) as cnt, "
				+ " sum(case when (status != "
				+ Const.STATUS.FINISH
				+ " and julianday(datetime(endtime))  <= julianday(datetime(CURRENT_TIMESTAMP,'localtime'))) then 1 else 0 end) as timeout "
				+ " from tb_task where status != "
				+ Const.STATUS.DELETE
				+ " and strftime('%Y-%m-%d', endtime) "
				+ String.format(" between %s and %s ", quote(startTime), quote(endTime));
		// Uses the same ownership filter as the list queries: guest rows for an empty login,
		// otherwise rows owned, executed and reported by the login with matching oapids.
		if (!TextUtils.isEmpty(loginId)) {
			taskSql += String
					.format(" and uid=%s and executor_uapid=%s and reportor_uapid=%s ",
							quote(loginId), quote(loginId), quote(loginId));
			taskSql += " and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'') ";
		} else
			taskSql += " and uid='' ";
		taskSql += " group by dy,dm,dt ";
		// A null cursor is skipped, and the finally block closes the cursor even if reading a row
		// throws.
		Cursor c = mDBHelper.querySql(taskSql);
		// 任务按照年月日分组待机总数和过期总数
		if (c != null) {
			try {
				while (c.moveToNext()) {
					DayTaskInfo dayTaskInfo = new DayTaskInfo();
					dayTaskInfo.year = c.getInt(0);
					dayTaskInfo.month = c.getInt(1);
					dayTaskInfo.day = c.getInt(2);
					dayTaskInfo.total = c.getInt(3);
					dayTaskInfo.timeout = c.getInt(4);
					dayTaskInfoList.add(dayTaskInfo);

				}
			} finally {
				c.close();
			}
		}
		
		// Runs the same per-day count over tb_schedule, using the end column.
		String schSql = "select cast(strftime('%Y', end) as int) as dy,"
			+ "cast(strftime('%m', end) as int) as dm,"
			+ "cast(strftime('%d', end) as int) as dt, "
			+ "count(1) as cnt, "
			+ " sum(case when (status != "
			+ Const.STATUS.FINISH
			+ " and julianday(datetime(end))  <= julianday(datetime(CURRENT_TIMESTAMP,'localtime'))) then 1 else 0 end) as timeout "
			+ " from tb_schedule where status != "
			+ Const.STATUS.DELETE
			+ " and strftime('%Y-%m-%d', end) "
			+ String.format(" between %s and %s ", quote(startTime), quote(endTime));
		if (!TextUtils.isEmpty(loginId)) {
			schSql += String
			.format(" and uid=%s and executor_uapid=%s and reportor_uapid=%s ",
					quote(loginId), quote(loginId), quote(loginId));
			schSql += " and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'') ";
		} else
			schSql += " and uid='' ";
		schSql += " group by dy,dm,dt ";
		c = mDBHelper.querySql(schSql);
		// 日程按照年月日分组待机总数和过期总数
		if (c != null) {
			try {
				// Schedule counts are added to any list entry with the same year, month and day,
				// including entries the caller passed in; other days are appended. For example, a
				// task day with total 2 and timeout 1 plus schedules on that day with total 3 and
				// timeout 0 gives total 5 and timeout 1.
				while (c.moveToNext()) {
					boolean hasSch = false;
					for (DayTaskInfo dayTaskInfoTemp : dayTaskInfoList) {
						if (dayTaskInfoTemp.year == c.getInt(0) && dayTaskInfoTemp.month == c.getInt(1)
								&& dayTaskInfoTemp.day == c.getInt(2)) {
							dayTaskInfoTemp.total = dayTaskInfoTemp.total
									+ c.getInt(3);
							dayTaskInfoTemp.timeout = dayTaskInfoTemp.timeout
									+ c.getInt(4);
							hasSch = true;
						}			
					}
					if (!hasSch) {
						DayTaskInfo dayTaskInfo = new DayTaskInfo();
						dayTaskInfo.year = c.getInt(0);
						dayTaskInfo.month = c.getInt(1);
						dayTaskInfo.day = c.getInt(2);
						dayTaskInfo.total = c.getInt(3);
						dayTaskInfo.timeout = c.getInt(4);
						dayTaskInfoList.add(dayTaskInfo);
					}

				}
			} finally {
				c.close();
			}			
		}		
	}

	// 查询全部待办的数量信息
	public TaskTotalInfo getTaskTotalInfo(String loginId) {
		// Each query has no group by, so it yields a single row of finished, unfinished, overdue
		// and total counts over non-deleted rows. The schedule row's counts are added onto the
		// task row's counts.
		TaskTotalInfo taskTotalInfo = new TaskTotalInfo();
		// 查询全部任务的数量信息
		String taskSql = "select "+ "sum("+ "case when" + " status = " + Const.STATUS.FINISH+ " then 1 else 0 end"+") as finished"+", "
				+ "sum("+ "case when" + " (status != " + Const.STATUS.FINISH+ ") then 1 else 0 end"+") as unfinish"
				+ ","+"sum("
				+ "case when" + " (status != "
				+ Const.STATUS.FINISH
				+ " and julianday(datetime(endtime)) <= julianday(datetime(CURRENT_TIMESTAMP,'localtime'))"+") then 1 else 0 end"+")" + " as timeout"
				+ ","+ "count(1) as total from tb_task where status != "
				+ Const.STATUS.DELETE;
		if (!TextUtils.isEmpty(loginId)) {
			taskSql += String
					.format(" and uid=%s and executor_uapid=%s and reportor_uapid=%s ",
							quote(loginId), quote(loginId), quote(loginId));
			taskSql += " and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'') ";
		} else 
			taskSql += " and uid='' ";

		Cursor c = mDBHelper.querySql(taskSql);
		if (c != null) {
			try {
				while (c.moveToNext()) {				
					taskTotalInfo.finished = c.getInt(0); 
					taskTotalInfo.unfinish = c.getInt(1);
					taskTotalInfo.timeout = c.getInt(2);
					taskTotalInfo.total = c.getInt(3);
				}
			} finally {
				c.close();
			}
		}
		// 查询全部日程的数量信息
		String schSql = "select "+ "sum("+ "case when" + " status = " + Const.STATUS.FINISH+ " then 1 else 0 end"+") as finished"+", "
				+ "sum("+ "case when" + " (status != " + Const.STATUS.FINISH+ ") then 1 else 0 end"+") as unfinish"
				+ ","+"sum("
				+ "case when" + " (status != "
				+ Const.STATUS.FINISH
				+ " and julianday(datetime(end)) <= julianday(datetime(CURRENT_TIMESTAMP,'localtime'))"+") then 1 else 0 end"+")" + " as timeout"
				+ ","+ "count(1) as total from tb_schedule where status != "
				+ Const.STATUS.DELETE;
		if (!TextUtils.isEmpty(loginId)) {
			schSql += String
			.format(" and uid=%s and executor_uapid=%s and reportor_uapid=%s ",
					quote(loginId), quote(loginId), quote(loginId));
			schSql += " and ifnull(reportor_oapid,'')=ifnull(executor_oapid,'') ";
		} else 
			schSql += " and uid='' ";
		// Uses the same ownership filter as the task query above it, so both halves of the totals
		// cover the same user or guest rows.
		c = mDBHelper.querySql(schSql);
		if (c != null) {
			try {
				while (c.moveToNext()) {				
					taskTotalInfo.finished = taskTotalInfo.finished + c.getInt(0); 
					taskTotalInfo.unfinish = taskTotalInfo.unfinish + c.getInt(1);
					taskTotalInfo.timeout = taskTotalInfo.timeout +  c.getInt(2);
					taskTotalInfo.total = taskTotalInfo.total + c.getInt(3);
				}
			} finally {
				c.close();
			}
		}
		return taskTotalInfo;
	}
}
