/*
 * Sends a string to a server as an encrypted POST body and reports the HTTP status. The text is
 * turned into bytes, gzip-compressed, then 3DES-encrypted with encKey and an IV from the first 8
 * bytes of iv. execute3 then sends it with 30-second timeouts.
 */
package com.telmemex.assistant.mobile.market.d;

import android.content.Context;
import android.net.Proxy;

import com.telmemex.assistant.mobile.market.install.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * HTTP POST通信工具<br/>
 */
public class HttpPoster {

	public static int postEncrypted(Context context, String host, String str,
			byte[] encKey, byte[] iv) {
		HttpPost post = new HttpPost(host);
		// No charset is given, so the platform default encoding is used.
		byte[] data = str.getBytes();
		data = gzip(data);
		data = new DesCipher(encKey).encrypt(iv, data);

		post.setEntity(new ByteArrayEntity(data));
		// Only the status code is returned; the response body is not read here.
		return execute3(context, host, post);
	}

	private static int execute3(Context context, String host,
			HttpRequestBase httpRequest) {
		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters, 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30 * 1000);

		/**
		 * 若存在网络代理，且非wifi环境，走代理方式来联通
		 */
		if (!DeviceUtils.isWifi(context)) {
			String proxyHost = Proxy.getDefaultHost();
			if (proxyHost != null && !proxyHost.equals("")) {
				int proxyPort = Proxy.getDefaultPort();

				HttpHost proxy = new HttpHost(proxyHost, proxyPort);

				httpParameters.setParameter("http.route.default-proxy", proxy);
			}
		}

		try {
			HttpResponse httpResponse = new DefaultHttpClient(httpParameters)
					.execute(httpRequest);

			return httpResponse.getStatusLine().getStatusCode();
		} catch (Throwable t) {
			// Network and protocol failures reach the caller unchecked, as the same exception
			// object.
			throw sneakyThrow(t);
		}
	}

	private static byte[] gzip(byte[] data) {
		byte[] b = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(data);
			gzip.flush();
			// finish writes the gzip trailer, so bos holds a complete stream before toByteArray.
			gzip.finish();
			gzip.close();
			b = bos.toByteArray();
			bos.close();
		} catch (IOException ex) {
			// On an IOException the stack trace is printed and null is returned.
			ex.printStackTrace();
		}
		return b;
	}

	// 不声明受检异常，将异常原样抛给调用方
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is unchecked, so the exception is thrown unchanged whatever T is inferred as.
		throw (T) thrown;
	}
}
