/*
 * All state is static: one ContentController, set through setController, and a map of LoginResults
 * keyed by id, so one host at a time is addressed and results outlive the pages that made them.
 * Each page call branches on hostShown: while the controller's activity is not finishing, pages go
 * onto its stack; otherwise an intent carrying the category and view id as extras starts the host.
 * Until setController is called, back, close and exit calls do nothing.
 */
package com.nd.commplatform.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.HashMap;

/**
 * Moves between the platform's pages. A page is opened by its view id: from the app (or a
 * dialog) showContent starts the host activity, SNSControlCenterActivity, for it; inside the
 * host showView puts it on the host's page stack. What one page hands to the next travels as a
 * LoginResult kept under its own id until the reader removes it.
 */
public class ContentManager {
	/** The login page, which showLogin opens. */
	static final int VIEW_LOGIN = 1004;
	/**
	 * The class is named by a string, so the app's manifest must declare an activity under exactly
	 * this name for startActivity to find it.
	 */
	private static final String HOST = "com.nd.commplatform.activity.SNSControlCenterActivity";
	/** The pages a signed-out user may stay on. */
	private static final int[] SIGNED_OUT_PAGES = {1002, 1003, 1004, 1005, 1006, 1007, 1008, 1012,
			0xfa0, 0xfa1, 0xfa8, 4002, 4007};
	/**
	 * Keyed by LoginResult.getId(), so a later result under the same id replaces the earlier one.
	 * Entries stay in this static map until removeResult takes them out.
	 */
	private static final HashMap<Integer, LoginResult> results = new HashMap<Integer, LoginResult>();
	private static ContentController controller;

	public static void setController(ContentController c) {
		controller = c;
	}

	private static boolean hostShown() {
		// A controller whose activity is finishing counts as gone, so the next page starts a fresh
		// host instead of going onto a closing stack.
		return controller != null && !controller.getActivity().isFinishing();
	}

	private static void keep(LoginResult arg) {
		// A null arg is dropped, so passing null never clears a result kept earlier.
		if (arg != null) {
			results.put(arg.getId(), arg);
		}
	}

	/** Opens viewId of category, starting the host activity unless it is already up. */
	public static void showContent(Context context, int category, int viewId, LoginResult arg) {
		// The result is stored before either path runs, so it is already in the map when the page
		// is built.
		keep(arg);
		// On this path category is not used, and a false from show for an unknown id is dropped.
		if (hostShown()) {
			controller.show(viewId, false);
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, HOST);
		intent.putExtra("intent_category", category);
		intent.putExtra("intent_view", viewId);
		// Starting an activity from a non-Activity context, such as the application context, needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The host's first page (from its intent). */
	public static void open(int category, int viewId, LoginResult arg) {
		keep(arg);
		// If create has no page for viewId, the whole host finishes, even with pages below. With a
		// null controller, only arg is kept.
		if (controller != null && !controller.show(viewId, false)) {
			exit();
		}
	}

	public static void showView(int viewId, LoginResult arg) {
		showView(viewId, false, arg);
	}

	/** Opens viewId in the host; replace takes the current page off first. */
	public static void showView(int viewId, boolean replace, LoginResult arg) {
		// Without a live host this falls back to showContent with category -1, and replace is
		// lost. If the platform manager holds no context either, nothing opens and arg is not
		// stored.
		if (!hostShown()) {
			Context context = PlatformManager.getInstance().getContext();
			if (context != null) {
				showContent(context, -1, viewId, arg);
			}
			return;
		}
		keep(arg);
		controller.show(viewId, replace);
	}

	public static LoginResult getResult(int id) {
		return results.get(id);
	}

	public static void removeResult(int id) {
		results.remove(id);
	}

	public static void removeResult(LoginResult result) {
		// Removes the entry only while the map still holds this very object, so a newer result
		// stored under the same id survives.
		if (result != null && results.get(result.getId()) == result) {
			results.remove(result.getId());
		}
	}

	/** Keeps result for the page below (null: nothing to hand back). */
	public static void setResult(LoginResult result) {
		keep(result);
	}

	/** Closes the current page (handing result back); the host closes with its last page. */
	public static void goBack(LoginResult result) {
		keep(result);
		// A false from back means the stack has emptied, and the host finishes. For example, with
		// one page up, goBack pops it and calls exit.
		if (controller != null && !controller.back()) {
			exit();
		}
	}

	public static void closePage(int viewId) {
		if (controller != null) {
			controller.remove(viewId);
		}
	}

	/** Before a dialog opens over the page: the soft keyboard goes away. */
	public static void clearPanels() {
		Activity a = getActivity();
		// Without a focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		if (a != null && a.getCurrentFocus() != null) {
			android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) a
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/** Closes the host activity with all its pages. */
	public static void exit() {
		if (controller != null) {
			controller.getActivity().finish();
		}
	}

	public static Activity getActivity() {
		return controller == null ? null : controller.getActivity();
	}

	public static Intent getIntent() {
		Activity a = getActivity();
		// Without a host, a new empty Intent comes back, so callers that read extras get their
		// defaults.
		return a == null ? new Intent() : a.getIntent();
	}

	public static NdFrameInnerContent getCurrent() {
		return controller == null ? null : controller.getCurrentContent();
	}

	/** The pages lay out for phones. */
	public static boolean isTabletLayout() {
		return false;
	}

	/** The mail-domain offers close once a domain is typed. */
	public static boolean isDropDownKept() {
		return false;
	}

	/** Signed in: the current page reloads; signed out: pages that need an account close. */
	public static void updateLoginState(boolean loggedIn) {
		if (!loggedIn) {
			showLoggedOut();
		} else if (controller != null) {
			controller.refreshCurrent();
		}
	}

	public static void showLoggedOut() {
		if (controller == null) {
			return;
		}
		int current = controller.getCurrentViewId();
		// A match returns early and keeps the host. Any other id finishes it, including -1 for an
		// empty stack.
		for (int id : SIGNED_OUT_PAGES) {
			if (id == current) {
				return;
			}
		}
		exit();
	}

	/** The login page, filled in with account (when given). */
	public static void showLogin(Context context, boolean encrypt, String account) {
		if (hostShown()) {
			// The account goes onto the running host's intent as an extra and replaces any account
			// set earlier. Neither path reads encrypt.
			controller.getActivity().getIntent().putExtra("intent_account", account);
			controller.show(VIEW_LOGIN, false);
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(context, HOST);
		intent.putExtra("intent_category", -1);
		intent.putExtra("intent_view", VIEW_LOGIN);
		intent.putExtra("intent_account", account);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The login through platform: its web page, or its account form (login type 1). */
	public static void openThirdPartyLogin(Context context, NdThirdPartyPlatform platform, String deviceId) {
		// The result is stored under id 4002 whichever page opens, so the platform and device id
		// are read back with getResult(4002).
		LoginResult arg = new LoginResult(4002);
		arg.put("platform", platform);
		arg.put("deviceId", deviceId);
		showContent(context, -1, platform.getLoginType() == 1 ? 1008 : 1012, arg);
	}

	/** The login help page. */
	public static void showHelp() {
		showView(1002, null);
	}

	/** A page's sign-in goes on in the background: the soft keyboard goes away meanwhile. */
	public static void prepareForLogin() {
		clearPanels();
	}
}
