/*
 * Handles taps on the soft list: an installed app is started through its package's launch intent;
 * otherwise UISoftIntroAty is opened for result with the SoftTypeInfo under the "data" extra.
 */
package com.ralrazo.UI.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.CommData.SoftTypeInfo;
import com.ralrazo.share.IconLoader;

class SoftItemClickListener implements AdapterView.OnItemClickListener {

	final SoftRecommendPage page;

	SoftItemClickListener(SoftRecommendPage page) {
		this.page = page;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SoftTypeInfo softInfo = null;
		try {
			softInfo = (SoftTypeInfo) page.softList.get(position);
			// An item with an empty name does nothing on tap.
			if (softInfo.getName().length() < 1)
				return;
			if (IconLoader.isPackageInstalled(page.context, softInfo.getPackageName())) {
				Intent intent = page.context.getPackageManager().getLaunchIntentForPackage(softInfo.getPackageName());
				page.context.startActivity(intent);
			} else {
				// Request code 1 needs page.context to be an Activity; any other context makes the
				// cast throw.
				Intent intent = new Intent(page.context, UISoftIntroAty.class);
				Bundle data = new Bundle();
				data.putSerializable("data", softInfo);
				intent.putExtras(data);
				((Activity) page.context).startActivityForResult(intent, 1);
			}
		} catch (Exception e) {
			// Any failure, such as a bad position or a null name, is only printed, so the tap does
			// nothing.
			e.printStackTrace();
		}
	}
}
