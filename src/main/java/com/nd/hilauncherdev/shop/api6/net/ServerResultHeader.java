/*
 * Holds what one theme server call returned; ThemeHttpCommon fills the code, message and format
 * from response headers and the body from the response.
 */
package com.nd.hilauncherdev.shop.api6.net;

/**
 * The theme server's answer: the result code, message and body format from its headers, and the
 * body. A header not filled by an answer is not OK.
 */
public class ServerResultHeader {

	/**
	 * Starts at -1, so a header never filled by a response counts as failed; only code 0 means
	 * success.
	 */
	private int resultCode = -1;
	private String resultMessage = "";
	private int bodyEncryptType = 0;
	private String responseJson;

	public boolean isRequestOK() {
		return resultCode == 0;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public int getBodyEncryptType() {
		return bodyEncryptType;
	}

	public void setBodyEncryptType(int bodyEncryptType) {
		this.bodyEncryptType = bodyEncryptType;
	}

	public String getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(String responseJson) {
		this.responseJson = responseJson;
	}
}
