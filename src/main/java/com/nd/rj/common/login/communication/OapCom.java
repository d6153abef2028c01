/*
 * Client for the OAP web service. Each public method builds a JSON body or a query string, sends
 * it through the shared OapHttpRequest, and maps the HTTP status to a result code. Status 200
 * becomes 0, and any other status is returned as it is. In that case the response text in stb is
 * replaced by its msg field when it parses as JSON. Methods that take a session id store it on the
 * shared request object before sending, so it stays attached to later requests until it is
 * replaced.
 */
package com.nd.rj.common.login.communication;

import android.content.Context;

import com.nd.todo.common.R;

import org.json.JSONException;
import org.json.JSONObject;

public class OapCom {
	private OapHttpRequest mHttpRequest = null;
	private final String LOGIN_URL = "passport/login";
	private final String DEPT_URL = "unit/depts";
	private final String USERDETAIL_URL = "user/info";
	private final String BINDUSER_URL = "user/list";
	private final String CHANGEUSER_URL = "passport/changeuser";
	private final String USERBIND_URL = "org/userbind";
	private final String USERBINDCANCEL_URL = "org/userbindcancel";
	/**
	 * The single instance is built on the first call; the Context passed on later calls is
	 * ignored.
	 */
	private static OapCom mCom = null;
	private static String OAP_URL = "http://oap.portal.example/";

	private OapCom(Context ctx) {
		mHttpRequest = OapHttpRequest.getInstance_2(ctx);
	}

	public static OapCom getInstance(Context ctx) {
		if (mCom == null) {
			mCom = new OapCom(ctx);
		}
		return mCom;
	}

	/**
	 * Changes the static base address used by every later request. Paths such as passport/login
	 * are appended directly to it, so the value needs a trailing slash.
	 */
	public void setOapUrl(String url) {
		OAP_URL = url;
	}

	private String _getHttpUrl() {
		return OAP_URL;
	}

	/**
	 * Rewrites stb in place with the server's msg text. The buffer is left untouched when it is
	 * empty, holds the text of a NullPointerException, is not JSON, or has no msg key.
	 */
	private void _getResponseErrMsg(StringBuilder stb) {
		if (stb.length() > 0 && null != stb
				&& !stb.toString().equals("java.lang.NullPointerException")) {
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
	 * Returns 0 on HTTP 200, the HTTP status on any other reply, or a string resource id when the
	 * JSON body cannot be built. unitid and uid are sent only when unitID is positive, and appid
	 * only when appID is positive. This method never sets the session id, so an id stored by an
	 * earlier call is still sent as a cookie.
	 */
	public int userLogin(int appID, String userName, String pwd, long unitID, long lUID, StringBuilder stb) {
		int iResult = R.string.nd_oap_login_error;
		JSONObject josnobj = new JSONObject();
		try {
			josnobj.put("password", pwd);
			josnobj.put("account", userName);
			if (unitID > 0) {
                josnobj.put("unitid", unitID);
                josnobj.put("uid", lUID);
            }
            if (appID > 0) {
                josnobj.put("appid", appID);
            }
			josnobj.put("rsa", "1");
			josnobj.put("platform", "30");

			String requestUrl = _getHttpUrl() + LOGIN_URL;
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

	public int userBind(String authcode, String sessionId, StringBuilder stb) {
		// If building the body or sending throws, the exception is printed and this initial 0 is
		// returned, the same value as success.
		int iResult = 0;
		JSONObject josnobj = new JSONObject();
		try {
			josnobj.put("authcode", authcode);
			StringBuilder requestUrl = new StringBuilder();
			requestUrl.append(_getHttpUrl()).append(USERBIND_URL);
			mHttpRequest.setSessionId(sessionId);
			iResult = mHttpRequest.doPost(requestUrl.toString(), josnobj, stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return iResult;
	}

	public int userBindCancel(long unitID, long uid, String sessionId,
			StringBuilder stb) {
		int iResult = 0;
		JSONObject josnobj = new JSONObject();
		try {
			josnobj.put("unitid", unitID);
			josnobj.put("uid", uid);
			StringBuilder requestUrl = new StringBuilder();
			requestUrl.append(_getHttpUrl()).append(USERBINDCANCEL_URL);
			mHttpRequest.setSessionId(sessionId);
			iResult = mHttpRequest.doPost(requestUrl.toString(), josnobj, stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return iResult;
	}

	public int getBindUser(String sessionId, StringBuilder stb) {
		int iResult = 0;
		try {
			// The query always carries unitid=0; on success the reply body is left in stb for the
			// caller to parse.
			String requestUrl = _getHttpUrl() + BINDUSER_URL + "?unitid=0";
			mHttpRequest.setSessionId(sessionId);
			iResult = mHttpRequest.doGet(requestUrl, stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return iResult;
	}

	public int getDepts(StringBuilder stb, long pUnitID, long pDeptId,
			int isSub, String sessionId) {
		int iResult = 0;
		try {
			StringBuilder requestUrl = new StringBuilder();
			requestUrl.append(_getHttpUrl()).append(DEPT_URL);
			// A positive unit id takes precedence; otherwise departments are looked up by dept id.
			// For example, pUnitID=5 with isSub=1 gives unit/depts?unitid=5&issub=1.
			if (pUnitID > 0) {
				requestUrl.append("?unitid=").append(pUnitID);
			} else {
				requestUrl.append("?deptid=").append(pDeptId);
			}
			requestUrl.append("&issub=").append(isSub);
			mHttpRequest.setSessionId(sessionId);
			iResult = mHttpRequest.doGet(requestUrl.toString(), stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iResult;
	}

	public int getUserDetail(long uID, String sessionId, StringBuilder stb) {
		int iResult = 0;
		try {
			StringBuilder requestUrl = new StringBuilder();
			requestUrl.append(_getHttpUrl()).append(USERDETAIL_URL);
            // The uid goes into the query string, and the session travels as a cookie set through
            // setSessionId.
            requestUrl.append("?uid=").append(uID);
			mHttpRequest.setSessionId(sessionId);
			iResult = mHttpRequest.doGet(requestUrl.toString(), stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iResult;
	}

	/**
	 * Posts unitid and uid using the session cookie; the result is mapped the same way as in the
	 * other calls.
	 */
	public int changeUser(long unitID, long uID, String sessionId,
			StringBuilder stb) {
		int iResult = 0;
		JSONObject josnobj = new JSONObject();
		try {
			josnobj.put("unitid", unitID);
			josnobj.put("uid", uID);
			StringBuilder requestUrl = new StringBuilder();
			requestUrl.append(_getHttpUrl()).append(CHANGEUSER_URL);
			mHttpRequest.setSessionId(sessionId);
			iResult = mHttpRequest.doPost(requestUrl.toString(), josnobj, stb);
			if (iResult != 200) {
				_getResponseErrMsg(stb);
			} else {
				iResult = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return iResult;
	}

}
