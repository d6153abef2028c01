/*
 * Sends HTTP requests through Apache HttpClient on Android and returns the response body as text,
 * or writes it to a file. Each public method builds a fresh client with a 20-second connect
 * timeout, a 60-second read timeout and redirects turned on. It routes the client through the
 * platform's default proxy when the active mobile network is a WAP connection, adds the gzip
 * Accept-Encoding header through setHttpHeader, and unwraps a gzip-encoded response. Text bodies
 * are read line by line into the caller's StringBuilder, which is cleared first. The class keeps
 * only the application context, and getInstance hands out one shared static instance once it has
 * been created.
 */
package com.nd.rj.common.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import com.nd.rj.common.util.ComfunHelp;
import com.nd.todo.common.R;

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
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Every request method reports its outcome as one int: the HTTP status code once a response
 * arrives and its body is read, or an R.string resource id when either fails. Callers tell the
 * two apart by value, and the body or error text is returned through the StringBuilder.
 */
public class HttpRequest implements IHttpRequest {
	
	/**
	 * Tag for every Log call in this class; it is protected, so a subclass can replace it.
	 */
	protected String TAG = "HttpRequest";
	
	/**
	 * Sent as the Accept-Encoding value and compared, ignoring case, against the response's
	 * Content-Encoding header.
	 */
	private final String GZIP = "gzip";
	private final String ACCEPT_ENCODEING = "Accept-Encoding";
	
	/**
	 * Shared instance created lazily by getInstance; later calls return it whatever context they
	 * pass.
	 */
	private static IHttpRequest mHttp;
	/**
	 * 20 * 1000 = 20000 ms, applied as the connection timeout of every client built here.
	 */
	private final int mConnectTimeOut = 20 * 1000;
	/**
	 * 60000 ms socket read timeout; a read that waits longer raises SocketTimeoutException, which
	 * maps to nd_socket_timeout_error.
	 */
	private final int mReadTimeOut = 60 * 1000;
	
	private Context mContext;
	
	public HttpRequest(final Context context) {
		// Keeps the application context, not the one passed in, so a long-lived instance does not
		// hold a shorter-lived context such as an Activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Sets the client's default route proxy only when needToProxy agrees; otherwise the client
	 * connects directly. It must run after the client is built and before execute.
	 */
	private void checkProxy(HttpClient httpClient) {
		// 如果是wap接入，需要指定代理地址
		if (needToProxy(mContext)) {
			if (android.net.Proxy.getDefaultHost() != null) {
				// Host and port come from the system's default proxy settings.
				final HttpHost p = new HttpHost(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort());
				if (p != null) {
					httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, p);
				}
			}
		}
	}
	
	/**
	 * Creates the instance on the first call with the given context; the context of any later call
	 * is ignored.
	 */
	public static IHttpRequest getInstance(final Context context) {
		if (mHttp == null) {
			mHttp = new HttpRequest(context);
		}
		return mHttp;
	}

	/**
	 * Some exceptions carry a null message, so this falls back to toString, which includes the
	 * class name, and the logged or returned text is never null.
	 */
	private String getErrMsg(Exception e) {
		String errMsg = e.getMessage();
		if (errMsg == null) {
			errMsg = e.toString();
		}
		return errMsg;
	}

