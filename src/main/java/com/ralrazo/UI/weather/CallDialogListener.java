/*
 * Dialog click handler that dials the owner's phone number at the chosen index, or shows a toast
 * when that entry is empty.
 */
package com.ralrazo.UI.weather;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ralrazo.R;

class CallDialogListener implements DialogInterface.OnClickListener {
	final UIWeatherHomeAty owner;

	CallDialogListener(UIWeatherHomeAty owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		try {
			// A call is placed only when the owner lists more than one number; otherwise, and
			// after any swallowed exception, the dialog just closes.
			if (this.owner.phoneNumbers.size() > 1) {
				String phoneNumber = (String) this.owner.phoneNumbers.get(which);
				if (phoneNumber.equals("")) {
					Toast.makeText(this.owner, R.string.weather_tips_input_phone_number, Toast.LENGTH_LONG)
							.show();
					// Returning here skips the dismiss below, so the dialog stays open after the
					// toast.
					return;
				}

				Intent callIntent = new Intent("android.intent.action.CALL",
						Uri.parse("tel:" + phoneNumber));
				this.owner.startActivity(callIntent);
			}
		} catch (Exception e) {
		}
		dialog.dismiss();
	}
}
