/*
 * Client for the UAP service. It covers password login, login with an existing session, fetching a
 * user, checking a session, obtaining a site session id and logging out. Each call posts JSON or
 * issues a GET against the fixed base address through the IHttpRequest from
 * HttpRequest.getInstance. Status 200 becomes 0, and any other status is returned as the result,
 * with stb rewritten to the server's msg when the body is JSON with that key. The session id
 * travels in the sid query parameter or in the body, never as a cookie.
 */
package com.nd.rj.common.login.communication;

import android.content.Context;

import com.nd.rj.common.util.http.HttpRequest;
import com.nd.rj.common.util.http.IHttpRequest;
import com.nd.todo.common.R;

import org.json.JSONException;
import org.json.JSONObject;

public class uapCom {
	private static final String LOGIN_URL = "login";
	private static uapCom mCom = null;
	private final String UAP_URL = "http://uap.portal.example/";
	private final String CHARGE_URL = "login/charge?sid=%s";
	private final String GET_USER_URL = "user/%d?sid=%s";
	private final String CHECKSESSION_URL = "checksession?sid=%s";
	private final String WLLOGIN_URL = "login/wllogin";
	private IHttpRequest mHttpRequest = null;

	private uapCom(Context ctx) {
		mHttpRequest = HttpRequest.getInstance(ctx);
	}

	public static uapCom getInstance(Context ctx) {
		if (mCom == null) {
			mCom = new uapCom(ctx);
		}
		return mCom;
	}

	private String _GetHttpUrl() {
		return UAP_URL;
	}

	/**
	 * Only an empty buffer is skipped here; text that is not JSON stays as it was after the parse
	 * exception is printed.
	 */
	private void _getResponseErrMsg(StringBuilder stb) {
		if (stb.length() > 0) {
			try {
				JSONObject errobj = new JSONObject(stb.toString());
				if (errobj.has("msg")) {
					stb.delete(0, stb.length());
					stb.append(errobj.getString("msg"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * appid is sent as a string rather than a number. The method returns 0, the HTTP status, or a
	 * resource id when the JSON body cannot be built.
	 */
	public int userLogin(int appId, String userName, String pwd, StringBuilder stb) {
		int iResult = R.string.nd_uap_login_error;
		JSONObject josnobj = new JSONObject();
		try {
			josnobj.put("appid", Integer.toString(appId));
			josnobj.put("password", pwd);
			josnobj.put("username", userName);
			josnobj.put("rsa", "1");
			String requestUrl = String.format("%s%s", _GetHttpUrl(), LOGIN_URL);
			iResult = mHttpRequest.doPost(requestUrl, josnobj, stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			iResult = R.string.nd_json_error;
		}
		return iResult;
	}

	public int getUserInfo(long uID, String sessionId, StringBuilder stb) {
		int iResult = R.string.nd_get_user_profile_error;
		// For example, uID 42 with session abc produces the base address followed by
		// user/42?sid=abc; the sid is inserted without URL encoding.
		String requestUrl = String.format("%s" + GET_USER_URL, _GetHttpUrl(),
				uID, sessionId);
		iResult = mHttpRequest.doGet(requestUrl, stb);
		if (iResult != 200) {
			_getResponseErrMsg(stb);
		} else {
			iResult = 0;
		}
		return iResult;
	}

	public int loginByWlSession(int appId, long uID, String sessionid,
			StringBuilder stb) {
		String requestUrl = String.format("%s%s", _GetHttpUrl(), WLLOGIN_URL);
		JSONObject josnobj = new JSONObject();
		// A JSON error here is only printed, and the request is still sent with whatever fields
		// were set before the error.
		try {
			josnobj.put("appid", Integer.toString(appId));
			josnobj.put("uid", Long.toString(uID));
			josnobj.put("sid", sessionid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		int iResult = mHttpRequest.doPost(requestUrl, josnobj, stb);
		if (iResult != 200) {
			_getResponseErrMsg(stb);
		} else {
			iResult = 0;
		}
		return iResult;
	}

	public int getWlSid(long uid, int appId, String sessionid, StringBuilder stb) {
		int iResult = R.string.nd_get_wlsid_error;
		JSONObject josnobj = new JSONObject();
		try {
			josnobj.put("uid", Long.toString(uid));
			// appId is sent in the siteid field, while the session goes in the query string of the
			// charge path.
			josnobj.put("siteid", Integer.toString(appId));
			String requestUrl = String.format("%s" + CHARGE_URL, _GetHttpUrl(),
					sessionid);
			iResult = mHttpRequest.doPost(requestUrl, josnobj, stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			iResult = R.string.nd_json_error;
		}
		return iResult;
	}

	/**
	 * The sid is placed in the query string; on success the reply body stays in stb for the caller
	 * to inspect.
	 */
	public int checkSession(String sessionId, StringBuilder stb) {
		int iResult = 0;
		String requestUrl = String.format("%s" + CHECKSESSION_URL,
				_GetHttpUrl(), sessionId);
		iResult = mHttpRequest.doGet(requestUrl, stb);
		if (iResult != 200) {
			_getResponseErrMsg(stb);
		} else {
			iResult = 0;
		}
		return iResult;
	}

	/**
	 * The body is empty, and both the status and the reply are discarded, so a failed logout is
	 * never reported to the caller.
	 */
	public void logOut(long uid, String sessionId) {
		String ssoCreateUrl = String.format("%s/logout/%d?sid=%s",
				_GetHttpUrl(), uid, sessionId);
		mHttpRequest.doPost(ssoCreateUrl, "", new StringBuilder());
	}

}