	/**
	 * 是否需要使用HTTP Proxy进行连接
	 * */
	private boolean needToProxy(Context context) {
		// Returns true only when the active network's type name is MOBILE (any case), its extra
		// info contains "wap" after lowercasing, and the default proxy host is non-empty. For
		// example, extra info "MyWap" becomes "mywap", which matches. A missing service, no active
		// network, or any exception or NoSuchMethodError gives false.
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null)
				return false;
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null)
				return false;
			if (info.getTypeName().equalsIgnoreCase("MOBILE")) {
				// 如果是wap接入，需要指定代理地址
				String extraInfo = info.getExtraInfo();
				if (extraInfo != null) {
					extraInfo = extraInfo.toLowerCase();
					if (extraInfo.contains("wap")) {
						String host = android.net.Proxy.getDefaultHost();
						// An empty host could not be used to build a proxy, so the request goes
						// direct instead.
						if (host == null || host.equals("")) {
							return false;
						}
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public int doDelete(String url, StringBuilder buf) {		
	    // Is R.string.nd_http_error when a generic Exception is caught, before or after a status is
	    // read. In that case the exception message is also appended to buf.
	    int nRet = R.string.nd_http_error;
		InputStream in = null;
	    // Cleared first so text from an earlier call on the same builder does not mix with this
	    // response.
	    buf.delete(0, buf.length());
	    
		try {			  
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(httpParams, mReadTimeOut);
			// Redirects are followed automatically, so the status read below belongs to the final
			// response.
			HttpClientParams.setRedirecting(httpParams, true);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			checkProxy(httpClient);
			
			HttpDelete httpDelete = new HttpDelete(url);
		    setHttpHeader(httpDelete);
		   
		    HttpResponse response = httpClient.execute(httpDelete);
		    // The status is stored before the body is read; if reading then fails, a catch branch
		    // overwrites it with an error id. A status is therefore returned only when the whole
		    // body was read.
		    nRet = response.getStatusLine().getStatusCode();
		    in = response.getEntity().getContent();
		    // Only the first Content-Encoding header is checked, and it must equal "gzip" ignoring
		    // case: "GZIP" matches, "x-gzip" does not.
		    Header contentEncoding = response.getFirstHeader("Content-Encoding");
	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
	        	in = new GZIPInputStream(in);
	        }
		    
			// readLine strips line terminators, so this separator is appended after every line. A
			// body "a\nb" becomes "a", separator, "b", separator, with a trailing separator.
			String temp = "",
				   line = ComfunHelp.getLineSeparator();
			
			// No charset is given, so bytes are decoded with the platform default charset.
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			while ((temp = br.readLine()) != null)
			{				
				buf.append(temp+line);
			}
			
			// Only 200 and 201 count as success. For any other status, such as a 404 with an empty
			// body, buf gets the reason phrase (for example "Not Found") and the status itself is
			// still returned.
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				if (buf.length() <= 0) {
					buf.append(response.getStatusLine().getReasonPhrase());
				}
				
				if (buf.length() > 0) {
					Log.v(TAG, buf.toString());
				}
				
				Log.v(TAG, "nRet="+nRet+", url = "+url);
			}
	
		} catch (SocketTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_timeout_error;
		} catch (SocketException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_error;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_connect_timeout_error;
		} catch (UnknownHostException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_unknown_host_error;
		} catch (Exception e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_http_error;
			buf.append(getErrMsg(e));
		}  finally {
			// When gzip was detected, in points to the wrapper, and closing it also closes the
			// entity stream underneath.
			if (in != null) {
				try { in.close(); } catch (IOException e) { Log.e(TAG, e.toString()); }
			}
		}
		return nRet;
	}

	/**
	 * Same flow as doDelete, but with GET. The url is parsed into a URI, so a malformed url raises
	 * URISyntaxException; it falls to the Exception branch, which returns nd_http_error with the
	 * message in buf.
	 */
	public int doGet(String url, StringBuilder buf) {
	    
		int nRet = R.string.nd_http_error;
		InputStream in = null;
	    buf.delete(0, buf.length());
		
		try {
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(httpParams, mReadTimeOut);
			HttpClientParams.setRedirecting(httpParams, true);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			checkProxy(httpClient);
			
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(new URI(url));
			// These two headers are sent on every GET, together with the Accept-Encoding header
			// from setHttpHeader.
			httpGet.setHeader("Content-Type", "application/json");
			httpGet.setHeader("Content-Encoding", "UTF-8");
		    setHttpHeader(httpGet);
		   
		    HttpResponse response = httpClient.execute(httpGet);
		    nRet = response.getStatusLine().getStatusCode();
		    in = response.getEntity().getContent();
		    Header contentEncoding = response.getFirstHeader("Content-Encoding");
	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
	        	in = new GZIPInputStream(in);
	        }
		    
			String temp = "",
				   line = ComfunHelp.getLineSeparator();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			while ((temp = br.readLine()) != null)
			{				
				buf.append(temp+line);
			}
			
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				if (buf.length() <= 0) {
					buf.append(response.getStatusLine().getReasonPhrase());
				}
				
				if (buf.length() > 0) {
					Log.v(TAG, buf.toString());
				}
				
				Log.v(TAG, "nRet="+nRet+", url = "+url);
			}
	
		}  catch (SocketTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_timeout_error;
		} catch (SocketException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_error;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_connect_timeout_error;
		} catch (UnknownHostException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_unknown_host_error;
		} catch (Exception e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_http_error;
			buf.append(getErrMsg(e));
		} catch (NoSuchMethodError e) {
            e.printStackTrace();
            buf.append("NoSuchMethodError");
        }  finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { Log.e(TAG, e.toString()); }
			}
		}
		return nRet;
	}  
	
	/**
	 * Sends send as a UTF-8 JSON body in a POST; the response handling and return codes are the
	 * same as in doGet.
	 */
	public int doPost(String url, String send, StringBuilder buf) {
	    
		int nRet = R.string.nd_http_error;
		InputStream in = null;
	    buf.delete(0, buf.length());
	    
		try {			  
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(httpParams, mReadTimeOut);
			HttpClientParams.setRedirecting(httpParams, true);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			checkProxy(httpClient);
			
			HttpPost httpPost = new HttpPost(url);
		    setHttpHeader(httpPost);
		    // The UTF-8 charset decides how characters become bytes; "é", for example, is sent as
		    // two bytes.
		    StringEntity stringEntity = new StringEntity(send, HTTP.UTF_8);
		    stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		    stringEntity.setContentEncoding(new BasicHeader(HTTP.CONTENT_ENCODING, HTTP.UTF_8));
		    httpPost.setEntity(stringEntity);
		   
		    HttpResponse response = httpClient.execute(httpPost);
		    nRet = response.getStatusLine().getStatusCode();
		    in = response.getEntity().getContent();
		    Header contentEncoding = response.getFirstHeader("Content-Encoding");
	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
	        	in = new GZIPInputStream(in);
	        }
		    
			String temp = "",
				   line = ComfunHelp.getLineSeparator();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			while ((temp = br.readLine()) != null)
			{				
				buf.append(temp+line);
			}
			
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				if (buf.length() <= 0) {
					buf.append(response.getStatusLine().getReasonPhrase());
				}
				
				if (buf.length() > 0) {
					Log.v(TAG, buf.toString());
				}
				
				// For a non-success status, the request body is logged along with the url.
				Log.v(TAG, "nRet="+nRet+", url = "+url+", send="+send);
			}
	
		}  catch (SocketTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_timeout_error;
		} catch (SocketException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_error;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_connect_timeout_error;
		} catch (UnknownHostException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_unknown_host_error;
		} catch (Exception e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_http_error;
			buf.append(getErrMsg(e));
		} catch (NoSuchMethodError e) {
            e.printStackTrace();
            buf.append("NoSuchMethodError");
        }  finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { Log.e(TAG, e.toString()); }
			}
		}
		return nRet;
	}
	
	/**
	 * object.toString() runs here, outside any try block, so a null object throws
	 * NullPointerException to the caller instead of returning an error id.
	 */
	public int doPost(String url, JSONObject object, StringBuilder buf) {
	    
		return doPost(url, object.toString(), buf);		
	}
	
	/**
	 * POSTs the name-value pairs as a form; the response handling and return codes are the same as
	 * in the String overload.
	 */
	public int doPost(String url, List<NameValuePair> params, StringBuilder buf) {
	    
		int nRet = R.string.nd_http_error;
		InputStream in = null;
	    buf.delete(0, buf.length());
	    
		try {			  
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(httpParams, mReadTimeOut);
			HttpClientParams.setRedirecting(httpParams, true);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			checkProxy(httpClient);
			
			HttpPost httpPost = new HttpPost(url);
		    setHttpHeader(httpPost);
		    // The pairs are sent form-encoded with the UTF-8 charset.
		    httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));		   
		   
		    HttpResponse response = httpClient.execute(httpPost);
		    nRet = response.getStatusLine().getStatusCode();
		    in = response.getEntity().getContent();
		    Header contentEncoding = response.getFirstHeader("Content-Encoding");
	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
	        	in = new GZIPInputStream(in);
	        }
		    
			String temp = "",
				   line = ComfunHelp.getLineSeparator();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			while ((temp = br.readLine()) != null)
			{				
				buf.append(temp+line);
			}
			
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				if (buf.length() <= 0) {
					buf.append(response.getStatusLine().getReasonPhrase());
				}
				
				if (buf.length() > 0) {
					Log.v(TAG, buf.toString());
				}
				
				Log.v(TAG, "nRet="+nRet+", url = "+url);
			}
	
		}  catch (SocketTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_timeout_error;
		} catch (SocketException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_error;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_connect_timeout_error;
		} catch (UnknownHostException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_unknown_host_error;
		} catch (Exception e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_http_error;
			buf.append(getErrMsg(e));
		} catch (NoSuchMethodError e) {
            e.printStackTrace();
            buf.append("NoSuchMethodError");
        }  finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { Log.e(TAG, e.toString()); }
			}
		}
		return nRet;
	}
	
	/**
	 * POSTs the raw bytes; no content type is set on the entity here. The response handling and
	 * return codes are the same as in the other doPost overloads.
	 */
	public int doPost(String url, byte[] send, StringBuilder buf){
		int nRet = R.string.nd_http_error;
		InputStream in = null;
	    buf.delete(0, buf.length());
	    
		try {			  
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(httpParams, mReadTimeOut);
			HttpClientParams.setRedirecting(httpParams, true);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			checkProxy(httpClient);
			
			HttpPost httpPost = new HttpPost(url);
		    setHttpHeader(httpPost);
		    ByteArrayEntity byteArrayEntity = new ByteArrayEntity(send);		    
		    httpPost.setEntity(byteArrayEntity);
		   
		    HttpResponse response = httpClient.execute(httpPost);
		    nRet = response.getStatusLine().getStatusCode();
		    in = response.getEntity().getContent();
		    Header contentEncoding = response.getFirstHeader("Content-Encoding");
	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
	        	in = new GZIPInputStream(in);
	        }
		    
			String temp = "",
				   line = ComfunHelp.getLineSeparator();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			while ((temp = br.readLine()) != null)
			{				
				buf.append(temp+line);
			}
			
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				if (buf.length() <= 0) {
					buf.append(response.getStatusLine().getReasonPhrase());
				}
				
				if (buf.length() > 0) {
					Log.v(TAG, buf.toString());
				}
				
				Log.v(TAG, "nRet="+nRet+", url = "+url);
			}
	
		}  catch (SocketTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_timeout_error;
		} catch (SocketException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_error;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_connect_timeout_error;
		} catch (UnknownHostException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_unknown_host_error;
		} catch (Exception e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_http_error;
			buf.append(getErrMsg(e));
		} catch (NoSuchMethodError e) {
            e.printStackTrace();
            buf.append("NoSuchMethodError");
        }  finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { Log.e(TAG, e.toString()); }
			}
		}
		return nRet;
	}
	
	/**
	 * Same as doPost(String, String, StringBuilder) but with PUT: a UTF-8 JSON body, and the same
	 * status and error-id results.
	 */
	public int doPut(String url, String send, StringBuilder buf) {
	    
		int nRet = R.string.nd_http_error;
		InputStream in = null;
	    buf.delete(0, buf.length());
	    
		try {			  
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, mConnectTimeOut);
			HttpConnectionParams.setSoTimeout(httpParams, mReadTimeOut);
			HttpClientParams.setRedirecting(httpParams, true);
			HttpClient httpClient = new DefaultHttpClient(httpParams);
			checkProxy(httpClient);
			
			HttpPut httpPut = new HttpPut(url);
		    setHttpHeader(httpPut);
		    StringEntity stringEntity = new StringEntity(send, HTTP.UTF_8);
		    stringEntity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		    stringEntity.setContentEncoding(new BasicHeader(HTTP.CONTENT_ENCODING, HTTP.UTF_8));
		    httpPut.setEntity(stringEntity);
		   
		    HttpResponse response = httpClient.execute(httpPut);
		    nRet = response.getStatusLine().getStatusCode();
		    in = response.getEntity().getContent();
		    Header contentEncoding = response.getFirstHeader("Content-Encoding");
	        if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
	        	in = new GZIPInputStream(in);
	        }
		    
			String temp = "",
				   line = ComfunHelp.getLineSeparator();
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			while ((temp = br.readLine()) != null)
			{				
				buf.append(temp+line);
			}
			
			if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
				if (buf.length() <= 0) {
					buf.append(response.getStatusLine().getReasonPhrase());
				}
				
				if (buf.length() > 0) {
					Log.v(TAG, buf.toString());
				}
				
				Log.v(TAG, "nRet="+nRet+", url = "+url+", send="+send);
			}	
		}  catch (SocketTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_timeout_error;
		} catch (SocketException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_socket_error;
		} catch (ConnectTimeoutException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_connect_timeout_error;
		} catch (UnknownHostException e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_unknown_host_error;
		} catch (Exception e) {
			Log.e(TAG, getErrMsg(e));
			nRet = R.string.nd_http_error;
			buf.append(getErrMsg(e));
		} catch (NoSuchMethodError e) {
            e.printStackTrace();
            buf.append("NoSuchMethodError");
        }  finally {
			if (in != null) {
				try { in.close(); } catch (IOException e) { Log.e(TAG, e.toString()); }
			}
		}
		return nRet;
	}
	
	/**
	 * As with the JSON doPost, toString runs before doPut's try, so a null object throws to the
	 * caller.
	 */
	public int doPut(String url, JSONObject object, StringBuilder buf) {
	    
		return doPut(url, object.toString(), buf);		
	}

    /**
     * Streams the response body into file instead of a StringBuilder. It returns the status when
     * the body has been copied, the status alone for a non-success response, or a string resource
     * id on failure.
     */
    @Override
    public int doDownFile(String url, File file) {
        int nRet = R.string.nd_http_error;
        InputStream is = null;
        OutputStream os = null;
        try {
           
            BasicHttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, mConnectTimeOut);
            HttpConnectionParams.setSoTimeout(httpParams, mReadTimeOut);
            HttpClientParams.setRedirecting(httpParams, true);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            checkProxy(httpClient);
            
            HttpGet httpGet = new HttpGet();
            httpGet.setURI(new URI(url));
            setHttpHeader(httpGet);
           
            HttpResponse response = httpClient.execute(httpGet);
            nRet = response.getStatusLine().getStatusCode();
            is = response.getEntity().getContent();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase(GZIP)) {
                is = new GZIPInputStream(is);
            }     
            
            // Returns before touching the file, so an existing file survives a non-success status;
            // the finally block still closes the stream.
            if (nRet != HttpStatus.SC_OK && nRet != HttpStatus.SC_CREATED) {
                Log.v(TAG, "nRet="+nRet+", url = "+url);
                return nRet;
            }
            
            // On success the old file is removed before the new body is written.
            if (file.exists()) {
                file.delete();
            }
            
            int byteread = 0;
            os = new FileOutputStream(file);
            // Copies in 1024-byte chunks; a 2500-byte body is written as 1024, 1024 and then 452
            // bytes.
            byte[] buffer = new byte[1024];
            while ((byteread = is.read(buffer)) != -1) {
                os.write(buffer, 0, byteread);
            }
    
        } catch (SocketTimeoutException e) {
            Log.e(TAG, getErrMsg(e));
            nRet = R.string.nd_socket_timeout_error;
        } catch (SocketException e) {
            Log.e(TAG, getErrMsg(e));
            nRet = R.string.nd_socket_error;
        } catch (ConnectTimeoutException e) {
            Log.e(TAG, getErrMsg(e));
            nRet = R.string.nd_connect_timeout_error;
        } catch (UnknownHostException e) {
            Log.e(TAG, getErrMsg(e));
            nRet = R.string.nd_unknown_host_error;
        } catch (Exception e) {
            nRet = R.string.nd_http_error;
            if (file.exists()) {
                file.delete();
            }
            Log.e(TAG, getErrMsg(e));
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }  finally {
            // Each stream is closed in its own try, so a failure closing the input does not skip
            // closing the output.
            if (is != null) {
                try { is.close(); } catch (IOException e) { Log.e(TAG, e.toString()); }
            }
            if (os != null) {
                try { os.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        return nRet;
    }
	
    /**
     * Called by every request method after the request object is built and before execute. A
     * subclass can override it to add headers; calling super keeps the gzip request, and the
     * response is unwrapped only when the server answers with gzip.
     */
    protected void setHttpHeader(HttpRequestBase request) {
        request.addHeader(ACCEPT_ENCODEING, GZIP);
    }
        
}
