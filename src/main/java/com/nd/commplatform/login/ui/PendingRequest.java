/*
 * The two setters through which a request receives its raw reply bytes and content type.
 */
package com.nd.commplatform.login.ui;

/**
 * Where NetHttpTransfer puts the reply of a request: implemented by BinaryPayload.
 */
interface PendingRequest {
	void setData(byte[] data);

	void setContentType(String contentType);
}
