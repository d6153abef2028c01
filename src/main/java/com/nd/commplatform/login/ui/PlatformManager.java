/*
 * Keeps one process-wide record of the app, the signed-in account and its session, and turns every
 * platform call into an Op. Parameters go into a map, Op.send passes them to RequestBase.start
 * with the action code as serviceVersion, and a per-call parseResponse builds the listener's
 * result. Replies that sign someone in go through signedIn, which writes the account and session
 * both here and into SdkState; clearLoginState takes the login back out of both. A saved login
 * lives in a private SharedPreferences file and is mirrored into AccountStore and
 * LocalAccountStore.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NDCanPayPassword;
import com.nd.commplatform.entry.NdAddFriendPermission;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdMyBaseInfo;
import com.nd.commplatform.entry.NdMyUserInfo;
import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.entry.NdPermission;
import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.entry.NdSysMsgInfo;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.entry.NdUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The SDK's core: the app's id and key, the signed-in account and its session, and one method
 * for each request the pages send to the platform service (UrlHolder.baseUrl). Each request goes
 * out through RequestBase with its action code; the listener hears the converted result code and
 * the reply (as the entry type where the caller reads one, else the reply's JSON).
 */
public class PlatformManager {
	/**
	 * Action codes go out as the Op's serviceVersion. 14 is skipped, and several methods share one
	 * code with different parameters: ACT_PAY_RESULT serves queryPayResult, queryPayStatus and
	 * fetchData.
	 */
	static final short ACT_LOGIN = 1;
	static final short ACT_LOGOUT = 2;
	static final short ACT_REGISTER = 3;
	static final short ACT_USER_INFO = 4;
	static final short ACT_CHANGE_NICKNAME = 5;
	static final short ACT_CHANGE_PASSWORD = 6;
	static final short ACT_CHECK_VERSION = 7;
	static final short ACT_SESSION = 8;
	static final short ACT_UPDATE_USER_INFO = 9;
	static final short ACT_BIND_ACCOUNT = 10;
	static final short ACT_PERMISSION = 11;
	static final short ACT_SET_PERMISSION = 12;
	static final short ACT_ICON = 13;
	static final short ACT_RECHARGE_RECORDS = 15;
	static final short ACT_PAY_RESULT = 16;
	static final short ACT_THIRD_PLATFORMS = 17;
	static final short ACT_THIRD_ACCOUNTS = 18;
	static final short ACT_THIRD_LOGIN = 19;
	static final short ACT_THIRD_BIND = 20;
	static final short ACT_THIRD_UNBIND = 21;
	static final short ACT_SHARE = 22;
	static final short ACT_VERIFY_CODE = 23;
	static final short ACT_PHONE_REGISTER = 24;
	static final short ACT_NOTICE = 25;
	static final short ACT_APP_INFO = 26;
	static final short ACT_GUEST = 27;
	static final short ACT_CHANNEL = 28;
	static final short ACT_SYS_MSG = 29;

	/**
	 * Name of the private preferences file. It holds the keys userName, password, savePassword and
	 * autoLogin, which getLoginConfig and saveLoginConfig read and write.
	 */
	private static final String PREFS = "nd_commplatform_login";
	private static final String SDK_VERSION = "3.2.2";
	/**
	 * Created lazily by getInstance. The method is synchronized, so concurrent first calls still
	 * share a single instance.
	 */
	private static PlatformManager instance;

	/**
	 * Always the application context, or null, so the singleton never keeps an Activity alive.
	 */
	private Context context;
	private int appId;
	private String appKey;
	private int environment;
	/**
	 * An app-wide switch, true until setAutoLogin changes it. getLoginConfig ANDs it with the
	 * saved flag, and autoLogin refuses when it is off.
	 */
	private boolean autoLogin = true;
	/**
	 * Set by callers through setDirty. saveState(boolean, Context) writes only while it is true
	 * and then resets it.
	 */
	private boolean dirty;
	/**
	 * loggedIn and guest are set together by signedIn and cleared together by clearLoginState.
	 */
	private boolean loggedIn;
	private boolean guest;
	/**
	 * The account fields survive clearLoginState. After a logout, uin stays set, which is what
	 * makes isOfflineMode true.
	 */
	private String uin;
	private String userName;
	private String nickName;
	private String checkSum;
	private String sessionId;
	private String sessionKey;
	/**
	 * The password of the last login in this process, replaced by changePassword. It is the
	 * fallback in loginWithSavedPassword and changePassword.
	 */
	private String savedPassword;
	private NdThirdAccountTypeInfo thirdAccountType;

	public static synchronized PlatformManager getInstance() {
		if (instance == null) {
			instance = new PlatformManager();
		}
		return instance;
	}

	// ---- the app ----

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setContext(Context context) {
		// Stores the application context so the singleton does not hold on to a page. A null
		// context stays null, and prefs(null) then throws NullPointerException.
		this.context = context == null ? null : context.getApplicationContext();
	}

	Context getContext() {
		return context;
	}

	public boolean isInitialized() {
		// appId must be positive and appKey set; an empty key still counts.
		return appId > 0 && appKey != null;
	}

	public void setEnvironment(int environment) {
		this.environment = environment;
		// Any non-zero environment turns SdkState.debugMode on, and isVersionUpdateDebug applies
		// the same test.
		SdkState.debugMode = environment != 0;
	}

	public boolean isVersionUpdateDebug() {
		return environment != 0;
	}

	public String getSdkVersion() {
		return SDK_VERSION;
	}

	public String getBaseUrl(Context context) {
		// The context is ignored; every caller gets the static UrlHolder.baseUrl.
		return UrlHolder.baseUrl;
	}

	public String getPageUrl(Context context) {
		return UrlConfig.getUrl(0, "page.ashx");
	}

	/** The URL of the account's web pages, carrying its session. */
	public String getLoginToken(Context context) {
		// Without a session the URL still ends in "&SessionId=", with an empty value.
		return UrlConfig.getUrl(0, "page.ashx") + "&SessionId=" + (sessionId == null ? "" : sessionId);
	}

