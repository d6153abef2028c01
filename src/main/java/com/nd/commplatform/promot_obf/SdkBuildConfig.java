package com.nd.commplatform.promot_obf;

/**
 * Used to check debug/release build.
 */
public final class SdkBuildConfig {

	/**
	 * A compile-time constant, inlined into callers, so changing it means recompiling them.
	 */
	public final static boolean DEBUG = true;
}
