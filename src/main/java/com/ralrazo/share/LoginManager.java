/*
 * Keeps one process-wide account state: a cached UserInfo read lazily from the login store, plus
 * the platform sign-in flow that fills it. Callers reach it through getInstance. getUserInfo,
 * saveUserInfo, loginBySession and clearAllUsers share currentUser and loaded under the instance
 * lock. Every login result reaches the caller's IProcessListener on the main thread through
 * notifyFinished, whether the user was already signed in or the platform screens ran.
 */
package com.ralrazo.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.TaskCallback;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.ralrazo.CommData.AppConfig;
import com.nd.rj.common.login.NdLoginplatform;
import com.nd.rj.common.login.NdMiscCallbackListener.IProcessListener;
import com.nd.rj.common.login.entity.UserInfo;
import com.ralrazo.scenelib.cache.SceneManager;

/**
 * The app's account: the user last signed in through the account platform, kept by the login
 * library (NdLoginplatform, Config.cfg). Signing in goes through the account SDK's login screens;
 * its session is then checked and stored as the current user, and the caller's listener is told.
 */
public class LoginManager {
	/**
	 * Created on the first getInstance call. It holds the application context, so an Activity
	 * passed in is not kept alive by it.
	 */
	private static LoginManager instance;
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private UserInfo currentUser;
	/**
	 * True once currentUser reflects the store or an explicit save or clear, so a null currentUser
	 * then means no user rather than not yet read.
	 */
	private boolean loaded;
	/**
	 * Only one progress dialog at a time: showProgress replaces it and dismissProgress clears it.
	 */
	private ProgressDialog progress;

	private LoginManager(Context context) {
		this.context = context;
	}

	public static synchronized LoginManager getInstance(Context context) {
		if (instance == null) {
			instance = new LoginManager(context.getApplicationContext());
		}
		return instance;
	}

	/** Sets up the account SDK with the app's id and loads the stored user; run on the "init[91sdk]" thread at start-up. */
	public void initPlatform() {
		NdAppInfo info = new NdAppInfo();
		info.setCtx(context);
		info.appId = AppConfig.getAppId();
		info.appKey = "YOUR_APP_KEY";
		NdCommplatform.getInstance().initial(0, info);
		// Forces a fresh read so the cache starts from the stored user.
		getUserInfo(true);
	}

	/** The current user, read again from the login store when refresh is set or not yet read. */
	public synchronized UserInfo getUserInfo(boolean refresh) {
		// Example: after clearAllUsers, loaded is true and currentUser is null, so
		// getUserInfo(false) returns null without touching the store, while getUserInfo(true)
		// reads the store again.
		if (refresh || !loaded) {
			currentUser = NdLoginplatform.getInstance().getLastUserInfo(context);
			loaded = true;
		}
		return currentUser;
	}

	public UserInfo getCurrentUser() {
		return getUserInfo(false);
	}

	public UserInfo getLastUserInfo2() {
		return getUserInfo(true);
	}

	public long getUapUid() {
		UserInfo user = getCurrentUser();
		// 0 stands for no user; isLoggedIn relies on this, since it only tests for a positive id.
		return user == null ? 0L : user.getUapUid();
	}

	public long getUid() {
		return getUapUid();
	}

	public String getNickName() {
		UserInfo user = getCurrentUser();
		if (user == null)
			return "";
		String nick = user.getUserNickName();
		// Falls back to the account name when the nickname is null or empty. With no user it
		// returns the empty string, not null.
		return (nick == null || nick.length() == 0) ? user.getUserName() : nick;
	}

	/** Signed in, as a guest or with an account. */
	public boolean isLoggedIn() {
		return getUapUid() > 0;
	}

	/** Signed in with an account, not as a guest. */
	public boolean isAccountLogin() {
		UserInfo user = getCurrentUser();
		// Example: a guest user with uid 5 gives isLoggedIn true but isAccountLogin false.
		return user != null && user.getUapUid() > 0 && !user.getIsGuestLogin();
	}

	public synchronized void saveUserInfo(Context ctx, UserInfo user) {
		// Writes to the login store first and then updates the cache, so later refreshes read the
		// same user back.
		NdLoginplatform.getInstance().setUserInfo(ctx, user);
		currentUser = user;
		loaded = true;
	}

	/** Checks a session handed over by the account platform and makes its user the current one. */
	public synchronized UserInfo loginBySession(Context ctx, String userName, String session) {
		UserInfo user = NdLoginplatform.getInstance().loginBySessionId(ctx, userName, session);
		// A failed check (null) leaves the previous current user in place; only success replaces
		// it.
		if (user != null) {
			currentUser = user;
			loaded = true;
		}
		return user;
	}

