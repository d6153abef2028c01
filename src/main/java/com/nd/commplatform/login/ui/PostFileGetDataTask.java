/*
 * Uploads a file as an HTTP POST body in chunked streaming mode and then reads the response body
 * through getResultData, for one request id. The file is opened and measured before any connection
 * exists, so a missing or unreadable file is reported with code -4 and no network work. The body
 * is copied by writeStreamToServer, then the status and headers are reported. The finally block
 * closes the file stream and passes the connection to closeConnection.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;

class PostFileGetDataTask implements Runnable {
	 final NetHttpTransfer transfer;
	 private final Context context;
	 private final String url;
	 private final String filePath;
	 private final int requestId;
	 private final ListenerRegistry listener;
	 private final HashMap headers;
	 private final PendingRequest callback;
	 
	 PostFileGetDataTask(NetHttpTransfer transfer, String filePath, int requestId,
			ListenerRegistry listener, Context context, String url,
			HashMap headers, PendingRequest callback) {
		super();
		this.transfer = transfer;
		this.filePath = filePath;
		this.requestId = requestId;
		this.listener = listener;
		this.context = context;
		this.url = url;
		this.headers = headers;
		this.callback = callback;
	 }

	@Override
    public void run() {
        HttpURLConnection connection = null;
        FileInputStream listenerResult = null;
        File file;
        long total_len;
        try {
            file = new File(filePath);
            listenerResult = new FileInputStream(file);
            // The long goes through a string and back, so total_len is simply file.length(), the
            // file size in bytes.
            total_len = Long.parseLong(String.valueOf(file.length()));
        } catch (IOException e) {
            e.printStackTrace();
            transfer.notifyCallback(-1, requestId, -4, e, 0, listener);
            return;
        }
        try {
            String method = "POST";
            connection = transfer.openConnection(context, url, headers, requestId, listener);
            // Returning here still runs the finally block, which closes the file stream opened
            // above.
            if (connection == null) {
                return;
            }
            connection.setRequestMethod(method);
            connection.setRequestProperty("CONTENT-LENGTH", String.valueOf(total_len));
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            NetHttpTransfer.connections.put(requestId, connection);
            // The streaming mode must be set before getOutputStream connects, because
            // HttpURLConnection throws IllegalStateException if it is set after connecting.
            connection.setChunkedStreamingMode(1024);
            BufferedOutputStream dataOutputStream = new BufferedOutputStream(connection.getOutputStream());
            transfer.writeStreamToServer(dataOutputStream, listenerResult, requestId, total_len, "CNetHttpTransfer.netPostFile", true, listener);
            int retCode = connection.getResponseCode();
    		transfer.doHeaderField(requestId, connection.getHeaderFields());
    		// The status is reported with first argument 1 before the body is read.
    		transfer.notifyCallback(1, requestId, retCode, null, 0, listener);
    		// getResultData receives -1 as the total length here rather than a Content-Length
    		// value.
    		transfer.getResultData(retCode, connection, requestId, callback, -1, "CNetHttpTransfer.netPostFileGetData", listener);
        } catch (ProtocolException pe) {
    		transfer.doError(requestId, pe, -2, listener);
    	} catch (IOException ie) {
        	transfer.doError(requestId, ie, -1, listener);
        } catch (Exception e) {
        	transfer.doError(requestId, e, -100, listener);
        } finally {
            if (listenerResult != null) {
                try {
                    listenerResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            transfer.closeConnection(connection, requestId, null);
        }
    }
}
