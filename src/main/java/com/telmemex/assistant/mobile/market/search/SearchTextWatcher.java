/*
 * Ties suggestion lookups to the latest text. onTextChanged removes any pending what-0 message and
 * afterTextChanged schedules a new one, so typing 'a' then 'b' within a second fetches only 'ab'.
 * An empty box hides the clear button and returns to the hot-word panel.
 */
package com.telmemex.assistant.mobile.market.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher
{
	
	private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable)
    {
        activity.scheduleSearch();
        if(activity.searchInput.length() > 0)
        {
            activity.cleanButton.setVisibility(View.VISIBLE);
        } else
        {
        	activity.cleanButton.setVisibility(View.GONE);
        	activity.setViewState(0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    	activity.handler.removeMessages(0);
    }
}
