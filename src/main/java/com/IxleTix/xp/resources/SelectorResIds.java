/*
 * Resolves drawable resource ids by name through ResourceLookup, covering loading and placeholder
 * images plus one selector for each ad action.
 */
package com.IxleTix.xp.resources;

import android.content.Context;

import com.IxleTix.common.ResourceLookup;

public class SelectorResIds {

	public static int getLoading(Context context) {
		return ResourceLookup.getLookup(context).drawable("umeng_xp_loading");
	}

	public static int getZhanwei(Context context) {
		return ResourceLookup.getLookup(context).drawable("umeng_xp_zhanwei");
	}

	/**
	 * The four action selectors match the open, browse, download and callphone labels in
	 * ActionResIds by naming alone; nothing in this class links them.
	 */
	public static int getAdActionBrowseSelector(Context context) {
		return ResourceLookup.getLookup(context).drawable("umeng_xp_ad_action_browse_selector");
	}

	public static int getAdActionDownloadSelector(Context context) {
		return ResourceLookup.getLookup(context).drawable("umeng_xp_ad_action_download_selector");
	}

	public static int getAdActionOpenSelector(Context context) {
		return ResourceLookup.getLookup(context).drawable("umeng_xp_ad_action_open_selector");
	}

	public static int getAdActionPhoneSelector(Context context) {
		return ResourceLookup.getLookup(context).drawable("umeng_xp_ad_action_phone_selector");
	}

}
