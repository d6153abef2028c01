/*
 * Saves the owner's pending contact name with the number tapped in the choice dialog, then
 * dismisses the dialog.
 */
package com.ralrazo.UI.weather.family;

import android.content.DialogInterface;

class ContactNumberDialogListener implements DialogInterface.OnClickListener {
	
	ContactNumberDialogListener(UIFamilyListAty owner) {
		this.owner = owner;
	}

	final UIFamilyListAty owner;

	@Override
	public void onClick(DialogInterface dialog, int item_index) {
		if (owner.phoneNumbers.size() > 1) {
			// The dialog items were built from phoneNumbers in the same order, so item_index picks
			// the matching number.
			String selected_number = (String) owner.phoneNumbers.get(item_index);
			owner.saveContact(owner.pendingName, selected_number);
		}
		dialog.dismiss();
	}
}
