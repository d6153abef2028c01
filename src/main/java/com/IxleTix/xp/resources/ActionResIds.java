/*
 * Maps string resource names for action labels and notices to ids through ResourceLookup, one
 * static getter per name; no id is kept, so each call repeats the lookup with the given context.
 */
package com.IxleTix.xp.resources;

import android.content.Context;

import com.IxleTix.common.ResourceLookup;

public class ActionResIds {

	public static int getActionOpen(Context context) {
		return ResourceLookup.getLookup(context).string("umeng_xp_action_open");
	}
	
	public static int getActionBrowse(Context context) {
		return ResourceLookup.getLookup(context).string("umeng_xp_action_browse");
	}
	
	public static int getActionDownload(Context context) {
		return ResourceLookup.getLookup(context).string("umeng_xp_action_download");
	}
	
	public static int getActionCallphone(Context context) {
		return ResourceLookup.getLookup(context).string("umeng_xp_action_callphone");
	}

	/**
	 * The remaining getters use the same pattern for the network alert, back-to-top and more
	 * texts.
	 */
	public static int getNetworkBreakAlert(Context context) {
		return ResourceLookup.getLookup(context).string("umeng_xp_network_break_alert");
	}
	
	public static int getBackToTop(Context context) {
		return ResourceLookup.getLookup(context).string("umeng_xp_back_to_top");
	}

	public static int getMore(Context context) {
		return ResourceLookup.getLookup(context).string("umeng_xp_more");
	}
	
}
