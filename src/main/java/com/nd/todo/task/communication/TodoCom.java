/*
 * Builds JSON request bodies for adding, deleting and editing tasks and for version queries, then
 * posts them through the shared OapHttpRequest client to endpoint paths appended to a base URL
 * chosen by GlobalVar.nettype. The calls return 0 when the reply status is 200, otherwise the raw
 * status code, and a string resource id when building the JSON fails. On failure the caller's
 * StringBuilder is passed to _getResponseErrMsg, which parses its contents as JSON and replaces
 * them with the server's "msg". GetTaskByVersion reads the shared GlobalVar version and id fields,
 * so these must be set before it is called.
 */
package com.nd.todo.task.communication;

import android.content.Context;
import android.text.TextUtils;

import com.nd.todo.common.Const;
import com.nd.todo.common.DateTimeFun;
import com.nd.todo.common.GlobalVar;
import com.nd.todo.common.R;
import com.nd.todo.common.StrFun;
import com.nd.todo.task.entity.Task;
import com.nd.todo.task.entity.Version;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodoCom {

	private static final String GETTASKGLOBAL_URL = "task/get_global";
	private static final String ZONETASK_URL = "task/get_byversion";
	private static final String GETTASKVIRSION_URL = "task/get_globalversion";
	private static final String ADDTASK_URL = "task/Add";
	private static final String DELETETASK_URL = "task/delete";
	private static final String EDITTASK_URL = "task/update";

	/**
	 * The reporter and the executor are both filled from the same name and oapid, so a new task is
	 * always assigned to its creator.
	 */
	public static int AddTask(Context context, StringBuilder outmsg, Task task,
			String oapid, String name) {
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("uid", task.uid);
			jsonobj.put("name", task.name);

			JSONObject reportor = new JSONObject();
			JSONObject executor = new JSONObject();
			reportor.put("name", name);
			reportor.put("uap_id", oapid);

			executor.put("name", name);
			executor.put("uap_id", oapid);

			jsonobj.put("reporter", reportor);

			jsonobj.put("status", task.status);
			jsonobj.put("executor", executor);

			jsonobj.put("type", task.type);

			jsonobj.put("endtime", task.endtime);

			// The comma-separated remind string becomes an integer array, and empty pieces are
			// skipped; for example "10,,30" gives [10,30]. An empty string sends no "remind" key.
			if (!task.remind.equals("")) {
				JSONArray jsonarr = new JSONArray();
				String[] remind = task.remind.split(",");
				for (int i = 0; i < remind.length; i++) {
					if(!remind[i].equals("")){
						jsonarr.put(Integer.parseInt(remind[i]));
					}
				}
				jsonobj.put("remind", jsonarr);
			}

			jsonobj.put("priority", task.priority);
			jsonobj.put("project", task.project);
			jsonobj.put("descript", task.descript);
			// process is stored as a percentage and sent as a fraction string, so 50 becomes
			// "0.5".
			jsonobj.put("process", String.valueOf(task.process / 100.0));

			jsonobj.put("isstar", task.isstar);

			jsonobj.put("estimated", 10);

			String url_addTask = _GetHttpUrl() + ADDTASK_URL;

			int res = DoPost(context, url_addTask, jsonobj, outmsg);

			// On a non-200 status the raw code is returned and outmsg is rewritten to the server's
			// message; 200 maps to the success value 0.
			if (res != 200) {
				_getResponseErrMsg(outmsg);
				return res;
			} else {
				return 0;
			}
		} catch (JSONException e) {
			return R.string.todo_json_error;
		}
	}

	/**
	 * Deletes every task in the list with one request whose "id" array holds each task's server id
	 * (sid), not its local id.
	 */
	public static int DeleteTask(Context context, StringBuilder errmsg,
			ArrayList<Task> tasklst, String oapid) {
		JSONObject jsonobj = new JSONObject();

		try {

			jsonobj.put("uid", oapid);
			JSONArray ids = new JSONArray();
			for(Task task : tasklst){
				ids.put(task.sid);
			}
			
			jsonobj.put("id", ids);
			String url_delTask = _GetHttpUrl() + DELETETASK_URL;
			int res = DoPost(context, url_delTask, jsonobj, errmsg);
			if (res != 200) {
				_getResponseErrMsg(errmsg);
				return res;
			} else {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Sends one array with an object per task, in list order, as a raw string through the String
	 * overload of DoPost.
	 */
	public static int EditTask(Context context, StringBuilder errmsg,
			ArrayList<Task> tasklst, String oapid, String name) {
		JSONArray jarr = new JSONArray();
		try {
			for (Task task : tasklst) {
				JSONObject jo = new JSONObject();
				jo.put("id", task.sid);
				jo.put("uid", oapid);
				jo.put("name", task.name);
				jo.put("type", task.type);
				// project and descript are left out when they are empty, unlike in AddTask, which
				// always sends them.
				if (!task.project.equals("")) {
					jo.put("project", task.project);
				}
				jo.put("priority", task.priority);
				// endtime is formatted as "yyyy-MM-dd HH:mm" here, while AddTask sends the field
				// unformatted.
				jo.put("endtime", DateTimeFun.timeToJson(task.endtime,
						"yyyy-MM-dd HH:mm"));
				if (!task.remind.equals("")) {
					JSONArray jsonarr = new JSONArray();
					String[] remind = task.remind.split(",");
					for (int i = 0; i < remind.length; i++) {		
						if(!remind[i].equals("")){
							jsonarr.put(Integer.parseInt(remind[i]));						
						}
					}
					jo.put("remind", jsonarr);
				}
				jo.put("process", String.valueOf(task.process / 100.0));

				jo.put("status", task.status);
				if (!task.descript.equals("")) {
					jo.put("descript", task.descript);
				}
				JSONObject reportor = new JSONObject();
				JSONObject executor = new JSONObject();
				reportor.put("name", name);
				reportor.put("uap_id", oapid);

				executor.put("name", name);
				executor.put("uap_id", oapid);

				jo.put("reporter", reportor);
				jo.put("voice", task.voice);
				jo.put("executor", executor);

				jo.put("isstar", task.isstar);

				jarr.put(jo);
			}
			String url_editTask = _GetHttpUrl() + EDITTASK_URL;
			int res = DoPost(context, url_editTask, jarr.toString(), errmsg);
			if (res != 200) {
				_getResponseErrMsg(errmsg);
				return res;
			} else {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when building or sending the request throws.
		return R.string.todo_json_error;

	}

	/**
	 * Both overloads post through the single client from OapHttpRequest.getInstance, and the only
	 * difference is whether the body is a JSONObject or an already serialised string.
	 */
	public static int DoPost(Context context, String url, JSONObject jsonobj,
			StringBuilder outmsg) {
		return OapHttpRequest.getInstance(context).doPost(url, jsonobj, outmsg);
	}

	public static int DoPost(Context context, String url, String jsonobj,
			StringBuilder outmsg) {
		return OapHttpRequest.getInstance(context).doPost(url, jsonobj, outmsg);
	}

	/**
	 * Posts to the get_global path with the local task version and, when it is set, the last task
	 * id from GlobalVar, asking for at most 500 tasks per call.
	 */
	public static int GetTaskByVersion(Context context, StringBuilder errmsg,
			String uid) {

		JSONObject jsonobj = new JSONObject();
		try {
			// "version":"" version版本号 uid oap对应openid
			jsonobj.put("uid", uid);
			jsonobj.put("version", GlobalVar.TaskLocalVer);
			if (!TextUtils.isEmpty(GlobalVar.TaskSID)) {
				jsonobj.put("id", GlobalVar.TaskSID);
			}
			jsonobj.put("count", 500);
			String url_getversiontask = _GetHttpUrl();
			url_getversiontask += GETTASKGLOBAL_URL;
			int res = DoPost(context, url_getversiontask, jsonobj, errmsg);
			if (res != 200) {
				_getResponseErrMsg(errmsg);
				return res;
			} else {
				return 0;
			}
		} catch (JSONException e) {
			return R.string.todo_json_error;
		}
	}

	public static int GetTaskVersion(Context context, StringBuilder errmsg,
			String uid) {

		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("uid", uid);
			String url_gettaskversion = _GetHttpUrl();
			url_gettaskversion += GETTASKVIRSION_URL;
			int res = DoPost(context, url_gettaskversion, jsonobj, errmsg);
			if (res != 200) {
				_getResponseErrMsg(errmsg);
				return res;
			} else {
				return 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return R.string.todo_json_error;
		}
	}

	/**
	 * Every endpoint path is appended to this base, which is the extranet host when nettype is
	 * ntExtranet and an internal host in every other case.
	 */
	private static String _GetHttpUrl() {

		return GlobalVar.nettype == Const.NetType.ntExtranet ? "http://todo.example/interface/"
				: "http://192.168.94.17:1008/interface/";
	}

	/**
	 * An empty builder is left alone. A body that is not JSON, or that has no "msg" key, is also
	 * kept unchanged because parse errors are only printed. Otherwise the message is decoded from
	 * Unicode escapes and replaces the whole contents.
	 */
	private static void _getResponseErrMsg(StringBuilder errmsg) {
		if (errmsg.length() > 0) {
			JSONObject jo;
			try {
				jo = new JSONObject(errmsg.toString());
				if (jo.has("msg")) {
					errmsg.delete(0, errmsg.length());
					errmsg.append(StrFun.UnicodeToString(jo.getString("msg")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests the tasks between the source and target versions held in ver, with at most 500 per
	 * call.
	 */
	public static int downZoneTask(Context ctx, StringBuilder errmsg,
			Version ver, String mUap) {
		int resid = 0;
		JSONObject jsonobj = new JSONObject();
		try {
			// “srcid”:”” 源版本 id “srcversion”:””源版本号
			// “dstid”:”” 目标版本 id “dstversion”:””目标版本号
			// uid oap对应openid
			jsonobj.put("uid", mUap);
			jsonobj.put("srcversion", ver.srcversion);
			jsonobj.put("dstversion", ver.dstversion);
			// An id is sent only when it is neither null nor the literal text "null", which covers
			// ids read back from JSON as that string.
			if (ver.srcid != null && !ver.srcid.equals("null")) {
				jsonobj.put("srcid", ver.srcid);
			}
			if (ver.dstid != null && !ver.dstid.equals("null")) {
				jsonobj.put("dstid", ver.dstid);
			}
			jsonobj.put("count", 500);

			String url_getversiontask = _GetHttpUrl();
			url_getversiontask += ZONETASK_URL;

			int res = DoPost(ctx, url_getversiontask, jsonobj, errmsg);
			if (res != 200) {
				_getResponseErrMsg(errmsg);
				return res;
			} else {
				return resid;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return resid;
		}
	}
}
