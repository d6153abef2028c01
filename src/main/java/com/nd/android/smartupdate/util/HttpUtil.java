/*
 * Sends GET and POST requests with Apache HttpClient and returns the response body as a string or
 * a JSONObject; it also downloads files. get and post only escape spaces and build the request.
 * execute2 then applies timeouts, a user agent, a gzip Accept-Encoding header and, when not on
 * Wi-Fi, the system proxy, and readResponseBody decodes the result. downloadFile repeats the same
 * setup on its own, streams the body to a file and posts progress Messages to two optional
 * Handlers. Each call builds its own client, and no state is kept between calls.
 */
package com.nd.android.smartupdate.util;

import android.content.Context;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtil {
	/**
	 * In milliseconds: 15 seconds to connect and 15 seconds per socket read.
	 */
	static final int CONNECT_TIMEOUT = 15000;
	static final int SOCKET_TIMEOUT = 15000;
	private static final String USER_AGENT = "com.dragon.android.pandaspace";
	static String TAG = "JSONUtil";
	
	public static String get(String urlStr, Context context) throws IOException {
		// Only spaces are percent-encoded; any other character in the URL is passed through
		// unchanged.
		urlStr = urlStr.replaceAll(" ", "%20");
		HttpGet httpGet = new HttpGet(urlStr);
		
		return execute2(urlStr, httpGet, context);
	}
	
	public static String post(String url, String params, Context context) throws IOException {
		url = url.replaceAll(" ", "%20");
		HttpPost postRequest = new HttpPost(url);
		postRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		// params is sent exactly as given, so the caller must already have form-encoded it.
		StringEntity entity = new StringEntity(params);
		postRequest.setEntity(entity);
		return execute2(url, postRequest, context);
	}
	
	private static String execute2(String url, HttpRequestBase httpGet,Context c) throws IOException {
        HttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
        HttpProtocolParams.setUserAgent(httpParams, USER_AGENT);
        // When not on Wi-Fi, the system default proxy host and port are used. A null or empty host
        // means the request goes direct.
        if(!DeviceUtil.isWifiConnected(c)){
            String proxyHost = Proxy.getDefaultHost();
            if(proxyHost != null && !proxyHost.equals("")){
                httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, 
                        new HttpHost(proxyHost, Proxy.getDefaultPort()));
            }
        }
        
        httpGet.setParams(httpParams);
        httpGet.addHeader("Accept-Encoding", "gzip");
		HttpClient httpClient = new DefaultHttpClient();
	
		// The first client is used only to borrow its default params and scheme registry. The
		// client that actually executes the request runs on a ThreadSafeClientConnManager built
		// from them.
		ClientConnectionManager mgr = httpClient.getConnectionManager();
		HttpParams params = httpClient.getParams();
		SchemeRegistry schemeRegistry = mgr.getSchemeRegistry();
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		httpClient = new DefaultHttpClient(cm, params);
		return readResponseBody(httpClient.execute(httpGet));
    }
	
	private static String readResponseBody(HttpResponse response) throws IOException {
		Header encoding = response.getFirstHeader("Content-Encoding");
		// Only a gzip Content-Encoding is decompressed here. readLine strips line terminators and
		// they are not re-added, so line breaks vanish. The reader uses the platform default
		// charset.
		if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
			InputStream in = response.getEntity().getContent();
			GZIPInputStream gis = new GZIPInputStream(in);
			InputStreamReader isr = new InputStreamReader(gis);
			BufferedReader reader = new BufferedReader(isr);
			StringBuffer jsonResponse = new StringBuffer();
			String l;
			while ((l = reader.readLine()) != null) {
				jsonResponse.append(l);
			}
			reader.close();
			isr.close();
			gis.close();
			in.close();
			return jsonResponse.toString();
		} else {
			// EntityUtils uses the entity's declared charset, falling back to ISO-8859-1.
			return EntityUtils.toString(response.getEntity());
		}
	}
	
	/**
	 * Returns null if the request fails or the body is not valid JSON, because every exception is
	 * caught and printed.
	 */
	public static JSONObject postForJson(Context context, String urlStr, String paramStr)  
    {  
        JSONObject json = null;  
        
		try {
			json = new JSONObject(post(urlStr, paramStr, context));
		} catch (Exception e) {
			e.printStackTrace();
		}
        return json;
    }
	
	/**
	 * progHandler receives what 0 with an Integer percent in obj, what 1 on completion, and what 2
	 * on failure. totalProgHandler receives what 0 with a Long length in obj, what 1 with bytes so
	 * far in arg1 and the total in arg2, and what 2 on completion.
	 */
	public static boolean downloadFile(Context context, String url, String rootPath, Handler progHandler, 
			Handler totalProgHandler) {
		boolean success = false;
		DefaultHttpClient httpClient = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try{
			HttpGet httpGet = new HttpGet(url);
			
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
			HttpProtocolParams.setUserAgent(httpParams, USER_AGENT);
			
			if(!DeviceUtil.isWifiConnected(context)){//判断是不是在WIFI连接下，如果不是就使用代理
			    String proxyHost = Proxy.getDefaultHost();
			    if(proxyHost != null && !proxyHost.equals("")){
			        httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, 
			                new HttpHost(proxyHost, Proxy.getDefaultPort()));
			    }
			}
			httpGet.setParams(httpParams);
			
			httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(httpGet);
			// A non-200 status or a null entity leaves success false, so the failure message is
			// sent after cleanup.
			if(HttpURLConnection.HTTP_OK == response.getStatusLine().getStatusCode()){
				HttpEntity entity = response.getEntity();
				if(null != entity){
					inputStream = entity.getContent();
					fileOutputStream = new FileOutputStream(rootPath);
					long length = entity.getContentLength();
					// This return skips the failure message at the end, though the finally block
					// still closes the streams and the client. The output file at rootPath has
					// already been created by this point.
					if(length ==0){
						return false;
					}
					if(null != totalProgHandler){
						Message lengthMsg = Message.obtain();
						lengthMsg.what = 0;
						lengthMsg.obj = length;
						totalProgHandler.sendMessage(lengthMsg);
					}
					
					int count = 0;
					int prevPercent = 0;
					// The read buffer is 1204 bytes.
					byte[] b = new byte[1024+180];
					int n;
					int percent;
					while((n = inputStream.read(b))!=-1){
						count+=n;
						fileOutputStream.write(b,0,n);
						// report only when progress moved more than 5% or the download is complete
						if(count* 100L/length - prevPercent > 5 || count == length){
							percent = (int) (count* 100L/length);
							prevPercent = percent;
							if(null != progHandler){
								Message progMessage = Message.obtain();
								progMessage.what=0;
								progMessage.obj=percent;
								progHandler.sendMessage(progMessage);
							}
							
							if(null != totalProgHandler){
								Message bytesMsg = Message.obtain();
								bytesMsg.what = 1;
								bytesMsg.arg1 = count;
								// The total is narrowed to int to fit arg2.
								bytesMsg.arg2 = (int) length;
								totalProgHandler.sendMessage(bytesMsg);
							}
						}
					}
					
					if(progHandler != null) {
						Message msg = Message.obtain();
						msg.what = 1;
						progHandler.sendMessage(msg);
					}
					if(totalProgHandler != null) {
					    Message doneMsg = Message.obtain();
					    doneMsg.what = 2;
					    totalProgHandler.sendMessage(doneMsg);
					}
					success = true;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally{
				try {
					if(null != fileOutputStream){
						fileOutputStream.close();
					}
					if(null != inputStream){
						inputStream.close();
					}
					if(null != httpClient){
						// Shutting down the connection manager releases the underlying connection.
						// Errors raised while closing are only printed.
						httpClient.getConnectionManager().shutdown();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		// Reached after any caught exception, a non-200 status or a null entity.
		if(!success) {
			Message progMessage = Message.obtain();
			progMessage.what = 2;
			if(progHandler != null)
				progHandler.sendMessage(progMessage);
		}
		return success;
	}
}
