/*
 * Requests one page of pay records for an app and delivers them as an NdPageList to the listener
 * given to requestPayRecords. That method stores the app id, page number, page size, context and
 * listener, builds a fresh dispatcher with response, close and failure listeners, then sends a
 * binary request for command 105 and keeps its payload under the returned id. When the response
 * arrives, onResponse takes the payload, unregisters the request and either parses the records or
 * passes the result code on. Each result from onResponse carries a page list stamped with the
 * requested page number and size.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdPayRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class PayRecordRequest extends RequestBase {
    private int appId;
    /**
     * Maps a request id to the payload object the network client fills; sendRequest adds entries
     * and cancelPending removes them.
     */
    private HashMap pendingRequests = new HashMap();
    private int pageNo;
    private int pageSize;
    ResponseParser response;
    /**
     * Set by sendRequest; a second call to requestPayRecords replaces it, so only the newest
     * request is tracked.
     */
    int requestId;
    private EmptyResultListener dispatcher;

    private void registerListeners() {
        // A new dispatcher is made for each request, so listeners from an earlier request are not
        // reused.
        dispatcher = new EmptyResultListener();
        dispatcher.add(new PayRecordResponseListener(this));
        dispatcher.add(new PayRecordCloseListener(this));
        dispatcher.add(new PayRecordFailureListener(this));
    }

    /**
     * Builds a page list whose pagination repeats the requested page number and size; error
     * results get it with no records and no total count.
     */
    final NdPageList buildPageList() {
        NdPageList pageList = new NdPageList();
        NdPagination pagination = new NdPagination();
        pagination.setPageIndex(pageNo);
        pagination.setPageSize(pageSize);
        pageList.setPagination(pagination);
        return pageList;
    }

    final void onResponse(int requestId) {
        // The id must be one stored by sendRequest; the lookup has to happen before cancelPending
        // removes the entry.
        BinaryPayload pending = (BinaryPayload) pendingRequests.get(requestId);
        // cancelPending works on the requestId field, not the argument: it sets the client's
        // listener for that id to null and drops the pending entry.
        cancelPending();
        // A missing or empty body is reported as -3 with an empty page list.
        if (pending.getData() == null || pending.getData().length == 0) {
            dispatchResult(response, -3, buildPageList());
            return;
        }
        response = new ResponseParser(pending.getData());
        if (response.isValid()) {
            int resultCode = response.getResultCode();
            // Code 0 parses the records; code 2 also clears SdkState.sessionValid before
            // reporting; any other code is passed on unchanged with an empty page list.
            switch (resultCode) {
                case 0:
                    Logger.info(tag, "success request data!", context);
                    parsePayRecords(resultCode);
                    break;
                case 2:
                    Logger.warn(tag, "this error code is " + resultCode, context);
                    SdkState.sessionValid = false;
                    dispatchResult(response, resultCode, buildPageList());
                    break;
                default:
                    Logger.warn(tag, "this error code is " + resultCode, context);
                    dispatchResult(response, resultCode, buildPageList());
                    break;
            }
            return;
        }
        // A body the parser rejects is reported as -3, the same as an empty body.
        Logger.warn(tag, "Invalid data!", context);
        dispatchResult(response, -3, buildPageList());
    }

    private void cancelPending() {
        try {
            NetworkClient.getInstance().registerListener(requestId, null);
            pendingRequests.remove(Integer.valueOf(requestId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // "Data" holds records separated by ';', each as serial,appName,time,productName,count,amount
    private void parsePayRecords(int errorCode) {
        NdPageList pageList = buildPageList();
        String totalCountStr = response.getField("TotalCount");
        // A missing TotalCount gives 0; a non-numeric value throws NumberFormatException from
        // Integer.valueOf.
        int totalCount = totalCountStr == null ? 0 : Integer.valueOf(totalCountStr).intValue();
        pageList.setTotalCount(totalCount);
        String dataStr = response.getField("Data");
        ArrayList recordList = new ArrayList();
        // A missing or blank Data field yields an empty record list, not null.
        if (!(dataStr == null || dataStr.trim().equals("".trim()))) {
            // Java's split drops trailing empty strings, so a trailing ';' adds no extra group.
            String[] dataGroups = dataStr.split(";");
            int length = dataGroups.length;
            for (int i = 0; i < length; i++) {
                String[] dataItems = dataGroups[i].split(",");
                if (dataItems != null) {
                    NdPayRecord record = new NdPayRecord();
                    // For example, the group "S1,Game,T,Coins,2,3.5" gives serial S1, app Game,
                    // time T, product Coins, count 2 and amount 3.5; a group with fewer than six
                    // fields throws ArrayIndexOutOfBoundsException.
                    record.setSerial(dataItems[0]);
                    record.setProductName(dataItems[3]);
                    record.setTime(dataItems[2]);
                    record.setCount(Integer.parseInt(dataItems[4]));
                    record.setPay91Bean(Double.parseDouble(dataItems[5]));
                    record.setAppName(dataItems[1]);
                    recordList.add(record);
                }
            }
        }
        pageList.setList(recordList);
        // The code passed in, 0 on this path, is reported with the filled list.
        dispatchResult(response, errorCode, pageList);
    }

    private int sendRequest() {
        BinaryPayload request = new BinaryPayload();
        NetworkClient requestManager = NetworkClient.getInstance();
        // UrlConfig.init runs on every send, before the URL for command 105 is built.
        UrlConfig.init();
        // The same payload object is handed to the client to fill and is stored under the new id,
        // so onResponse can read the reply body from it.
        requestId = requestManager.sendBinaryRequest(UrlConfig.buildUrl(105, UrlHolder.baseUrl), buildBody(), request, null, dispatcher, context);
        pendingRequests.put(requestId, request);
        return requestId;
    }

    private byte[] buildBody() {
        // Encodes the parameters with byte 0 and command 105, the same command used to build the
        // URL.
        return new RequestEncoder((byte) 0, (short) 105, context).encode(buildParams());
    }

    private HashMap buildParams() {
        Logger.info("TAG", "Set request parameters!", context);
        HashMap params = new HashMap();
        // Every parameter is sent as a decimal string.
        params.put("AppId", String.valueOf(appId));
        params.put("PageNo", String.valueOf(pageNo));
        params.put("PageSize", String.valueOf(pageSize));
        return params;
    }

    public int requestPayRecords(int appId, int pageNo, int pageSize, Context context, NdCallbackListener listener) {
        this.appId = appId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        // context and listener are fields inherited from RequestBase.
        this.context = context;
        this.listener = listener;
        registerListeners();
        Logger.info(tag, "begin request data!", context);
        // Returns the id of the request just sent; the outcome arrives later through the
        // dispatcher.
        return sendRequest();
    }
}
