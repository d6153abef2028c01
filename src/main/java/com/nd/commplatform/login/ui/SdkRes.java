/*
 * Empty nested subclasses expose the shared static resource ids under SdkRes names; they hold no
 * values of their own.
 */
package com.nd.commplatform.login.ui;

/** The platform's resource ids under the names some panels read them by. */
public final class SdkRes {
	public static class IdRes extends com.nd.commplatform.login.ui.IdRes {
	}

	public static class LayoutRes extends com.nd.commplatform.login.ui.LayoutRes {
	}

	public static class StringRes extends com.nd.commplatform.login.ui.StringRes {
	}
}
