package com.nd.commplatform.login.ui;

/** The platform's resource ids under the names some panels read them by. */
public final class R {
	public static class IdRes extends com.nd.commplatform.login.ui.IdRes {
	}

	public static class LayoutRes extends com.nd.commplatform.login.ui.LayoutRes {
	}

	public static class RawRes extends com.nd.commplatform.login.ui.RawRes {
	}

	public static class StringRes extends com.nd.commplatform.login.ui.StringRes {
	}

	public static class drawable extends com.nd.commplatform.login.ui.DrawableRes {
	}

	public static class string extends com.nd.commplatform.login.ui.StringRes {
	}
}
