/*
 * Resolves layout resource ids by name through ResourceLookup for list, banner, header, dialog and
 * landing page screens; each getter repeats the lookup with the context it is given and stores
 * nothing.
 */
package com.IxleTix.xp.resources;

import android.content.Context;

import com.IxleTix.common.ResourceLookup;

public class ContainerResIds {
	
	
	public static int getFullScreenList(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_full_screen_list");
	}
	
	public static int getHighlightBanner(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_highlight_banner");
	}
	
	public static int getRecomHeader(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_recom_header");
	}


	/**
	 * The dialog layout is looked up the same way as the screen layouts; only the resource name
	 * differs.
	 */
	public static int getDownloadDialog(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_download_dialog");
	}


	public static int getContainerBanner(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_container_banner");
	}


	/**
	 * Banner and highlight banner each have a separate more variant, looked up under its own
	 * layout name.
	 */
	public static int getContainerBannerMore(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_container_banner_more");
	}


	public static int getWebviewLandingPage(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_webview_landing_page");
	}
	
	public static int getHighlightBannerMore(Context context) {
		return ResourceLookup.getLookup(context).layout("umeng_xp_highlight_banner_more");
	}

}
