/*
 * Accepts every edit as typed: returning null from filter keeps the proposed text.
 */
package com.nd.todo.common;

import android.text.InputFilter;
import android.text.Spanned;

class PassThroughInputFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence s, int start, int end, Spanned d, int dstart, int dend) {
		return null;
		}
}