	public String getLocalizedString(Context context, String platformType) {
		// Returns platformType unchanged; no lookup is made.
		return platformType;
	}

	// ---- the account ----

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isOfflineMode() {
		// Before any sign-in uin is null, so this is false. After a logout, uin is kept while
		// loggedIn is false, so this turns true.
		return !loggedIn && uin != null;
	}

	public NdLoginStatus getLoginStatus() {
		if (!loggedIn) {
			return NdLoginStatus.NotLogin;
		}
		// A guest session reports GuestLogin and a name-and-password or bound account reports
		// AccountLogin, since signedIn takes the guest flag from its caller.
		return guest ? NdLoginStatus.GuestLogin : NdLoginStatus.AccountLogin;
	}

	public int getSessionState() {
		return loggedIn ? 1 : 0;
	}

	public String getUin() {
		return uin;
	}

	public String getLoginUin() {
		return uin;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserToken() {
		return userName;
	}

	public String getNickName() {
		return nickName;
	}

	public String getDisplayName() {
		// A null or empty nickname falls back to userName.
		return TextUtils.isEmpty(nickName) ? userName : nickName;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public String getSessionId() {
		return sessionId;
	}

	public byte[] getSessionKey() {
		// Converts the key string with the platform's default charset on every call; with no
		// session it returns null.
		return sessionKey == null ? null : sessionKey.getBytes();
	}

	public String getSavedPassword() {
		return savedPassword;
	}

	public boolean isNotZeroSession() {
		// Treats a session id of "0" the same as no session.
		return sessionId != null && !"0".equals(sessionId);
	}

	public NdMyUserInfo getMyUserInfo() {
		if (!loggedIn) {
			return null;
		}
		// Built fresh on every call from the current fields; only uin, nickname and checksum are
		// filled in.
		NdMyBaseInfo base = new NdMyBaseInfo();
		base.setUin(uin);
		base.setNickName(nickName);
		base.setCheckSum(checkSum);
		NdMyUserInfo info = new NdMyUserInfo();
		info.setNdMyBaseInfo(base);
		return info;
	}

	public NdThirdAccountTypeInfo getThirdAccountTypeInfo() {
		return thirdAccountType;
	}

	public NdThirdAccountTypeInfo getThirdLoginPlatform() {
		return thirdAccountType;
	}

	/** Guests have no password of their own until they bind an account. */
	public boolean isFlagI() {
		// Also true when nobody is signed in, because clearLoginState resets guest to false.
		return !guest;
	}

	public boolean isFlagJ() {
		return loggedIn;
	}

	public boolean isFlagO() {
		return guest;
	}

	public boolean hasBalance() {
		// Fixed answers: hasBalance, isRegisterForced and isRegisterLimited are always false, and
		// needsSendPrompt follows loggedIn.
		return false;
	}

	public boolean needsSendPrompt() {
		return loggedIn;
	}

	public boolean isRegisterForced() {
		return false;
	}

	public boolean isRegisterLimited() {
		return false;
	}

	public boolean isLoginCheckEnabled(Context context) {
		// The context is ignored; only the app-wide autoLogin switch is reported.
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	// ---- saved login ----

	private SharedPreferences prefs(Context context) {
		// A null argument falls back to the stored application context, so setContext must have
		// run with a non-null context first.
		Context c = context != null ? context : this.context;
		return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public NdLoginConfig getLoginConfig(Context context) {
		SharedPreferences p = prefs(context);
		// A saved login exists exactly when the userName key does. clearAccountState, and
		// deleteAccount for the saved name, remove all keys, so this returns null after them.
		if (!p.contains("userName")) {
			return null;
		}
		NdLoginConfig config = new NdLoginConfig();
		config.setUserName(p.getString("userName", null));
		config.setPassword(p.getString("password", null));
		config.setSavePassword(p.getBoolean("savePassword", false));
		// The effective flag is switch AND saved value: with setAutoLogin(false), a saved true
		// still reads as false.
		config.setAutoLogin(autoLogin && p.getBoolean("autoLogin", false));
		return config;
	}

	public NdLoginConfig loadLoginConfig(Context context) {
		return getLoginConfig(context);
	}

	private void saveLoginConfig(Context context, NdLoginConfig config) {
		// The password goes to AccountStore only when savePassword is set; otherwise AccountStore
		// gets null.
		AccountStore.getInstance(context).save(config.getUserName(),
				config.isSavePassword() ? config.getPassword() : null);
		LocalAccountStore.save(context, config.getUserName());
		SharedPreferences.Editor e = prefs(context).edit();
		e.putString("userName", config.getUserName());
		// Removing "password" when not saving makes sure a password kept by an earlier login does
		// not stay behind.
		if (config.isSavePassword()) {
			e.putString("password", config.getPassword());
		} else {
			e.remove("password");
		}
		e.putBoolean("savePassword", config.isSavePassword());
		e.putBoolean("autoLogin", config.isAutoLogin());
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a following getLoginConfig already sees these values.
		e.apply();
	}

	public void clearAutoLoginState(Context context) {
		// Only the autoLogin key changes, so the saved name and password stay for the login page.
		prefs(context).edit().putBoolean("autoLogin", false).apply();
	}

	public void clearAccountState(Context context) {
		// Wipes every saved key, then drops the in-memory login as well.
		prefs(context).edit().clear().apply();
		clearLoginState();
	}

	public void clearLoginState() {
		// Only the login and session are cleared. uin, userName, nickName and checkSum stay, here
		// and in SdkState.
		loggedIn = false;
		guest = false;
		sessionId = null;
		sessionKey = null;
		SdkState.loggedIn = false;
		SdkState.sessionId = null;
		SdkState.sessionKey = null;
	}

	public void clearSession() {
		// loggedIn is left as it is, so getLoginStatus can still report a login while getSessionId
		// returns null.
		sessionId = null;
		sessionKey = null;
		SdkState.sessionId = null;
	}

	public void resetLogin(Context context, boolean clearAutoLogin) {
		clearLoginState();
		if (clearAutoLogin) {
			clearAutoLoginState(context);
		}
	}

	public void prepareRelogin(Context context) {
		// The same as clearLoginState; the saved login in preferences is kept for the next
		// sign-in.
		clearLoginState();
	}

	public void saveState(Bundle out) {
		// Every key has the prefix "nd_", and restoreState reads exactly these keys back.
		out.putBoolean("nd_loggedIn", loggedIn);
		out.putBoolean("nd_guest", guest);
		out.putString("nd_uin", uin);
		out.putString("nd_userName", userName);
		out.putString("nd_nickName", nickName);
		out.putString("nd_checkSum", checkSum);
		out.putString("nd_sessionId", sessionId);
		out.putString("nd_sessionKey", sessionKey);
		out.putInt("nd_appId", appId);
		out.putString("nd_appKey", appKey);
	}

	public void restoreState(Bundle in) {
		// The presence of nd_appId marks a bundle written by saveState. Any other bundle, or null,
		// leaves the current state untouched.
		if (in == null || !in.containsKey("nd_appId")) {
			return;
		}
		loggedIn = in.getBoolean("nd_loggedIn");
		guest = in.getBoolean("nd_guest");
		uin = in.getString("nd_uin");
		userName = in.getString("nd_userName");
		nickName = in.getString("nd_nickName");
		checkSum = in.getString("nd_checkSum");
		sessionId = in.getString("nd_sessionId");
		sessionKey = in.getString("nd_sessionKey");
		appId = in.getInt("nd_appId");
		appKey = in.getString("nd_appKey");
		// Mirrors the restored login flag and session id into SdkState, so code reading SdkState
		// sees the same login.
		SdkState.loggedIn = loggedIn;
		SdkState.sessionId = sessionId;
	}

	/** Keeps (or drops) the changed password in the saved login after a password change. */
	public void saveState(boolean autoLogin, Context context) {
		NdLoginConfig config = getLoginConfig(context);
		// Writes only when a saved login exists and setDirty(true) was called since the last
		// write. Example: after changePassword succeeds and a caller sets dirty, the new
		// savedPassword replaces the stored one.
		if (config != null && dirty) {
			config.setAutoLogin(autoLogin);
			// saveLoginConfig stores this password only if the saved config had savePassword set;
			// otherwise it removes it.
			config.setPassword(savedPassword);
			saveLoginConfig(context, config);
			dirty = false;
		}
	}

	// ---- sign in and out ----

	private void signedIn(ResponseParser reply, boolean asGuest) {
		// Reads the account and session from fixed reply keys. It is called from parseResponse, so
		// it runs only once a reply has been parsed.
		uin = reply.getString("Uin");
		userName = reply.getString("UserName");
		nickName = reply.getString("NickName");
		checkSum = reply.getString("CheckSum");
		sessionId = reply.getString("SessionId");
		sessionKey = reply.getString("SessionKey");
		// The caller decides guest mode: true only for startSession's device sign-in, false for
		// logins, registration and binds.
		guest = asGuest;
		loggedIn = true;
		// SdkState gets the same values, so classes reading SdkState see this account without
		// going through PlatformManager.
		SdkState.loggedIn = true;
		SdkState.sessionActive = true;
		SdkState.sessionId = sessionId;
		SdkState.sessionKey = sessionKey;
		SdkState.uin = uin;
		SdkState.userName = userName;
		SdkState.nickName = nickName;
		SdkState.checkSum = checkSum;
	}

	/**
	 * Signs in with a user name and password; savePassword keeps the password for the next start
	 * and autoLogin signs in by itself then.
	 */
	public int loginAccount(String account, String nickName, final String password,
			final boolean savePassword, final boolean autoLogin, final Context context,
			NdCallbackListener listener) {
		// Builds a one-time config from the arguments and goes through loginWithConfig without a
		// process listener.
		NdLoginConfig config = new NdLoginConfig();
		config.setUserName(account);
		config.setPassword(password);
		config.setSavePassword(savePassword);
		config.setAutoLogin(autoLogin);
		return loginWithConfig(config, context, listener, null);
	}

	public int loginWithSavedPassword(String account, boolean savePassword, boolean autoLogin,
			Context context, NdCallbackListener listener,
			NdMiscCallbackListener.OnLoginProcessListener processListener) {
		NdLoginConfig saved = getLoginConfig(context);
		// Uses the saved password when the name matches the saved login, otherwise this process's
		// savedPassword. Example: saved "alice"/"pw" with account "alice" gives "pw"; account
		// "bob" gives savedPassword, possibly null.
		String password = saved != null && account != null && account.equals(saved.getUserName())
				? saved.getPassword() : savedPassword;
		NdLoginConfig config = new NdLoginConfig();
		config.setUserName(account);
		config.setPassword(password);
		config.setSavePassword(savePassword);
		config.setAutoLogin(autoLogin);
		return loginWithConfig(config, context, listener, processListener);
	}

	public int loginWithConfig(NdLoginConfig config, Context context, NdCallbackListener listener) {
		return loginWithConfig(config, context, listener, null);
	}

	public int loginWithConfig(final NdLoginConfig config, final Context context,
			NdCallbackListener listener,
			final NdMiscCallbackListener.OnLoginProcessListener processListener) {
		// Only UserName and Password are sent, and a null password is left out by fillParams.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", config.getUserName());
		params.put("Password", config.getPassword());
		// The returned int is what RequestBase.start returned for this request.
		return new Op(ACT_LOGIN, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// signedIn runs first, so the account is set before the config is saved.
				signedIn(reply, false);
				// Keeps the plain password in memory for later changePassword and
				// loginWithSavedPassword calls, whatever savePassword says.
				savedPassword = config.getPassword();
				// Persists the login choices only after a reply was parsed, so a login that was
				// never answered saves nothing.
				saveLoginConfig(context, config);
				return null;
			}
		}.send(context);
	}

	public int login(NdLoginConfig config, Context context, NdCallbackListener listener,
			NdMiscCallbackListener.OnLoginProcessListener processListener) {
		return loginWithConfig(config, context, listener, processListener);
	}

	/** Signs in with the saved login when it is set to sign in by itself; false when not. */
	public boolean autoLogin(Context context, NdCallbackListener listener,
			NdMiscCallbackListener.OnLoginProcessListener processListener) {
		NdLoginConfig config = getLoginConfig(context);
		// Refuses when the app switch is off, nothing is saved, the saved flag is off, or no
		// password is stored. Example: a saved name without a password returns false.
		if (!autoLogin || config == null || !config.isAutoLogin()
				|| TextUtils.isEmpty(config.getPassword())) {
			return false;
		}
		loginWithConfig(config, context, listener, processListener);
		// True means a login request was sent, not that it succeeded; the outcome arrives at the
		// listener.
		return true;
	}

	/** Signs in with the saved login; with none saved the caller goes on as after a sign-in. */
	public int performLogin(Context context, NdCallbackListener listener) {
		NdLoginConfig config = getLoginConfig(context);
		// With no saved login, no request goes out: the listener is called at once with code 0 and
		// null, and 0 is returned. The listener must not be null.
		if (config == null) {
			listener.callback(0, null);
			return 0;
		}
		return loginWithConfig(config, context, listener, null);
	}

	/** Opens a session for a guest on this device (or checks the current one). */
	public int startSession(final Context context, NdCallbackListener listener) {
		if (loggedIn) {
			// A signed-in account is not replaced by a guest; only its session is refreshed.
			return refreshSession(context, listener);
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The guest is identified by the device's ANDROID_ID, so the same device gets the same
		// guest account.
		params.put("DeviceId", android.provider.Settings.Secure.getString(
				context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
		return new Op(ACT_GUEST, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// The true argument marks this login as a guest for getLoginStatus, isFlagI and
				// isFlagO.
				signedIn(reply, true);
				return null;
			}
		}.send(context);
	}

	public int startLogin(int reason, Context context, NdCallbackListener listener) {
		// Sends a logout and clears the login; the reason is not sent.
		return logoutAccount(context, listener);
	}

	public int refreshSession(Context context, NdCallbackListener listener) {
		return new Op(ACT_SESSION, new HashMap<String, String>(), listener).send(context);
	}

	public int logoutAccount(Context context) {
		return logoutAccount(context, null);
	}

	private int logoutAccount(Context context, NdCallbackListener listener) {
		// The logout request is sent first; clearLoginState then runs at once rather than when the
		// reply arrives. The local login is therefore gone whatever the service answers.
		int id = new Op(ACT_LOGOUT, new HashMap<String, String>(), listener).send(context);
		clearLoginState();
		return id;
	}

	public int notifyLogout(Context context, NdCallbackListener listener) {
		return logoutAccount(context, listener);
	}

	public void logout(Context context, boolean keepAutoLogin) {
		logoutAccount(context, null);
		// keepAutoLogin false also clears the saved autoLogin flag, so the next start does not
		// sign in by itself.
		if (!keepAutoLogin) {
			clearAutoLoginState(context);
		}
	}

	public int register(String account, String password, String nickName, boolean autoLogin,
			boolean savePassword, final Context context, NdCallbackListener listener) {
		// The config is saved only after the reply, just as in loginWithConfig, so a new account
		// can be kept for later sign-ins.
		final NdLoginConfig config = new NdLoginConfig();
		config.setUserName(account);
		config.setPassword(password);
		config.setAutoLogin(autoLogin);
		config.setSavePassword(savePassword);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", account);
		params.put("Password", password);
		params.put("NickName", nickName);
		return new Op(ACT_REGISTER, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				signedIn(reply, false);
				saveLoginConfig(context, config);
				return null;
			}
		}.send(context);
	}

	// ---- the user's info ----

	/** The user info of uin; flags tell which parts (1 base info, 2 points, 4 emotion). */
	public int loadIcon(String uin, int flags, Context context, NdCallbackListener listener) {
		// Despite its name, this fetches user info, not an image. Every field is read as a string,
		// and a missing key gives whatever ResponseParser.getString returns for it.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Uin", uin);
		params.put("Flags", String.valueOf(flags));
		return new Op(ACT_USER_INFO, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				NdUserInfo info = new NdUserInfo();
				info.setUin(reply.getString("Uin"));
				info.setNickName(reply.getString("NickName"));
				info.setCheckSum(reply.getString("CheckSum"));
				info.setTrueName(reply.getString("TrueName"));
				info.setBornYear(reply.getString("BornYear"));
				info.setBornMonth(reply.getString("BornMonth"));
				info.setBornDay(reply.getString("BornDay"));
				info.setProvince(reply.getString("Province"));
				info.setCity(reply.getString("City"));
				info.setPoint(reply.getString("Point"));
				info.setEmotion(reply.getString("Emotion"));
				// "1" maps to MALE and "2" to FEMALE; anything else, including a missing value,
				// maps to UNKNOWN. updateUserInfo writes the same codes back.
				String sex = reply.getString("Sex");
				info.setSex("1".equals(sex) ? NdSex.MALE : "2".equals(sex) ? NdSex.FEMALE : NdSex.UNKNOWN);
				return info;
			}
		}.send(context);
	}

	public int updateUserInfo(final NdUserInfo info, Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Null fields are left out of the request by fillParams, so only the known parts are sent.
		params.put("NickName", info.getNickName());
		params.put("TrueName", info.getTrueName());
		params.put("BornYear", info.getBornYear());
		params.put("BornMonth", info.getBornMonth());
		params.put("BornDay", info.getBornDay());
		params.put("Province", info.getProvince());
		params.put("City", info.getCity());
		// The reverse of loadIcon's mapping: UNKNOWN or null is sent as "0".
		params.put("Sex", info.getSex() == NdSex.MALE ? "1" : info.getSex() == NdSex.FEMALE ? "2" : "0");
		return new Op(ACT_UPDATE_USER_INFO, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// Only the nickname is mirrored locally, and a null nickname keeps the current
				// one.
				if (info.getNickName() != null) {
					nickName = info.getNickName();
				}
				// Tells the registered user-info listeners that the profile changed, so other
				// pages can reload it.
				NdMiscCallbackListener.notifyUserInfoChanged(NdMiscCallbackListener.OnUserInfoChangeListener.USER_INFO);
				return null;
			}
		}.send(context);
	}

	public int changeNickName(final String name, Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("NickName", name);
		return new Op(ACT_CHANGE_NICKNAME, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// The local nickname changes only after the reply is parsed.
				nickName = name;
				return null;
			}
		}.send(context);
	}

	public int requestNickName(Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Uin", uin);
		// Flags 1 asks only for the base-info part listed on loadIcon.
		params.put("Flags", "1");
		return new Op(ACT_USER_INFO, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// Wraps just the nickname in a BindResponse for the caller.
				return new BindResponse(reply.getString("NickName"));
			}
		}.send(context);
	}

