package com.nd.commplatform;

/**
 * USER_ALL (3) is USER_ICON (1) and USER_INFO (2) combined as bits.
 */
public interface NdMiscCallbackListener$OnUserInfoChangeListener {
	public static final int USER_ALL = 3;
	public static final int USER_ICON = 1;
	public static final int USER_INFO = 2;

	public void onUserInfoChanged(int whatChanged);
}
