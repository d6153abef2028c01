package com.nd.todo.common;

import android.text.InputFilter;
import android.text.Spanned;

// Rejects every edit: deleted text is restored and inserted text is dropped.
class InsertBlockingInputFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence s, int start, int end, Spanned d, int dstart, int dend) {
	    // An empty source means a deletion; returning the removed range puts it back. Any
	    // insertion becomes empty, so nothing is ever typed in.
	    if (s.length() < 1) {
	    	return d.subSequence(dstart, dend);
	    }
	    else {
	      	return "";
	    }
	}
}
