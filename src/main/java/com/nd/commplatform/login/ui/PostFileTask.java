/*
 * Uploads a file as the body of an HTTP POST for one request id and reports the response status
 * and headers, without reading the response body. The file is opened and sized first, so a failure
 * there is reported with code -4 before any connection is made. The connection is registered in
 * NetHttpTransfer.connections before getOutputStream, and sendStreamToServer copies the file. The
 * finally block closes both the file stream and the connection.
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

class PostFileTask implements Runnable {
	 final NetHttpTransfer transfer;
	 private final Context context;
	 private final String url;
	 private final String filePath;
	 private final int requestId;
	 private final ListenerRegistry listener;
	 private final HashMap headers;
	 
	 PostFileTask(NetHttpTransfer transfer, String filePath, int requestId,
			ListenerRegistry listener, Context context, String url,
			HashMap headers) {
		super();
		this.transfer = transfer;
		this.filePath = filePath;
		this.requestId = requestId;
		this.listener = listener;
		this.context = context;
		this.url = url;
		this.headers = headers;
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
            // For a 2048-byte file total_len is 2048, which becomes the CONTENT-LENGTH header
            // value below.
            total_len = Long.parseLong(String.valueOf(file.length()));
        } catch (IOException e) {
            e.printStackTrace();
            transfer.notifyCallback(-1, requestId, -4, e, 0, listener);
            return;
        }
        try {
            String method = "POST";
            connection = transfer.openConnection(context, url, headers, requestId, listener);
            if (connection == null) {
                return;
            }
            connection.setRequestMethod(method);
            connection.setRequestProperty("CONTENT-LENGTH", String.valueOf(total_len));
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            // Registered before getOutputStream connects, so the entry exists while the file is
            // sent.
            NetHttpTransfer.connections.put(requestId, connection);
            BufferedOutputStream dataOutputStream = new BufferedOutputStream(connection.getOutputStream());
            transfer.sendStreamToServer(dataOutputStream, listenerResult, requestId, total_len, "CNetHttpTransfer.netPostFile", true, listener);
            // The status is read only after the whole file has been sent, and it is passed to
            // notifyCallback with first argument 1.
            int retCode = connection.getResponseCode();
    		transfer.doHeaderField(requestId, connection.getHeaderFields());
    		transfer.notifyCallback(1, requestId, retCode, null, 0, listener);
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
