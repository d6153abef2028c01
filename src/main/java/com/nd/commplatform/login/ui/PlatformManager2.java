/*
 * Acts as the public entry point of the login and account layer. Many methods check login state
 * through isReady, then delegate to the PlatformManager singleton or open a screen through
 * ContentManager and the view classes, returning 0 when started, -11 when not logged in, -5 for
 * bad arguments and -1 for a wrong state. Login entry points register the process listener and
 * clear SessionManager, then try a saved third-party token, a local-account session or auto-login
 * before falling back to the login screen. Portrait helpers build cache paths under external
 * storage and write the bundled default portrait there on demand. init must run first, since it
 * loads resource ids and stores the app id, key and context that later calls read.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener.OnLoginProcessListener;
import com.nd.commplatform.NdMiscCallbackListener.OnPlatformBackground;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdMyUserInfo;
import com.nd.commplatform.entry.NdNewAppVersionInfo;
import com.nd.commplatform.entry.NdSetEnum;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.entry.NdVirtualPayResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A single shared object is handed out by getInstance; its only instance state is the restart
 * flag, and all other state lives in PlatformManager and static helpers.
 */
public class PlatformManager2 {



	/**
	 * Logged at every init call, so the build in use shows up in the device log.
	 */
	private static final String VERSION_TAG = "Internal Build 2013.06.14_01";

	/**
	 * Created on the first getInstance call and never cleared afterwards, so the restart flag
	 * below lasts for the life of the process.
	 */
	private static PlatformManager2 sInstance = null;
	/** Whether switching account restarts the host app (the account menu reads it). */
	private boolean restartWhenSwitchAccount;

	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private PlatformManager2() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static PlatformManager2 getInstance() {
		if (sInstance == null) {
			sInstance = new PlatformManager2();
		}
		return sInstance;
	}

	/**
	 * Loads resource ids from the context before initApp runs, because default-portrait and dialog
	 * code later reads ResourceIds. Returns initApp's code: 0 on success, -5 on missing data.
	 */
	public int init(int gameId, NdAppInfo appInfo) {

		Log.v("91SDK", VERSION_TAG);

		if (appInfo != null) {
			if (appInfo.ctx != null) {
				ResourceIds.loadResourceIds(appInfo.ctx);
			}

		}

		return initApp(gameId, appInfo);
	}

	/**
	 * Works only while the status is GuestLogin; otherwise it returns -1 and changes nothing. It
	 * records the error pair (1, -12) before opening the bind-account screen, the same pair the
	 * other login fallbacks record before they show login UI.
	 */
	public int switchGuestAccount(Context context, final String accountName,
			NdMiscCallbackListener.OnLoginProcessListener listener) {
		if (getLoginStatus() != NdLoginStatus.GuestLogin) {
			return -1;
		}
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		LoginErrorState.record(1, -12);

		BindAccountView.start(context);

		return 0;
	}

	public NdLoginStatus getLoginStatus() {
		return PlatformManager.getInstance().getLoginStatus();
	}

	/**
	 * Only reports state: -11 when not logged in, 0 otherwise. It starts no login itself.
	 */
	public int ensureLoggedIn(Context context) {
		if (!isReady()) {
			return -11;
		}

		return 0;
	}

	/**
	 * Delegates to fetchPortrait, so a null listener is replaced there, and unmounted storage
	 * yields callback(0, 1).
	 */
	public void refreshIcon(Context context, NdCallbackListener listener) {

		fetchPortrait(context, listener);
	}

	public void queryNoticeInfo(String gameId, Context context,
			NdCallbackListener listener) {

		PlatformManager.getInstance().queryNotice(gameId, context, listener);

	}

	/**
	 * Packs the item list under two keys into a result object with code 6001, then shows content 5
	 * with it. It returns 0 without checking login, unlike openPlatformFeature.
	 */
	public int setConfigItems(Context context, List itemList) {
		LoginResult panelcb = new LoginResult(6001);
		panelcb.put("custom_type", "NdConfigItemEnum");
		panelcb.put("custom_list", itemList);
		ContentManager.showContent(context, -1, 5, panelcb);

		return 0;
	}

	/**
	 * Shows the same content id 5 as setConfigItems, but with no payload and only when logged in;
	 * otherwise it returns -11.
	 */
	public int openPlatformFeature(int platfromId, Context context) {
		if (!isReady()) {
			return -11;
		}
		ContentManager.showContent(context, -1, 5, null);
		
		return 0;
	}

	public int getSessionState() {
		return PlatformManager.getInstance().getSessionState();
	}
	
	public boolean hasLoginSession() {
		return PlatformManager.getInstance().isOfflineMode();
	}

	public boolean isReady() {
		return PlatformManager.getInstance().isLoggedIn();
	}

	/**
	 * Returns false when no login config is stored for the context.
	 */
	public boolean isAutoLogin(Context context) {
		NdLoginConfig config = PlatformManager.getInstance().getLoginConfig(context);
		if (config != null) {
			return config.isAutoLogin();
		}

		return false;
	}

