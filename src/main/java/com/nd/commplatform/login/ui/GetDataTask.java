/*
 * Runs one HTTP GET for a request id on a worker thread, handing each stage to the shared
 * NetHttpTransfer. It opens and registers the connection, sends the request with doGetProtocol and
 * lets handleRedirect deal with a redirect status. It then passes the headers and the body, with
 * its length, on to the transfer. Each exception type is mapped to its own code, and the finally
 * block hands the current connection to closeConnection.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetDataTask implements Runnable {
	 final NetHttpTransfer transfer;
	 private final Context context;
	 private final String url;
	 private final int requestId;
	 private final ListenerRegistry listener;
	 private final HashMap headers;
	 private final PendingRequest callback;
	 
	 GetDataTask(NetHttpTransfer transfer, int requestId, Context context, String url,
			HashMap headers, ListenerRegistry listener,
			PendingRequest callback) {
		this.transfer = transfer;
		this.requestId = requestId;
		this.context = context;
		this.url = url;
		this.headers = headers;
		this.listener = listener;
		this.callback = callback;
	 }

	@Override
    public void run() {
		HttpURLConnection connection = null;
    	String method = "GET";
    	try {
    		connection = transfer.openConnection(context, url, headers, requestId, listener);
    		// A null connection ends the task here, but the finally block still calls
    		// closeConnection, with null.
    		if (connection == null) {
    			return;
    		}
    		// With automatic redirects off, a redirect status stays in retCode and reaches
    		// handleRedirect instead of being followed by HttpURLConnection itself.
    		connection.setInstanceFollowRedirects(false);
    		connection.setRequestMethod(method);
    		NetHttpTransfer.connections.put(requestId, connection);
    		// Captured before doGetProtocol because HttpURLConnection throws IllegalStateException
    		// from getRequestProperties once connected; handleRedirect receives them.
    		Map<String, List<String>> reqPro = connection.getRequestProperties();
    		// get request
    		int retCode = transfer.doGetProtocol(requestId, connection, "CNetHttpTransfer.netGetData", listener);
    		// From here on, the length, the headers, the body and the final close all use the
    		// connection that handleRedirect returns.
    		connection = transfer.handleRedirect(context, url, connection, retCode, requestId, listener, method, reqPro);
    		long dataTotalLen = connection.getContentLength();
    		transfer.doHeaderField(requestId, connection.getHeaderFields());
    		transfer.getResultData(retCode, connection, requestId, callback, dataTotalLen, "CNetHttpTransfer.netGetData", listener);
    	} catch (ProtocolException pe) {
    		transfer.doError(requestId, pe, -2, listener);
    	} catch (IOException ie) {
            transfer.doError(requestId, ie, -1, listener);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            transfer.notifyCallback(-1, requestId, -3, e, 0, listener);
        } catch (Exception e) {
        	transfer.doError(requestId, e, -100, listener);
        } finally {
        	transfer.closeConnection(connection, requestId, null);
        }
    }
}
