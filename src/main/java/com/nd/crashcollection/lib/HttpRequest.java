/*
 * Sends blocking HTTP GET, DELETE, POST and PUT requests and file downloads through the Apache
 * HttpClient, returning the server's status code or a negative error code. Each method that sends
 * a request builds a new DefaultHttpClient with fixed timeouts and redirects on. It lets
 * checkProxy route the client through the platform default proxy on WAP mobile connections, adds
 * the Accept-Encoding header through setHttpHeader, then executes. Gzip response bodies are
 * unwrapped, then either read line by line into the caller's StringBuilder, which is cleared
 * first, or streamed to a file. One shared instance comes from getInstance and keeps only the
 * application context, with no per-request state in fields.
 */
package com.nd.crashcollection.lib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import com.nd.rj.common.util.ComfunHelp;
import com.nd.rj.common.util.http.IHttpRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Callers can tell transport failures from HTTP replies by sign alone: a request method returns
 * either the server's positive status or one of the negative ND_ codes below.
 */
public class HttpRequest implements IHttpRequest {
	/**
	 * Protected so a subclass can log under its own tag.
	 */
	protected String TAG = "HttpRequest";
	protected Context mContext;
	/**
	 * Lazily created by getInstance and static, so it stays alive as long as the class is loaded.
	 */
	private static IHttpRequest mHttp = null;

	private final String GZIP = "gzip";
	private final String ACCEPT_ENCODEING = "Accept-Encoding";
	/**
	 * HTTP status codes are positive, so these negative codes never collide with them.
	 * ND_HTTP_ERROR is also the starting result and the code for any exception not matched by a
	 * more specific catch.
	 */
	private static final int ND_HTTP_ERROR = -1;
	private static final int ND_SOCKET_TIMEOUT_ERROR = -2;
	private static final int ND_SOCKET_ERROR = -3;
	private static final int ND_CONNECT_TIMEOUT_ERROR = -4;
	private static final int ND_UNKNOWN_HOST_ERROR = -5;

	/**
	 * Creates the instance on the first call only; a context passed on any later call is ignored,
	 * because the instance already exists.
	 */
	public static IHttpRequest getInstance(Context context) {
		if (null == mHttp) {
			mHttp = new HttpRequest(context);
		}
		return mHttp;
	}

	public HttpRequest(Context context) {
		super();
		// Holding the application context means the long-lived shared instance keeps no reference
		// to an Activity or other short-lived context passed in.
		this.mContext = context.getApplicationContext();
	}

	/**
	 * Falls back to toString(), which gives the class name, when the exception has no message, so
	 * the log line and any text appended to the caller's buffer stay readable.
	 */
	private String getErrMsg(Exception e) {
		String msg = e.getMessage();
		if (msg == null) {
			return e.toString();
		}
		return msg;
	}

	/**
	 * Each request method calls this right after building its client and before execute. Without a
	 * WAP connection the client connects directly.
	 */
	private void checkProxy(HttpClient httpClient) {
		// 只有在wap网络下才使用代理
		if (!needToProxy(mContext)) {
			return;
		}

		// 获取代理地址
		String host = Proxy.getDefaultHost();
		if (host == null) {
			return;
		}

		// 创建代理
		HttpHost proxy = new HttpHost(host, Proxy.getDefaultPort());
		if (proxy != null) {
			// This key is the Apache HttpClient parameter for the default proxy, which is used
			// when the route for each request is planned.
			httpClient.getParams().setParameter("http.route.default-proxy",
					proxy);
		}
	}