	/**
	 * Signs in: an existing sign-in (a guest one too when allowGuest) finishes at once, otherwise
	 * the account SDK's login screens are shown.
	 */
	public void login(Context ctx, IProcessListener listener, boolean allowGuest) {
		// Example: with a guest session and allowGuest false the test fails, so the platform login
		// screens open even though isLoggedIn is true.
		if (allowGuest ? isLoggedIn() : isAccountLogin()) {
			// The immediate case also goes through notifyFinished, so the listener is always
			// called later on the main thread, never inside login itself.
			notifyFinished(listener, getCurrentUser());
			return;
		}
		startPlatformLogin(ctx, listener);
	}

	public void loginNoGuest(Context ctx, IProcessListener listener) {
		login(ctx, listener, false);
	}

	public void switchAccount(Context ctx, IProcessListener listener) {
		// Skips the already-signed-in test, so the platform screens always open.
		startPlatformLogin(ctx, listener);
	}

	public void logout(Context ctx) {
		// Clears the stored users and the cache before SceneManager is told.
		clearAllUsers(ctx);
		SceneManager.getInstance().logout(ctx);
	}

	public synchronized void clearAllUsers(Context ctx) {
		NdLoginplatform.getInstance().deleteAllUsers(ctx);
		currentUser = null;
		// Setting loaded stops the next getCurrentUser from reading the store again.
		loaded = true;
	}

	private void startPlatformLogin(final Context ctx, final IProcessListener listener) {
		final NdCommplatform platform = NdCommplatform.getInstance();
		platform.ndLogin(ctx, new NdMiscCallbackListener.OnLoginProcessListener() {
			public void finishLoginProcess(final int errorCode) {
				// The session check and the save run on a new thread rather than inside the
				// platform callback; the result still reaches the listener on the main thread.
				new Thread(new Runnable() {
					public void run() {
						UserInfo user = null;
						// Any non-zero errorCode skips the session check, so the listener receives
						// null.
						if (errorCode == 0)
							user = loginBySession(ctx, platform.getLoginNickName(), platform.getSessionId());
						if (user != null) {
							// The platform's login nickname replaces whatever the session check
							// returned, before the user is stored.
							user.setUserNickName(platform.getLoginNickName());
							saveUserInfo(ctx, user);
						}
						notifyFinished(listener, user);
					}
				}).start();
			}
		});
	}

	private void notifyFinished(final IProcessListener listener, final UserInfo user) {
		// With no listener nothing is posted.
		if (listener == null)
			return;
		mainHandler.post(new Runnable() {
			public void run() {
				// Both callbacks get the same user, null on failure. They run in this order within
				// one main-thread message.
				listener.onBeforeFinishLoginProcess(user);
				listener.onFinishLoginProcess(user);
			}
		});
	}

	/** Synchronises the signed-in user's personal records with the server, in the background. */
	public void syncData(final Context ctx, final TaskCallback callback) {
		final UserInfo user = getCurrentUser();
		// onBegin runs on the caller's thread before the worker starts.
		if (callback != null)
			callback.onBegin();
		new Thread(new Runnable() {
			public void run() {
				try {
					// With no user or no positive uid nothing is synchronised, but onFinish still
					// follows.
					if (user != null && user.getUapUid() > 0)
						ModuleController.getInstance(ctx).getFortuneModule()
								.Synchronize(user.getUapUid(), user.getSessionId(), null);
				} catch (Exception e) {
					// Errors are only logged, so the callback cannot tell success from failure.
					e.printStackTrace();
				}
				if (callback != null) {
					// onFinish is posted to the main thread whatever happened above.
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onFinish();
						}
					});
				}
			}
		}).start();
	}

	public void showProgress(Context ctx, String message) {
		// Any earlier dialog is closed first, so two never stack.
		dismissProgress();
		try {
			// Indeterminate and cancelable, with no title.
			progress = ProgressDialog.show(ctx, null, message, true, true);
		} catch (Exception e) {
			// If the dialog cannot be shown with this context, no dialog is recorded and
			// dismissProgress later has nothing to close.
			progress = null;
		}
	}

	public void dismissProgress() {
		try {
			if (progress != null && progress.isShowing())
				progress.dismiss();
		} catch (Exception e) {
		}
		// Cleared even when dismiss throws, so that dialog is never tried again.
		progress = null;
	}
}
