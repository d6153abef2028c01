/*
 * Checker that returns the factory's availability result for the QQ package name. Its argument
 * must be a Context, or the cast fails.
 */
package com.nd.android.snsshare;

import android.content.Context;

class QQAvailabilityChecker implements ResultChecker {

	@Override
	public Object check(Object ctx) {
		return ShareChannelFactory.checkPackageAvailable((Context) ctx, "com.tencent.mobileqq");
	}
}
