/*
 * Runs SearchActivity's delayed work on the thread that created it. Message what 1 opens the soft
 * keyboard for the search box, and what 0 fetches suggestions for the text that scheduleSearch
 * stored in obj. Other values are ignored.
 */
package com.telmemex.assistant.mobile.market.search;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.telmemex.assistant.mobile.market.util.LogUtil2;

class SearchHandler extends Handler
{
  
  private final SearchActivity activity;
  
    SearchHandler(SearchActivity searchactivity)
    {
        super();
        this.activity = searchactivity;
    }
    
    @Override
    public void handleMessage(Message message)
    {
    	
        switch(message.what)
        {
	        case 1:
	        {
	            InputMethodManager inputmethodmanager = (InputMethodManager)((InputMethodManager)activity.context.getSystemService("input_method"));
	            inputmethodmanager.showSoftInput(activity.searchInput, 0);
	            break;
	        }
	
	        case 0:
	        {
	            LogUtil2.debug("SearchActivity", "handler_search");
	            // obj must be non-null, and scheduleSearch always sets it to the input text.
	            String s = message.obj.toString();
	            activity.loadMatches(s);
	            break;
	        }
        }
    }
}