	/**
	 * Dispatches on the menu item: null and MORE both open the account menu. An item that matches
	 * no branch opens nothing, yet the method still returns 0.
	 */
	public int openSettingPage(NdSetEnum menuItem, Context context) {
		if (!isReady()) {
			return -11;
		}
		
		if (menuItem == null || menuItem == NdSetEnum.MORE) {
			AccountMenuView.start(context);
		} else if (menuItem == NdSetEnum.RECHARGE_RECORDS) {
			MoreRechargesContent.openRechargeList(context);
		} else if (menuItem == NdSetEnum.CONSUME_RECORDS) {
			PayRecordListContent.openPayRecords(context);
		} else if (menuItem == NdSetEnum.PASS_MANAGE) {
			BindAccountView.start(context);
		} else if (menuItem == NdSetEnum.RECHARGE) {
			WebPayView.start(context);
		} else if (menuItem == NdSetEnum.RECORDS) {
			ActionChoiceContent.show(context);
		} else if (menuItem == NdSetEnum.SET_PERMISSIONS) {
			PermissionSettingContent.show(context);
		} else if (menuItem == NdSetEnum.SET_PERSON_INFO) {
			PersonInfoContent.show(context);
		}

		return 0;
	}

	/**
	 * Returns null when not logged in, so callers must handle null even after init.
	 */
	public NdMyUserInfo getMyUserInfo() {
		if (!isReady()) {
			return null;
		}
		return PlatformManager.getInstance().getMyUserInfo();
	}

	public String getCurrentUserId() {
		return PlatformManager.getInstance().getSessionId();
	}

	/**
	 * Clears three stores: the session cache, the recorded login error state and the manager's
	 * login state. resetSession and relogin build on this.
	 */
	public void resetLoginState() {
		SessionManager.getInstance().clear();
		LoginErrorState.reset();
		PlatformManager.getInstance().clearLoginState();
	}

	/**
	 * Opens the web pay screen only when logged in; otherwise it returns -11.
	 */
	public int openRechargePage(int paymentType, String productId,
			Context context) {
		if (!isReady()) {
			return -11;
		}

		WebPayView.start(context);

		return 0;
	}

	/**
	 * Login is checked before the arguments, so a logged-out call with an empty url returns -11,
	 * not -5. A negative type is clamped to 0 (for example, -3 becomes 0) before the payment page
	 * starts.
	 */
	public int openUrlPage(String url, int type, String callbackUrl,
			Context ctx) {
		if (!isReady()) {
			return -11;
		}

		if (TextUtils.isEmpty(url) || ctx == null) {
			return -5;
		}
		if (type < 0) {
			type = 0;
		}
		PaymentWebContent.startPayment(url, type, callbackUrl, ctx);
		return 0;
	}

	/**
	 * Returns -1 while LoginFlow reports a valid session. Page id 1 opens phone registration. Any
	 * other id opens phone input when LoginFlow.isReady holds, and phone confirmation otherwise.
	 * customData is passed to whichever page opens.
	 */
	public int openPlatformPage(int pageId, String customData,
			Context context) {

		if (LoginFlow.isSessionValid()) {
			return -1;
		}

		if (pageId == 1) {
			PhoneRegisterContent.openRegisterPage(context, customData);
		} else if (LoginFlow.isReady()) {
			PhoneInputContent.openPhoneInput(context, customData);
		} else {
			PhoneConfirmContent.openPhoneConfirm(context, customData);
		}
		return 0;

	}

	/**
	 * Registers the listener and records (1, -12) before showing content id 1015; it does not
	 * check login state.
	 */
	public int openPaymentPage(Context context,
			NdMiscCallbackListener.OnLoginProcessListener listener) {
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		LoginErrorState.record(1, -12);

		ContentManager.showContent(context, -1, 1015, null);

		return 0;
	}

	/**
	 * Wraps the caller's listener in a ResultCallback, so the query result passes through that
	 * wrapper before reaching the caller.
	 */
	public void queryNotifications(Context context,
			NdCallbackListener listener) {

		ResultCallback pec = new ResultCallback(this, listener);
		PlatformManager.getInstance().queryNotifications(context, pec);

	}

	public void queryGameAnnouncement(Context context, NdCallbackListener listener) {

		PlatformManager.getInstance().queryAnnouncement(context, listener);
	}

	/**
	 * Tries auto-login only. When there is no config, auto-login is disabled, or autoLogin returns
	 * false, the process listener is notified with -1 and no login screen is shown. The || chain
	 * short-circuits, so autoLogin is called only when the config allows it.
	 */
	public void loginWithCallback(Context context,
			NdMiscCallbackListener.OnLoginProcessListener listener) {
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		ErrorNotifyCallback callback = new ErrorNotifyCallback(this);
		SessionManager.getInstance().clear();
		NdLoginConfig config = PlatformManager.getInstance().getLoginConfig(context);
		if (config == null || !config.isAutoLogin()
				|| !PlatformManager.getInstance().autoLogin(context, callback, listener)) {
			NdMiscCallbackListener.notifyLoginProcess(-1);
		}

	}

	public void setEnvironment(int env) {
		PlatformManager.getInstance().setEnvironment(env);

	}

