/*
 * Base of the platform's service requests. start records the context and listener, registers the
 * three reply listeners on a fresh EmptyResultListener, then encodes the subclass's parameters and
 * sends them through NetworkClient, keeping the reply buffer under the returned request id.
 * onRequestComplete looks up that buffer, unregisters, parses it with ResponseParser and picks the
 * outcome by result code. Every path there ends in dispatchResult, which hands the converted code,
 * the server's Result text and any parsed data to the listener. Subclasses shape the request
 * through fillParams, parseResponse, onError and the service name, version and message type
 * fields.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBase {

    /** The SDK's log tag. */
    protected static final String tag = "SDK";
    /**
     * Values for messageType, which buildPayload hands to RequestEncoder with the service version.
     */
    protected static final byte TYPE_NORMAL = 0;
    protected static final byte TYPE_DIRECT = 1;
    protected static final byte TYPE_SECURE = 2;
    protected static final byte TYPE_LONG = 3;
    protected static final byte TYPE_SHORT = 4;

    protected Context context;
    protected NdCallbackListener listener;
    ResponseParser response;
    protected String serviceName;
    protected short serviceVersion;
    protected byte messageType;
    private EmptyResultListener dispatcher;
    /** The listeners each start registers for the reply; a subclass with its own sets them. */
    EmptyResultListener.ProgressListener onDone = new RequestStateListener(this);
    EmptyResultListener.ErrorListener onClose = new RequestCompletionListener(this);
    EmptyResultListener.FailureListener onFail = new RequestFailureListener(this);
    /**
     * Reply buffers by request id, filled by submit and emptied by unregister.
     */
    private HashMap<Integer, BinaryPayload> pendingRequests = new HashMap<>();
    int requestId;

    private void initCallbacks() {
        dispatcher = new EmptyResultListener();
        dispatcher.addProgressListener(onDone);
        dispatcher.addErrorListener(onClose);
        dispatcher.addFailureListener(onFail);
    }

    /**
     * Takes effect only if called before start, because initCallbacks reads these fields when it
     * builds the dispatcher.
     */
    final void listen(EmptyResultListener.ProgressListener done, EmptyResultListener.ErrorListener close,
            EmptyResultListener.FailureListener fail) {
        onDone = done;
        onClose = close;
        onFail = fail;
    }

    final void onRequestComplete(int id) {
        BinaryPayload replyPayload = pendingRequests.get(id);
        // Detaches the listener group and drops the buffer using the requestId field, the id from
        // the latest submit.
        unregister();

        if ((replyPayload.getData() == null) || (replyPayload.getData().length == 0)) {
            // response still holds the previous reply here, or null the first time, so the Result
            // message comes from that or is empty.
            dispatchResult(response, -3, null);
            return;
        }

        response = new ResponseParser(replyPayload.getData());
        if (!response.isValid()) {
            dispatchResult(response, -3, null);
            return;
        }

        // Example: code 0 fills data from parseResponse, code 2 clears the login state and later
        // triggers notifySessionInvalid, code 5 goes to onError; all three reach the listener.
        int resultCode = response.getResultCode();
        Object data = null;
        switch (resultCode) {
            case 0:
                data = parseResponse(response);
                break;
            case 2:
                clearLoginState();
                break;
            default:
                onError(resultCode);
        }
        dispatchResult(response, resultCode, data);
    }

    private void clearLoginState() {
        SdkState.loggedIn = false;
        SdkState.session = null;
    }

    private void unregister() {
        try {
            NetworkClient.getInstance().registerListener(requestId, null);
            pendingRequests.remove(Integer.valueOf(requestId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int submit() {
        BinaryPayload payload = new BinaryPayload();
        NetworkClient client = NetworkClient.getInstance();
        UrlConfig.init();
        requestId = client.sendBinaryRequest(UrlConfig.build(getServiceVersion(), getServiceName()), buildPayload(), payload, null, dispatcher, context);
        pendingRequests.put(requestId, payload);
        return requestId;
    }


    private byte[] buildPayload() {
        RequestEncoder encoder = new RequestEncoder(getMessageType(), getServiceVersion(), context);
        HashMap<String, String> params = new HashMap<String, String>();
        fillParams(params);
        return encoder.encode(params);
    }

    private String getServiceName() {
        return this.serviceName;
    }

    private short getServiceVersion() {
        return this.serviceVersion;
    }

    protected byte getMessageType() {
        return this.messageType;
    }

    protected final int start(Context context, NdCallbackListener listener) {
        this.context = context;
        this.listener = listener;
        initCallbacks();
        return submit();
    }

    protected Object parseResponse(ResponseParser parser) {
        return null;
    }

    /**
     * Null for a null object, an absent or JSON-null key, or a failed read.
     */
    protected String getJsonString(JSONObject json, String key) {
        if ((json != null) && (!json.isNull(key))) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void onError(int errorCode) {
    }

    protected final void dispatchResult(ResponseParser parser, int resultCode, Object responseData) {
        String message = "";
        if (parser != null) {
            JSONObject json = parser.getJson();
            if (json != null) {
                message = json.optString("Result", "");
            }
        }
        // An absent or destroyed listener hears nothing, not even the session-invalid notice for
        // code 2.
        if (listener != null && !listener.isDestroy()) {
            listener.setResult(message);
            int convertedCode = LoginResultConverter.convert(resultCode);
            listener.callback(convertedCode, responseData);
            if (resultCode == 2) {
                NdMiscCallbackListener.notifySessionInvalid();
            }
        }
    }

    protected void fillParams(HashMap<String, String> params) {
    }

    /**
     * Returns 0 for a null object, a missing or null key, or a non-integer value, so 0 can't be
     * told from a real zero.
     */
    protected int getJsonInt(JSONObject json, String key) {
        if (json != null && !json.isNull(key)) {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
