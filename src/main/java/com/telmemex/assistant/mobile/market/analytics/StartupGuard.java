/*
 * Sends an analytics request as a binary HTTP POST and passes a successful reply back to the
 * request. send builds a guard from the request's URL, posts the request's packet, and calls
 * handleResponse with the stored reply only when the status is 2xx. post goes through the system
 * default HTTP proxy when DeviceUtils reports a proxy network and a host and port are set, writes
 * the body, and on 2xx reads the whole reply into responseBytes, which send reads afterwards.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;
import android.util.Log;

import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class StartupGuard {

	private String url;
	/**
	 * Set only by a post that got a 2xx status; after any other post it keeps its earlier value,
	 * which is null on a new guard.
	 */
	private byte[] responseBytes;
	private Context context;

	public StartupGuard(Context context, String urlString) {
		this.url = urlString;
		this.context = context;
	}
	
	/**
	 * Returns false for a null packet or a status outside 200-299, otherwise whatever
	 * handleResponse returns; for example, status 404 logs the action and the status and returns
	 * false.
	 */
	public static boolean send(Context context, ApiRequest request) {
		StartupGuard guard = new StartupGuard(context, request.buildUrl());
		byte[] packetBytes = request.toPacket();
		if (null != packetBytes) {
			int status = guard.post(packetBytes);
			if ( status >= 200 && status < 300 ) {
				return request.handleResponse(guard.responseBytes);
			} else {
				Log.d("9Analytics", String.format("Action %d, Http Status %d",
						request.getAction(), status));
				return false;
			}
		}
		
		// a packet that could not be built is not sent, so the request counts as not sent
		return false;
	}

	public int post(byte[] body) {
		// -1 stands for "no status": any exception while parsing the URL, connecting, writing or
		// reading resets it to -1, which send treats as failure.
		int nStatusCode = -1;
		HttpURLConnection connect = null;
		DataOutputStream stream = null;
		try {
			URL url1 = new URL(url);
			if (!DeviceUtils.isProxyNetwork(context)) {
				connect = (HttpURLConnection) url1.openConnection();
			} else {
				String proxyHost = android.net.Proxy.getDefaultHost();
				int proxyPort = android.net.Proxy.getDefaultPort();
				// With no default host, or a port of -1, the proxy network still gets a direct
				// connection.
				if (proxyHost == null || proxyPort == -1) {
					connect = (HttpURLConnection) url1.openConnection();
				} else {
					Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
							proxyHost, proxyPort));
					connect = (HttpURLConnection) url1.openConnection(proxy);
				}
			}

			connect.setRequestMethod("POST");
			connect.setConnectTimeout(25000);
			connect.setReadTimeout(15000);

			connect.setAllowUserInteraction(false);
			connect.setRequestProperty("Content-Type",
					"application/octet-stream");
			connect.setRequestProperty("Connection", "close");
			connect.setRequestProperty("Content-Length",
					Integer.toString(body.length));
			connect.setUseCaches(false);

			connect.setDoInput(true);
			connect.setDoOutput(true);

			stream = new DataOutputStream(connect.getOutputStream());

			stream.write(body);						
			stream.flush();
			stream.close();

			nStatusCode = connect.getResponseCode();
			if (nStatusCode >= 200 && nStatusCode < 300) { 				
				InputStream is = connect.getInputStream();
				// The server may send no length, giving -1; the buffer then starts at 1024 bytes
				// and grows while the reply is appended.
				int nRealRecvBffferMsgSize = connect.getContentLength();
				if (nRealRecvBffferMsgSize < 0)
					nRealRecvBffferMsgSize = 1024;
				ByteArrayBuffer datas = new ByteArrayBuffer(
						nRealRecvBffferMsgSize);

				byte[] bttmp = new byte[128 * 2];
				int length = -1;
				// Reads in 256-byte chunks until the stream reports its end.
				while ((length = is.read(bttmp)) != -1) 
					datas.append(bttmp, 0, length);

				is.close();

				responseBytes = datas.toByteArray();
				LogUtil2.debug("9Analytics",
						String.format("Receive bytes:%d", responseBytes.length));
			}
		} catch (Exception e) {
			e.printStackTrace();
			nStatusCode = -1;
		} finally {
			// Runs on success and on failure, so the connection is released either way.
			if (null != connect)
				connect.disconnect();
		}

		return nStatusCode;
	}
}
