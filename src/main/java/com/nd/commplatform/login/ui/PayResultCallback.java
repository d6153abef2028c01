/*
 * Builds an NdPayResultInfo for the stored order serial from a MessageRecord result and passes it
 * to the listener with the original code. A nonzero code or a null record gives success false.
 * Otherwise goods count, goods id, goods name and pay description are copied from the record's
 * score, title, summary and time, and success is true only when the record's count is 3, 11 or 21.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPayResultInfo;

final class PayResultCallback extends NdCallbackListener {
    final PlatformManager2 manager;
    final String orderSerial;
    final NdCallbackListener listener;

    PayResultCallback(PlatformManager2 manager,
            String orderSerial, NdCallbackListener listener) {
        this.manager = manager;
        this.orderSerial = orderSerial;
        this.listener = listener;
    }

    public void onPayResult(int code, MessageRecord record) {
        NdPayResultInfo result = new NdPayResultInfo();
        result.setOrderSerial(orderSerial);
        if (code != 0 || null == record) {
            result.setSuccess(false);
            listener.callback(code, result);
        } else {
            result.setGoodsCount(record.getScore());
            result.setGoodsId(record.getTitle());
            result.setGoodsName(record.getSummary());
            result.setPayDescription(record.getTime());
            // Every branch calls the listener exactly once, and the branches differ only in the
            // success flag.
            switch (record.getCount()) {
            case 3:
                result.setSuccess(true);
                listener.callback(code, result);
                break;
            case 11:
                result.setSuccess(true);
                listener.callback(code, result);
                break;
            case 21:
                result.setSuccess(true);
                listener.callback(code, result);
                break;
            default:
                result.setSuccess(false);
                listener.callback(code, result);
                break;
            }
        }
    }

    @Override
    public void callback(int code, Object value) {
        onPayResult(code, (MessageRecord)value);
    }
}
