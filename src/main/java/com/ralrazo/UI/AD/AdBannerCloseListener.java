/*
 * Closes a banner by stamping expireAt with the current time and passing the block to the user
 * module's closeAD. It then hides the root view and calls the dismiss callback if one is set.
 */
package com.ralrazo.UI.AD;

import android.view.View;

import com.ralrazo.Control.ModuleController;

class AdBannerCloseListener implements android.view.View.OnClickListener
{

	final AdBannerView banner;

	AdBannerCloseListener(AdBannerView adbannerview)
	{
		banner = adbannerview;
	}

	@Override
	public void onClick(View view)
	{
		banner.adData.expireAt = System.currentTimeMillis();
		ModuleController.getInstance(banner.context).getUserModule().closeAD(banner.adData);
		banner.rootView.setVisibility(View.GONE);
		if (banner.callback != null)
		{
			banner.callback.onDismiss();
		}
	}
}
