/*
 * Sends an optional byte-array body by HTTP POST and writes the response body to a local file, for
 * one request id. After the status and headers are reported, getFilePath derives the target path
 * from the URL and file name and getContentLength is consulted. seekFile opens the file, and
 * readResultToFile copies the response into it from offset 0. Exceptions map to codes for doError
 * or notifyCallback, and the finally block passes the connection to closeConnection on every path.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;

class PostGetFileTask implements Runnable {
	 final NetHttpTransfer transfer;
	 private final Context context;
	 private final String url;
	 private final String fileName;
	 private final byte[] data;
	 private final int requestId;
	 private final ListenerRegistry listener;
	 private final HashMap headers;

	 
	 PostGetFileTask(NetHttpTransfer transfer, int requestId, Context context,
			String url, HashMap headers,
			ListenerRegistry listener, byte[] data, String fileName) {
		super();
		this.transfer = transfer;
		this.requestId = requestId;
		this.context = context;
		this.url = url;
		this.headers = headers;
		this.listener = listener;
		this.data = data;
		this.fileName = fileName;
	 }

	@Override
    public void run() {
		HttpURLConnection connection = null;
        try {
            String method = "POST";
            connection = transfer.openConnection(context, url, headers, requestId, listener);
            if (connection == null) {
                return;
            }
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            // A null or empty body sends a POST with no output stream. Only a body of at least one
            // byte sets CONTENT-LENGTH and output mode; 64 bytes gives CONTENT-LENGTH 64.
            if (data != null && data.length > 0) {
                ByteArrayInputStream listenerResult = new ByteArrayInputStream(data);
                long total_len = data.length;
                connection.setRequestProperty("CONTENT-LENGTH", String.valueOf(total_len));
                connection.setDoOutput(true);
                BufferedOutputStream dataOutputStream = new BufferedOutputStream(connection.getOutputStream());
                transfer.sendStreamToServer(dataOutputStream, listenerResult, requestId, total_len, "CNetHttpTransfer.netPostGetFile", false, listener);
            }
            // Here registration comes after the optional upload, just before the status is read,
            // whereas the other tasks register before writing.
            NetHttpTransfer.connections.put(requestId, connection);
            int retCode = connection.getResponseCode();
    		transfer.doHeaderField(requestId, connection.getHeaderFields());
    		transfer.notifyCallback(1, requestId, retCode, null, 0, listener);
            String content_path = transfer.getFilePath(url, fileName);
            long file_len = transfer.getContentLength(content_path, true, requestId, "CNetHttpTransfer.netPostGetFile", listener);
			// A -1 from getContentLength skips the download; any other value, including 0, goes on
			// to seekFile.
			if (file_len != -1) {
				RandomAccessFile fp = transfer.seekFile(content_path, requestId, "CNetHttpTransfer.netPostGetFile", listener);
				// A null file handle ends the task without reading the body, while closeConnection
				// still runs in the finally block.
				if (fp == null)
					return;
				// readResultToFile is given offset 0L, not file_len.
				transfer.readResultToFile(content_path, fp, connection, 0L, requestId, "CNetHttpTransfer.netPostGetFile", listener);
			}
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
