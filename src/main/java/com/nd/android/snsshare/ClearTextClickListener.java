/*
 * Click handler that empties the edit box held in SNSEditWeiBo's static m_edtBlog field.
 */
package com.nd.android.snsshare;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

	final SNSEditWeiBo editor;

	ClearTextClickListener(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void onClick(View v) {
		// The field is static, so this clears whichever edit box SNSEditWeiBo currently holds.
		SNSEditWeiBo.m_edtBlog.setText("");
	}
}
