/*
 * Builds a request URL, runs it as GET or POST on a background thread, parses the body as JSON and
 * hands the outcome to a callback on the UI thread. The factory methods fix the URL and, for POST,
 * the body before executeWithCallback starts the task. The result flag written in doInBackground
 * is read later in onPostExecute.
 */
package com.nd.calendar.communication.http;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * Async task that requests a URL over HTTP and parses the response as JSON.
 */
public class DefaultAsynTask extends AsyncTask<Void, Integer, JSONObject> {
	private String url = null;
	private Context context = null;
	private AsynTaskCallback callback = null;
	private HttpMethod httpMethod = null;
	private boolean result = false;
	public HashMap userInfo = null;
	
	public DefaultAsynTask(Context context) {
		this.context = context;
	}
	
	public static DefaultAsynTask requestGetTask(Context context, String url, HashMap params) {
		DefaultAsynTask task = new DefaultAsynTask(context);
		task.generateFullUrl(url, params);
		return task;
	}
	
	public static DefaultAsynTask requestPostTask(Context context, String url, HashMap params) {
		DefaultAsynTask task = new DefaultAsynTask(context);
		task.generateFullUrl(url, null);
		// POST keeps params out of the URL and passes them to HttpPostMethod instead; the URL
		// still gets the common parameters.
		task.httpMethod = new HttpPostMethod(params);
		return task;
	}
	
	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject tech = null;
		try {
			HttpAppFunClient client = new HttpAppFunClient(context);
			
	        StringBuffer strData = new StringBuffer();
	        if (httpMethod != null) {
	        	result = httpMethod.request(client, url, null, strData);
	        } else {
	        	result = client.doGet(url, strData);
	        }
	        // result ends true only if the request succeeded and the trimmed body parses as a JSON
	        // object; a parse failure lands in the catch, flips it to false and returns a null
	        // object.
	        if (result) {
	        	String strTech = strData.toString();
	        	if (strTech != null) {
	        		strTech = strTech.trim();
	        	}
	        	tech = new JSONObject(strTech);
	        }
	    } catch (Exception e) {
	    	result = false;
	    	Log.d("91Weather", "error in network communication(Url "+ url +")");
	        e.printStackTrace();
	    }
	    return tech;
	}
	
	public void executeWithCallback(AsynTaskCallback callback) {
		// The callback must be set before execute, since onPostExecute reads it; an AsyncTask
		// instance can run only once.
		this.callback = callback;
		execute();
	}
	
	public void generateFullUrl(String url, HashMap params) {
		UrlParse urlParse = new UrlParse(url);
		if (params != null) {
			Set keySet = params.keySet();
			for (Object key : keySet) {
				// Keys and values must be Strings, otherwise the cast throws out of
				// generateFullUrl.
				urlParse.putValue((String)key, (String)params.get(key));
			}
		}
		HttpToolKit.setCommonUrlParam(urlParse);
		this.url = urlParse.toString();
	}

	protected void onPostExecute(JSONObject result) {
		if (callback != null) {
			callback.onJsonDataReceived(this.result, result);
		}
	}

	public interface AsynTaskCallback {
		public void onJsonDataReceived(boolean result, JSONObject json);
	}
}
