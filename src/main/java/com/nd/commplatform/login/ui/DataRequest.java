/*
 * Sends a binary request of type 18 that carries the user name, then handles the reply.
 * requestData stores the name, context and listener and builds a fresh listener set. sendRequest
 * then posts the encoded body and keeps the payload buffer under the returned id. onResponse looks
 * that buffer up and drops it, parses the reply, updates the saved user name or the session flag
 * according to the result code, and passes the result to dispatchResult.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.text.TextUtils;

import com.nd.commplatform.NdCallbackListener;

import java.util.HashMap;

public class DataRequest extends RequestBase{
    /**
     * Passed to both UrlConfig.buildUrl and RequestEncoder.
     */
    private short dataType = 18;
    /**
     * Maps each request id to the BinaryPayload that the network client fills; an entry lives from
     * sendRequest until onResponse.
     */
    private HashMap pendingRequests = new HashMap();
    int requestId;
    private int handledId;
    private EmptyResultListener callbacks;
    ResponseParser response;
    private String userName;
    
    private void initCallbacks() {
        callbacks = new EmptyResultListener();
        
        DataResponseListener responseListener = new DataResponseListener(this);
        callbacks.add(responseListener);

        SettingHandler sh = new SettingHandler(this);
        callbacks.add(sh);
        
        HuangliPage hp = new HuangliPage(this);
        callbacks.add(hp);
    }

    private void cancelRequest() {
        try {
            NetworkClient.getInstance().registerListener(requestId, null);
            pendingRequests.remove(handledId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is used as the request id, so it must be a key that sendRequest stored.
     */
    void onResponse(final int errorCode) {

        BinaryPayload payload = (BinaryPayload)pendingRequests.get(errorCode);
        handledId = errorCode;
        cancelRequest();
        byte[] data = payload.getData();
        // A missing or empty body is reported as -3 without parsing, and the response field keeps
        // its earlier value, which is null on the first call.
        if(data == null || data.length == 0) {
            dispatchResult(response, -3, null);
        } else {
            response = new ResponseParser(payload.getData());
            if(!response.isValid()) {
                Logger.error(tag, "Invalid data!", context);
                dispatchResult(response, -3, null);
            } else {
                final int resultCode = response.getResultCode();
                switch (resultCode) {
                case 0:
                    // On success, a blank name clears the saved user name and any other name is
                    // saved.
                    if (TextUtils.isEmpty(userName)) {
                        AccountStore.clearUserName(context);
                    } else {
                        AccountStore.saveUserName(context,userName,true);
                    }
                    Logger.debug(tag, "success request data!", context);
                    break;
                case 2:
                    Logger.error(tag, "this error code is " + resultCode, context);
                    // Result 2 marks the SDK session as no longer valid; like every other code, it
                    // is still dispatched below.
                    SdkState.sessionValid = false;
                    break;
                default:
                    Logger.error(tag, "this error code is " + resultCode, context);
                    break;
                }
                dispatchResult(response, resultCode, null);
            }
        }
    }

    private int sendRequest() {
        BinaryPayload payload = new BinaryPayload();
        NetworkClient man =  NetworkClient.getInstance();
        UrlConfig.load();
        String url = UrlConfig.buildUrl(dataType, UrlHolder.baseUrl);
        requestId = man.sendBinaryRequest(url, buildBody(), payload, null, callbacks, context);
        pendingRequests.put(requestId, payload);
        return requestId;
    }

    private byte[] buildBody() {
        RequestEncoder encoder = new RequestEncoder((byte) 0, dataType, context);
        HashMap params = buildParams();
        return encoder.encode(params);
    }

    private HashMap buildParams() {
        Logger.debug("TAG", "Set request parameters!", context);
        HashMap params = new HashMap();
        params.put("UserName", userName);
        return params;
    }
    
    /**
     * userName must be set before sendRequest because buildParams reads it while encoding the
     * body; each call replaces the stored fields and the listener set.
     */
    public int requestData(String userName,Context context, NdCallbackListener listener) {
        this.userName = userName;
        this.context = context;
        this.listener = listener;
        
        initCallbacks();
        
        Logger.debug(tag, "begin request data!", context);
        
        return sendRequest();
    }
}
