/*
 * Holds a content type and a raw byte body. NetworkClient send methods take it as an optional
 * request payload.
 */
package com.nd.commplatform.login.ui;

public class BinaryPayload implements PendingRequest {
	private String contentType;
	private byte[] data;

	public String getContentType() {
		return this.contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return this.data;
	}
}
