/*
 * Abstract listener: subclasses implement callback(code, data), and each instance also carries a
 * settable result string and a destroy flag that only ever goes from false to true.
 */
package com.nd.commplatform;

public abstract class NdCallbackListener {
	private String mResult;
	private boolean destroy = false;

	public abstract void callback(int code, Object data);

	public void destroy() {
		this.destroy = true;
	}

	public String getResult() {
		return this.mResult;
	}

	public boolean isDestroy() {
		return this.destroy;
	}

	public void setResult(String result) {
		this.mResult = result;
	}
}
