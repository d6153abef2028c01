/*
 * Process-wide singleton that logs users in against two remote account services and keeps the
 * result in the local user table. userLogin picks the OAP path (accountType 0) or the UAP path
 * (accountType 1). Each path sends credentials, copies the parsed JSON reply into the given
 * UserInfo, fetches a nickname with the new session, then saves the record. A failed remote call
 * returns its nonzero code and copies the reply into strMsg. A JSON parse failure returns a string
 * resource id instead. The local database is opened once in the constructor and read directly only
 * for the user list; other record reads and writes go through OperUserInfo.
 */
package com.nd.rj.common.login;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.nd.rj.common.login.atomoperation.OperUserInfo;
import com.nd.rj.common.login.communication.OapCom;
import com.nd.rj.common.login.communication.uapCom;
import com.nd.rj.common.login.dbreposit.CfgDBHelper;
import com.nd.rj.common.login.entity.UserInfo;
import com.nd.rj.common.util.db.IDataBaseRef;
import com.nd.todo.common.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 *
 */
public class LoginPro {
    private static LoginPro mLoginPro = null;   // 本单例类只创建一个实例
    private IDataBaseRef mDBHelper;             // 本地数据库对象
    /**
     * Context from the first getInstance call. Later calls with other contexts do not replace it,
     * and it is passed to the remote-call singletons.
     */
    private Context ctx;
    
    private LoginPro(Context context) {
        mDBHelper = CfgDBHelper.getInstance();
        // The application context is used so the database does not keep the caller's context
        // alive.
        mDBHelper.open(context.getApplicationContext(), null);

        ctx = context;
    }

    public static LoginPro getInstance(Context context) {
        // Only the first call loads the string resources and builds the instance. Every later call
        // returns it unchanged.
        if (mLoginPro == null) {
            
            // 载入国际化文本资源
            R.initString(context);
            
            mLoginPro = new LoginPro(context);
        }
        return mLoginPro;
    }

