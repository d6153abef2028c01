package com.nd.commplatform;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.login.ui.LoginResultConverter;

/**
 * Holds one global listener per event kind; each setter replaces the previous listener rather than
 * adding to it.
 */
public class NdMiscCallbackListener {
	public static NdMiscCallbackListener$OnSessionInvalidListener onSessionInvalidListener;
	private static NdMiscCallbackListener$OnSwitchAccountListener onSwitchAccountListener;
	public static NdMiscCallbackListener$OnLoginProcessListener onLoginProcessListener;
	private static NdMiscCallbackListener$OnUserInfoChangeListener onUserInfoChangeListener;
	private static NdMiscCallbackListener$OnPayProcessListener onPayProcessListener;
	private static NdMiscCallbackListener$OnOAuthListener onOAuthListener;

	/**
	 * Each notify method does nothing when no listener is set, so an event fired before
	 * registration is lost.
	 */
	public static void notifySessionInvalid() {
		if (onSessionInvalidListener != null) {
			onSessionInvalidListener.onSessionInvalid();
		}
	}

	public static void notifyUserInfoChanged(int flag) {
		if (onUserInfoChangeListener != null) {
			onUserInfoChangeListener.onUserInfoChanged(flag);
		}
	}
	
	public static void notifyOAuth(int errorCode, NdThirdAccountTypeInfo info) {
		if (onOAuthListener != null) {
			onOAuthListener.onOAuth(errorCode, info);
		}
	}

	public static void setOnLoginProcessListener(
			NdMiscCallbackListener$OnLoginProcessListener onLoginProcessListener) {
		NdMiscCallbackListener.onLoginProcessListener = onLoginProcessListener;
	}
	
	public static void setOnOAuthListener(NdMiscCallbackListener$OnOAuthListener listener) {
		onOAuthListener = listener;
	}

	public static void setOnPayProcessListener(
			NdMiscCallbackListener$OnPayProcessListener onPayProcessListener) {
		NdMiscCallbackListener.onPayProcessListener = onPayProcessListener;
	}

	public static void setOnSessionInvalidListener(
			NdMiscCallbackListener$OnSessionInvalidListener onSessionInvalidListener) {
		NdMiscCallbackListener.onSessionInvalidListener = onSessionInvalidListener;
	}

	public static void setOnSwitchAccountListener(
			NdMiscCallbackListener$OnSwitchAccountListener onSwitchAccountListener) {
		NdMiscCallbackListener.onSwitchAccountListener = onSwitchAccountListener;
	}

	public static void setOnUserInfoChangeListener(
			NdMiscCallbackListener$OnUserInfoChangeListener onUserInfoChangeListener) {
		NdMiscCallbackListener.onUserInfoChangeListener = onUserInfoChangeListener;
	}

	public static void notifySwitchAccount(int errorCode) {
		if (onSwitchAccountListener != null) {
			onSwitchAccountListener.onSwitchAccount(errorCode);
		}
	}

	/**
	 * The raw code is passed through LoginResultConverter before the listener sees it.
	 */
	public static void notifyLoginProcess(int errorCode) {
		if (onLoginProcessListener != null) {
			onLoginProcessListener
					.finishLoginProcess(LoginResultConverter.convert(errorCode));
		}
	}

	/**
	 * Unlike the other listeners, the pay listener is cleared after firing, so it must be set
	 * again before each pay flow.
	 */
	public static void notifyPayProcess(int code) {
		if (onPayProcessListener != null) {
			onPayProcessListener.finishPayProcess(code);

			// the pay listener is notified only once
			onPayProcessListener = null;
		}
	}

}
