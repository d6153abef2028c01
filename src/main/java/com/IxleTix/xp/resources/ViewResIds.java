/*
 * Resolves view id resources by name through ResourceLookup, one getter per name, repeating the
 * lookup on every call and keeping nothing; callers get back a plain int id.
 */
package com.IxleTix.xp.resources;

import android.content.Context;

import com.IxleTix.common.ResourceLookup;

public class ViewResIds {

	/**
	 * Each getter passes an exact resource name, so a renamed id in the resources must be renamed
	 * here too, because the name is only checked when the lookup runs.
	 */
	public static int getBack(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_back");
	}

	public static int getOpenType(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_open_type");
	}
	
	public static int getCancel(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_cancel");
	}
	
	public static int getOk(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_ok");
	}
	

	public static int getPhoto(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_photo");
	}

	/**
	 * getSize0 and getDes0 ask for names ending in 0, which are ids separate from the size and des
	 * ids further down.
	 */
	public static int getSize0(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_size0");
	}
	
	public static int getNewTip(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_new_tip");
	}
	

	public static int getSize(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_size");
	}

	public static int getDev(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_dev");
	}

	public static int getAppName(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_appname");
	}

	public static int getDes0(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_des0");
	}

	public static int getList(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_list");
	}
	
	public static int getPb(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_pb");
	}
	
	public static int getName(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_name");
	}

	public static int getDes(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_des");
	}
	
	public static int getIcon(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_icon");
	}
	
	/**
	 * getWebview returns an id, not a view; the caller still has to find the view itself.
	 */
	public static int getWebview(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_webview");
	}

	public static int getAdActionBtn(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_ad_action_btn");
	}
	
	/**
	 * The banner more text is resolved as an id resource here, not as a string.
	 */
	public static int getBannerMoreTxt(Context context) {
		return ResourceLookup.getLookup(context).id("umeng_xp_banner_more_txt");
	}
	
	
}
