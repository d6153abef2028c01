/*
 * Lazily created singleton facade whose instance methods each forward to PlatformManager,
 * PlatformManager2 or AccountApi. Most methods pass their arguments straight through and return
 * whatever the callee returns, though a few add fixed arguments of their own. The class keeps no
 * state apart from the singleton reference, so session, login and listener state all live behind
 * those managers. The public int constants give callers named values; SNSControlCenterActivity,
 * for example, compares its stored orientation against the SCREEN_ORIENTATION values.
 */
package com.nd.commplatform;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdMyUserInfo;
import com.nd.commplatform.entry.NdSetEnum;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.login.ui.AccountApi;
import com.nd.commplatform.login.ui.PlatformManager;
import com.nd.commplatform.login.ui.PlatformManager2;

public class NdCommplatform {
	public static final int DEFAULT_ICON_TYPE_APP = 2;
	public static final int DEFAULT_ICON_TYPE_HEAD = 1;
	public static final int GET_USER_BASE_INFO = 1;
	public static final int GET_USER_EMOTION = 4;
	public static final int GET_USER_POINT = 2;
	public static final int LOGOUT_TO_NON_RESET_AUTO_LOGIN_CONFIG = 0;
	public static final int LOGOUT_TO_RESET_AUTO_LOGIN_CONFIG = 1;
	/**
	 * SNSControlCenterActivity.applyOrientation maps 0 to portrait and 1 to landscape, and sends
	 * any other value, including 2, to sensor-driven rotation.
	 */
	public static final int SCREEN_ORIENTATION_AUTO = 2;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
	public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
	public static final int UPDATESTATUS_CANCEL_ENFORCE_UPDATE = 2;
	public static final int UPDATESTATUS_CANCEL_UPDATE = 3;
	public static final int UPDATESTATUS_CHECK_FAILURE = 4;
	public static final int UPDATESTATUS_FORCES_LOADING = 5;
	public static final int UPDATESTATUS_NONE = 0;
	public static final int UPDATESTATUS_RECOMMEND_LOADING = 6;
	public static final int UPDATESTATUS_UNMOUNTED_SDCARD = 1;
	/**
	 * Assigned only inside getInstance and never reset by this class, so the same object is
	 * returned for the life of the process.
	 */
	private static NdCommplatform commplatform = null;

	/**
	 * The first call creates the facade and also calls PlatformManager2.getInstance once; later
	 * calls return the stored object without touching the manager.
	 */
	public static NdCommplatform getInstance() {
		if (commplatform == null) {
			commplatform = new NdCommplatform();
			PlatformManager2.getInstance();
		}
		return commplatform;
	}

	/**
	 * Asks PlatformManager2 to release its resources; the facade singleton itself stays in place,
	 * so getInstance keeps returning the same object afterwards.
	 */
	public void destory() {
		PlatformManager2.getInstance().releaseResources();
	}

	/**
	 * Unlike most methods here, this one reads from PlatformManager rather than PlatformManager2.
	 */
	public final NdThirdAccountTypeInfo get3rdLoginPlatfrom() {
		return PlatformManager.getInstance().getThirdLoginPlatform();
	}

	public int getAppId() {
		return PlatformManager2.getInstance().getAppId();
	}

	public String getAppName() {
		return PlatformManager2.getInstance().getAppName();
	}

	public final int getBindedThirdAccountList(Context ctx,
			NdCallbackListener listener) {
		return AccountApi.logout(ctx, listener);
	}

	public String getLoginNickName() {
		return PlatformManager2.getInstance().getAppKey();
	}

	public String getLoginUin() {
		return PlatformManager2.getInstance().getLoginToken();
	}

	public String getSessionId() {
		return PlatformManager2.getInstance().getCurrentUserId();
	}

	public final int getThirdPartyPlatformList(Context ctx,
			NdCallbackListener listener) {
		return AccountApi.logout(ctx, listener);
	}

	public byte[] getToken() {
		return PlatformManager2.getInstance().getSessionKey();
	}

	/**
	 * Passes the id and info to the manager's init and returns its status code unchanged;
	 * SNSControlCenterActivity calls it with id 0 and an NdAppInfo that carries only a context.
	 */
	public int initial(int appId, NdAppInfo ndAppInfo) {
		return PlatformManager2.getInstance().init(appId, ndAppInfo);
	}

	public boolean isAutoLogin(Context ctx) {
		return PlatformManager2.getInstance().isAutoLogin(ctx);
	}

	public boolean isLogined() {
		return PlatformManager2.getInstance().isReady();
	}

	public boolean isRestartWhenSwitchAccount() {
		return PlatformManager2.getInstance().isRestartWhenSwitchAccount();
	}

	public void ndAppVersionUpdate(Context ctx, NdCallbackListener listener) {
		PlatformManager2.getInstance().fetchPortrait(ctx, listener);
	}

	public void ndCheckVersionUpdate(Context ctx, NdCallbackListener listener) {
		PlatformManager2.getInstance().queryAccountInfo(ctx, listener);
	}

	public int ndEnterSetting(NdSetEnum set, Context ctx) {
		return PlatformManager2.getInstance().openSettingPage(set, ctx);
	}

	public Bitmap ndGetDefaultPhoto(int type, Context ctx) {
		return PlatformManager2.getInstance().getDefaultIcon(type, ctx);
	}

	public NdLoginStatus ndGetLoginStatus() {
		return PlatformManager2.getInstance().getLoginStatus();
	}

	public NdMyUserInfo ndGetMyInfo() {
		return PlatformManager2.getInstance().getMyUserInfo();
	}

	public int ndGetMyInfoDetail(Context ctx, NdCallbackListener listener) {
		return PlatformManager2.getInstance().requestUpdateCheck(ctx, listener);
	}

