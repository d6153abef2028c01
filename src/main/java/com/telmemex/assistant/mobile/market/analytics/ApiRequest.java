/*
 * Base for requests sent in the analytics packet format. A subclass sets action, path, params and
 * version and supplies getPayload. toPacket hands that text to a PacketBuilder, using action as
 * the key index and version as the compression type, and buildUrl forms the query URL.
 * handleResponse feeds the reply to a fresh PacketDecoder and passes the decoded text to
 * onResponse only when decoding succeeds and the error code is 0.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest {
    /* action */
    protected int action;
    /* path */
    protected String  path;
    /* url params */
    protected Map params = new HashMap(5);
    /**
     * Compression type for the request packet; PacketBuilder turns any value outside 0 to 3 into
     * 3.
     */
    protected int version;

    private PacketBuilder builder;

    private PacketDecoder decoder;


    /**
     * Construct request.
     */
    public ApiRequest(Context context) {
            // Each request owns its own builder, created with an empty secret.
            this.builder = new PacketBuilder(context, 108338, "");
    }

    /**
     * Replaces the decoder on each call, so getErrorCode and getResponseText report the latest
     * response; before the first call the decoder is null.
     */
    private boolean decodeResponse(byte[] responseBuff) {
        this.decoder = new PacketDecoder(responseBuff);
        return this.decoder.decode();
    }

    /**
     * getter
     * @return String
     */
    private String getResponseText() {
        return this.decoder.getPayload();
    }

    public boolean handleResponse(byte[] responseBuff) {
        boolean isSuccess = false;
        // A null buffer returns false before any decoder is made.
        if (responseBuff == null) {
            return isSuccess;
        }

        if (decodeResponse(responseBuff)) {
            int result = getErrorCode();
            if (result == 0) {
                LogUtil2.debug("9Analytics", String.format("Action %d, Protocol action error %d", this.action, result));
                String payload = getResponseText();
                if(!TextUtils.isEmpty(payload))
                    LogUtil2.debug("9Analytics", String.format("Action %d, Receive %s", this.action, payload));
                this.onResponse(payload);
                isSuccess = true;
            } else {
                Log.d("9Analytics", String.format("Action %d, Protocol action error %d", this.action, result));
            }
        } else {
            Log.d("9Analytics", String.format("Action %d, Protocol decode error", this.action));
        }
        return isSuccess;
    }

    /**
     * Convert request to packet.
     * @return byte[]
     */
    public byte[] toPacket() {
        return this.encodePayload(getPayload());
    }

    /**
     * Abstract method of get payload.
     * @return String
     */
    protected abstract String getPayload();

    /**
     * encode payload
     * @param payload String
     * @return byte[]
     */
    protected byte[] encodePayload(String payload) {
        // A null payload yields a null packet without touching the builder.
        byte[] packetBuff = null;
        if(payload == null){
            return packetBuff;
        }

        this.builder.setKeyIndex(this.action);
        this.builder.setCompressionType(this.version);
        this.builder.setPayload(payload);
        packetBuff = this.builder.build();
        return packetBuff;
    }

    /**
     * get error code
     * @return int
     */
    protected int getErrorCode() {
        return this.decoder.getErrorCode();
    }

    /**
     * Callback method by the handleResponseBuff method.
     * @param payload String
     */
    protected void onResponse(String payload) {}

    /**
     * getter
     * @return int
     */
    public int getAction() {
        return this.action;
    }

    /**
     * Keys are appended as given and values URL-encoded in UTF-8, joined by &, in HashMap
     * iteration order rather than insertion order. For example, path /log with {t: "a b"} gives
     * /log?t=a+b, and with no params the path is returned alone.
     */
    public String buildUrl(){
        StringBuilder sb = new StringBuilder(this.path);
        if(params != null && params.size() > 0){
            sb.append("?");
            int index =0;
            for(Object o : params.entrySet()){
                try{
                    Map.Entry entry = (Map.Entry)o;
                    if(index++ >= 1)
                        sb.append("&");
                    sb.append((String)entry.getKey());
                    sb.append("=");
                    sb.append(URLEncoder.encode((String)entry.getValue(), "UTF-8"));
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
