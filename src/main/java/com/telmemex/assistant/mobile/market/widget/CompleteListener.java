/*
 * Callback that ProgressButton fires each time its displayed text changes.
 */
package com.telmemex.assistant.mobile.market.widget;

/**
 * 监听完成事件
 */
public interface CompleteListener {

    void onComplete();

}
