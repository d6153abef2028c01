/*
 * Public fields that the caller sets directly; setCtx is the only setter and just assigns ctx.
 */
package com.nd.commplatform.entry;

import android.content.Context;

/**
 * What the app tells the platform about itself at initialisation: its context, id and key.
 */
public class NdAppInfo {
	public Context ctx;
	public int appId;
	public String appKey;

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
