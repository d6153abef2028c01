/*
 * Exposes the StringRes ids as SdkResources.StringRes and adds no fields.
 */
package com.nd.commplatform.login.ui;

/** The platform's resource ids under the names some panels read them by. */
public final class SdkResources {
	public static class StringRes extends com.nd.commplatform.login.ui.StringRes {
	}
}
