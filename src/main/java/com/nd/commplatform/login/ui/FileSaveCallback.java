/*
 * Receives loaded text and, when the status code is 0, writes it through UrlBuilder.writeFile to
 * the path given at construction. Any other status writes nothing.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

class FileSaveCallback extends NdCallbackListener {
    private final String path;

    FileSaveCallback(String filePath) {
        path = filePath;
    }

    public void onContentLoaded(int statusCode, String content) {
        if (statusCode == 0) {
            UrlBuilder.writeFile(content, path);
        }
    }

    @Override
    public void callback(int code, Object data) {
        // The payload is cast to String; a null payload passes the cast and reaches writeFile as
        // null when the status is 0.
        onContentLoaded(code, (String) data);
    }
}
