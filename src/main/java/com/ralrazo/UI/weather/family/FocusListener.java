/*
 * Swaps a row's focus icon between the selected and normal add-phone images as its phone field
 * gains or loses focus, using the holder captured when the row was built.
 */
package com.ralrazo.UI.weather.family;

import android.view.View;
import com.torlenor.weather.R;

class FocusListener implements View.OnFocusChangeListener{
	final FamilyListAdapter adapter;
	private final ViewHolder holder;

	FocusListener(FamilyListAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {		
		if(hasFocus){
			holder.focusIcon.setImageResource(R.drawable.btn_family_add_tel_select);
		}
		else{
			holder.focusIcon.setImageResource(R.drawable.btn_family_add_tel_normal);
		}
	}

}
