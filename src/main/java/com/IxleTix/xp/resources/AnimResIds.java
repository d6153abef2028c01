/*
 * Resolves animation resource ids by name through ResourceLookup, repeating the lookup on each
 * call.
 */
package com.IxleTix.xp.resources;

import android.content.Context;

import com.IxleTix.common.ResourceLookup;

public class AnimResIds {

	public static int getPushUpIn(Context context) {
		return ResourceLookup.getLookup(context).anim("umeng_xp_push_up_in");
	}

	public static int getPushUpOut(Context context) {
		return ResourceLookup.getLookup(context).anim("umeng_xp_push_up_out");
	}

	/**
	 * The progress bar entry is fetched as an anim resource, not a drawable.
	 */
	public static int getProgressBar(Context context) {
		return ResourceLookup.getLookup(context).anim("umeng_xp_progressbar");
	}

}
