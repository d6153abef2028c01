/*
 * Text watcher that reacts after each edit of the blog field. It measures the text with
 * StrFun.getSNSStringLength, caps further input with a length filter and writes the remaining
 * count into the hint view.
 */
package com.nd.android.snsshare;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.nd.android.snsshare.help.StrFun;

class ContentLengthWatcher implements TextWatcher {

	final SNSEditWeiBo editor;

	ContentLengthWatcher(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

		String content = SNSEditWeiBo.m_edtBlog.getText().toString();
		int len = StrFun.getSNSStringLength(content);
		int maxLen = editor.m_nContentMaxLen;
		int currentTextLength = content.length();
		// The limit is counted in chars but the budget in measured length: max 140 and 10 chars
		// measuring 20 give a filter of 140 + 10 - 20 = 130 chars.
		maxLen += currentTextLength;
		int nRemain = editor.m_nContentMaxLen - len;
		SNSEditWeiBo.m_edtBlog.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLen - len) });

		// Clamped at 0 so the hint never shows a negative count when the measured length is over
		// the maximum.
		nRemain = nRemain < 0 ? 0 : nRemain;
		String strRemain = String.format(editor.getString(R.string.sns_remain_content), nRemain);
		editor.m_tvHint.setText(strRemain);

	}
}
