/*
 * Requests an icon by id, type, photo type and known checksum, and returns it as an NdIcon.
 * requestIcon stores the inputs and a fresh listener set, then sendRequest posts a type 52 body
 * and keeps the payload buffer under the returned id. onResponse finds and drops that buffer,
 * parses it and logs the result code. fillIcon then builds the icon and calls dispatchResult.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;

import java.util.HashMap;

public class IconRequest extends RequestBase{

    /**
     * Passed to both UrlConfig.buildUrl and RequestEncoder as the request type.
     */
    private final short version = 52;
    private int iconType ;
    private String iconId;
    private String checkSum;
    /**
     * Maps each request id to the BinaryPayload the network client fills; entries are added in
     * sendRequest and removed in onResponse.
     */
    private HashMap pendingRequests = new HashMap();
    int requestId;
    private int handledId;
    private EmptyResultListener callbacks;
    ResponseParser response;
    private int photoType;
    
    private void initCallbacks() {
        callbacks = new EmptyResultListener();
        
        IconErrorCallback ec = new IconErrorCallback(this);
        callbacks.add(ec);

        IconStatusCallback sc = new IconStatusCallback(this);
        callbacks.add(sc);
        
        IconProgressCallback pc = new IconProgressCallback(this);
        callbacks.add(pc);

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
     * retCode is used as the request id under which sendRequest stored the payload, not as a
     * result code.
     */
    void onResponse(int retCode) {

        BinaryPayload payload = (BinaryPayload)pendingRequests.get(retCode);
        handledId = retCode;
        cancelRequest();
        byte[] data = payload.getData();
        // An empty body skips fillIcon, so the listener gets -3 and a null icon, together with the
        // earlier parser if there is one.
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
                    Logger.debug(tag, "success request data!", context);
                    break;
                case 2:
                    Logger.error(tag, "this error code is " + resultCode, context);
                    // Result 2 marks the session invalid; every parsed result still reaches
                    // fillIcon.
                    SdkState.sessionValid = false;
                    break;
                default:
                    Logger.error(tag, "this error code is " + resultCode, context);
                    break;
                }
                fillIcon(resultCode);
            }
        }
    }

    private int sendRequest() {
        BinaryPayload payload = new BinaryPayload();
        NetworkClient man =  NetworkClient.getInstance();
        UrlConfig.load();
        String url = UrlConfig.buildUrl(version, UrlHolder.baseUrl);
        requestId = man.sendBinaryRequest(url, buildBody(), payload, null, callbacks, context);
        pendingRequests.put(requestId, payload);
        return requestId;
    }

    /**
     * The icon always carries the photo type as its dimension, the requested id and cached set to
     * false. For a non-zero result such as 3, nothing else is set, and the icon is dispatched with
     * code 3.
     */
    private void fillIcon(int resultCode) {
        NdIcon icon = new NdIcon();
        icon.setDimension(photoType);
        icon.setCached(false);
        icon.setId(iconId);

        if (resultCode == 0) {
            String iconData = response.getString("IconData");
            String checkSum = response.getString("CheckSum");
            // The checksum is always passed on; the image is decoded only when the checksum differs
            // from the all-f value and the data is not blank; otherwise the icon is left without an image.
            icon.setCheckSum(checkSum);
            if (checkSum != null && !checkSum.equals("ffffffffffffffffffffffffffffffff")) {
                if (iconData != null && !iconData.trim().equals("")) {
                    icon.setImg(NetUtil.decodeBitmap(Base64Codec.decode(iconData)));
                }
            }
        }

        dispatchResult(response, resultCode, icon);
    }

    private byte[] buildBody() {
        RequestEncoder encoder = new RequestEncoder((byte) 0, version, context);
        HashMap params = buildParams();
        return encoder.encode(params);
    }
    
    /**
     * Every value is sent as a string, e.g. iconType 1 becomes "1"; ParamMap is returned as the
     * HashMap that the encoder takes.
     */
    private HashMap buildParams() {
        Logger.debug("TAG", "Set request parameters!", context);
        ParamMap params = new ParamMap();
        params.add("Id", iconId);
        params.add("IconType", String.valueOf(iconType));
        params.add("PhotoType", String.valueOf(photoType));
        params.add("CheckSum", checkSum);
        return params;
    }

    /**
     * The fields must be set before sendRequest because buildParams reads them; the method returns
     * the request id.
     */
    public int requestIcon(int iconType,String iconId,String checkSum,int photoType,Context context,NdCallbackListener listener) {
        this.iconId = iconId;
        this.iconType = iconType;
        this.checkSum = checkSum;
        this.photoType = photoType;
        this.context = context;
        this.listener = listener;

        initCallbacks();

        Logger.debug(tag, "begin request data!", context);
        return sendRequest();
    }

}
