/*
 * Applies background load results to the voice-manager screen on the handler's thread, writing
 * straight into the activity's fields and views.
 */
package com.ralrazo.UI.Alarm;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.ralrazo.UI.R;

class VoiceMgrHandler extends Handler {
	final UIVoiceMgrListAty activity;
	VoiceMgrHandler(UIVoiceMgrListAty act) {
		activity=act;
	}
	@Override
	public void handleMessage(Message msg) {
		int resultCode = 0;
		switch (msg.what) {
			// What 1 ends a load: arg1 is the result, with 0 meaning failure. Loading is cleared
			// and the spinner hidden before the status text changes.
			case 1:
				resultCode = msg.arg1;
				activity.loading = false;
				activity.loadingBar.setVisibility(View.INVISIBLE);
				if (resultCode == 0) {
					activity.statusText.setText(activity.getString(R.string.load_failed));
					activity.statusText.setCompoundDrawables(null, null, null, null);
					if (activity.currentTab == 0) {
						activity.footerLayout.setVisibility(View.VISIBLE);
					}
				} else {
					activity.statusText.setText(activity.getString(R.string.load_data));
					activity.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mw_refresh, 0, 0, 0);
					// Only result 1 on tab 0 refreshes the voice list. Other nonzero results only
					// reset the text and icon.
					if (resultCode == 1 && activity.currentTab == 0) {
						activity.voiceAdapter.notifyDataSetChanged();
						Log.d(activity.logTag, "notify change");
					}
				}
				// On the first load the footer is hidden, even right after a tab-0 failure showed
				// it.
				if (activity.initialLoad) {
					activity.footerLayout.setVisibility(View.GONE);
				}
				break;
			case 3:
			case 4:
			        // For what 3 and 4, arg1 0 redraws the voice list and any other value the
			        // download list. The new-item marker then follows hasNewItem.
			        if (msg.arg1 == 0) {
				        activity.voiceAdapter.notifyDataSetChanged();
			        } else {
				        activity.downloadAdapter.notifyDataSetChanged();
			        }
			    View tagMarker = activity.findViewById(R.id.FavNew);
	            tagMarker.setVisibility(activity.hasNewItem?View.VISIBLE:View.GONE);
				break;
			default:
				break;

		}
	}
}
