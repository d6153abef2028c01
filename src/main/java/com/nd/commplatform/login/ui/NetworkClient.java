/*
 * Process-wide entry point for HTTP requests. A lazily created singleton forwards every send,
 * query and cleanup call to one NetworkDelegate. Callers pass a listener and context to the send
 * methods and use the request index in the per-request queries and release/cancel. Connect and
 * read timeouts are set on the shared static NetworkTimeouts values rather than on the delegate.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class NetworkClient {
	/**
	 * Static and set only in the private constructor, so it exists once getInstance has run at
	 * least once.
	 */
	private static NetworkDelegate delegate = null;
	private static NetworkClient instance = null;

	private NetworkClient() {
		 delegate = new NetworkDelegate();
	}

	/**
	 * Creates the instance on the first call without any locking; later calls return the same
	 * object.
	 */
	public static NetworkClient getInstance() {
		if (instance == null) {
			instance = new NetworkClient();
		}
		return instance;
	}

	public int sendRequest(String url, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		// Each send method returns the delegate's int result unchanged.
		return delegate.sendRequest(url, payload, params, listener, context);
	}

	public int sendRequestWithUrl(String baseUrl, String method,
            BinaryPayload payload, HashMap params, EmptyResultListener listener, Context context) {
		 return delegate.sendRequestWithUrl(baseUrl, method, payload, params, listener, context);
	}

	public int sendRequestWithParams(String baseUrl, String method, HashMap params,
			EmptyResultListener listener, Context context) {
		 return delegate.sendRequestWithParams(baseUrl, method, params, listener, context);
	}

	public int sendFlaggedRequest(String baseUrl, String method, boolean flag, HashMap params,
			EmptyResultListener listener, Context context) {
		 return delegate.sendFlaggedRequest(baseUrl, method, flag, params, listener, context);
	}

	public int sendBinaryRequest(String url, byte[] data, BinaryPayload payload, HashMap params,
			EmptyResultListener listener, Context context) {
		 return delegate.sendBinaryRequest(url, data, payload, params, listener, context);
	}

	public int sendBinaryRequestWithType(String url, byte[] data, String contentType, HashMap params,
			EmptyResultListener listener, Context context) {
		 return delegate.sendBinaryRequestWithType(url, data, contentType, params, listener, context);
	}
	
	public int sendBinaryRequestWithParams(String baseUrl,
            byte[] body, HashMap params, EmptyResultListener listener, Context context) {
		 return delegate.sendBinaryRequestWithParams(baseUrl, body, params, listener, context);
	}

	public void setConnectTimeout(int timeoutMs) {
		// Writes a static value shared by all users of NetworkTimeouts; its starting value is 30
		// 000 ms.
		NetworkTimeouts.CONNECT_TIMEOUT_MS = timeoutMs;
	}
	
	public void registerListener(int requestIndex, EmptyResultListener listener) {
		 delegate.registerListener(requestIndex, listener);
	}
	
    public void setBufferSize(long bufferSize) {
    	 delegate.setBufferSize(bufferSize);
    }

    public void setCacheEnabled(boolean flag) {
    	 delegate.setCacheEnabled(flag);
    }

    public int sendPostRequest(String url, byte[] body, BinaryPayload payload,
                               HashMap params, EmptyResultListener listener, Context context) {
    	 return delegate.sendPostRequest(url, body, payload, params, listener, context);
    }

    /**
     * Fixed string; it is not read from the delegate.
     */
    public String getVersion() {
        return "1.03";
    }
    
    public void setReadTimeout(int millis) {
    	// Same shared static scheme as setConnectTimeout, here for the read timeout.
    	NetworkTimeouts.READ_TIMEOUT_MS = millis;
    }
    
    public int sendPutRequest(String url, byte[] body, BinaryPayload payload,
                               HashMap params, EmptyResultListener listener, Context context) {
    	return delegate.sendPutRequest(url, body, payload, params, listener, context);
    }

    public void clear() {
    	delegate.clear();
    }

    public String getErrorMessage(int requestIndex) {
    	return delegate.getErrorMessage(requestIndex);
    }
    
    public long getContentLength(int requestIndex) {
    	// A delegate length of 0 is reported as −1; any other value, e.g. 512, is returned as is.
    	long length = delegate.getContentLength(requestIndex);
    	if (length == 0) {
    		return -1;
    	}
    	return length;
    }
    
    public HttpURLConnection getConnection(int requestIndex) {
    	return delegate.getConnection(requestIndex);
    }

    public Map getResponseHeaders(int requestIndex) {
    	return delegate.getResponseHeaders(requestIndex);
    }

	public void release(int requestIndex) {
		delegate.release(requestIndex);
	}
	
	public void cancel(int requestIndex) {
		delegate.cancel(requestIndex);
	}

}