	/**
	 * Same call as ndGetPortraitEx, but with the type argument fixed at 1.
	 */
	public boolean ndGetPortrait(String id, String cacheFile,
			Context ctx, NdCallbackListener listener) {
		return PlatformManager2.getInstance().loadIconWithChecksum(id, cacheFile, 1, ctx, listener);
	}

	public boolean ndGetPortraitEx(String id, int type,
			String cacheFile, Context ctx, NdCallbackListener listener) {
		return PlatformManager2.getInstance().loadIconWithChecksum(id, cacheFile, type, ctx, listener);
	}

	/**
	 * The callee takes type before cacheFile, which is the opposite order to loadIconWithChecksum,
	 * so keep the order when editing.
	 */
	public boolean ndGetPortraitPath(String id, int type,
			String cacheFile, Context ctx, NdCallbackListener listener) {
		return PlatformManager2.getInstance().loadPortraitIcon(id, type, cacheFile, ctx, listener);
	}

	public void ndGetUserInfoDetail(String uin, int flags,
			Context ctx, NdCallbackListener listener) {
		PlatformManager2.getInstance().loadIcon(uin, flags, ctx, listener);
	}

	public int ndGuestRegist(Context ctx, String deviceId,
			NdMiscCallbackListener.OnLoginProcessListener listener) {
		return PlatformManager2.getInstance().switchGuestAccount(ctx, deviceId, listener);
	}

	/**
	 * Calls loginWithAccount with a fixed false and an empty string as its second and third
	 * arguments, and returns nothing to the caller.
	 */
	public void ndLogin(Context ctx, NdMiscCallbackListener.OnLoginProcessListener listener) {
		PlatformManager2.getInstance()
				.loginWithAccount(ctx, false, "", listener);
	}

	public int ndLoginBySessionId(String sessionId, Context ctx,
			NdMiscCallbackListener.OnLoginProcessListener listener) {
		return PlatformManager2.getInstance().loginWithSession(sessionId, ctx,
				listener);
	}

	/**
	 * Like ndLogin, but calls login with only the fixed false flag and no string argument.
	 */
	public void ndLoginEx(Context ctx, NdMiscCallbackListener.OnLoginProcessListener listener) {
		PlatformManager2.getInstance().login(ctx, false, listener);
	}

	public void ndLoginInBackground(Context ctx, NdMiscCallbackListener.OnLoginProcessListener listener) {
		PlatformManager2.getInstance().loginWithCallback(ctx, listener);
	}

	/**
	 * flag goes unchanged to resetSession.
	 */
	public void ndLogout(int flag, Context ctx) {
		PlatformManager2.getInstance().resetSession(flag, ctx);
	}

	/**
	 * Static AccountApi call; its int result is returned unchanged.
	 */
	public final int ndOAuth(Context ctx, NdThirdPartyPlatform platform,
			String deviceId, NdMiscCallbackListener.OnOAuthListener listener) {
		return AccountApi.loginWithThirdParty(ctx, platform, deviceId, listener);
	}

	public void ndSendChannel(Context ctx, NdCallbackListener listener) {
		PlatformManager2.getInstance().sendChannel(ctx, listener);
	}

	/**
	 * mode goes unchanged to setEnvironment.
	 */
	public void ndSetDebugMode(int mode) {
		PlatformManager2.getInstance().setEnvironment(mode);
	}

	/**
	 * flags goes unchanged to setScreenMode.
	 */
	public void ndSetScreenOrientation(int flags) {
		PlatformManager2.getInstance().setScreenMode(flags);
	}

	public void ndSwitchAccount(Context ctx, NdMiscCallbackListener.OnLoginProcessListener listener) {
		PlatformManager2.getInstance().relogin(ctx, listener);
	}

	public void setAppId(int appId) {
		PlatformManager2.getInstance().setAppId(appId);
	}

	public void setAppKey(String appKey) {
		PlatformManager2.getInstance().setUserToken(appKey);
	}

	/**
	 * This setter and the three below register listeners with PlatformManager2, not through
	 * NdMiscCallbackListener's own static setters.
	 */
	public void setOnPlatformBackground(NdMiscCallbackListener.OnPlatformBackground listener) {
		PlatformManager2.getInstance().setPlatformBackgroundListener(listener);
	}

	public void setOnSessionInvalidListener(NdMiscCallbackListener.OnSessionInvalidListener listener) {
		PlatformManager2.getInstance().setSessionInvalidListener(listener);
	}

	public void setOnSwitchAccountListener(NdMiscCallbackListener.OnSwitchAccountListener listener) {
		PlatformManager2.getInstance().setSwitchAccountListener(listener);
	}

	public void setOnUserInfoChangeListener(NdMiscCallbackListener.OnUserInfoChangeListener listener) {
		PlatformManager2.getInstance().setUserInfoChangeListener(listener);
	}

	/**
	 * The flag is stored by the manager and read back through isRestartWhenSwitchAccount.
	 */
	public void setRestartWhenSwitchAccount(boolean Switch) {
		PlatformManager2.getInstance().setRestartWhenSwitchAccount(Switch);
	}

	/**
	 * Forwards all five arguments, in the same order, to AccountApi.submitBinary and returns its
	 * code.
	 */
	public final int shareMsgeToThirdPlatform(String platformName, String msg,
			byte[] extra, Context ctx, NdCallbackListener listener) {
		return AccountApi.submitBinary(platformName, msg, extra,
				ctx, listener);
	}

	public final int unbindThirdPartyPlatform(Context ctx,
			String platformName, String platformNickName,
			NdCallbackListener listener) {
		return AccountApi.bindAccount(ctx, platformName, platformNickName, listener);
	}
}
