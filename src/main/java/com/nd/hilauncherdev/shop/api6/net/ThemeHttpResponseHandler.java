/*
 * Turns an HTTP response into a body string for the HTTP client, using the ThemeHttpCommon it was
 * built with. On a 200 status it first asks that object to read the common server result from the
 * response, then uses that result's body encrypt type to pick the decoding path. Type 0 decodes
 * the whole entity as text, and type 1 peeks at the stream to decide whether to gunzip it. Any
 * other status or type yields null.
 */
package com.nd.hilauncherdev.shop.api6.net;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * http响应处理
 *
 */
class ThemeHttpResponseHandler implements ResponseHandler {
	
	/**
	 * Shared with the caller: parseBody reads its csResult after calling getCommonServerResult,
	 * and reads its encoding for decoding.
	 */
	final ThemeHttpCommon themeHttp;
	
	ThemeHttpResponseHandler(ThemeHttpCommon themeHttp) {
		this.themeHttp = themeHttp;
	}

	public String parseBody(HttpResponse response) throws IOException {
		BufferedInputStream inputBuffer = null;
		InputStream gzip = null;
		String resultStr = null;
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			themeHttp.getCommonServerResult(response);
			// The type is read from csResult only after getCommonServerResult above, so that call
			// must run first.
			int serverFormatType = themeHttp.csResult.getBodyEncryptType();
			
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// 0: 明文字符串, 1: 可能经过gzip压缩的数据流
				if (serverFormatType == 0) {
					try {
						resultStr = new String(EntityUtils.toByteArray(entity), themeHttp.encoding);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
						// If themeHttp.encoding is not a supported charset, the bytes are decoded
						// again with the platform default charset.
						resultStr = new String(EntityUtils.toByteArray(entity));
					}
					entity.consumeContent();
				} else if (serverFormatType == 1) {
					try {
						// Set before any stream work so that a failure caught by the generic
						// handler below returns "" rather than null.
						resultStr = "";
						gzip = entity.getContent();
						inputBuffer = new BufferedInputStream(gzip);
						// mark(2) plus reset lets the two header bytes be inspected and then
						// re-read by whichever stream consumes the body.
						inputBuffer.mark(2);
						byte[] array = new byte[2];
						int magic = inputBuffer.read(array);
						inputBuffer.reset();
						// When read returns -1 on an empty body, or the first two bytes, as read
						// by getShort, differ from GZIP_MAGIC, the buffered stream is passed to
						// parse as plain data.
						if (magic != -1 && ThemeHttpCommon.getShort(array, 0) == GZIPInputStream.GZIP_MAGIC) {
							gzip = new GZIPInputStream(inputBuffer);
						} else {
							gzip = inputBuffer;
						}
						resultStr = ThemeHttpCommon.parse(entity, gzip, themeHttp.encoding);
					} catch (UnsupportedEncodingException e1) {
						// Retries parsing with ISO-8859-1 when the configured encoding is
						// unsupported.
						resultStr = ThemeHttpCommon.parse(entity, gzip, "ISO-8859-1");
						e1.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						entity.consumeContent();
						if (gzip != null) {
							gzip.close();
						}
						if (inputBuffer != null) {
							inputBuffer.close();
						}
					}
				}
			}
		}
		return resultStr;
	}

	/**
	 * Returns parseBody's String typed as Object, so callers must cast it.
	 */
	public Object handleResponse(HttpResponse response) throws IOException {
		return parseBody(response);
	}

}