    // 取得用户昵称
    private String getUserNickName(long uapUid, String uapSid) {
        // Returns null when the profile call fails or the reply lacks nickname. Callers then keep
        // whatever nickname the record already has.
        String nickname = null;
        Integer iret = -1;
        StringBuilder refProfile = new StringBuilder();
        
        iret = uapCom.getInstance(ctx).getUserInfo(uapUid, uapSid, refProfile);

        if (iret == 0) {
            try {
                JSONObject profilejsonobj = new JSONObject(refProfile.toString());
                
                nickname = profilejsonobj.getString("nickname");
                
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return nickname;
    }

    // 查看空间账户通过认证
    private int loginOap(int loginType, UserInfo userInfo, StringBuilder strMsg) {
        Integer iret = -1;

        // Cleared first so strMsg holds only this call's error text.
        strMsg.delete(0, strMsg.length());
        
        StringBuilder refJsonObj = new StringBuilder();
        
        iret = OapCom.getInstance(ctx).userLogin(loginType, 
                                                 userInfo.getUserName(), 
                                                 userInfo.getUserPass(), 
                                                 userInfo.getOapUnitId(), 
                                                 userInfo.getOapUid(), 
                                                 refJsonObj);
        if (iret == 0) {
            try {
                // The reply must contain uap_sid, uap_uid, uid and unitid. A missing key throws,
                // and fields set before it stay set on userInfo.
                JSONObject jsonObj = new JSONObject(refJsonObj.toString());

                // 登录oap空间账号
                userInfo.setSessionId(jsonObj.getString("uap_sid"));
                userInfo.setUapUid(jsonObj.getLong("uap_uid"));
                userInfo.setOapUid(jsonObj.getLong("uid"));
                userInfo.setOapUnitId(jsonObj.getInt("unitid"));

                // Must run after the session and uid are stored above, because the profile lookup
                // uses them.
                String nickname = getUserNickName(userInfo.getUapUid(), userInfo.getSessionId());
                if (!TextUtils.isEmpty(nickname))
                	userInfo.setUserNickName(nickname);

                // The save result becomes the return value, so overall success also depends on the
                // local write.
                iret = OperUserInfo.getInstance().SetUserInfo(userInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                iret = R.string.nd_json_error;
            }
        } else {
            // On failure the reply text is handed back to the caller as the message.
            strMsg.append(refJsonObj);
        }

        return iret;
    }

    /**
     * Same flow as loginOap, but the UAP reply carries only sid and uid, so the OAP uid and unit
     * id are left as they were.
     */
    private int loginUap(int loginType, UserInfo userInfo, StringBuilder strMsg) {
        Integer iret = -1;

        strMsg.delete(0, strMsg.length());
        
        StringBuilder refJsonObj = new StringBuilder();

        iret = uapCom.getInstance(ctx).userLogin(loginType, userInfo.getUserName(), userInfo.getUserPass(), refJsonObj);
        if (iret == 0) {
        	
        	try {
        		JSONObject jsonObj = new JSONObject(refJsonObj.toString());

        		userInfo.setSessionId(jsonObj.getString("sid"));
        		userInfo.setUapUid(jsonObj.getLong("uid"));

        		String nickname = getUserNickName(userInfo.getUapUid(), userInfo.getSessionId());
        		if (!TextUtils.isEmpty(nickname))
        			userInfo.setUserNickName(nickname);
        		
        		iret = OperUserInfo.getInstance().SetUserInfo(userInfo);
	            
	        } catch (JSONException e) {
	            e.printStackTrace();
	            iret = R.string.nd_json_error;
	        }
        } else {
            strMsg.append(refJsonObj);
        }

        return iret;
    }

    /**
     * An accountType other than 0 or 1 matches no case and returns -1, leaving strMsg and userInfo
     * untouched.
     */
    public int userLogin(int accountType, int loginType, UserInfo userInfo, StringBuilder strMsg) {
        Integer iret = -1;

        switch (accountType) {
        case 1:
            iret = loginUap(loginType, userInfo, strMsg);
            break;
        case 0:
            iret = loginOap(loginType, userInfo, strMsg);
            break;
        }
        return iret;
    }

    public void logOut(long uapUid, String uapSid) {
        // Only ends the remote session; the stored user record is not changed here.
        uapCom.getInstance(ctx).logOut(uapUid, uapSid);
    }

    // 删除用户
    public void deleteUser(long uapUid) {
        OperUserInfo.getInstance().DeleteUserInfo(uapUid);
    }

    // 删除全部用户
    public int deleteAllUsers() {
        return OperUserInfo.getInstance().deleteAllUsers();
    }

    // 取得全部用户
    public ArrayList getUserList() {
        Cursor cursor = null;
        ArrayList userList = new ArrayList();
        
        // Rows come newest LAST_LOGIN_DT first, so index 0 is the most recent user.
        cursor = mDBHelper.querySql("select * from USERINFO order by LAST_LOGIN_DT desc");
        try {
            // With no rows, an empty list is returned, never null.
            if ((cursor != null) && (cursor.getCount() > 0)) {
                while (cursor.moveToNext()) {
                    UserInfo userInfo = new UserInfo();
                    userInfo.LoadFormCursor(cursor);
                    userList.add(userInfo);
                }
            }
        } finally {
            // Runs even if loading a row throws, so the cursor is released on every path.
            CfgDBHelper.closeCursor(cursor);
        }
        return userList;
    }

    // 设置用户信息
    public int setUserInfo(UserInfo userInfo) {
        return OperUserInfo.getInstance().SetUserInfo(userInfo);
    }

    /**
     * Returns the uid the server ties to this session. It returns 0 when the call fails, the reply
     * is empty or parsing fails; callers treat any value above 0 as valid.
     */
    public long checkSessionId(Context context, String sessionId) {
        long iret = 0;
        StringBuilder strRet = new StringBuilder();
        int op = uapCom.getInstance(context).checkSession(sessionId, strRet);

        if ((op == 0) && (strRet.length() > 0)) {
            try {
                JSONObject jsonObj = new JSONObject(strRet.toString());

                iret = jsonObj.getLong("uid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iret;
    }

    /**
     * Returns the new sid from the reply, or null on any failure.
     */
    public String loginByWlSession(Context context, int iSessionType, long uapUid, String wlSession) {
        String iret = null;
        StringBuilder res = new StringBuilder();
        int op = uapCom.getInstance(context).loginByWlSession(iSessionType, uapUid, wlSession, res);

        if ((op == 0) && (res.length() > 0)) {
            try {
                JSONObject jsonObj = new JSONObject(res.toString());

                iret = jsonObj.getString("sid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return iret;
    }

    // 取得最后登录的用户信息
    public UserInfo getLastUserInfo(){
        return OperUserInfo.getInstance().GetLastUserInfo();
    }

    // 取得用户信息
    public UserInfo getUserByUserName(String userName){
        return OperUserInfo.getInstance().GetUserByUserName(userName);
    }

    public int getWlSid(long uapUid, int iSessionType, StringBuilder refSessionId, StringBuilder strMsg) {
        int iret = -1;
        // Both output builders are emptied first, so on failure refSessionId is left empty.
        strMsg.delete(0, strMsg.length());
        refSessionId.delete(0, refSessionId.length());

        StringBuilder refProfile = new StringBuilder();

        iret = uapCom.getInstance(ctx).getWlSid(uapUid, iSessionType, "", refProfile);

        if (iret == 0) {
            try {
                JSONObject profilejsonobj = new JSONObject(refProfile.toString());
                JSONObject charge = profilejsonobj.getJSONObject("charge");
                // The session sits nested under charge. For example,
                // {"charge":{"SessionId":"abc"}} appends abc.
                refSessionId.append(charge.getString("SessionId"));

            } catch (JSONException e) {
                e.printStackTrace();
                iret = R.string.nd_json_error;
            }
        } else {
            strMsg.append(refProfile);
        }

        return iret;
    }
    
    // 清空用户密码
    public int clearPassWord(long uapUid) {
    	return OperUserInfo.getInstance().clearUserPassWord(uapUid);
    }

	/**
	 * Uses the ctx parameter, which shadows the field, to reach the OAP singleton.
	 */
	public void setOapUrl(final Context ctx, String url) {
		OapCom.getInstance(ctx).setOapUrl(url);	
	}
}
