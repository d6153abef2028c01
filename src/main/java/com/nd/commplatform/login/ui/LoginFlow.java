/*
 * Drives login and session checks through shared static state. login asks SessionHelper whether
 * the session is already valid, then either answers the callback at once or starts a refresh
 * through PlatformManager. ensureSession guards its own refresh with the loginInProgress flag. The
 * other members read or write the stored account id, refresh flag and session state, so every
 * caller in the process sees the same values.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class LoginFlow {

    static String accountId = null;
    /**
     * Set only by loginFromContent; when non-null, login notifies it with
     * onVisibilityChanged(true) before it starts a refresh.
     */
    static NdFrameInnerContent currentContent;
    static boolean ready = false;
    static boolean loginInProgress = false;
    static boolean needRefresh = false;
    static String sessionKey = null;

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void startSession(Context context) {
        SessionHelper.setActive(context, true);
    }

    /**
     * SessionHelper.init runs first so that isValid reads current state. A valid session calls
     * onLoggedIn synchronously; otherwise the outcome arrives later through
     * SessionRefreshCallback.
     */
    public static void login(Context context, LoginCallback callback) {
        SessionHelper.init(context);
        if (SessionHelper.isValid()) {
            callback.onLoggedIn();
        } else {
            if (currentContent != null) {
                currentContent.onVisibilityChanged(true);
            }
            ContentManager.prepareForLogin();
            PlatformManager.getInstance().refreshSession(context, new SessionRefreshCallback(context,
                    callback));
        }
    }

    public static void ensureSession(Context context, SessionCallback callback) {
        // If the flag is already set, the callback fires immediately and no refresh starts.
        // Otherwise the flag is set before the refresh and stays set until
        // setLoginInProgress(false) is called.
        if (loginInProgress) {
            callback.onSessionReady();
        } else {
            loginInProgress = true;
            SessionHelper.init(context);
            PlatformManager.getInstance().refreshSession(context, new SessionReadyCallbackImpl(context, callback));
        }
    }

    public static void loginFromContent(NdFrameInnerContent content, LoginCallback callback) {
        currentContent = content;
        login(content.getContext(), callback);
    }

    public static void setAccountId(String accountId) {
        LoginFlow.accountId = accountId;
    }

    public static void setNeedRefresh(boolean needRefresh) {
        LoginFlow.needRefresh = needRefresh;
    }

    public static String getAccountId() {
        return accountId;
    }

    public static void clearSession(Context context) {
        SessionHelper.clear(context);
    }

    public static void setLoginInProgress(boolean inProgress) {
        loginInProgress = inProgress;
    }

    public static boolean isSessionValid() {
        return SessionHelper.isValid();
    }

    static void endSession(Context context) {
        SessionHelper.setActive(context, false);
    }

    public static boolean isReady() {
        return ready;
    }

	public interface LoginCallback {
	    void onLoggedIn();
	}

	/**
	 * Told when a queued account action has been carried out.
	 */
	public interface ActionListener {
	    void onDone();
	}
}
