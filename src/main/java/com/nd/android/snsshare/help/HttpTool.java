/*
 * Runs one blocking HTTP GET or POST per call through Apache HttpClient and also reports the name
 * of a connected network. Each call builds a fresh client with fixed timeouts and redirects on,
 * and routes it through the carrier proxy on WAP mobile links. The request asks for gzip and can
 * carry a PHPSESSID cookie. The body is read line by line into the caller's StringBuffer, and the
 * return is either the HTTP status code or one of the negative error constants below.
 */
package com.nd.android.snsshare.help;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import com.nd.calendar.util.ComfunHelp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class HttpTool {
	public static final int CONNECT_FAILURE = 1;
	public static final int CONNECT_SUCCESS = 0;
	public static final int UNKONWN_ERROR = -1;
	public static final int SOCKET_ERROR = -2;
	public static final int TIMEOUT_ERROR = -3;
	public static final int UNKONWN_HOST_ERROR = -4;
	public static final int CONNECT_ERROR = -5;
	public static final int LENGTH_ERROR = -6;
	/**
	 * Used only to look up the connectivity service for the proxy check.
	 */
	private Context mContext;
	private static final String TAG = "HttpTool";

	private static final String COOKIE = "Cookie"; // cookie头
	private static final String ACCEPT_ENCODEING = "Accept-Encoding";// 头
	private static final String GZIP = "gzip";// gzip头

	/**
	 * Milliseconds: 20 s to connect, 60 s of silence while reading.
	 */
	private static final int mConnectTimeOut = 20000;
	private static final int mReadTimeOut = 60000;
	

	private static HttpTool httpTool = null;

	public HttpTool(Context context) {
		mContext = context;
	}

	/**
	 * Builds the shared instance on the first call; later calls return it unchanged and ignore the
	 * context they pass.
	 */
	public static HttpTool GetInstance(Context context) {
		if (httpTool == null) {
			httpTool = new HttpTool(context);
		}

		return httpTool;
	}

	/**
	 * Sets a proxy only when the active network is MOBILE and its extra info contains "wap", and
	 * the platform reports a non-empty default proxy host. Wi-Fi, no active network or an empty
	 * host leave the client without a proxy.
	 */
	private static void GetProxyHost(Context context, HttpClient mHttpClient) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != cm) {
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				String typeName = ni.getTypeName();
				if (typeName.equalsIgnoreCase("MOBILE")) {
					String extrainfo = ni.getExtraInfo();// cmwap ／cmnet,uniwap,uninet
					if (null != extrainfo) {
						if (extrainfo.toLowerCase().contains("wap")) {
							String strHost = Proxy.getDefaultHost();
							if (strHost == null || strHost.equals("")) {
								return;
							}
							Log.v(TAG, Proxy.getDefaultHost());
							Log.v(TAG, Integer.toString(Proxy.getDefaultPort()));
							HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
							if (proxy != null) {
								mHttpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
							}

						}
					}
				}
			}
		}
	}

	public static String getActiveNetWorkName(Context context) {
		String strActileName = null;
		ConnectivityManager cm = (ConnectivityManager) ComfunHelp.getAppContext(context).getSystemService(
				Context.CONNECTIVITY_SERVICE);
		if (null != cm) {
			try {
				NetworkInfo[] netinfos = cm.getAllNetworkInfo();
				if (null != netinfos) {
					// The loop does not stop at the first match, so when several networks are
					// connected the last one in the array wins. The result is null when none is
					// connected or the lookup throws.
					for (int nIndex = 0; nIndex < netinfos.length; ++nIndex) {
						if (netinfos[nIndex].getState() == NetworkInfo.State.CONNECTED) {
							strActileName = netinfos[nIndex].getTypeName();
						}
					}
				}
			} catch (Exception e) {

			}
		}
		return strActileName;
	}
	
	public int DoGet(String strHttp, String sessionId, StringBuffer stringBuffer) {

		BufferedReader br = null;
		InputStream in = null;

		int nRet = UNKONWN_ERROR;
		// The buffer is cleared first, so after the call it holds only this response or an error
		// text.
		stringBuffer.delete(0, stringBuffer.length());
		try {

			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
		    
			HttpClientParams.setRedirecting(params, true);
			HttpClient client = new DefaultHttpClient(params);
			
			GetProxyHost(mContext, client);

			HttpGet get = new HttpGet();
			URI uri = new URI(strHttp);
			get.setURI(uri);

			get.addHeader(ACCEPT_ENCODEING, GZIP);
			// A null or empty session id sends no cookie. A value "abc" sends "PHPSESSID=abc;".
			if ((null != sessionId) && (!sessionId.equals(""))) {
				get.addHeader(COOKIE, "PHPSESSID=" + sessionId + ";");
			}

			HttpResponse response = client.execute(get);
			// On success the result is the server's status code, so a 404 still returns 404 with
			// its body in the buffer. Callers tell this apart from failures because the error
			// constants are negative.
			nRet = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			in = entity.getContent();

			// The response is unzipped only when the server says it is gzip. Otherwise the raw
			// stream is read as is.
			Header content = response.getFirstHeader("Content-Encoding");
			if (content != null) {
				String value = content.getValue();
				// 如果是zip的话就再解压
				if (value.equalsIgnoreCase("gzip")) {
					in = new GZIPInputStream(in);
				}
			}
			br = new BufferedReader(new InputStreamReader(in));
			String line = null;
			String nl = System.getProperty("line.separator");
			// Each line gets the platform separator appended, so the text always ends with one,
			// and the server's own line endings are replaced.
			while ((line = br.readLine()) != null) {
				stringBuffer.append(line + nl);
			}
		} catch (SocketTimeoutException e) {
			Log.e(TAG, e.toString());
			nRet = TIMEOUT_ERROR;
		} catch (SocketException e) {
			Log.e(TAG, e.toString());
			nRet = SOCKET_ERROR;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, e.toString());
			nRet = TIMEOUT_ERROR;
		} catch (UnknownHostException e) {
			Log.e(TAG, e.toString());
			nRet = UNKONWN_HOST_ERROR;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			nRet = UNKONWN_ERROR;
			stringBuffer.append(e.toString());
		} finally {
			if (in != null) {
				try {
					// Closing the outer stream, gzip wrapper or raw, also closes the stream under
					// it.
					in.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}
		return nRet;
	}

	public int DoPost(String strHttp, JSONObject jObject, StringBuffer stringBuffer) {
		// Sends the request without a session cookie.
		return DoPost(strHttp, null, jObject, stringBuffer);
	}

	public int DoPost(String mURL, String strCookie, JSONObject jObject, StringBuffer stringBuffer) {

		BufferedReader br = null;
		InputStream in = null;

		int nRet = UNKONWN_ERROR;
		stringBuffer.delete(0, stringBuffer.length());
		try {
			
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
		    
			HttpClientParams.setRedirecting(params, true);
			HttpClient httpClient = new DefaultHttpClient(params);				
			GetProxyHost(mContext, httpClient);

			HttpPost httpPost = new HttpPost(mURL);

			httpPost.addHeader(ACCEPT_ENCODEING, GZIP);

			if ((null != strCookie) && (!strCookie.equals(""))) {
				httpPost.addHeader(COOKIE, "PHPSESSID=" + strCookie + ";");
			}

			// A null JSON object sends a POST with no body. Otherwise the JSON text is sent as
			// UTF-8 with Content-Type application/json.
			if (jObject != null) {
				StringEntity se = new StringEntity(jObject.toString(), HTTP.UTF_8);
				se.setContentType(new BasicHeader("Content-Type", "application/json"));
				se.setContentEncoding(new BasicHeader("Content-Encoding", HTTP.UTF_8));
				httpPost.setEntity(se);
			}

			HttpResponse response = httpClient.execute(httpPost);
			nRet = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			in = entity.getContent();

			Header content = response.getFirstHeader("Content-Encoding");
			if (content != null) {
				String value = content.getValue();
				// 如果是zip的话就再解压
				if (value.equalsIgnoreCase("gzip")) {
					in = new GZIPInputStream(in);
				}
			}
			br = new BufferedReader(new InputStreamReader(in));

			String line = null;
			String nl = System.getProperty("line.separator");
			while ((line = br.readLine()) != null) {
				stringBuffer.append(line + nl);
			}
		} catch (SocketTimeoutException e) {
			Log.e(TAG, e.toString());
			nRet = SOCKET_ERROR;
		} catch (SocketException e) {
			Log.e(TAG, e.toString());
			nRet = SOCKET_ERROR;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, e.toString());
			nRet = TIMEOUT_ERROR;
		} catch (UnknownHostException e) {
			Log.e(TAG, e.toString());
			nRet = UNKONWN_HOST_ERROR;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			nRet = UNKONWN_ERROR;
			stringBuffer.append(e.toString());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}

		return nRet;
	}

}