	/**
	 * Returns true only when the active network's type name is MOBILE, its extra info (the APN
	 * name) contains wap in any case, and the platform reports a non-empty default proxy host.
	 * Wi-Fi, no connection, or a missing ConnectivityManager gives false.
	 */
	private boolean needToProxy(Context contexts) {
		try {
			// 获取当前连结网络
			ConnectivityManager cm = (ConnectivityManager) contexts
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return false;
			}

			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			// 无网络时
			if (networkInfo == null) {
				return false;
			}

			// 判断是否在wap网络
			if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
				String apn = networkInfo.getExtraInfo();
				if (apn != null && apn.toLowerCase().contains("wap")) {
					String host = Proxy.getDefaultHost();
					if (host != null && !host.equals("")) {
						return true;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (NoSuchMethodError es) {
			es.printStackTrace();
		}
		return false;
	}

	/**
	 * Sends a GET to urlhead and fills str with the response body. For a status other than 200 or
	 * 201, str holds the body, or the reason phrase when the body is empty. Only the generic
	 * exception branch appends the error message to str; the network-specific branches leave
	 * whatever lines were already read.
	 */
	@Override
	public int doGet(String urlhead, StringBuilder str) {
		int ret = ND_HTTP_ERROR;
		// Clearing up front keeps text from an earlier call out of this one, including on failure.
		str.delete(0, str.length());
		InputStream httpin = null;
		try {
			// A fresh parameter set and client are built on every call, with a 20 s connect
			// timeout, a 60 s read timeout and redirects followed, so no connection is reused
			// between calls.
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
			HttpClientParams.setRedirecting(params, true);
			HttpClient httpClient = new DefaultHttpClient(params);
			checkProxy(httpClient);

			HttpGet httpRequest = new HttpGet();
			// A malformed address throws URISyntaxException, which reaches the generic catch as
			// ND_HTTP_ERROR.
			URI uri = new URI(urlhead);
			httpRequest.setURI(uri);
			setHttpHeader(httpRequest);

			HttpResponse httpRsp = httpClient.execute(httpRequest);
			int nRet = httpRsp.getStatusLine().getStatusCode();
			// The status is recorded before the body is read; if reading then fails, the matching
			// catch replaces it with a negative code.
			ret = nRet;

			httpin = httpRsp.getEntity().getContent();
			/** content encoding */
			Header contentEncoding = httpRsp.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
				// Unwraps only when the server labels the body gzip, which setHttpHeader allows;
				// any other encoding is read unchanged.
				httpin = new GZIPInputStream(httpin);
			}
			// InputStreamReader without a charset decodes with the platform default charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpin));
			String line = null;
			String Innerlinesep = ComfunHelp.getLineSeparator();
			// The separator from ComfunHelp follows every line, including the last. A two-line
			// body a/b becomes a, sep, b, sep, and the server's own line endings are not kept.
			while ((line = reader.readLine()) != null) {
				str.append(line);
				str.append(Innerlinesep);
			}

			// For example, a 404 with an empty body leaves its reason phrase, such as Not Found,
			// in str and logs it with the URL.
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				/** Error Print */
				if (str.length() <= 0) {
					str.append(httpRsp.getStatusLine().getReasonPhrase());
				}
				if (str.length() > 0) {
					Log.v(TAG, str.toString());
				}
				Log.v(TAG, "nRet=" + nRet + ", url = " + urlhead);
			}
		} catch (java.net.SocketTimeoutException ste) {
			Log.e(TAG, getErrMsg(ste));
			ret = ND_SOCKET_TIMEOUT_ERROR;
		} catch (java.net.SocketException se) {
			Log.e(TAG, getErrMsg(se));
			ret = ND_SOCKET_ERROR;
		} catch (ConnectTimeoutException cte) {
			Log.e(TAG, getErrMsg(cte));
			ret = ND_CONNECT_TIMEOUT_ERROR;
		} catch (UnknownHostException ue) {
			Log.e(TAG, getErrMsg(ue));
			ret = ND_UNKNOWN_HOST_ERROR;
		} catch (Exception ex) {
			Log.e(TAG, getErrMsg(ex));
			ret = ND_HTTP_ERROR;
			str.append(getErrMsg(ex));
		} finally {
			// Closing the outer GZIPInputStream also closes the entity stream it wraps.
			if (httpin != null) {
				try {
					httpin.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}

		return ret;
	}

	/**
	 * 下载文件
	 * 
	 * @param urlhead
	 *            下载地址
	 * @param file
	 *            保存的文件
	 * @return HTTP状态码或错误码
	 */
	@Override
	public int doDownFile(String urlhead, File file) {
		// Returns the HTTP status or the same negative codes as doGet. Only a 200 or 201 body is
		// written to the file; callers must still check the return value before trusting it.
		int nret = ND_HTTP_ERROR;

		// The request setup matches doGet, but the body is copied as raw bytes to file instead of
		// being read as text.
		InputStream httpin = null;
		OutputStream output = null;
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
			HttpClientParams.setRedirecting(params, true);

			HttpClient httpClient = new DefaultHttpClient(params);
			checkProxy(httpClient);
			HttpGet httpRequest = new HttpGet();
			URI uri = new URI(urlhead);
			httpRequest.setURI(uri);

			setHttpHeader(httpRequest);
			HttpResponse httpRsp = httpClient.execute(httpRequest);
			int nRet = httpRsp.getStatusLine().getStatusCode();
			nret = nRet;
			/** content encoding */
			httpin = httpRsp.getEntity().getContent();
			Header contentEncoding = httpRsp.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
				httpin = new GZIPInputStream(httpin);
			}
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				/** Error Print */
				Log.v(TAG, "nRet=" + nRet + ", url = " + urlhead);
				// Returning here still runs the finally block, so the entity stream is closed and
				// the file is not touched.
				return nret;
			}
			// 删除已经存在的文件
			if (file.exists()) {
				file.delete();
			}
			output = new FileOutputStream(file);
			// Copies in 1024-byte chunks; read returns the number of bytes filled, or -1 at end of
			// stream, so only filled bytes are written.
			byte data[] = new byte[1024];
			int count;
			while ((count = httpin.read(data)) != -1) {
				output.write(data, 0, count);
			}
		} catch (java.net.SocketTimeoutException ste) {
			Log.e(TAG, getErrMsg(ste));
			nret = ND_SOCKET_TIMEOUT_ERROR;
		} catch (java.net.SocketException se) {
			Log.e(TAG, getErrMsg(se));
			nret = ND_SOCKET_ERROR;
		} catch (ConnectTimeoutException cte) {
			Log.e(TAG, getErrMsg(cte));
			nret = ND_CONNECT_TIMEOUT_ERROR;
		} catch (UnknownHostException ue) {
			Log.e(TAG, getErrMsg(ue));
			nret = ND_UNKNOWN_HOST_ERROR;
		} catch (Exception ex) {
			// Only this generic branch deletes the file; the four network-specific branches above
			// leave whatever was written before the failure.
			if (file.exists()) {
				file.delete();
			}
			Log.e(TAG, getErrMsg(ex));
			nret = ND_HTTP_ERROR;
		} finally {
			if (null != httpin) {
				try {
					httpin.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
			// The output is closed after the input; a failed close is only printed, and the
			// returned code is unchanged.
			if (null != output) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return nret;
	}

	/**
	 * Sends a DELETE with the same flow and result rules as doGet.
	 */
	@Override
	public int doDelete(String urlhead, StringBuilder str) {
		int nret = -1;
		str.delete(0, str.length());
		InputStream httpin = null;
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
			HttpClientParams.setRedirecting(params, true);

			HttpClient httpClient = new DefaultHttpClient(params);
			checkProxy(httpClient);
			// The HttpDelete constructor parses urlhead itself and throws IllegalArgumentException
			// for a malformed address, which the generic catch turns into ND_HTTP_ERROR.
			HttpDelete httpRequest = new HttpDelete(urlhead);
			setHttpHeader(httpRequest);
			HttpResponse httpRsp = httpClient.execute(httpRequest);

			int nRet = httpRsp.getStatusLine().getStatusCode();
			nret = nRet;
			/** content */
			httpin = httpRsp.getEntity().getContent();
			/** content encoding */
			Header contentEncoding = httpRsp.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
				httpin = new GZIPInputStream(httpin);
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpin));
			String line = null;
			String Innerlinesep = ComfunHelp.getLineSeparator();
			while ((line = reader.readLine()) != null) {
				str.append(line);
				str.append(Innerlinesep);
			}

			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				/** Error Print */
				if (str.length() <= 0) {
					str.append(httpRsp.getStatusLine().getReasonPhrase());
				}
				if (str.length() > 0) {
					Log.v(TAG, str.toString());
				}
				Log.v(TAG, "nRet=" + nRet + ", url = " + urlhead);
			}
		} catch (java.net.SocketTimeoutException ste) {
			Log.e(TAG, getErrMsg(ste));
			nret = ND_SOCKET_TIMEOUT_ERROR;
		} catch (java.net.SocketException se) {
			Log.e(TAG, getErrMsg(se));
			nret = ND_SOCKET_ERROR;
		} catch (ConnectTimeoutException cte) {
			Log.e(TAG, getErrMsg(cte));
			nret = ND_CONNECT_TIMEOUT_ERROR;
		} catch (UnknownHostException ue) {
			Log.e(TAG, getErrMsg(ue));
			nret = ND_UNKNOWN_HOST_ERROR;
		} catch (Exception ex) {
			Log.e(TAG, getErrMsg(ex));
			nret = ND_HTTP_ERROR;
			str.append(getErrMsg(ex));
		} finally {
			if (httpin != null) {
				try {
					httpin.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}
		return nret;
	}

	/**
	 * Posts sendstring as an application/json body and reads the reply into str under the same
	 * result rules as doGet.
	 */
	@Override
	public int doPost(String url, String sendstring, StringBuilder str) {
		int nret = -1;
		str.delete(0, str.length());
		InputStream httpin = null;
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
			HttpClientParams.setRedirecting(params, true);

			HttpClient httpClient = new DefaultHttpClient(params);

			checkProxy(httpClient);

			HttpPost httpRequest = new HttpPost(url);
			setHttpHeader(httpRequest);
			// Encoding to ISO-8859-1 replaces any character outside that charset during encoding,
			// and the same charset name is sent as the Content-Encoding header. The string doPut
			// uses UTF-8 instead.
			StringEntity stringEntity = new StringEntity(sendstring, "ISO-8859-1");
			stringEntity.setContentType(new BasicHeader(
					HTTP.CONTENT_TYPE, "application/json"));
			stringEntity.setContentEncoding(new BasicHeader(
					HTTP.CONTENT_ENCODING, "ISO-8859-1"));

			httpRequest.setEntity(stringEntity);

			HttpResponse httpRsp = httpClient.execute(httpRequest);
			int nRet = httpRsp.getStatusLine().getStatusCode();
			nret = nRet;

			/** content */
			httpin = httpRsp.getEntity().getContent();
			Header contentEncoding = httpRsp.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
				httpin = new GZIPInputStream(httpin);
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpin));
			String line = null;
			String Innerlinesep = ComfunHelp.getLineSeparator();
			while ((line = reader.readLine()) != null) {
				str.append(line);
				str.append(Innerlinesep);
			}

			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				/** Error Print */
				if (str.length() <= 0) {
					str.append(httpRsp.getStatusLine().getReasonPhrase());
				}
				if (str.length() > 0) {
					Log.v(TAG, str.toString());
				}
				// On a failing status, the request body is logged along with the URL.
				Log.v(TAG, "nRet=" + nRet + ", url = " + url + ", send="
						+ sendstring);
			}
		} catch (java.net.SocketTimeoutException ste) {
			Log.e(TAG, getErrMsg(ste));
			nret = ND_SOCKET_TIMEOUT_ERROR;
		} catch (java.net.SocketException se) {
			Log.e(TAG, getErrMsg(se));
			nret = ND_SOCKET_ERROR;
		} catch (ConnectTimeoutException cte) {
			Log.e(TAG, getErrMsg(cte));
			nret = ND_CONNECT_TIMEOUT_ERROR;
		} catch (UnknownHostException ue) {
			Log.e(TAG, getErrMsg(ue));
			nret = ND_UNKNOWN_HOST_ERROR;
		} catch (Exception ex) {
			Log.e(TAG, getErrMsg(ex));
			nret = ND_HTTP_ERROR;
			str.append(getErrMsg(ex));
		} finally {
			if (httpin != null) {
				try {
					httpin.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}
		return nret;
	}

	/**
	 * A null obj throws NullPointerException here, before any request and outside any catch.
	 */
	@Override
	public int doPost(String url, JSONObject obj, StringBuilder str) {
		return doPost(url, obj.toString(), str);
	}

	/**
	 * Sends the bytes unchanged with no Content-Type set, otherwise following the string doPost.
	 * The body is left out of the failure log.
	 */
	@Override
	public int doPost(String url, byte[] sendstring, StringBuilder str) {
		int nret = -1;
		str.delete(0, str.length());
		InputStream httpin = null;
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
			HttpClientParams.setRedirecting(params, true);

			HttpClient httpClient = new DefaultHttpClient(params);

			checkProxy(httpClient);

			HttpPost httpRequest = new HttpPost(url);
			setHttpHeader(httpRequest);
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(sendstring);
			httpRequest.setEntity(byteArrayEntity);
			HttpResponse httpRsp = httpClient.execute(httpRequest);
			int nRet = httpRsp.getStatusLine().getStatusCode();
			nret = nRet;

			/** content */
			httpin = httpRsp.getEntity().getContent();
			Header contentEncoding = httpRsp.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
				httpin = new GZIPInputStream(httpin);
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpin));
			String line = null;
			String Innerlinesep = ComfunHelp.getLineSeparator();
			while ((line = reader.readLine()) != null) {
				str.append(line);
				str.append(Innerlinesep);
			}
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				/** Error Print */
				if (str.length() <= 0) {
					str.append(httpRsp.getStatusLine().getReasonPhrase());
				}
				if (str.length() > 0) {
					Log.v(TAG, str.toString());
				}
				Log.v(TAG, "nRet=" + nRet + ", url = " + url);
			}
		} catch (java.net.SocketTimeoutException ste) {
			Log.e(TAG, getErrMsg(ste));
			nret = ND_SOCKET_TIMEOUT_ERROR;
		} catch (java.net.SocketException se) {
			Log.e(TAG, getErrMsg(se));
			nret = ND_SOCKET_ERROR;
		} catch (ConnectTimeoutException cte) {
			Log.e(TAG, getErrMsg(cte));
			nret = ND_CONNECT_TIMEOUT_ERROR;
		} catch (UnknownHostException ue) {
			Log.e(TAG, getErrMsg(ue));
			nret = ND_UNKNOWN_HOST_ERROR;
		} catch (Exception ex) {
			Log.e(TAG, getErrMsg(ex));
			nret = ND_HTTP_ERROR;
			str.append(getErrMsg(ex));
		} finally {
			if (httpin != null) {
				try {
					httpin.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}
		return nret;
	}

	/**
	 * Serializes obj and delegates to the string doPut; a null obj throws NullPointerException to
	 * the caller.
	 */
	@Override
	public int doPut(String url, JSONObject obj, StringBuilder str) {
		return doPut(url, obj.toString(), str);
	}

	/**
	 * PUT counterpart of the string doPost, with the same result rules.
	 */
	@Override
	public int doPut(String url, String sendstring, StringBuilder str) {
		int nret = -1;
		str.delete(0, str.length());
		InputStream httpin = null;
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(params, mReadTimeOut);
			HttpClientParams.setRedirecting(params, true);

			HttpClient httpClient = new DefaultHttpClient(params);

			checkProxy(httpClient);

			HttpPut httpRequest = new HttpPut(url);
			setHttpHeader(httpRequest);
			// UTF-8 encoding keeps text outside Latin-1 intact, and the same charset name is sent
			// as the Content-Encoding header.
			StringEntity stringEntity = new StringEntity(sendstring, "UTF-8");
			stringEntity.setContentType(new BasicHeader(
					HTTP.CONTENT_TYPE, "application/json"));
			stringEntity.setContentEncoding(new BasicHeader(
					HTTP.CONTENT_ENCODING, "UTF-8"));
			httpRequest.setEntity(stringEntity);
			HttpResponse httpRsp = httpClient.execute(httpRequest);
			int nRet = httpRsp.getStatusLine().getStatusCode();
			nret = nRet;

			/** content */
			httpin = httpRsp.getEntity().getContent();
			Header contentEncoding = httpRsp.getFirstHeader("Content-Encoding");
			if (contentEncoding != null
					&& contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
				httpin = new GZIPInputStream(httpin);
			}

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpin));
			String line = null;
			String Innerlinesep = ComfunHelp.getLineSeparator();
			while ((line = reader.readLine()) != null) {
				str.append(line);
				str.append(Innerlinesep);
			}

			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				/** Error Print */
				if (str.length() <= 0) {
					str.append(httpRsp.getStatusLine().getReasonPhrase());
				}
				if (str.length() > 0) {
					Log.v(TAG, str.toString());
				}
				Log.v(TAG, "nRet=" + nRet + ", url = " + url + ", send="
						+ sendstring);
			}
		} catch (java.net.SocketTimeoutException ste) {
			Log.e(TAG, getErrMsg(ste));
			nret = ND_SOCKET_TIMEOUT_ERROR;
		} catch (java.net.SocketException se) {
			Log.e(TAG, getErrMsg(se));
			nret = ND_SOCKET_ERROR;
		} catch (ConnectTimeoutException cte) {
			Log.e(TAG, getErrMsg(cte));
			nret = ND_CONNECT_TIMEOUT_ERROR;
		} catch (UnknownHostException ue) {
			Log.e(TAG, getErrMsg(ue));
			nret = ND_UNKNOWN_HOST_ERROR;
		} catch (Exception ex) {
			Log.e(TAG, getErrMsg(ex));
			nret = ND_HTTP_ERROR;
			str.append(getErrMsg(ex));
		} finally {
			if (httpin != null) {
				try {
					httpin.close();
				} catch (IOException e) {
					Log.e(TAG, e.toString());
				}
			}
		}
		return nret;
	}

	/**
	 * 设置Http请求头,声明接受GZIP压缩
	 * 
	 * @param httpMethod
	 *            请求方法
	 */
	protected void setHttpHeader(HttpRequestBase httpMethod) {
		// Called on every request after it is built and before execute. A subclass overriding it
		// to add headers drops gzip acceptance unless it calls super; the request methods still
		// unwrap gzip only when the response header says so.
		httpMethod.addHeader(ACCEPT_ENCODEING, "gzip");
	}

	/**
	 * Timeouts in milliseconds, 20000 to connect and 60000 between reads, applied to every client
	 * these methods build.
	 */
	private final int mConnectTimeOut = 20 * 1000;
	private final int mReadTimeOut = 60 * 1000;

}
