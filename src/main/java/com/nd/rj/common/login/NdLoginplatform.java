/*
 * Application-facing singleton that wraps LoginPro for reading the last user, logging in with a
 * session or a wl session, validating a session, and clearing stored users. The two login methods,
 * setUserInfo and checkSessionId catch any exception, print it and return null, false or nothing
 * instead of throwing.
 */
package com.nd.rj.common.login;

import android.content.Context;
import android.text.TextUtils;

import com.nd.rj.common.login.entity.UserInfo;

/**
 * NdLoginComLib接口，应用程序可以调用
 *
 */
public class NdLoginplatform {
    private static NdLoginplatform mLogin = null;
    /**
     * Set only when the first getInstance call passes an accountType; otherwise it stays 1. A
     * later getInstance(int) with another type gets the existing instance unchanged.
     */
    public int mType = 1;
    /**
     * Assigned only by getLastUserInfo.
     */
    public Context mContext;

    private NdLoginplatform() {
    }

    private NdLoginplatform(int accountType) {
        mType = accountType;
    }

    public static NdLoginplatform getInstance() {
        if (mLogin == null) {
            mLogin = new NdLoginplatform();
        }
        return mLogin;
    }

    public static NdLoginplatform getInstance(int accountType) {
        if (mLogin == null) {
            mLogin = new NdLoginplatform(accountType);
        }
        return mLogin;
    }

    /**
     * 最后登录的用户信息
     */
    public UserInfo getLastUserInfo(Context context) {
        
        mContext = context;
  
        UserInfo obj = LoginPro.getInstance(context).getLastUserInfo();
        
        // A stored record whose uap uid is 0 or negative counts as no last user, and null is
        // returned.
        if(obj.getUapUid() <= 0)
            return null;
        else
            return obj;
    }

    /**
     * 通过SessionId登录
     */
    public UserInfo loginBySessionId(Context context, String strUserName, String sessionId) {
        UserInfo resUserInfo = null;

        try {
            LoginPro login = LoginPro.getInstance(context);

            // A local record found by name is reused. Otherwise, once the server confirms the
            // session, a new record gets the server's uid and the given name.
            resUserInfo = login.getUserByUserName(strUserName);

            long uapUid = login.checkSessionId(context, sessionId);

            // If the server rejects the session (uid 0), the local record is returned as found,
            // without the new session, and nothing is saved.
            if (uapUid > 0) {
                if (resUserInfo == null) {
                    resUserInfo = new UserInfo();

                    resUserInfo.setUapUid(uapUid);
                    resUserInfo.setUserName(strUserName);
                }

                resUserInfo.setSessionId(sessionId);

                login.setUserInfo(resUserInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
            resUserInfo = null;
        }

        return resUserInfo;
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(Context context, UserInfo usrInfo) {
        try {
            LoginPro login = LoginPro.getInstance(context);

            login.setUserInfo(usrInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测用户Sessionid有效性
     */
    public boolean checkSessionId(Context context, String sessionId) {
        boolean iRet = false;

        try {
            LoginPro login = LoginPro.getInstance(context);

            long useUapUid = login.checkSessionId(context, sessionId);

            if (useUapUid > 0) {
                iRet = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iRet;
    }

    /**
     * 通过WlSession登录
     */
    public UserInfo loginByWlSessionId(Context context, int accountType, long uapUid, String strWlSession, String strUserName, boolean bIsGuestLogin) {
        UserInfo resUserInfo = null;

        try {
            LoginPro login = LoginPro.getInstance(context);

            // accountType is passed as the session type of the wl login.
            String sessionId = login.loginByWlSession(context, accountType, uapUid, strWlSession);

            // A null or empty sid means failure, and null is returned. A null user name leaves the
            // name fields unset on the new record.
            if (!TextUtils.isEmpty(sessionId)) {
                resUserInfo = new UserInfo();

                resUserInfo.setUapUid(uapUid);
                if (strUserName != null) {
                    resUserInfo.setUserName(strUserName);
                    resUserInfo.setUserNickName(strUserName);
                }
                resUserInfo.setIsGuestLogin(bIsGuestLogin);
                resUserInfo.setSessionId(sessionId);

                login.setUserInfo(resUserInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resUserInfo = null;
        }

        return resUserInfo;
    }
    
    /**
     * 删除全部用户
     */
    public void deleteAllUsers(Context context) {
    	// The count of deleted users is discarded.
    	LoginPro.getInstance(context).deleteAllUsers();
    }

}
