/*
 * Forwards an add request from the list adapter to the activity's contact picker.
 */
package com.ralrazo.UI.weather.family;

class ContactPickBridge implements OnAddRequestedListener {
	final UIFamilyListAty owner;
	
	ContactPickBridge(UIFamilyListAty owner) {
		this.owner = owner;
	}

	@Override
	public void onAddRequested() {
		owner.pickContact();
	}	
}
