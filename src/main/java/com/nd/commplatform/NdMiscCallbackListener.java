/*
 * Static registry that holds at most one listener of each kind, plus static notify methods that
 * forward an event to it. Each notify method checks its listener for null first, so an event with
 * no listener registered is dropped without any error. SNSControlCenterActivity.finish is the
 * shown caller of the login, pay, OAuth and user-info notifications. The login code passes through
 * LoginResultConverter.convert before delivery.
 */
package com.nd.commplatform;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.login.ui.LoginResultConverter;

public class NdMiscCallbackListener {
	/**
	 * Public, like onLoginProcessListener, so outside code can replace it directly as well as
	 * through its setter.
	 */
	public static OnSessionInvalidListener onSessionInvalidListener;
	private static OnSwitchAccountListener onSwitchAccountListener;
	public static OnLoginProcessListener onLoginProcessListener;
	private static OnUserInfoChangeListener onUserInfoChangeListener;
	private static OnPayProcessListener onPayProcessListener;
	private static OnOAuthListener onOAuthListener;

	public static void notifySessionInvalid() {
		if (onSessionInvalidListener != null) {
			onSessionInvalidListener.onSessionInvalid();
		}
	}

	/**
	 * SNSControlCenterActivity passes a nonzero pending value here, such as one of the USER_
	 * constants in OnUserInfoChangeListener.
	 */
	public static void notifyUserInfoChanged(int flag) {
		if (onUserInfoChangeListener != null) {
			onUserInfoChangeListener.onUserInfoChanged(flag);
		}
	}
	
	/**
	 * SNSControlCenterActivity passes LoginErrorState.oauthInfo along with the stored error code.
	 */
	public static void notifyOAuth(int errorCode, NdThirdAccountTypeInfo info) {
		if (onOAuthListener != null) {
			onOAuthListener.onOAuth(errorCode, info);
		}
	}

	/**
	 * Each setter replaces any earlier listener; passing null unregisters it, because the matching
	 * notify method then skips the call.
	 */
	public static void setOnLoginProcessListener(
			OnLoginProcessListener onLoginProcessListener) {
		NdMiscCallbackListener.onLoginProcessListener = onLoginProcessListener;
	}
	
	public static void setOnOAuthListener(OnOAuthListener listener) {
		onOAuthListener = listener;
	}

	public static void setOnPayProcessListener(
			OnPayProcessListener onPayProcessListener) {
		NdMiscCallbackListener.onPayProcessListener = onPayProcessListener;
	}

	public static void setOnSessionInvalidListener(
			OnSessionInvalidListener onSessionInvalidListener) {
		NdMiscCallbackListener.onSessionInvalidListener = onSessionInvalidListener;
	}

	public static void setOnSwitchAccountListener(
			OnSwitchAccountListener onSwitchAccountListener) {
		NdMiscCallbackListener.onSwitchAccountListener = onSwitchAccountListener;
	}

	public static void setOnUserInfoChangeListener(
			OnUserInfoChangeListener onUserInfoChangeListener) {
		NdMiscCallbackListener.onUserInfoChangeListener = onUserInfoChangeListener;
	}

	public static void notifySwitchAccount(int errorCode) {
		if (onSwitchAccountListener != null) {
			onSwitchAccountListener.onSwitchAccount(errorCode);
		}
	}

	/**
	 * The listener receives the converted value, not the raw stored error code.
	 */
	public static void notifyLoginProcess(int errorCode) {
		if (onLoginProcessListener != null) {
			onLoginProcessListener
					.finishLoginProcess(LoginResultConverter.convert(errorCode));
		}
	}

	public static void notifyPayProcess(int code) {
		if (onPayProcessListener != null) {
			onPayProcessListener.finishPayProcess(code);

			// the pay listener is notified only once
			onPayProcessListener = null;
		}
	}

	public interface OnOAuthListener {
		public void onOAuth(int errorCode, NdThirdAccountTypeInfo info);
	}

	public interface OnSessionInvalidListener {
		public void onSessionInvalid();
	}

	public interface OnSwitchAccountListener {
		public void onSwitchAccount(int errorCode);
	}

	public interface OnUserInfoChangeListener {
		/**
		 * USER_ALL equals USER_ICON | USER_INFO, since 1 | 2 = 3.
		 */
		public static final int USER_ALL = 3;
		public static final int USER_ICON = 1;
		public static final int USER_INFO = 2;

		public void onUserInfoChanged(int whatChanged);
	}

	/**
	 * Gets the result code of a login process.
	 */
	public interface OnLoginProcessListener {
		public void finishLoginProcess(int code);
	}

	/**
	 * Called when the platform's screens go to the background.
	 */
	public interface OnPlatformBackground {
		/**
		 * This class has no notifier for this interface; SNSControlCenterActivity.finish invokes
		 * the instance held in CommandConstants.platformBackgroundListener.
		 */
		public void onPlatformBackground();
	}

	/**
	 * Gets the result code of a pay process.
	 */
	public interface OnPayProcessListener {
		public void finishPayProcess(int code);
	}
}
