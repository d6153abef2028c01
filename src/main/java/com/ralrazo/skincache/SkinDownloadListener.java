package com.ralrazo.skincache;

import com.ralrazo.Widget.skin.ItemInfo;

/***
 * Interface for download skin
 *
 */
public interface SkinDownloadListener {
	/**
	 * called after the package is downloaded, before it is unpacked
	 */
	void onDownloadStart(ItemInfo itemInfo);
	
	/**
	 * called after the skin has been unpacked and installed
	 */
	void  onDownloadEnd(ItemInfo itemInfo);
}