	/**
	 * First clears the saved third-party platform and id that tryThirdPartyLogin reads, then
	 * resets login state. resetFlag 1 also logs the account out. The logout notice is sent only
	 * when isReady still holds after the state has been cleared.
	 */
	public void resetSession(int resetFlag, Context context) {

		ThirdPartyPrefs.savePlatformAndId(context, null, "");

		resetLoginState();

		if (1 == resetFlag) {
			PlatformManager.getInstance().logoutAccount(context);
		}

		if (isReady()) {
			PlatformManager.getInstance().notifyLogout(context, new NoOpCallback(this));
		}

	}

	/**
	 * With a non-empty uin, every automatic path is skipped: session and error state are cleared
	 * and the login screen opens for that account. With an empty uin, auto-login is tried first,
	 * then the saved third-party token, and the login screen opens only when neither has started.
	 */
	public void loginWithAccount(Context context, boolean encrypt,
			String uin, NdMiscCallbackListener.OnLoginProcessListener listener) {

		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		if (!TextUtils.isEmpty(uin)) {
			SessionManager.getInstance().clear();
			LoginErrorState.reset();
			LoginErrorState.record(1, -12);
			ContentManager.showLogin(context, encrypt, uin);
			return;
		}

		AccountLoginCallback loginCallback = new AccountLoginCallback(this, context,
				encrypt, uin);

		SessionManager.getInstance().clear();

		NdLoginConfig config = PlatformManager.getInstance().getLoginConfig(context);
		// Entered when there is no config, auto-login is off, or autoLogin returned false.
		if (config == null || !config.isAutoLogin()
				|| !PlatformManager.getInstance().autoLogin(context, loginCallback, listener)) {

			ThirdAccountCallback thirdAccountCallback = new ThirdAccountCallback(
					this, context, encrypt, uin);
			boolean needLogout = tryThirdPartyLogin(context, encrypt,
					thirdAccountCallback);
			// A true result means the third-party attempt was handed off with its own callback, so
			// the login screen is not shown here.
			if (!needLogout) {
				LoginErrorState.reset();
				LoginErrorState.record(1, -12);
				ContentManager.showLogin(context, encrypt, uin);
			}

		}

	}

	/**
	 * Returns true only when an attempt was handed off. It returns false when autoLogin is true,
	 * or when the saved platform, open id or token is missing or empty. The do-while(false) lets
	 * each check break to the single return. On success, a LogoutTask runs with a
	 * ThirdPartyLoginCallback that carries the stored credentials and the caller's callback.
	 */
	private boolean tryThirdPartyLogin(final Context context,
			final boolean autoLogin, NdCallbackListener callback) {

		boolean ret = false;

		do {
			if (autoLogin) {
				break;
			}

			NdThirdPartyPlatform platform = ThirdPartyPrefs
					.loadThirdPartyPlatform(context);
			if (platform == null) {
				break;
			}
			String platformOpenId = ThirdPartyPrefs.loadPlatformId(context);
			if (TextUtils.isEmpty(platformOpenId)) {
				break;
			}
			String platformToken = PrefStore.loadPlatformToken(context);
			if (TextUtils.isEmpty(platformToken)) {
				break;
			}


			ThirdPartyLoginCallback loginCallback = new ThirdPartyLoginCallback(
					this, platform, platformOpenId, platformToken, context,
					callback);

			LogoutTask logoutTask = new LogoutTask();
			logoutTask.execute(context, loginCallback);

			// ret reports only that the task was given its arguments, not how the login ends.
			ret = true;
		} while (false);

		return ret;
	}

	public void setSwitchAccountListener(
			NdMiscCallbackListener.OnSwitchAccountListener listener) {

		NdMiscCallbackListener.setOnSwitchAccountListener(listener);

	}

	public void setUserToken(String token) {
		PlatformManager.getInstance().setAppKey(token);

	}

	public void loadIcon(String id, int dimension, Context context,
			NdCallbackListener listener) {

		PlatformManager.getInstance().loadIcon(id, dimension, context, listener);

	}

	public void queryAppInfo(String appId, String appKey, Context context,
			NdCallbackListener listener) {
		
		TokenCallback callback = new TokenCallback(this, listener);
		PlatformManager.getInstance().queryAppVerify(appId, appKey, context, callback);
		
	}

	public void queryUserInfo(String appId, Context context,
			NdCallbackListener listener) {
		
		PayStatusCallback callback = new PayStatusCallback(this, listener);
		PlatformManager.getInstance().queryPayStatus(appId, context, callback);
		
	}

	/**
	 * Assigns the static field directly; the other listener registrations in this class go through
	 * setters.
	 */
	public void setSessionInvalidListener(
			NdMiscCallbackListener.OnSessionInvalidListener listener) {
		
		NdMiscCallbackListener.onSessionInvalidListener = listener;
	}

	private void startLoginFlow(int reason, Context context, boolean needEncrypt) {
		LogoutCallback logoutCallback = new LogoutCallback(this, context,
				needEncrypt);
		PlatformManager.getInstance().startLogin(reason, context,
				logoutCallback);

	}

