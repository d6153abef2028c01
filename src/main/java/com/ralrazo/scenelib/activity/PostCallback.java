/*
 * Single-method hook that callers run when a posting step completes.
 */
package com.ralrazo.scenelib.activity;

interface PostCallback {
	void onComplete();
}