	/** oldPassword null means the saved one. */
	public int changePassword(String oldPassword, final String newPassword, Context context,
			NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// A null oldPassword uses this process's savedPassword. If that is null too, fillParams
		// leaves OldPassword out of the request.
		params.put("OldPassword", oldPassword != null ? oldPassword : savedPassword);
		params.put("NewPassword", newPassword);
		return new Op(ACT_CHANGE_PASSWORD, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// Only the in-memory password changes here; the saved login is updated later
				// through setDirty and saveState(boolean, Context).
				savedPassword = newPassword;
				return null;
			}
		}.send(context);
	}

	public boolean requestIcon(String iconId, String checkSum, int dimension, Context context,
			NdCallbackListener listener) {
		// Just another name for loadIconFromServer, with the same parameters and result.
		return loadIconFromServer(iconId, checkSum, dimension, context, listener);
	}

	/** The portrait (or platform icon) iconId: the reply's base64 "IconData" as an NdIcon. */
	public boolean loadIconFromServer(String iconId, String checkSum, int dimension,
			Context context, NdCallbackListener listener) {
		// The result is whether the request went out, not whether the icon arrived; the icon comes
		// through the listener.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Id", iconId);
		params.put("CheckSum", checkSum);
		params.put("Dimension", String.valueOf(dimension));
		final String id = iconId;
		final int dim = dimension;
		// RequestBase.start's return value above zero counts as sent.
		return new Op(ACT_ICON, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				NdIcon icon = new NdIcon();
				icon.setId(id);
				icon.setDimension(dim);
				icon.setCheckSum(reply.getString("CheckSum"));
				String data = reply.getString("IconData");
				// Missing or empty IconData leaves the image unset, so the NdIcon carries only id,
				// dimension and checksum. BitmapFactory returns null for bytes it cannot decode.
				if (data != null && data.length() > 0) {
					byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
					icon.setImg(android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
				}
				return icon;
			}
		}.send(context) > 0;
	}

	public int loadPlatformIcon(String type, String checkSum, Context context, NdCallbackListener listener) {
		// The dimension is fixed at 1, and the boolean becomes 0 when the request went out and -1
		// otherwise.
		return loadIconFromServer(type, checkSum, 1, context, listener) ? 0 : -1;
	}

	public int loadThirdPartyIcon(String type, String checkSum, Context context, NdCallbackListener listener) {
		return loadPlatformIcon(type, checkSum, context, listener);
	}

	public int getPlatformIcon(String type, String checkSum, Context context, NdCallbackListener listener) {
		return loadPlatformIcon(type, checkSum, context, listener);
	}

	// ---- accounts kept on the device ----

	public int loadAccountList(Context context, NdCallbackListener listener) {
		// Sends no request: the list holds at most one name, the saved login's, and the listener
		// is called at once with code 0.
		java.util.List<String> names = new java.util.ArrayList<String>();
		NdLoginConfig config = getLoginConfig(context);
		if (config != null && config.getUserName() != null) {
			names.add(config.getUserName());
		}
		// The callback runs synchronously, before this method returns.
		listener.callback(0, names);
		return 0;
	}

	public int deleteAccount(Object account, Context context, NdCallbackListener listener) {
		NdLoginConfig config = getLoginConfig(context);
		// String.valueOf turns a null account into "null", which matches no saved name. The
		// preferences are wiped only when the account is the saved login.
		if (config != null && String.valueOf(account).equals(config.getUserName())) {
			prefs(context).edit().clear().apply();
		}
		// AccountStore drops the name in every case, even when it is not the saved login.
		AccountStore.getInstance(context).remove(String.valueOf(account));
		listener.callback(0, null);
		return 0;
	}

	// ---- binding ----

	/**
	 * Binds an account (name and password) to the guest session; with no password, account is the
	 * session id of a sign-in the app made elsewhere, and that account signs in here.
	 */
	public int bindAccount(Context context, String account, String password, NdCallbackListener listener) {
		// A null password is left out by fillParams, so only UserName goes out in the session-id
		// form.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", account);
		params.put("Password", password);
		return new Op(ACT_BIND_ACCOUNT, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// The bound account becomes the signed-in, non-guest account. Nothing is saved to
				// preferences here.
				signedIn(reply, false);
				return null;
			}
		}.send(context);
	}

	public int bindAccount(String account, String password, Context context, NdCallbackListener listener) {
		return bindAccount(context, account, password, listener);
	}

	public int loginWithAccount(Context context, String account, String password, NdCallbackListener listener) {
		// savePassword and autoLogin are both passed as true, so this login is stored and will
		// sign in by itself on the next start.
		return loginAccount(account, null, password, true, true, context, listener);
	}

	public int loadBindList(Context context, NdCallbackListener listener) {
		// loadBindList and loadBoundList fetch the account's third-party accounts; loadBindingList
		// fetches the list of platforms instead.
		return loadThirdAccounts(context, listener);
	}

	public int loadBindingList(Context context, NdCallbackListener listener) {
		return fetchAccountList(context, listener);
	}

	public int loadBoundList(Context context, NdCallbackListener listener) {
		return loadThirdAccounts(context, listener);
	}

	public int unbindPlatform(Context context, NdCallbackListener listener) {
		// Sent without parameters, so no account is named.
		return send(ACT_THIRD_UNBIND, context, listener);
	}

	// ---- settings ----

	public int getPermission(Context context, NdCallbackListener listener) {
		return loadPermissions(context, listener);
	}

	/** The account's settings as an NdPermission (add-friend mode 1, needs checking, until one is saved). */
	public int loadPermissions(Context context, NdCallbackListener listener) {
		return new Op(ACT_PERMISSION, new HashMap<String, String>(), listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				JSONObject json = reply.getJson();
				NdPermission permission = new NdPermission();
				NdAddFriendPermission addFriend = new NdAddFriendPermission();
				// optString gives "" for a missing key, which parseInt cannot read. Example: a
				// missing Permission gives 1 and a missing CanPayPassword gives 0;
				// {"Permission":"2"} gives 2.
				addFriend.setCanAddFriend(parseInt(json.optString("Permission"), 1));
				permission.setAddFriendPermission(addFriend);
				permission.setCanPayPassword(new NDCanPayPassword(parseInt(json.optString("CanPayPassword"), 0)));
				return permission;
			}
		}.send(context);
	}

	private static int parseInt(String s, int otherwise) {
		try {
			// Integer.parseInt also throws NumberFormatException for null, so null returns the
			// fallback as well.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	public int setPermission(NdPermission permission, Context context, NdCallbackListener listener) {
		return savePermission(permission, context, listener);
	}

	public int savePermission(final NdPermission permission, Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only parts that are set are sent. setCanPayPassword, for example, sends CanPayPassword
		// alone and leaves the add-friend setting out.
		if (permission.getAddFriendPermission() != null)
			params.put("Permission", String.valueOf(permission.getAddFriendPermission().getCanAddFriend()));
		if (permission.getCanPayPassword() != null)
			params.put("CanPayPassword", String.valueOf(permission.getCanPayPassword().value()));
		// The callers read the saved settings back as the result.
		return new Op(ACT_SET_PERMISSION, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// The result is the object that was passed in, not the service's reply.
				return permission;
			}
		}.send(context);
	}

	public int setCanPayPassword(NDCanPayPassword value, Context context, NdCallbackListener listener) {
		// Wraps the single value in an NdPermission whose add-friend part is null, so
		// savePermission sends only this value.
		NdPermission permission = new NdPermission();
		permission.setCanPayPassword(value);
		return savePermission(permission, context, listener);
	}

	// ---- records and payment (the stand-in answers unpaid) ----

	/** A page of the account's purchases (PayRecordRequest, action 105). */
	public int getPayRecords(NdPagination page, Context context, NdCallbackListener listener) {
		// Delegates to a new PayRecordRequest with this app's id. Its events come back through the
		// PayRecord listeners. page must not be null.
		return new PayRecordRequest().requestPayRecords(appId, page.getPageIndex(), page.getPageSize(),
				context, listener);
	}

	/**
	 * A page of the account's recharges between months from and to (-1: open): "TotalCount" and
	 * "Data", records separated by ';', each serial,time,type,amount.
	 */
	public int getRechargeRecords(final NdPagination page, int from, int to, Context context,
			NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("PageNo", String.valueOf(page.getPageIndex()));
		params.put("PageSize", String.valueOf(page.getPageSize()));
		params.put("From", String.valueOf(from));
		params.put("To", String.valueOf(to));
		return new Op(ACT_RECHARGE_RECORDS, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				NdPageList list = new NdPageList();
				list.setPagination(page);
				String total = reply.getString("TotalCount");
				// A missing TotalCount counts as 0. A non-numeric one makes Integer.parseInt
				// throw.
				list.setTotalCount(total == null ? 0 : Integer.parseInt(total));
				java.util.ArrayList<NdReChargingRecord> records = new java.util.ArrayList<NdReChargingRecord>();
				String data = reply.getString("Data");
				// An empty or blank Data yields an empty record list rather than one empty record.
				if (data != null && data.trim().length() > 0) {
					// String.split drops trailing empty strings, so "a;b;" gives two entries.
					for (String entry : data.split(";")) {
						// Each entry needs four comma-separated fields with a numeric fourth, or
						// the array index or Double.parseDouble throws. Example: "S1,t1,x,10.5"
						// becomes serial S1, time t1, type x, amount 10.5.
						String[] f = entry.split(",");
						NdReChargingRecord r = new NdReChargingRecord();
						r.setSerial(f[0]);
						r.setTime(f[1]);
						r.setType(f[2]);
						r.setBeanAmount(Double.parseDouble(f[3]));
						records.add(r);
					}
				}
				list.setList(records);
				return list;
			}
		}.send(context);
	}

	/**
	 * A page of the system messages sent to the account: "TotalCount" and "List", one object a
	 * message with AppId, AppName, CheckSum, SendTime, Status (1: read) and Content.
	 */
	public int getSysMsgList(final NdPagination page, Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("PageNo", String.valueOf(page.getPageIndex()));
		params.put("PageSize", String.valueOf(page.getPageSize()));
		return new Op(ACT_SYS_MSG, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				NdPageList list = new NdPageList();
				list.setPagination(page);
				JSONObject json = reply.getJson();
				// optInt gives 0 when TotalCount is missing or not a number.
				list.setTotalCount(json.optInt("TotalCount"));
				java.util.ArrayList<NdSysMsgInfo> messages = new java.util.ArrayList<NdSysMsgInfo>();
				JSONArray items = json.optJSONArray("List");
				// A missing List leaves the page empty, because the loop condition checks for
				// null.
				for (int i = 0; items != null && i < items.length(); i++) {
					JSONObject o = items.optJSONObject(i);
					NdSysMsgInfo msg = new NdSysMsgInfo();
					msg.getAppInfo().setAppId(o.optInt("AppId"));
					msg.getAppInfo().setAppName(o.optString("AppName"));
					// The explicit null fallback makes a missing CheckSum null rather than an
					// empty string, unlike the other text fields.
					msg.getAppInfo().setCheckSum(o.optString("CheckSum", null));
					msg.setSendTime(o.optString("SendTime"));
					// Only a Status of 1 counts as read; 0, a missing value or any other number
					// counts as unread.
					msg.setStatus(o.optInt("Status") == 1);
					msg.getMsgContent().setContent(o.optString("Content"));
					messages.add(msg);
				}
				list.setList(messages);
				return list;
			}
		}.send(context);
	}

	public int queryPayResult(String key, Context context, NdCallbackListener listener) {
		// queryPayResult and queryPayStatus use the same action and differ only in the key sent,
		// Key or AppId.
		return keyed(ACT_PAY_RESULT, "Key", key, context, listener);
	}

	public int queryPayStatus(String appId, Context context, NdCallbackListener listener) {
		return keyed(ACT_PAY_RESULT, "AppId", appId, context, listener);
	}

	public int fetchData(Context context, String token, String dataId, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Token", token);
		params.put("DataId", dataId);
		// Token and DataId go out under ACT_PAY_RESULT too; the result is the raw reply JSON.
		return new Op(ACT_PAY_RESULT, params, listener).send(context);
	}

	// ---- the app's version and notices ----

	public int checkNewVersion(Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		String version = "0";
		try {
			// A package that cannot be found leaves version at "0".
			version = String.valueOf(context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			// unknown version: the service answers with its latest
		}
		params.put("VersionCode", version);
		return new Op(ACT_CHECK_VERSION, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				NdNewAppVersionInfo info = new NdNewAppVersionInfo();
				// UpdateType and SoftSize are read as numbers and default to 0 when missing; the
				// rest are read as strings.
				info.setUpdateType(reply.getJson().optInt("UpdateType"));
				info.setNewVersion(reply.getString("NewVersion"));
				info.setNewVersionUrl(reply.getString("Url"));
				info.setUpdateLog(reply.getString("UpdateLog"));
				info.setAppName(reply.getString("AppName"));
				info.setSoftSize(reply.getJson().optLong("SoftSize"));
				return info;
			}
		}.send(context);
	}

	public int getAppVersionInfo(Context context, NdCallbackListener listener) {
		// getAppVersionInfo and getAppUpdateInfo both run the same version check.
		return checkNewVersion(context, listener);
	}

	public int getAppUpdateInfo(Context context, NdCallbackListener listener) {
		return checkNewVersion(context, listener);
	}

	public int fetchMerchantInfo(Context context, NdCallbackListener listener) {
		// Sent with no parameters; the listener gets the reply JSON as it is.
		return send(ACT_APP_INFO, context, listener);
	}

	public int queryAppVerify(String appId, String appKey, Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Sends the given key and queried id as AppKey and QueryAppId, not this instance's own
		// appId and appKey.
		params.put("AppKey", appKey);
		params.put("QueryAppId", appId);
		return new Op(ACT_APP_INFO, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// The whole reply JSON is wrapped in a ResultInfo.
				return new ResultInfo(reply.getJson());
			}
		}.send(context);
	}

	public int queryNotice(String gameId, Context context, NdCallbackListener listener) {
		// The notice calls share ACT_NOTICE and differ only in their parameters: GameId, none, or
		// Kind "announcement".
		return keyed(ACT_NOTICE, "GameId", gameId, context, listener);
	}

	public int queryNotifications(Context context, NdCallbackListener listener) {
		// The one notice call whose reply is wrapped in a ResultInfo; the keyed variants return
		// the raw JSON.
		return new Op(ACT_NOTICE, new HashMap<String, String>(), listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				return new ResultInfo(reply.getJson());
			}
		}.send(context);
	}

	public int queryAnnouncement(Context context, NdCallbackListener listener) {
		return keyed(ACT_NOTICE, "Kind", "announcement", context, listener);
	}

	// ---- phone registration ----

	public int requestVerifyCode(Context context, NdCallbackListener listener) {
		// requestVerifyCode and sendVerifyCode send no phone number; requestRegisterCode and
		// requestPhoneCode send one as Phone.
		return send(ACT_VERIFY_CODE, context, listener);
	}

	public int requestRegisterCode(String phone, Context context, NdCallbackListener listener) {
		return keyed(ACT_VERIFY_CODE, "Phone", phone, context, listener);
	}

	public int requestPhoneCode(String phone, Context context, NdCallbackListener listener) {
		return keyed(ACT_VERIFY_CODE, "Phone", phone, context, listener);
	}

	public int sendVerifyCode(Context context, NdCallbackListener listener) {
		return send(ACT_VERIFY_CODE, context, listener);
	}

	public int submitPhoneCode(String code, String phone, Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		// The typed code and the number go out together, so the service checks the code against
		// that number.
		params.put("Code", code);
		params.put("Phone", phone);
		return new Op(ACT_PHONE_REGISTER, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// The TokenResult always gets true here; the reply's Result string travels with
				// it.
				return new TokenResult(true, reply.getString("Result"));
			}
		}.send(context);
	}

	// ---- third-party platforms ----

	/** The third-party platforms one can sign in with: a List of NdThirdPartyPlatform. */
	public int fetchAccountList(Context context, NdCallbackListener listener) {
		return new Op(ACT_THIRD_PLATFORMS, new HashMap<String, String>(), listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				java.util.List<NdThirdPartyPlatform> platforms = new java.util.ArrayList<NdThirdPartyPlatform>();
				// Each JSON object becomes an NdThirdPartyPlatform, and a missing List gives an
				// empty list.
				JSONArray items = reply.getJson().optJSONArray("List");
				for (int i = 0; items != null && i < items.length(); i++) {
					platforms.add(new NdThirdPartyPlatform(items.optJSONObject(i)));
				}
				return platforms;
			}
		}.send(context);
	}

	public int loadThirdPlatforms(Context context, NdCallbackListener listener) {
		// Uses the same action as fetchAccountList but returns the raw JSON instead of a list.
		return send(ACT_THIRD_PLATFORMS, context, listener);
	}

	public int loadThirdAccounts(Context context, NdCallbackListener listener) {
		return send(ACT_THIRD_ACCOUNTS, context, listener);
	}

	public int requestThirdLogin(Context context, String type, NdCallbackListener listener) {
		// Sends only the platform type; the requestThirdAuth, requestThirdAccount and
		// loginThirdAccount variants below add a Secret through third.
		return keyed(ACT_THIRD_LOGIN, "Type", type, context, listener);
	}

	public int requestThirdAuth(String type, String token, Context context, NdCallbackListener listener) {
		return third(ACT_THIRD_LOGIN, type, null, token, context, listener);
	}

	public int requestThirdAccount(String type, String query, Context context, NdCallbackListener listener) {
		return third(ACT_THIRD_LOGIN, type, null, query, context, listener);
	}

	public int loginThirdAccount(String type, String query, Context context, NdCallbackListener listener) {
		return third(ACT_THIRD_LOGIN, type, null, query, context, listener);
	}

	public int loginThirdParty(String type, String openId, String token, Context context,
			NdCallbackListener listener) {
		// The only sign-in variant that sends both an account (the openId) and a secret.
		return third(ACT_THIRD_LOGIN, type, openId, token, context, listener);
	}

	/** Signs in with (or, signed in, binds) the account of a platform that checks it in the client. */
	public int bindThirdAccount(String type, String account, String password, Context context,
			NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Type", type);
		params.put("Account", account);
		// The password goes out under the Secret key.
		params.put("Secret", password);
		return new Op(ACT_THIRD_BIND, params, listener) {
			@Override
			protected Object parseResponse(ResponseParser reply) {
				// A successful reply signs in as that account, not as a guest.
				signedIn(reply, false);
				return null;
			}
		}.send(context);
	}

	public int verifyThirdAccount(Context context, String type, String openId, String account,
			String password, boolean bind, NdCallbackListener listener) {
		// Same action as bindThirdAccount, but the result is the raw JSON and nothing signs in
		// locally.
		return third(ACT_THIRD_BIND, type, account, password, context, listener);
	}

	public int unbindThirdAccount(Context context, String type, String account, NdCallbackListener listener) {
		// A null secret is left out, so only Type and Account are sent.
		return third(ACT_THIRD_UNBIND, type, account, null, context, listener);
	}

	public int submitBinary(String platformName, String message, byte[] data, Context context,
			NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Type", platformName);
		params.put("Message", message);
		// NO_WRAP keeps the base64 text on one line. Null data leaves the Data parameter out.
		params.put("Data", data == null ? null : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP));
		return new Op(ACT_SHARE, params, listener).send(context);
	}

	public int submitInfo(String message, String types, byte[] photo, Context context,
			NdCallbackListener listener) {
		// The arguments are reordered: types is sent as Type and photo as Data.
		return submitBinary(types, message, photo, context, listener);
	}

	private int third(short act, String type, String account, String secret, Context context,
			NdCallbackListener listener) {
		// Null account or secret values are dropped by fillParams, so each caller sends only what
		// it has.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Type", type);
		params.put("Account", account);
		params.put("Secret", secret);
		return new Op(act, params, listener).send(context);
	}

	/** Reports the channel (the package) the app was installed from. */
	public int sendChannel(Context context, NdCallbackListener listener) {
		// The package name is sent as the channel value.
		return keyed(ACT_CHANNEL, "Channel", context.getPackageName(), context, listener);
	}

	// ---- sending ----

	private int send(short act, Context context, NdCallbackListener listener) {
		// Helpers for requests with no parameters (send) or exactly one (keyed); both return the
		// raw JSON.
		return new Op(act, new HashMap<String, String>(), listener).send(context);
	}

	private int keyed(short act, String key, String value, Context context, NdCallbackListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		return new Op(act, params, listener).send(context);
	}

	/** One request: its action code and parameters; the reply's JSON is the default result. */
	private static class Op extends RequestBase {
		/**
		 * params is the caller's map, read only when fillParams runs; listener receives the result
		 * of parseResponse.
		 */
		private final HashMap<String, String> params;
		private final NdCallbackListener listener;

		Op(short act, HashMap<String, String> params, NdCallbackListener listener) {
			// Every request goes to the same service name; only serviceVersion, the action code,
			// tells them apart.
			this.serviceName = "api";
			this.serviceVersion = act;
			this.messageType = TYPE_NORMAL;
			this.params = params;
			this.listener = listener;
		}

		int send(Context context) {
			// Returns whatever RequestBase.start returns for this request.
			return start(context, listener);
		}

		@Override
		protected void fillParams(HashMap<String, String> out) {
			for (java.util.Map.Entry<String, String> e : params.entrySet()) {
				// Null values are skipped, so optional parameters stay out of the request rather
				// than being sent empty. Example: bindAccount with a null password sends only
				// UserName.
				if (e.getValue() != null) {
					out.put(e.getKey(), e.getValue());
				}
			}
		}

		@Override
		protected Object parseResponse(ResponseParser reply) {
			// The default result for calls that do not override parseResponse: the listener gets
			// the reply's JSONObject.
			JSONObject json = reply.getJson();
			return json;
		}
	}
}