	/**
	 * Returns -5 for a null or empty sid before touching any state. Otherwise it clears login
	 * state and SdkState.loginFlag, registers the listener, and starts a session whose
	 * AccountBindCallback carries the sid plus a LogoutFinishCallback for the next stage. Returns
	 * 0 as soon as startSession has been called.
	 */
	public int loginWithSession(String sid, Context context,
			NdMiscCallbackListener.OnLoginProcessListener listener) {
		
		if (sid == null || sid.length() == 0) {

			return -5;
		}

		PlatformManager.getInstance().clearLoginState();
		SdkState.loginFlag = false;

		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);

		}

		LogoutFinishCallback logoutFinishCallback = new LogoutFinishCallback(
				this, context);
		
		AccountBindCallback bindCallback = new AccountBindCallback(this,
				sid, context, logoutFinishCallback);

		PlatformManager.getInstance().startSession(context, bindCallback);

		return 0;
	}

	public void setAppId(int gameId) {
		
		PlatformManager.getInstance().setAppId(gameId);
	}

	public void setUserInfoChangeListener(
			NdMiscCallbackListener.OnUserInfoChangeListener listener) {
		
		NdMiscCallbackListener.setOnUserInfoChangeListener(listener);

	}

	/**
	 * Resets with flag 1, so the account is also logged out, prepares the manager for a new login,
	 * then runs loginWithAccount with an empty uin so the automatic login paths are tried first.
	 */
	public void relogin(Context context,
			OnLoginProcessListener processListener) {
		
		resetSession(1, context);
		PlatformManager.getInstance().prepareRelogin(context);

		loginWithAccount(context, false, "", processListener);

	}

	public void queryPayResult(String key, Context context,
			NdCallbackListener listener) {

		// Both the key and the caller's listener go into PayResultCallback, so the callback can
		// relate the result to its query.
		PayResultCallback callback = new PayResultCallback(this, key, listener);
		PlatformManager.getInstance().queryPayResult(key, context, callback);
	}

	/**
	 * For the default-portrait checksum, it answers at once through the listener with the bundled
	 * drawable as a cached NdIcon and returns true without calling the manager. A dimension of 1
	 * or less picks the small drawable; for example, 2 picks the large one. Any other checksum
	 * goes to requestIcon, and its result is returned.
	 */
	public boolean loadIconWithChecksum(String iconId, String checkSum,
			int dimension, Context context, NdCallbackListener listener) {
		boolean ret;
		// this checksum marks the built-in default portrait
		if ("ffffffffffffffffffffffffffffffff".equals(checkSum)) {
			if (listener != null) {
				NdIcon icon = new NdIcon();
				icon.setCached(true);
				icon.setCheckSum(checkSum);
				icon.setDimension(dimension);
				icon.setId(iconId);
				icon.setImg(((BitmapDrawable) (dimension <= 1 ? context
						.getResources().getDrawable(
								ResourceIds.DrawableRes.defaultPortraitSmall)
						: context.getResources().getDrawable(
								ResourceIds.DrawableRes.defaultPortraitLarge)))
						.getBitmap());
				listener.callback(0, icon);
			}
			ret = true;
		} else {
			ret = PlatformManager.getInstance().requestIcon(iconId, checkSum,
					dimension, context, listener);
		}
		return ret;
	}

	/**
	 * Tries the saved third-party token first and falls through to doLogin only when that was not
	 * started. needEncrypt is also passed as tryThirdPartyLogin's autoLogin flag, so true skips
	 * the third-party path.
	 */
	public void login(Context context, final boolean needEncrypt,
			final NdMiscCallbackListener.OnLoginProcessListener listener) {
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		SessionManager.getInstance().clear();
		final NdCallbackListener permissionCallback = new ThirdAccountLoginCallback(
				this, context, needEncrypt, listener);

		boolean needLogout = tryThirdPartyLogin(context, needEncrypt,
				permissionCallback);

		if (!needLogout) {
			doLogin(context, needEncrypt, listener);
		}

	}

	/**
	 * Repeats the listener and session setup from login so it also works when called on its own.
	 * If a local account exists on the device, a session starts straight away with
	 * AutoLoginCallback. Otherwise auto-login is tried when the config allows it, and prepareLogin
	 * runs only if that did not start.
	 */
	void doLogin(Context context, final boolean needEncrypt,
			NdMiscCallbackListener.OnLoginProcessListener listener)

	{
		if (listener != null) {
			NdMiscCallbackListener.setOnLoginProcessListener(listener);
		}
		SessionManager.getInstance().clear();
		NdCallbackListener loginCallback = null;
		if (LocalAccountStore.hasLocalAccount(context)) {
			loginCallback = new AutoLoginCallback(this, context, needEncrypt);
			PlatformManager.getInstance().startSession(context, loginCallback);
		} else {

			NdLoginConfig config = PlatformManager.getInstance()
					.getLoginConfig(context);
			if (config != null && config.isAutoLogin() == true) {
				if (tryAutoLogin(context, needEncrypt, listener)) {
					return;
				}
			}

			prepareLogin(context, needEncrypt);
		}

	}

	/**
	 * True only for the exact MEDIA_MOUNTED state; read-only media counts as not mounted.
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Builds <external storage>/ndcommplatform/icon/portrait/<key>, using /sdcard when the storage
	 * path is null or empty. For example, key u1_2_abc under /mnt/sdcard gives
	 * /mnt/sdcard/ndcommplatform/icon/portrait/u1_2_abc, which is a file path rather than a
	 * directory.
	 */
	private static String getPortraitDir(String key) {
		StringBuilder dir = new StringBuilder(100);
		String sdDir = null;
		try {
			sdDir = Environment.getExternalStorageDirectory().getPath();
			if (sdDir == null || sdDir.equals("")) {
				sdDir = "/sdcard";
			}
		} catch (Exception ex1) {
		}

		dir.append(sdDir);

		dir = dir.append(File.separator)
				.append("ndcommplatform/icon/portrait").append(File.separator)
				.append(key);
		return dir.toString();
	}

	private static String getCacheFilePath(String iconId, int dimension,
			String checkSum) {
		String key = buildCacheKey(iconId, dimension, checkSum);
		return getPortraitDir(key);
	}

	/**
	 * Joins id, dimension and checksum with underscores; for example, ("u1", 2, "abc") gives
	 * u1_2_abc, so each size and checksum of an icon gets its own cache file.
	 */
	private static String buildCacheKey(String iconId, int dimension,
			String checkSum) {
		return iconId + "_" + dimension + "_" + checkSum;
	}

	/**
	 * Returns true only after the whole PNG has been written. An empty path, a null bitmap,
	 * unmounted storage or any exception yields false. The bitmap is compressed into memory first,
	 * so the old file is deleted and recreated only once the bytes are ready. PNG is lossless, so
	 * the quality value 100 has no effect.
	 */
	private static boolean saveBitmapToFile(String file2save,
			Bitmap bitmap2save) {
		boolean ret = false;
		do {
			if (file2save == null || file2save.length() == 0) {
				break;
			}

			if (bitmap2save == null) {
				break;
			}

			if (!PlatformManager2.isSdCardMounted()) {
				break;
			}

			try {

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap2save.compress(Bitmap.CompressFormat.PNG, 100, baos);

				File outOut = new File(file2save);
				File parentDir = outOut.getParentFile();
				// Creates missing parent directories so the first save into the portrait tree
				// succeeds.
				if (parentDir != null && !parentDir.exists()) {
					parentDir.mkdirs();
				}
				if (outOut.exists()) {

					outOut.delete();

				}
				outOut.createNewFile();
				FileOutputStream os = new FileOutputStream(outOut);

				os.write(baos.toByteArray());
				os.close();

				ret = true;

			} catch (Exception e) {
			}
		} while (false);
		return ret;
	}

	/**
	 * A cache hit needs mounted storage and an existing regular file with at least one byte, so an
	 * empty file left behind counts as missing.
	 */
	private static boolean isCachedFileValid(final String cachedFile) {
		boolean ret = false;
		do {
			if (!PlatformManager2.isSdCardMounted()) {
				break;
			}

			File file = new File(cachedFile);
			if (!file.exists() || !file.isFile()) {
				break;
			}
			long fileLen = file.length();
			if (fileLen <= 0) {
				break;
			}

			ret = true;
		} while (false);
		return ret;
	}

	/**
	 * Returns the cache path for the id, size and checksum, or null when isCachedFileValid rejects
	 * it.
	 */
	public static String getCachedPortraitPath(String userId, int dimension,
			String checkSum) {

		String filePath = PlatformManager2.getCacheFilePath(userId, dimension,
				checkSum);
		if (!PlatformManager2.isCachedFileValid(filePath)) {
			filePath = null;

		}

		return filePath;
	}

	/**
	 * Returns the path of the default portrait file for the size, writing the bundled drawable
	 * there on first use. Returns null when that write fails, for example when storage is
	 * unmounted. inScaled false decodes at the resource's own pixel size instead of scaling to
	 * screen density.
	 */
	public static String getPortraitPath(Context context, int dimension) {

		String portrait = getPortraitDir(dimension <= 1 ? getSmallIconKey()
				: getLargeIconKey());
		File cache = new File(portrait);
		if (!cache.exists() || !cache.isFile() || cache.length() <= 0) {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			boolean saveSucceeded = saveBitmapToFile(
					portrait,
					dimension <= 1 ? BitmapFactory.decodeResource(
							context.getResources(),
							ResourceIds.DrawableRes.defaultPortraitSmall,
							options) : BitmapFactory.decodeResource(
							context.getResources(),
							ResourceIds.DrawableRes.defaultPortraitLarge,
							options));
			if (!saveSucceeded) {
				portrait = null;
			}
		}

		return portrait;
	}

	/**
	 * A fixed file name for the small default portrait; getLargeIconKey gives the large one, so
	 * each size is written once and then reused.
	 */
	private static String getSmallIconKey() {
		return "eeeeeeee_1_ffffffffffffffffffffffffffffffff";
	}

	private static String getLargeIconKey() {

		return "eeeeeeee_2_ffffffffffffffffffffffffffffffff";
	}

	/**
	 * Reports -2004 when storage is unmounted, because the default portrait is delivered as a file
	 * path on that storage. A null or blank id, or the default checksum, resolves to the default
	 * portrait path with code 0. Anything else goes through loadIconWithChecksum, with
	 * IconLoadCallback wrapping the caller's listener. The listener must be non-null, because the
	 * early paths call it directly.
	 */
	public boolean loadPortraitIcon(String iconId, int dimension,
			String checkSum, Context context, NdCallbackListener listener) {
		if (!PlatformManager2.isSdCardMounted()) {
			listener.callback(-2004, null);
			return true;
		}
		if (iconId == null
				|| iconId.trim().equals("")
				|| (checkSum != null && checkSum
						.equals("ffffffffffffffffffffffffffffffff"))) {

			String defaultIcon = PlatformManager2.getPortraitPath(context,
					dimension);
			if (defaultIcon == null) {
				listener.callback(-2004, null);
				return true;
			} else {
				listener.callback(0, defaultIcon);
				return true;
			}
		}
		NdCallbackListener callback = new IconLoadCallback(this,
				listener, context, dimension);
		return getInstance().loadIconWithChecksum(iconId, checkSum, dimension, context,
				callback);

	}

	/**
	 * Encodes the bitmap as PNG bytes when one is given and sends them together with the encoded
	 * raw photo; a null bitmap sends null bytes.
	 */
	public void savePortrait(Context context, String encodedRawPhoto,
			Bitmap bitmap2save) {
		byte[] photoBin = null;
		if (bitmap2save != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap2save.compress(Bitmap.CompressFormat.PNG, 100, baos);
			photoBin = baos.toByteArray();
		}

		ThirdAccountContent.sendPhotoMessage(encodedRawPhoto, photoBin, context);

	}

	/**
	 * Type 1 decodes the large default icon and type 2 the small one; any other type returns null.
	 */
	public Bitmap getDefaultIcon(int type, Context context) {

		Bitmap bigIcon = null;
		if (1 == type) {
			bigIcon = BitmapFactory.decodeResource(context.getResources(),
					ResourceIds.DrawableRes.defaultIconLarge);

		} else if (2 == type) {
			bigIcon = BitmapFactory.decodeResource(context.getResources(),
					ResourceIds.DrawableRes.defaultIconSmall);
		}

		return bigIcon;
	}

	/**
	 * Returns null when not logged in; otherwise it returns the manager's checksum.
	 */
	public String getUserSession() {
		if (!PlatformManager.getInstance().isLoggedIn()) {
			return null;
		}
		return PlatformManager.getInstance().getCheckSum();

	}

	/**
	 * Uses getLoginToken, which returns the manager's uin, as the token for the request.
	 */
	public void fetchData(Context context, String dataId,
			NdCallbackListener callback) {

		PlatformManager.getInstance().fetchData(context, getLoginToken(), dataId,
				callback);

	}

	public int getAppId() {
		return PlatformManager.getInstance().getAppId();
	}

	/** The host app's label. */
	public String getAppName() {
		// Returns null until init has stored a context; the label is loaded through the package
		// manager on every call.
		Context context = PlatformManager.getInstance().getContext();
		return context == null ? null
				: String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	public void sendChannel(Context context, NdCallbackListener listener) {
		PlatformManager.getInstance().sendChannel(context, listener);
	}

	public boolean isRestartWhenSwitchAccount() {
		return restartWhenSwitchAccount;
	}

	public void setRestartWhenSwitchAccount(boolean restart) {
		restartWhenSwitchAccount = restart;
	}

	public void releaseResources() {

		AccountStore.clear();
	}

	public String getAppKey() {
		return PlatformManager.getInstance().getNickName();
	}

	public String getUserToken() {
		return PlatformManager.getInstance().getUserToken();
	}

	/**
	 * A null listener is replaced by EmptyCodeCallback so the calls below need no null checks.
	 * With storage not mounted, it reports callback(0, 1) immediately; otherwise it starts the
	 * version check with VersionCheckCallback wrapping the listener.
	 */
	public void fetchPortrait(Context context, NdCallbackListener listener) {
		if (listener == null) {
			listener = new EmptyCodeCallback(this);
		}
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			listener.callback(0, 1);
		} else {
			VersionCheckCallback callback = new VersionCheckCallback(this, listener,
					context);

			PlatformManager.getInstance().checkNewVersion(context, callback);
		}

	}

	public void queryAccountInfo(Context context, NdCallbackListener listener) {

		PlatformManager.getInstance().checkNewVersion(context, listener);
	}

	/**
	 * Returns -11 when not logged in. Otherwise it calls loadIcon with the login token and 7
	 * through UserInfoDetailCallback, which wraps the listener, and returns 0.
	 */
	public int requestUpdateCheck(Context context, NdCallbackListener listener) {
		

		if (!isReady()) {
			return -11;
		}
		UserInfoDetailCallback userInfoCallback = new UserInfoDetailCallback(
				this, listener);
		PlatformManager.getInstance().loadIcon(this.getLoginToken(), 7, context,
				userInfoCallback);
		return 0;
	}

	public void setAutoLoginEnabled(boolean autoLogin) {
		PlatformManager.getInstance().setAutoLogin(autoLogin);

	}

	public String getLoginToken() {
		return PlatformManager.getInstance().getUin();
	}

	public void setNotificationEnabled(boolean autoFetch) {
		LoginFlow.setNeedRefresh(autoFetch);

	}

	/**
	 * Keeps 0, 1 and 2 as given and maps any other value to 2 (for example, 5 or -1 becomes 2)
	 * before storing it globally in CommandConstants.
	 */
	public void setScreenMode(int mode) {

		switch (mode) {
		case 0:
		case 1:
		case 2:
			break;
		default:
			mode = 2;
			break;
		}
		CommandConstants.screenOrientation = mode;
	}

	public byte[] getSessionKey() {
		return PlatformManager.getInstance().getSessionKey();
	}

	public void setPlatformBackgroundListener(
			OnPlatformBackground platformBackground) {
		CommandConstants.platformBackgroundListener = platformBackground;
	}

	public boolean loadIconFromServer(String portraitId, String checkSum,
			int dimension, Context context, NdCallbackListener callback) {

		return PlatformManager.getInstance().loadIconFromServer(portraitId, checkSum,
				dimension, context, callback);
	}

	/**
	 * Update type 1 shows a dialog with only a confirm button and routes key presses to
	 * BackKeyListener. Type 2 adds a cancel button and a cancel listener, each carrying the
	 * listener. Any other type calls listener.callback(0, 0) at once. Touching outside never
	 * closes either dialog.
	 */
	void showUpdateDialog(NdNewAppVersionInfo newAppVersionInfo,
			Context context, NdCallbackListener listener) {
		String version = newAppVersionInfo.getNewVersion();
		String size = StringChecker.formatSize(newAppVersionInfo.getSoftSize());
		int smartUpdateSize;

		// Without smart-update info, the smart size is 0, so the message falls back to the full
		// download size.
		if (newAppVersionInfo.getSmartUpdateInfo() == null) {
			smartUpdateSize = 0;
		} else {
			smartUpdateSize = newAppVersionInfo.getSmartUpdateInfo().getUpdateSize();
		}

		if (newAppVersionInfo.getUpdateType() == 1) {

			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(ResourceIds.StringRes.updateTitle);
			String message = null;
			// Off Wi-Fi, a large full or smart download picks the large-download wording. A
			// negative soft size means the size is unknown, so the no-size text is used.
			if (!StringChecker.isWifiNetwork(context)
					&& (StringChecker.isLargeSize(newAppVersionInfo.getSoftSize()) || StringChecker.isLargeSize(smartUpdateSize))) {
				message = context.getString(newAppVersionInfo.getSoftSize() < 0
						? ResourceIds.StringRes.forceUpdateLargeNoSizeMessage
						: ResourceIds.StringRes.forceUpdateLargeMessage);

			} else {
				message = context.getString(newAppVersionInfo.getSoftSize() < 0
						? ResourceIds.StringRes.forceUpdateNoSizeMessage
						: ResourceIds.StringRes.forceUpdateMessage);

			}
			// The no-size text takes only the version. The sized text takes the version plus the
			// smart size when it is positive, and the full size otherwise; for example, a smart
			// size of 0 shows formatSize(softSize).
			if (newAppVersionInfo.getSoftSize() < 0) {
				message = String.format(message, new Object[] { version });

			} else {
				message = String.format(message, new Object[] { version,
						smartUpdateSize > 0 ? StringChecker.formatSize(smartUpdateSize) : size });
			}
			// The chosen string is rendered as HTML, so markup in the resource text takes effect.
			builder.setMessage(Html.fromHtml(message));
			builder.setPositiveButton(ResourceIds.StringRes.updateConfirm,
					new InstallClickListener(this,
							newAppVersionInfo, context, listener));
			builder.setOnKeyListener(new BackKeyListener(this));
			android.app.AlertDialog dialog = builder.show();

			dialog.setCanceledOnTouchOutside(false);
		} else if (newAppVersionInfo.getUpdateType() == 2) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(ResourceIds.StringRes.updateTitle);
			String message = null;
			if (!StringChecker.isWifiNetwork(context)
					&& (StringChecker.isLargeSize(newAppVersionInfo.getSoftSize()) || StringChecker.isLargeSize(smartUpdateSize))) {
				message = context.getString(newAppVersionInfo.getSoftSize() < 0
						? ResourceIds.StringRes.optionalUpdateLargeNoSizeMessage
						: ResourceIds.StringRes.optionalUpdateLargeMessage);

			} else {
				message = context.getString(newAppVersionInfo.getSoftSize() < 0
						? ResourceIds.StringRes.optionalUpdateNoSizeMessage
						: ResourceIds.StringRes.optionalUpdateMessage);

			}
			if (newAppVersionInfo.getSoftSize() < 0) {
				message = String.format(message, new Object[] { version });

			} else {
				message = String.format(message, new Object[] { version,
						smartUpdateSize > 0 ? StringChecker.formatSize(smartUpdateSize) : size });
			}

			builder.setMessage(Html.fromHtml(message));

			builder.setPositiveButton(ResourceIds.StringRes.updateConfirm,
					new UpdateDialogClickListener(this, newAppVersionInfo,
							context, listener));

			builder.setNegativeButton(ResourceIds.StringRes.cancel,
					new DismissClickListener(this,
							listener));

			builder.setOnCancelListener(new DismissCancelListener(
					this, listener));

			android.app.AlertDialog dialog = builder.show();

			dialog.setCanceledOnTouchOutside(false);
		} else {
			listener.callback(0, 0);
		}

	}

	private static void notifyVirtualPayResult(Context context,
			final NdCallbackListener callbackListener,
			int extra, NdVirtualPayResult result, int errorCode,
			boolean errorNeedEnsureMainUiThread) {

		if (errorCode > 0) {
			if (errorNeedEnsureMainUiThread) {
				ErrorDialogHelper.showErrorOnUiThread(
						callbackListener, context, errorCode);
			} else {
				ErrorDialogHelper
						.showError(context, errorCode);
			}
		}

		if (callbackListener != null && !callbackListener.isDestroy()) {
			callbackListener.callback(extra, result);
		}
	}

	/**
	 * Signs the device's account in by its saved login; without one the login screen opens for
	 * that account.
	 */
	void autoLoginInternal(String accountName, Context context, boolean needEncrypt) {
		// A null account name becomes an empty string, and (1, -12) is recorded before the screen,
		// as in the other login fallbacks.
		if (!tryAutoLogin(context, needEncrypt, NdMiscCallbackListener.onLoginProcessListener)) {
			LoginErrorState.record(1, -12);
			ContentManager.showLogin(context, needEncrypt, accountName == null ? "" : accountName);
		}
	}

	/**
	 * Clears the error state and the manager's login state, records (1, -12), then starts a
	 * session whose BindCheckCallback decides the next step.
	 */
	private void prepareLogin(Context context, boolean autoLogin) {
		LoginErrorState.reset();
		PlatformManager.getInstance().clearLoginState();
		LoginErrorState.record(1, -12);
		BindCheckCallback bindCheckCallback = new BindCheckCallback(this,
				context, autoLogin);
		PlatformManager.getInstance().startSession(context, bindCheckCallback);
	}

	/**
	 * Returns autoLogin's result unchanged; callers stop when it is true and show or prepare a
	 * login screen when it is false.
	 */
	private boolean tryAutoLogin(final Context context, boolean autoLogin,
			OnLoginProcessListener onLoginProcessListener) {
		NdCallbackListener errorCallback = new DefaultLoginCallback(this,
				context, autoLogin);

		return PlatformManager.getInstance().autoLogin(context, errorCallback, onLoginProcessListener);
	}

	/**
	 * Reloads the URL config, then, outside release mode, reads debugUrl.xml from the root of
	 * external storage and overrides four CommandConstants URLs from tags matched without regard
	 * to case. UrlConfig is reset again and put in debug mode only when the whole file parses; on
	 * a parse or IO error, values already assigned stay and the debug switch is skipped.
	 */
	private void loadDebugUrls(Context context) {

		UrlConfig.reset();
		UrlConfig.load(context);

		if (SdkState.releaseMode) {
			return;
		}

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			String sdDir = Environment.getExternalStorageDirectory()
					.getPath();

			if (sdDir == null || sdDir.equals("")) {
				sdDir = "/sdcard";
			}


			final String commandFile = new StringBuilder(sdDir)
					.append(File.separator).append("debugUrl.xml").toString();

			File cmdFile = new File(commandFile);
			if (cmdFile.exists()) {

				try {

					FileInputStream fis = new FileInputStream(cmdFile);

					XmlPullParser parser = Xml.newPullParser();
					parser.setInput(fis, "UTF-8");

					int eventType = parser.getEventType();

					while (eventType != XmlPullParser.END_DOCUMENT) {

						switch (eventType) {

						case XmlPullParser.START_TAG:

							if (parser.getName().equalsIgnoreCase(
									"ActAppCenterUrl")) {
								// nextText reads the element's text and leaves the parser on its
								// end tag, so the following next() continues after it.
								CommandConstants.appCenterUrl = parser.nextText();
							} else if (parser.getName().equalsIgnoreCase(
									"ActBBSUrl")) {
								CommandConstants.bbsUrl = parser.nextText();
							} else if (parser.getName().equalsIgnoreCase(
									"ActSecretSetUrl")) {
								CommandConstants.secretSetUrl = parser.nextText();

							} else if (parser.getName().equalsIgnoreCase(
									"ActSecretFindUrl")) {
								CommandConstants.secretFindUrl = parser.nextText();

							}

							break;
						}

						eventType = parser.next();
					}

					UrlConfig.reset();
					UrlConfig.setDebugMode(true);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Debug URLs are loaded whenever a context exists, even if the check below then fails. Returns
	 * -5 and stores nothing when the info, context or app key is missing or appId is 0. Otherwise
	 * it stores the id, key and context and returns 0.
	 */
	private int initApp(int appId, NdAppInfo appInfo) {
		
		if (appInfo != null && appInfo.ctx != null ) {
			loadDebugUrls(appInfo.ctx);
		}
		
		int retCode = 0;

		do {
			if (appInfo == null || appInfo.ctx == null
					|| appInfo.appId == 0 || appInfo.appKey == null) {
				retCode = -5;
				break;
			}

			PlatformManager.getInstance().setAppId(appInfo.appId);
			PlatformManager.getInstance().setAppKey(appInfo.appKey);
			PlatformManager.getInstance().setContext(appInfo.ctx);

		} while (false);

		return retCode;
	}
}
