/*
 * Runnable that closes the SNSEditWeiBo activity it was built with by calling finish.
 */
package com.nd.android.snsshare;

class FinishActivityRunnable implements Runnable {

	final SNSEditWeiBo editor;

	FinishActivityRunnable(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void run() {
		editor.finish();
	}
}
