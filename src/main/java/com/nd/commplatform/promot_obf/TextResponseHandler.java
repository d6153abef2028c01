/*
 * Response handler that collects body bytes in a growing buffer and decodes them as one string on
 * finish, using the charset given to onStart or ISO-8859-1. Calls must come in the order onStart,
 * onData, onFinish, since onStart creates the buffer.
 */
package com.nd.commplatform.promot_obf;

import java.io.UnsupportedEncodingException;

/**
 * 封装字符.传输文本内容的回调和缓冲。
 */
public class TextResponseHandler extends AsyncResponseHandler {
	private String charset = "ISO-8859-1";
	private int length = 0;
	private byte[] buffer;

	/**
	 * 初始号回调空间缓冲区根据内容的长度和使用内容字符集定义的时候响应
	 * onStart(int, String)启动回调
	 *
	 */
	@Override
	public void onStart(int contentLength, String charset) {
		super.onStart(contentLength, charset);
		// contentLength must not be negative, since it sizes the array.
		buffer = new byte[contentLength];
		if (charset != null)
			this.charset = charset;
	}

	/**
	 * 回调的字符串正文完成
	 *
	 * @param content
	 *            请求的字符串
	 *
	 */
	public void onSuccess(String content) {
		Logger.logError("StringHttpResponseHandler：onSuccess");
	}

	/**
	 * 添加数据的缓冲区
	 *
	 */
	@Override
	public void onData(byte[] data, int size) {
		super.onData(data, size);
		if (size > 0) {
			if ((size + length) <= buffer.length) { // 缓冲区可以容纳数据不必复制。。。
				System.arraycopy(data, 0, buffer, length, size);
				length += size;
			} else {
				// Grows to the larger of double the old size or exactly what is needed: with 10
				// bytes, 8 of them used and 5 arriving, the new size is max(20, 13) = 20.
				byte[] newBuffer = new byte[Math.max(buffer.length << 1,
						size + length)];
				System.arraycopy(buffer, 0, newBuffer, 0, length);
				buffer = newBuffer;
				System.arraycopy(data, 0, buffer, length, size);
				length += size;
			}
		}
	}

	/**
	 * 提供字符串的缓冲区回调成功回调的请求成功。
	 *
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		try {
			onSuccess(new String(buffer, 0, length, charset)); // 编码缓冲区到字符串
		} catch (UnsupportedEncodingException e) {
			// 字符编码不支持，不能继续。
			onFailure(e, null);
			e.printStackTrace();
		}
	}

}
