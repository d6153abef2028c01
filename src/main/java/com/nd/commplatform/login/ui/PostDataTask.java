/*
 * Sends a byte array as the body of an HTTP POST for one request id and reports the response
 * status and headers, without reading the response body. The connection comes from
 * NetHttpTransfer.openConnection and is registered in the shared connections map under the id
 * before the body is written. The upload itself is done by sendStreamToServer. Failures map to
 * codes for doError or notifyCallback, and the finally block closes the input stream and passes
 * the connection to closeConnection.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.HashMap;

class PostDataTask implements Runnable {
	 final NetHttpTransfer transfer;
	 private final byte[] data;
	 private final int requestId;
	 private final ListenerRegistry listener;
	 private final Context context;
	 private final String url;
	 private final HashMap headers;
	 
	 PostDataTask(NetHttpTransfer transfer, byte[] data, int requestId,
			ListenerRegistry listener, Context context, String url,
			HashMap headers) {
		super();
		this.transfer = transfer;
		this.data = data;
		this.requestId = requestId;
		this.listener = listener;
		this.context = context;
		this.url = url;
		this.headers = headers;
	 }

	@Override
    public void run() {
        HttpURLConnection connection = null;
        // A null body skips the network entirely and is reported to notifyCallback with code -2.
        if (data != null) {
            ByteArrayInputStream listenerResult = new ByteArrayInputStream(data);
            try {
                String method = "POST";
                long total_len = data.length;
                connection = transfer.openConnection(context, url, headers, requestId, listener);
                if (connection == null) {
                    return;
                }
                connection.setRequestMethod(method);
                connection.setUseCaches(false);
                // The header carries the body size in bytes, so a 512-byte array sends
                // CONTENT-LENGTH 512.
                connection.setRequestProperty("CONTENT-LENGTH", String.valueOf(total_len));
                connection.setDoOutput(true);
                // Registered before getOutputStream opens the connection, so the map holds the
                // entry for the whole upload.
                NetHttpTransfer.connections.put(requestId, connection);
                BufferedOutputStream dataOutputStream = new BufferedOutputStream(connection.getOutputStream());
                transfer.sendStreamToServer(dataOutputStream, listenerResult, requestId, total_len, "CNetHttpTransfer.netPostData", true, listener);
                // The status is read only after sendStreamToServer has written the whole body, and
                // it is passed to notifyCallback with first argument 1.
                int retCode = connection.getResponseCode();
        		transfer.doHeaderField(requestId, connection.getHeaderFields());
        		transfer.notifyCallback(1, requestId, retCode, null, 0, listener);
            } catch (ProtocolException pe) {
        		transfer.doError(requestId, pe, -2, listener);
        	} catch (IOException ie) {
            	transfer.doError(requestId, ie, -1, listener);
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own clause; it
                // is reported with code -3.
                e.printStackTrace();
                transfer.notifyCallback(-1, requestId, -3, e, 0, listener);
            } catch (Exception e) {
            	transfer.doError(requestId, e, -100, listener);
            } finally {
                try {
                    listenerResult.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                transfer.closeConnection(connection, requestId, null);
            }
        } else {
            transfer.notifyCallback(-1, requestId, -2, null, 0, listener);
        }
    }
}
